/*
 * Screen contract that LoginPresenter drives: it reads the entered credentials, shows or hides the
 * loading dialog and navigates by user role.
 */
package com.misalia.pgmath.login;

import com.misalia.pgmath.base.BaseView;

public interface LoginView extends BaseView {

    String getUserName();

    String getPassWord();

    void navigateToTeacherHome();

    void navigateToStudentHome();

    void showLoadDialog();

    void hideLoadDialog();

}
