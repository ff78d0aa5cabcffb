/*
 * Provides one shared VerifyModelImpl, created on the first getInstance call and returned on every
 * later one.
 */
package com.misalia.pgmath.student.verify;

public class VerifyModelImpl implements VerifyModel {

	private static VerifyModelImpl instance;
	public static VerifyModelImpl getInstance() {
		if (instance == null) instance = new VerifyModelImpl();
		return instance;
	}

}
