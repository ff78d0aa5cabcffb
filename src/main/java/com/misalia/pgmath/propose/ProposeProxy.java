/*
 * Contract for sending one feedback submission, image files included, as an observable of the
 * server reply.
 */
package com.misalia.pgmath.propose;

import com.misalia.pgmath.beans.FeedBackBean;
import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface ProposeProxy {
	Observable<FeedBackBean> subPropose(String cookie, List<File> imageList, String describe, String mail, String qq, String phoneNum, String model, String version);
}
