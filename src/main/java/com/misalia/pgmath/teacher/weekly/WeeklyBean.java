/*
 * Holds the weekly report response: WeeklyPresenter reads loginFlag to decide whether to show the
 * rows or send the user back to login, and passes weekly_list to WeeklyView as received.
 */
package com.misalia.pgmath.teacher.weekly;

import java.util.List;

public class WeeklyBean {

	/**
	 * Status code from the server that decides how the whole response is handled.
	 */
	private int loginFlag;
	private List<WeeklyListBean> weekly_list;

	public int getLoginFlag() {
		return loginFlag;
	}

	public void setLoginFlag(int loginFlag) {
		this.loginFlag = loginFlag;
	}

	public List<WeeklyListBean> getWeekly_list() {
		return weekly_list;
	}

	public void setWeekly_list(List<WeeklyListBean> weekly_list) {
		this.weekly_list = weekly_list;
	}

	/**
	 * One row of the weekly list; every value is set from the response and none is computed in
	 * this class.
	 */
	public static class WeeklyListBean {

		private String user_id;
		private String student_name;
		private int right_num;
		private int all_num;
		private int rate;

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getStudent_name() {
			return student_name;
		}

		public void setStudent_name(String student_name) {
			this.student_name = student_name;
		}

		public int getRight_num() {
			return right_num;
		}

		public void setRight_num(int right_num) {
			this.right_num = right_num;
		}

		public int getAll_num() {
			return all_num;
		}

		public void setAll_num(int all_num) {
			this.all_num = all_num;
		}

		public int getRate() {
			return rate;
		}

		public void setRate(int rate) {
			this.rate = rate;
		}
	}
}
