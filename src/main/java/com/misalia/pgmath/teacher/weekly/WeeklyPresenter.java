/*
 * Loads a class's weekly report and sends page-view and click records to the analytics service for
 * the signed-in teacher. Each request runs on the IO scheduler with its callback on the main
 * thread, and each subscription is handed to addDisposable from BasePresenter. The session cookie
 * is read from shared preferences at call time, while the user info is taken once in the
 * constructor. Report results go to the view.
 */
package com.misalia.pgmath.teacher.weekly;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.Constant;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.beans.LoginBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class WeeklyPresenter extends BasePresenter<WeeklyView>{
	private Activity mActivity;
	private WeeklyProxy mWeeklyProxy;
	/**
	 * Both analytics methods read school, grade, class, user id, name and type from this object,
	 * so they report the login that was current when the presenter was built.
	 */
	LoginBean.UserInfoBean userInfo;

	public WeeklyPresenter(Activity activity , WeeklyProxy weeklyProxy ){
		mActivity = activity;
		mWeeklyProxy = weeklyProxy;
		// HomeWorkApplication.getLoginBean() must return a bean when the presenter is created; a
		// later login does not update this field.
		userInfo = HomeWorkApplication.getLoginBean().getUserInfo();
	}

	/**
	 * 查询班级周报
	 * @param classNo
	 * @param startDate
	 * @param endDate
	 */
	public void initialize(String classNo,String startDate,String endDate){
		LoadingUtils.beforeRequest(mActivity);

		// The cookie is looked up under key "cookie" in the preferences file named by
		// IntentKeys.spName, falls back to an empty string, and is sent as the request's cookie
		// header.
		String cookie = (String) SpUtils.get(mActivity,IntentKeys.spName,"cookie","");

		// The network call runs on an IO thread, and the callback runs on the main thread so it
		// can update the view and show toasts.
		addDisposable(mWeeklyProxy
				.getWeeklyList(classNo,startDate,endDate,cookie)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Response<WeeklyBean>>() {
					@Override
					public void accept(@io.reactivex.annotations.NonNull Response<WeeklyBean> weeklyBeanResponse) throws Exception {
						WeeklyBean weeklyBean = weeklyBeanResponse.body();
						// Only flag 0 reaches the view. Flags 1 and 2 both go to the login screen
						// and differ only in the message shown. Any other value falls to default
						// and changes nothing.
						switch (weeklyBean.getLoginFlag()) {
							default:
								break;
							case 0: // 查询成功

								List<WeeklyBean.WeeklyListBean> weeklyList = weeklyBean.getWeekly_list();

								// The list is handed over as received, with no sorting or
								// filtering here.
								view.showWeeklyList(weeklyList);
								break;

							case 1:// 重复登录  退出账号
								Toast.makeText(mActivity, R.string.clash_str, Toast.LENGTH_LONG).show();
								LoadingUtils.toLogin(mActivity);
								break;
							case 2:// 登录过期  重新登录
								Toast.makeText(mActivity, R.string.overtime_str, Toast.LENGTH_LONG).show();
								LoadingUtils.toLogin(mActivity);
								break;
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

					}
				}));

	}

	/**
	 * 数据统计
	 */
	public void initialize(){
		// This uses the same cookie lookup as the report call; the "JSESSIONID=" prefix is
		// stripped below so only the session value is sent.
		String cookie = (String) SpUtils.get(mActivity,IntentKeys.spName,"cookie","");
		// Records a page view. The arguments are positional, so their order must match the
		// parameter order of statisticsPage.
		addDisposable(AnalyticsProxySource
				.getInstance()
				.statisticsPage(IntentKeys.spName,
						"9",// 应用名称（移动端用9）
						userInfo.getSchool(),// 机构编号
						userInfo.getGrade(),// 年级
						userInfo.getClassNo(),// 班级编号
						userInfo.getUser_id(),// 用户ID
						userInfo.getFirst_name(),// 用户姓名
						String.valueOf(userInfo.getUser_type()),// 用户角色
						"教师查看周报",// 功能名称，page为中文，按钮为英文(中文","英文",")，例（学生登录，StudentLogin）
						"2018暑假作业",// 学校，不填的项用空字符串（下同）
						"",// 布置ID
						"",// 任务ID
						"",// 学生ID
						"/PeiGengAPP/statistics/statistics_weekly.action",// 执行接口
						cookie.replace("JSESSIONID=",""))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {

					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

					}
				}));
	}

	/**
	 * 数据统计
	 */
	public void analytics(){
		// Records a click on sending the report. Unlike the page call it passes no cookie, and the
		// trailing empty strings fill the positional fields that are unused here.
		addDisposable(AnalyticsProxySource
				.getInstance()
				.statisticsClick(IntentKeys.spName,
						"9",// 应用名称（移动端用9）
						userInfo.getSchool(),// 机构编号
						userInfo.getGrade(),// 年级
						userInfo.getClassNo(),// 班级编号
						userInfo.getUser_id(),// 用户ID
						userInfo.getFirst_name(),// 用户姓名
						String.valueOf(userInfo.getUser_type()),// 用户角色
						"教师发送数据周报",// 功能名称：page为中文，按钮为英文(中文","英文",")，例（学生登录，StudentLogin）
						"2018暑假作业",// 作业集名称（如果没有就不填）
						"",// 作业名称（如果没有就不填）
						"",// 答案集名称（如果没有就不填）
						"",// 答案名称（如果没有就不填）
						"",// 答案位置或顺序（如果没有就不填）
						"",// 题目名称（如果没有就不填）
						"",// 题型（如果没有就不填）
						"",// 难度（如果没有就不填）
						"",// 内容（如果没有就不填）
						"",// 输入信息（如果没有就不填）
						"",// 输入值（如果没有就不填）
						""// 配置项参数（如果没有就不填）
				).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {

					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

					}
				}));
	}
}
