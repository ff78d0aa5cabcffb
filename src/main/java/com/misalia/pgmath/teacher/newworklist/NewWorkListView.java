/*
 * View type for the month-pager screen that adds nothing to BaseView.
 */
package com.misalia.pgmath.teacher.newworklist;

import com.misalia.pgmath.base.BaseView;

public interface NewWorkListView extends BaseView{
}
