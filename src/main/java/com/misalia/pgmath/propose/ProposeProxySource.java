/*
 * Chooses between the two ProposeService calls. With images it sends a multipart upload, wrapping
 * every text field as a request body; otherwise it sends a plain form post. The Retrofit service
 * is built from RequestHttpClient on each call.
 */
package com.misalia.pgmath.propose;

import com.misalia.pgmath.beans.FeedBackBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProposeProxySource implements ProposeProxy {
	/**
	 * Created lazily and returned by getInstance.
	 */
	private static ProposeProxySource INSTANCE = null;

	public static ProposeProxySource getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ProposeProxySource();
		}
		return INSTANCE;
	}

	@Override
	public Observable<FeedBackBean> subPropose(String cookie, List<File> imageList, String describe, String mail, String qq, String phoneNum, String model, String version) {
		Observable<FeedBackBean>observable;
		// An empty image list takes the form-encoded path; any image switches the whole request to
		// multipart.
		if (!imageList.isEmpty()) {
			RequestBody mdescribe = RequestBody.create(MediaType.parse("multipart/form-data"), describe);
			RequestBody mmail = RequestBody.create(MediaType.parse("multipart/form-data"), mail);
			RequestBody mqq = RequestBody.create(MediaType.parse("multipart/form-data"), qq);
			RequestBody mphoneNum = RequestBody.create(MediaType.parse("multipart/form-data"), phoneNum);
			RequestBody mmodel = RequestBody.create(MediaType.parse("multipart/form-data"), model);
			RequestBody mversion = RequestBody.create(MediaType.parse("multipart/form-data"), version);
			List<MultipartBody.Part> parts = filesToMultipartBodyParts(imageList);
			// The cookie goes in as a header in both paths, not as a form field.
			observable = RequestHttpClient.getInstance().create(ProposeService.class).subPropose(cookie,parts, mdescribe, mmail, mqq, mphoneNum,mmodel,mversion);
		} else {
			observable = RequestHttpClient.getInstance().create(ProposeService.class).subPropose(cookie,describe, mail, qq, phoneNum,model,version);
		}
		return observable;
	}

	/**
	 * 提交多张图片使用,对传递进来的file进行处理
	 *
	 * @param files
	 * @return parts
	 */
	public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
		List<MultipartBody.Part> parts = new ArrayList<>(files.size());
		for (File file : files) {
			RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
			MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
			parts.add(part);
		}
		return parts;
	}


}
