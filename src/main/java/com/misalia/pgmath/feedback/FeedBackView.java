/*
 * Contract the presenter uses to read the form's four text values and to show or hide the loading
 * indicator around a submission.
 */
package com.misalia.pgmath.feedback;

import com.misalia.pgmath.base.BaseView;

public interface FeedBackView extends BaseView{

    /**
     * 获取QQ
     */
    String getQqNum();

    /**
     * 获取邮箱
     */
    String getEmail();

    /**
     * 获取电话
     */
    String getPhoneNum();

    /**
     * 获取描述
     */
    String getDescription();

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();
}
