/*
 * Shows the selectable sources in a vertical RecyclerView and hands taps to a presenter. onCreate
 * binds views, builds the list, creates and attaches the presenter, then asks it to load sources.
 * The sources come back through showSources into the adapter. A tap flows from the adapter's
 * listener to SourcePresenter.onSourceSelected, and the presenter is detached in onDestroy.
 */
package com.misalia.pgmath.source;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.SourceBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SourceActivity extends BaseActivity implements SourceView {

    private SourceAdapter adapter;
    private SourcePresenter presenter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Static reference assigned in onCreate to the most recently created instance.
     */
    public static SourceActivity instance;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that item changes do not resize the RecyclerView itself, so it can skip
        // relayout of its own bounds.
        mRecyclerView.setHasFixedSize(true);
        adapter = new SourceAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // Must be set before any row can be clicked, because the adapter calls this listener
        // without a null check.
        adapter.setOnItemClickListener(new OnSourceSelectedListener() {
            @Override
            public void onSourceSelected(SourceBean sourceBean) {
                presenter.onSourceSelected(sourceBean);
            }
        });
    }
    @Override
    protected LinearLayout getToolbar() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These two flags let the window lay out under the status bar and beyond the screen
        // decorations.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(2131427371);
        ButterKnife.bind(this);
        instance=this;
        initRecyclerView();
        initPresenter();
        // Runs only after initPresenter() has created the presenter; calling it earlier
        // would throw a NullPointerException.
        presenter.loadSources();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause reported in pairs for each activity.
        MobclickAgent.onResume(this);
    }

    /**
     * This only creates the presenter and attaches this activity as its view;
     * onCreate must call it before loadSources.
     */
    public void initPresenter() {
        presenter = new SourcePresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void showSources(List<SourceBean> sourceBeans) {
        adapter.setSources(sourceBeans);
    }

}
