/*
 * Loads a student's answer statistics for one paper, pushes them into WorkDetailView, and then
 * records a page-view analytics event. The request runs on an io thread and its result is handled
 * on the main thread. The analytics call then runs back on io through flatMap, and the whole
 * subscription is registered with addDisposable. The login flag in the response decides between
 * filling the view and sending the user to login.
 */
package com.misalia.pgmath.student.workdetail;

import android.app.Activity;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.analytics.AnalyticsProxySource;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.WorkDetailBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Response;

public class WorkDetailPresenter extends BasePresenter<WorkDetailView> {

	private WorkDetailModel model;
	private Activity activity;

	public WorkDetailPresenter(Activity activity, WorkDetailModel model) {
		this.activity = activity;
		this.model = model;
	}

	public void loadWorkDetail(final String paperId, String classNo, String stuId) {
		LoadingUtils.beforeRequest(activity);
		// The stored cookie goes out as the request header, and also, with its JSESSIONID= prefix
		// removed, as the last analytics argument.
		final String cookie = (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
		// The dialog shown here is dismissed in doOnNext whatever the login flag is. If the
		// request, the view updates or the analytics call fails, the error consumer dismisses it
		// instead.
		view.showLoading();
		// 获取答题数据
		addDisposable(model.requestWorkDetail(paperId, classNo, stuId, cookie)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.doOnNext(new Consumer<Response<WorkDetailBean>>() {
					@Override
					public void accept(Response<WorkDetailBean> workDetailResponse) throws Exception {
						WorkDetailBean workDetailBean = workDetailResponse.body();
						int loginFlag = workDetailBean.getLoginFlag();
						// Flag 0 fills the view. Flags 1 and 2 each show a different message and
						// go to login. Any other value changes nothing, but the loading dialog is
						// still hidden below.
						switch (loginFlag) {
							case 0:
								List<WorkDetailBean.QuestionBean> selectList = workDetailBean.getSelect_list();
								List<WorkDetailBean.QuestionBean> shortList = workDetailBean.getShort_list();
								List<WorkDetailBean.QuestionBean> mulSelectList = workDetailBean.getMul_select_list();
								// An empty list hides its whole section. The list is still passed
								// to its adapter below, which then shows nothing.
								if (selectList.isEmpty()) {
									view.hideSelectSection();
								}
								if (shortList.isEmpty()) {
									view.hideShortSection();
								}
								if (mulSelectList.isEmpty()) {
									view.hideMulSelectSection();
								}
								view.setCorrectRate(String.valueOf(workDetailBean.getCorrect_rate()));
								// The same correct rate feeds both the text, as a string, and the
								// ring progress, as an int.
								view.setRateProgress(workDetailBean.getCorrect_rate());
								view.setAnswerTime(DateUtils.formatTimeCost(workDetailBean.getTime_cost()));
								view.showSelectList(selectList);
								view.showMulSelectList(mulSelectList);
								view.showShortList(shortList);
								break;
							case 1:
								Toast.makeText(activity, 2131623971, Toast.LENGTH_LONG).show();
								LoadingUtils.toLogin(activity);
								break;
							case 2:
								Toast.makeText(activity, 2131624010, Toast.LENGTH_LONG).show();
								LoadingUtils.toLogin(activity);
								break;
						}
						view.hideLoading();
					}
				})
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				//提交统计记录
				.flatMap(new Function<Response<WorkDetailBean>, ObservableSource<String>>() {
					@Override
					public ObservableSource<String> apply(Response<WorkDetailBean> workDetailBeanResponse) throws Exception {
						LoginBean.UserInfoBean userInfo = HomeWorkApplication.getLoginBean().getUserInfo();
						return AnalyticsProxySource.getInstance().statisticsPage(
								IntentKeys.spName,
								"9",
								userInfo.getSchool(),
								userInfo.getGrade(),
								userInfo.getClassNo(),
								userInfo.getUser_id(),
								userInfo.getFirst_name(),
								String.valueOf(userInfo.getUser_type()),
								"学生查看练习完成情况",
								"2019年寒假练习",
								paperId,
								"",
								"",
								"/SampleApp/statistics/statistics_answer.action",
								cookie.replace("JSESSIONID=", ""));
					}
				})
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(String s) throws Exception {
						// 无处理
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// An error at any step ends the stream here, so the dialog still closes.
						view.hideLoading();
					}
				}));

	}

}
