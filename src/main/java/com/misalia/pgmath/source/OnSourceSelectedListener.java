/*
 * Callback that passes the source a user tapped to its handler.
 */
package com.misalia.pgmath.source;

import com.misalia.pgmath.beans.SourceBean;

public interface OnSourceSelectedListener {
    void onSourceSelected(SourceBean bean);
}
