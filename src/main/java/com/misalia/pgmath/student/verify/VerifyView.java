/*
 * View contract for the verify screen; it adds nothing to BaseView.
 */
package com.misalia.pgmath.student.verify;

import com.misalia.pgmath.base.BaseView;

public interface VerifyView extends BaseView {

}
