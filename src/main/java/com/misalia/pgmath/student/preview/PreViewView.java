/*
 * Lists the callbacks PreViewPresenter makes on the preview screen: the finished or unfinished
 * tag, a loading indicator around the load, and for each of the three question groups a list
 * setter plus a title hider that is called when that group is empty.
 */
package com.misalia.pgmath.student.preview;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.AnswerBean;

import java.util.List;

public interface PreViewView extends BaseView {
    /**
     * 显示已经完成标签
     */
    void showFinishedIcon();

    /**
     * 显示未完成标签
     */
    void showUnfinishedIcon();

    /**
     * 显示加载条
     */
    void showLoading();

    /**
     * 关闭加载条
     */
    void hideLoading();
    /**
     * 显示数据
     */
    void showSingleList(List<AnswerBean.QuestionBean> singleQuestions);
    /**
     * 隐藏标题
     */
    void hideSingleTitle();
    /**
     * 显示数据
     */
    void showAnswerList(List<AnswerBean.QuestionBean> answerQuestions);
    /**
     * 隐藏标题
     */
    void hideAnswerTitle();
    /**
     * 显示数据
     */
    void showMoreList(List<AnswerBean.QuestionBean> moreQuestions);
    /**
     * 隐藏标题
     */
    void hideMoreTitle();

}
