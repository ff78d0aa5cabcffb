/*
 * Checks the username and password the view supplies, checks the network, then posts a login
 * through LoginProxy on an IO thread and handles the reply on the main thread. Before sending, the
 * username gets a suffix chosen by a page index stored in shared preferences. On success it stores
 * the returned user id, password and session cookie, puts the bean in the application, and routes
 * to student or teacher home by user type. Every other outcome shows a toast or nothing, then
 * hides the loading dialog. login reads the inherited view field, so a view must be set before it
 * is called.
 */
package com.misalia.pgmath.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.NetworkUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.beans.LoginBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Supplies the request Observable; login subscribes to it once per attempt.
     */
    private LoginProxy mLoginProxy;

    /**
     * Used for toasts, string resources, the connectivity check and shared preferences.
     */
    private Activity mActivity;

    public LoginPresenter(Activity mActivity, LoginProxy mLoginProxy) {
        this.mActivity = mActivity;
        this.mLoginProxy = mLoginProxy;
    }

    public void login() {
        final String username = view.getUserName();
        String password = view.getPassWord();
        // Checks run in order: an empty username is reported first, then an empty password, then
        // connectivity. A request is made only when all three pass.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(mActivity, "帐号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(mActivity, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {//布局显示内容判断，即出走网络问题
            if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                Toast.makeText(mActivity, mActivity.getString(R.string.nonet_warning), Toast.LENGTH_LONG).show();
            } else {
                // Reads the stored page index, or -1 when it is missing. Values 1, 2 and 3 each
                // append a different suffix, and any other value sends the username unchanged.
                // Example: username "abc" with index 2 is sent as "abc_yuxi".
                final int index = (int)SpUtils.get(mActivity, IntentKeys.spName, IntentKeys.indexPage, -1);
                String user_id = username;
                if (index == 1) {
                    user_id = user_id + "_quizii";
                } else if (index == 2) {
                    user_id = user_id + "_yuxi";
                } else if (index == 3) {
                    user_id = user_id + "_sy";
                }
                final String real_user_id = user_id;
                // The dialog is shown before subscribing, and every path through both consumers
                // hides it again.
                view.showLoadDialog();
                // The request runs on the IO scheduler and its result comes back on the main
                // thread, because the callbacks show toasts and call the view.
                addDisposable(mLoginProxy.performLogin(real_user_id, password)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Response<LoginBean>>() {
                            @Override
                            public void accept(@NonNull Response<LoginBean> loginBeanResponse) throws Exception {
                                LoginBean loginBean = loginBeanResponse.body();
                                // Flag -1 means no such user, -2 a wrong account or password, -3
                                // an expired card (shown with a longer toast), and 1 success. Any
                                // other flag falls through to the final hide.
                                switch (loginBean.getFlag()) {
                                    case -1:
                                        Toast.makeText(mActivity, "无此用户", Toast.LENGTH_SHORT).show();
                                        break;
                                    case -2:
                                        Toast.makeText(mActivity, "账户或密码错误", Toast.LENGTH_SHORT).show();
                                        break;
                                    case -3:
                                        Toast.makeText(mActivity, "卡号已过期，继续学习请联系 13800000000", Toast.LENGTH_LONG).show();
                                        break;
                                    case 1:
                                        String cookie = loginBeanResponse.headers().get("Set-Cookie");
                                        // Stores the user id and password from the server reply,
                                        // not the values typed in.
                                        SpUtils.put(mActivity, IntentKeys.spName, "username", loginBean.getUser_id());
                                        SpUtils.put(mActivity, IntentKeys.spName, "password", loginBean.getPassword());
                                        // Keeps only the part of the cookie before the first
                                        // semicolon and stores an empty string when the header is
                                        // missing. Example: "JSESSIONID=ab12; Path=/" is stored as
                                        // "JSESSIONID=ab12".
                                        SpUtils.put(mActivity, IntentKeys.spName, "cookie", cookie == null ? "" : cookie.indexOf(";") < 0 ? cookie : cookie.substring(0, cookie.indexOf(";")));
                                        HomeWorkApplication.getInstance().setLoginBean(loginBean);
                                        // User type 4 opens student home and 32 opens teacher
                                        // home; any other type stays on the login screen. Each
                                        // case hides the dialog and returns, so the hide after the
                                        // switch is skipped.
                                        switch (loginBean.getUserInfo().getUser_type()) {
                                            case 4:
                                                view.navigateToStudentHome();
                                                view.hideLoadDialog();
                                                return;
                                            case 32:
                                                view.navigateToTeacherHome();
                                                view.hideLoadDialog();
                                                return;
                                            default:
                                                view.hideLoadDialog();
                                                return;
                                        }
                                }
                                // Reached by the three error flags and by any flag not listed.
                                view.hideLoadDialog();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // A request error only hides the dialog; no message is shown.
                                view.hideLoadDialog();

                            }
                        }));
            }
        }
    }
}
