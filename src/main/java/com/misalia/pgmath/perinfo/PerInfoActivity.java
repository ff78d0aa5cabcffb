/*
 * Shows the logged-in user's profile fields from the login bean, lets the user pick a sex from a
 * two-item dialog, and offers logout behind a confirm dialog. The chosen sex is stored in shared
 * preferences under "sex" and read back by showSex. showSex sets the sex text and, for user types
 * 32 and 4, the header picture. Views are bound by ButterKnife in onCreate.
 */
package com.misalia.pgmath.perinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.dialoglist.DialogItem;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.widgets.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息页
 */
public class PerInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    //用户头像
    @BindView(R.id.civ_header)
    CircleImageView civ_header;

    //姓名
    @BindView(R.id.tv_name)
    TextView tv_name;

    //性别
    @BindView(R.id.tv_sex)
    TextView tv_sex;

    //用户ID
    @BindView(R.id.tv_userid)
    TextView tv_userid;

    //学校
    @BindView(R.id.tv_school)
    TextView tv_school;


    //班级名
    @BindView(R.id.tv_classname)
    TextView tv_classname;

    //班级编号
    @BindView(R.id.tv_classno)
    TextView tv_classno;

    //年级
    @BindView(R.id.tv_stage)
    TextView tv_stage;

    //学科
    @BindView(R.id.tv_course)
    TextView tv_course;

    /**
     * 退出相关
     */
    private Dialog exitDialog;


    /**
     * 选择性别
     */
    private Dialog sexDialog;
    /**
     * Item ids 0 and 1 are the values saved to preferences and matched by the switches in showSex
     * and the header setters.
     */
    private List<DialogItem> sexOptions = new ArrayList<>();


    /**
     * Taken from the login bean in initViews; setSex keeps it in step with the stored choice.
     */
    private LoginBean.UserInfoBean userInfo;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427367);
        // Binding needs the layout inflated by setContentView first, otherwise the required views
        // are not found.
        ButterKnife.bind(this);
        initToolbar("个人信息", 2131230841);
        initViews();
    }

    private void initViews() {
        // Each replace removes every occurrence of its suffix anywhere in the id, so "123_sy" is
        // shown as "123".
        userInfo = HomeWorkApplication.getLoginBean().getUserInfo();
        //姓名
        tv_name.setText(userInfo.getFirst_name());
        //用户ID
        tv_userid.setText(userInfo.getUser_id()
                .replace("_quizii", "")
                .replace("_yuxi", "")
                .replace("_sy", ""));
        tv_school.setText(userInfo.getSchool());
        tv_classname.setText(userInfo.getClassName());
        tv_classno.setText(userInfo.getClassNo());

        //性别选择框初始化
        sexOptions.add(new DialogItem(0, "男"));
        sexOptions.add(new DialogItem(1, "女"));
        // Runs before sexDialog exists, so it only reads preferences and sets the text and
        // picture.
        showSex();
        // Built once and reused by selectSex.
        sexDialog = DialogUtils.createListDialog(this, "选择性别",
                sexOptions, new DialogUtils.ItemSelectListener() {
                    @Override
                    public void onItemSelected(DialogItem item) {
                        sexDialog.dismiss();
                        // The choice is written to the preferences first, so that
                        // showSex below reads the new value.
                        SpUtils.put(PerInfoActivity.this,
                                IntentKeys.spName, "sex", item.getId());
                        userInfo.setSex(item.getId());
                        showSex();
                    }
                });
    }

    /**
     * The value comes from preferences with default 0, not from userInfo, so a user who never
     * chose is shown as "男". Other user types keep their current header, and a stored value other
     * than 0 or 1 leaves both the text and the picture unchanged.
     */
    private void showSex() {
        int sex = (Integer) SpUtils.get(PerInfoActivity.this,
                IntentKeys.spName, "sex", Integer.valueOf(0));
        //修改性别
        switch (userInfo.getUser_type()) {
            case 32:
                setSpecialHeader(sex);
                break;
            case 4:
                setDefaultHeader(sex);
                break;
        }
        switch (sex) {
            case 0:
                tv_sex.setText("男");
                break;
            case 1:
                tv_sex.setText("女");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent is told of each resume and pause in pairs, in the matching lifecycle
        // callbacks.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Header set used for user type 4; setSpecialHeader is used for type 32.
     */
    public void setDefaultHeader(int sex) {
        switch (sex) {
            case 0:
                civ_header.setImageDrawable(getResources().getDrawable(2131231037));
                break;
            case 1:
                civ_header.setImageDrawable(getResources().getDrawable(2131231038));
                break;
        }
    }

    public void setSpecialHeader(int sex) {
        switch (sex) {
            case 0:
                civ_header.setImageDrawable(getResources().getDrawable(2131231059));
                break;
            case 1:
                civ_header.setImageDrawable(getResources().getDrawable(2131231055));
                break;
        }
    }

    /**
     * Opens the dialog built in initViews; the choice is handled by its listener.
     */
    @OnClick(R.id.ll_sex)
    public void selectSex() {
        sexDialog.show();
    }

    /**
     * A new confirm dialog is built on each click. Cancel only dismisses it; confirm dismisses it
     * and calls LoadingUtils.toLogin.
     */
    @OnClick(R.id.tv_logout)
    public void toLoginOut(View view) {
        exitDialog = DialogUtils.createConfirmDialog(this, "是否退出？",
                "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消
                        exitDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        LoadingUtils.toLogin(PerInfoActivity.this);
                    }
                });
        exitDialog.show();
    }
}
