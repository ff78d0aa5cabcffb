/*
 * Login screen acting as the view half of a presenter pair. It hands the presenter the trimmed
 * name and password and shows or hides a loading dialog on request. When told the user's type, it
 * opens the matching home screen and closes itself. The presenter is attached in onCreate and
 * detached in onDestroy, and analytics sessions follow onResume and onPause.
 */
package com.misalia.pgmath.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.student.main.StudentMainActivity;
import com.misalia.pgmath.teacher.main.TeacherMainActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Login screen: takes the user name and password; LoginPresenter checks them against the server
 * and routes the user to the student or teacher home by user type.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;

    private Dialog loadDialog;

    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_screen);
        ButterKnife.bind(this);
        // The dialog is built once here and reused for every show and hide, so it exists before
        // the first login click.
        loadDialog = DialogUtils.createLoadingDialog(this, "正在登录，请稍候...");

        // The presenter gets the data source singleton, and attaching this activity lets it call
        // back into the view methods below.
        presenter = new LoginPresenter(this, LoginProxySource.getInstance());
        presenter.attachView(this);
    }

    @OnClick(R.id.btn_login)
    public void login(View v) {
        presenter.login();
    }

    @Override
    public String getUserName() {
        // Leading and trailing spaces are dropped, so a name made only of spaces reaches the
        // presenter as an empty string.
        return et_username.getText().toString().trim();
    }

    @Override
    public String getPassWord() {
        return et_password.getText().toString().trim();
    }

    @Override
    public void navigateToTeacherHome() {
        startActivity(new Intent(this, TeacherMainActivity.class));
        // finish removes the login screen, so back from the home screen does not return here. The
        // student path below does the same.
        finish();
    }

    @Override
    public void navigateToStudentHome() {
        startActivity(new Intent(this, StudentMainActivity.class));
        finish();
    }

    @Override
    public void showLoadDialog() {
        loadDialog.show();
    }

    @Override
    public void hideLoadDialog() {
        loadDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate and ends the presenter's link to this screen.
        presenter.detachView();
    }
}
