/*
 * Shows an offline-course screen with a list of downloads in progress, a list of finished
 * catalogues and a line of disk usage. onCreate inflates the layout, binds the views, gives both
 * RecyclerViews their adapters and a click listener, then creates an OffLinePresenter, attaches
 * itself as its view and calls initialize. From then on the presenter drives the screen through
 * the OffLineView callbacks, filling the adapters and showing or hiding the two sections. A delete
 * on a finished item goes back to the presenter, while play opens ResourceActivity.
 */
package com.misalia.pgmath.offline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.ToolbarActivity;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.offline.course.CourseDoneBean;
import com.misalia.pgmath.resource.ResourceActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Older offline screen (OffLinePresenter): downloading list, finished catalogues and disk info.
 * Its views are bound by OffLineActivity_ViewBinding. The current offline screen is
 * OfflineActivity; this one is not started anywhere.
 */
public class OffLineActivity extends ToolbarActivity implements OffLineView {

    /**
     * These views carry no annotations here; they are filled by ButterKnife.bind in onCreate, so
     * they stay null until that call.
     */
    Toolbar toolbar;
    TextView tv_diskInfo;
    LinearLayout ll_downLayout;
    RecyclerView mDownRecyclerView;
    LinearLayout ll_completeLayout;
    RecyclerView mCompleteRecyclerView;

    private DownAdoater downAdapter;
    private CompleteAdpater completeAdapter;
    private OffLinePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_old_screen);
        ButterKnife.bind(this);
        setupToolbar("离线课程");

        // Both adapters exist before the presenter is made, so any list callback the presenter
        // fires during initialize finds its adapter set.
        mDownRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        downAdapter = new DownAdoater(this);
        mDownRecyclerView.setAdapter(downAdapter);

        mCompleteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        completeAdapter = new CompleteAdpater(this);
        mCompleteRecyclerView.setAdapter(completeAdapter);
        completeAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void delItem(int cataLogId) {
                // The listener reads the presenter field only when clicked, so it works even
                // though the presenter is assigned further down in onCreate.
                presenter.delItemComplete(cataLogId);
            }

            @Override
            public void palyerItem(int cataLogId) {
                Intent intent = new Intent(OffLineActivity.this, ResourceActivity.class);
                // The catalogue id travels under the key "noduleId", which ResourceActivity must
                // read under that exact spelling.
                intent.putExtra("noduleId", cataLogId);
                startActivity(intent);
            }
        });

        initializePresenter();
        presenter.initialize();
    }

    @Override
    protected Toolbar getToolbarView() {
        return toolbar;
    }

    @Override
    public void initializePresenter() {
        presenter = new OffLinePresenter(this);
        presenter.attachView(this);
    }

    /**
     * Public and not part of OffLineView, so only code holding this activity can clear the whole
     * finished list through the presenter.
     */
    public void delCompleteList() {
        presenter.delCompleteList();
    }

    @Override
    public void showDiskInfo(String downLoadSize, String surplus) {
        // The two values fill the disk_info string's placeholders in order, e.g. "120MB" and
        // "3.5GB" give downloaded first and free space second.
        tv_diskInfo.setText(String.format(getResources().getString(R.string.disk_info), downLoadSize, surplus));
    }

    @Override
    public void showDownLayout() {
        ll_downLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDownLayout() {
        ll_downLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDownList(List<Download> downloads) {
        downAdapter.setItems(downloads);
    }

    @Override
    public void ShowCompleteLayout() {
        ll_completeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCompleteLayout() {
        ll_completeLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCompleteList(List<CompleteBean> completeBeans) {
        completeAdapter.setItems(completeBeans);
    }

    /*
     * The calls below come from the per-tab presenters (CourseVideoPresenter, TaskVideoPresenter);
     * this screen has no such sections.
     */

    @Override
    public void showDoneLayout() {
    }

    @Override
    public void hideDoneLayout() {
    }

    @Override
    public void showDoneList(List<Download> downloads) {
    }

    @Override
    public void showCourseDoneList(List<CourseDoneBean> doneBeans) {
    }

    @Override
    public void showAllDel() {
    }

    @Override
    public void hideAllDel() {
    }

    @Override
    public void showAllPuase() {
    }

    @Override
    public void hideAllPuase() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent needs onResume and onPause paired on each activity to time a page visit,
        // so both hooks stay together.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy lets the presenter drop its view reference so later
        // callbacks do not touch a destroyed screen.
        presenter.detachView();
    }
}
