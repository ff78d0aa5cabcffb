/*
 * Lets the presenter hand the source list to the screen for display.
 */
package com.misalia.pgmath.source;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.SourceBean;

import java.util.List;

public interface SourceView extends BaseView {
    void showSources(List<SourceBean> sourceBeans);
}
