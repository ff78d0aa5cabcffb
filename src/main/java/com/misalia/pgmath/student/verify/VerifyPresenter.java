/*
 * Presenter for the verify screen; the attachView and detachView calls made by VerifyActivity come
 * from BasePresenter.
 */
package com.misalia.pgmath.student.verify;

import android.app.Activity;

import com.misalia.pgmath.base.BasePresenter;

public class VerifyPresenter extends BasePresenter<VerifyView> {

	public VerifyPresenter(Activity activity, VerifyModel model) {

	}

}
