/*
 * Contract for sending one feedback submission with optional image files and returning the server
 * reply as an observable.
 */
package com.misalia.pgmath.feedback;

import com.misalia.pgmath.beans.FeedBackBean;
import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * 此类是反馈Proxy
 *
 */

public interface FeedBackProxy {
    Observable<FeedBackBean> subPropose(String cookie, List<File> imageList, String describe, String mail, String qq, String phoneNum, String model, String version);
}
