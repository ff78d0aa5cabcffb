/*
 * Checks and sends one feedback submission. After a network check it turns the chosen photo paths
 * into files, reads the form through the attached view and the saved cookie, and posts them
 * through the proxy on an IO thread. Results come back on the main thread. On success it deletes
 * the sent files and closes the screen, and a login flag of 1 or 2 clears the cookie and opens
 * login.
 */
package com.misalia.pgmath.propose;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.utils.NetworkUtils;
import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.beans.FeedBackBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProposePersenter  extends BasePresenter<ProposeView>{
	private String TAG = "ProposePersenter";
	/**
	 * Used for toasts, preferences, finishing the screen and starting login.
	 */
	private Activity mActivity;
	private SharedPreferences sp;
	private ProposeProxy mProposeProxy;

	public ProposePersenter(Activity activity, ProposeProxy proposeProxy) {
		this.mActivity = activity;
		this.mProposeProxy = proposeProxy;
	}

	public void subPropose(ArrayList<String> mPhotoList) {
		if (!NetworkUtils.isNetworkAvailable(mActivity)) {
			Toast.makeText(mActivity, mActivity.getString(R.string.nonet_warning), Toast.LENGTH_LONG).show();
		}else{
			// The dialog goes up before the description check, so the empty-description branch has
			// to hide it again.
			view.showLoadDialog();
			final List<File> imgFileList = new ArrayList<>();
			if (!mPhotoList.isEmpty()){
				for (String localPath : mPhotoList) {
					imgFileList.add(new File(localPath));
				}
			}
			String describe = view.getDescribe();
			if (TextUtils.isEmpty(describe)){
				view.hideLoadDialog();
				Toast.makeText(mActivity,"问题意见不能为空",Toast.LENGTH_SHORT).show();
			}else {
				String mail = view.getMail();
				String qq=view.getQQ();
				String phoneNum =view.getPhoneNum();
				String model = Build.MODEL; //手机型号
				String version = Build.VERSION.RELEASE; //Android系统版本
				sp = mActivity.getSharedPreferences("userinfo",0);
				// Empty string when no cookie is stored; the login-flag checks below are then
				// skipped.
				final String cookie = sp.getString("cookie","");
				addDisposable(mProposeProxy.subPropose(cookie,imgFileList,describe,mail,qq,phoneNum,model,version)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Consumer<FeedBackBean>() {
							@Override
							public void accept(@NonNull FeedBackBean proposeBean) throws Exception {
								view.hideLoadDialog();
								// Only code 1 counts as success; any other code leaves the form
								// open with no message, apart from the login checks below.
								if ("1".equals(proposeBean.getCode())){
									Toast.makeText(mActivity,"数据提交成功",Toast.LENGTH_LONG).show();
									for (File imgPath : imgFileList) {
										imgPath.delete();

										Log.e(TAG, "删除成功");
									}
									mActivity.finish();
								}
								// Checked after the success branch, so both can run; flags 1 and 2
								// differ only in the toast text.
								if (!TextUtils.isEmpty(cookie)){
									if(proposeBean.getLoginFlag() == 1){
										Toast.makeText(mActivity,"您的帐号在异地登录，请重新登录",Toast.LENGTH_LONG).show();
										sp.edit().remove("cookie").commit();
										Intent intent = new Intent(mActivity, LoginActivity.class);
										mActivity.startActivity(intent);
									}else if(proposeBean.getLoginFlag() == 2){
										Toast.makeText(mActivity,"登录超时，请重新登录",Toast.LENGTH_LONG).show();
										sp.edit().remove("cookie").commit();
										Intent intent = new Intent(mActivity, LoginActivity.class);
										mActivity.startActivity(intent);
									}
								}

							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(@NonNull Throwable throwable) throws Exception {
								// Any error the stream reports hides the dialog and logs the
								// throwable with its message.
								view.hideLoadDialog();
								Toast.makeText(mActivity,"提交失败",Toast.LENGTH_SHORT).show();
								Log.e(TAG , String.valueOf(throwable.getMessage()), throwable);

							}
						}));
			}

		}

	}
}
