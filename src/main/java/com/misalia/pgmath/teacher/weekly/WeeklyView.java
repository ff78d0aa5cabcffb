/*
 * WeeklyPresenter calls this screen contract with the report rows when flag is 0.
 */
package com.misalia.pgmath.teacher.weekly;

import com.misalia.pgmath.base.BaseView;

import java.util.List;

public interface WeeklyView extends BaseView{
	/**
	 * 展示周报数据
	 */
	void showWeeklyList(List<WeeklyBean.WeeklyListBean> weeklyList);
}
