/*
 * What the feedback presenter reads from the form and how it toggles loading.
 */
package com.misalia.pgmath.propose;

import com.misalia.pgmath.base.BaseView;

public interface ProposeView extends BaseView {
	String getDescribe();
	String getMail();
	String getQQ();
	String getPhoneNum();
	void showLoadDialog();
	void hideLoadDialog();
}
