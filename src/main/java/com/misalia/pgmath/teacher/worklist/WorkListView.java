/*
 * Callbacks driven by the work-list presenter: a loading indicator shown before the request and
 * hidden afterwards, plus the homework list grouped by date.
 */
package com.misalia.pgmath.teacher.worklist;

import com.misalia.pgmath.beans.WorkListBean;
import com.misalia.pgmath.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface WorkListView extends BaseView {

	void showLoading();

	void hideLoading();

	/**
	 * Each map in the list holds a single date key and that date's homework, in server order.
	 */
	void showWorkList(List<HashMap<String, ArrayList<WorkListBean.HomeWorkBean.HomeWork>>> items);

}
