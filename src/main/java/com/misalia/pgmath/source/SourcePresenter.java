/*
 * Loads the source list into the view. When a source is chosen, it points the API base URLs at
 * that source, saves its settings to shared preferences and opens the login screen.
 */
package com.misalia.pgmath.source;

import android.app.Activity;
import android.content.Intent;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.SourceBean;
import com.misalia.pgmath.framework.ApiUrls;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.login.LoginActivity;

import java.util.List;

public class SourcePresenter extends BasePresenter<SourceView> {
    private List<SourceBean> sourceBeans;
    private Activity activity;
    private SourceBean selectedBean;

    public SourcePresenter(Activity activity) {
        this.activity = activity;

    }


    public void onSourceSelected(SourceBean bean) {
        selectedBean = bean;
        ApiUrls.apiBase =  selectedBean.getApi_base();
        // The web base is the API base with "dist/" appended, so a base ending in "/" gives
        // ".../dist/".
        ApiUrls.h5Base = selectedBean.getApi_base() + "dist/";
        selectedBean.getIndex();
        SpUtils.put(activity, IntentKeys.sourceSpName, IntentKeys.sourceKeyName, selectedBean.getAb());
        SpUtils.put(activity, IntentKeys.sourceSpName, IntentKeys.sourceNameKey, selectedBean.getName());
        // spName is switched to the source's ab before the next three writes, so those values land
        // in that source's own preferences file and not in the common source file.
        IntentKeys.spName = selectedBean.getAb();
        SpUtils.put(activity, IntentKeys.spName, IntentKeys.urlKeyName, selectedBean.getApi_base());
        SpUtils.put(activity, IntentKeys.spName, IntentKeys.h5UrlKey, ApiUrls.h5Base);
        SpUtils.put(activity, IntentKeys.spName, IntentKeys.indexPage, selectedBean.getIndex());
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);

    }

    public void loadSources() {
        sourceBeans = HomeWorkApplication.buildSources();
        // view must already be attached, so attachView has to run before this call.
        view.showSources(sourceBeans);
    }

}
