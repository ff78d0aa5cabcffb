/*
 * Contract for sending one feedback submission with optional image files, returned as an
 * Observable of the server's FeedBackBean reply.
 */
package com.misalia.pgmath.feedback;

import com.misalia.pgmath.beans.FeedBackBean;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface FeedBackService {

    Observable<FeedBackBean> sendFeedback(String cookie, List<File> files, String question, String email, String qq, String tel, String model,
                                 String version);
}
