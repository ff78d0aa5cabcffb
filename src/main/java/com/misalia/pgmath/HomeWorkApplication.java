/*
 * Android application class that keeps process-wide state: the logged-in user, a fixed list of
 * login platforms and the queued video ids. onCreate records the instance and starts the analytics
 * SDK. Because of that, getInstance returns null until the framework has created the application.
 */
package com.misalia.pgmath;

import android.support.multidex.MultiDexApplication;

import com.misalia.pgmath.beans.LoginBean;
import com.misalia.pgmath.beans.SourceBean;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkApplication extends MultiDexApplication {
    /**
     * Null until setLoginBean is called, and shared statically across the process.
     */
    private static LoginBean loginBean;

    public static LoginBean getLoginBean() {
        return loginBean;
    }
    private static List<SourceBean> sources = new ArrayList<>();

    public static void setLoginBean(LoginBean loginBean) {
        HomeWorkApplication.loginBean = loginBean;
    }
    public static List<SourceBean> buildSources() {
        // Clearing first means every call refills and returns the same static list object rather
        // than appending duplicates, so earlier callers see it rebuilt.
        sources.clear();
        sources.add(new SourceBean(0,"五华平台账号登录", "https://whpg.example/PeiGengAPP/","",0,"wuhua"));
        sources.add(new SourceBean(1,"盘龙平台账号登录", "http://plmath.example:7780/PeiGengAPP/","",0,"panlong"));
        sources.add(new SourceBean(2,"玉溪平台账号登录", "http://yxsx.example:9999/PeiGengAPP/","",0,"YuXI"));
        sources.add(new SourceBean(3,"三亚平台账号登录", "http://syyun.example/PeiGengAPP/","",0,"sanya"));
        sources.add(new SourceBean(4,"示例教育应用云平台账号登录", "http://pgapp.example/PeiGengAPP/","",0,"gongwang"));
        // Reuses id 4 and the base URL of the entry above, so id alone does not single out an
        // entry.
        sources.add(new SourceBean(4,"示例教育云规模化服务项目平台账号登录", "http://pgapp.example/PeiGengAPP/","",0,"yg"));
        sources.add(new SourceBean(5,"大数据形成性评测系统（示范学校）登录", "http://yzsy.example/PeiGengAPP/","",0,"yzsy"));
        sources.add(new SourceBean(6,"安宁平台账号登录", "http://anmath.example/PeiGengAPP/","",0,"anning"));
        return sources;
    }
    private static HomeWorkApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //use by umeng sdk
        UMConfigure.setLogEnabled(false);;
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,"");
    }

    public static HomeWorkApplication getInstance() {
        return instance;
    }

    /**
     * Ids of the videos queued for download in this run of the app.
     */
    private List<Integer> videoIds = new ArrayList<>();

    public List<Integer> getVideoIds() {
        return videoIds;
    }
}
