/*
 * Shows the course downloads screen: a list of downloads in progress with pause, continue and
 * delete, and a list of finished courses with delete. It also has whole-list pause and delete
 * buttons and a disk-space line. onCreateView binds the views, builds both lists, creates an
 * OfflineCoursePresenter for this fragment and asks it to load; the screen is then updated through
 * the OfflineView methods. Every delete first shows a confirmation dialog, while pause and
 * continue go straight to the presenter. The host activity forwards download events through
 * handleDownEvent and calls release when it is destroyed.
 */
package com.misalia.pgmath.offline.course;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.beans.CourseDoneBean;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.offline.OfflineView;

import java.util.List;

/**
 * 课程视频
 */
public class CourseVideoFragment extends Fragment implements OfflineView {
    @BindView(2131296502)
    LinearLayout ll_downLayout;

    @BindView(2131296723)
    TextView tv_pause;

    @BindView(2131296678)
    TextView tv_del;

    @BindView(2131296515)
    RecyclerView mDownList;

    @BindView(2131296500)
    LinearLayout ll_doneLayout;

    @BindView(2131296679)
    TextView tv_deldone;

    @BindView(2131296514)
    RecyclerView mDoneList;

    @BindView(2131296684)
    TextView tv_diskInfo;


    private OfflineCoursePresenter presenter;
    /**
     * Shared by the delete-all and delete-finished buttons. It is held in a field so the dialog's
     * own button listeners can reach it to dismiss it.
     */
    private Dialog allDeleteDialog;
    /**
     * Holds the most recent single-item confirmation from either list. The click listeners read
     * this field when clicked, which is after the assignment has finished.
     */
    private Dialog deleteDialog;
    private DownAdapter downAdapter;
    private DoneAdapter doneAdapter;

    private void initPresenter() {
        // The presenter gets the host activity as its context.
        presenter = new OfflineCoursePresenter(getActivity());
        presenter.attachView(this);
    }

    public static CourseVideoFragment newInstance() {
        CourseVideoFragment fragment = new CourseVideoFragment();
        return fragment;
    }

    private void initLists() {
        //正在下载的列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mDownList.setLayoutManager(layoutManager);
        mDownList.setNestedScrollingEnabled(true);
        mDownList.setHasFixedSize(true);
        mDownList.setItemAnimator(new DefaultItemAnimator());
        downAdapter = new DownAdapter(getContext());
        mDownList.setAdapter(downAdapter);

        // Pause and continue call the presenter at once. Delete first asks for confirmation and
        // passes the bind-time position on only when the confirm button is pressed.
        downAdapter.setListener(new DownAdapter.DownActionListener() {
            @Override
            public void onPause(Download download, int position) {
                presenter.pauseDownload(download, position);
            }

            @Override
            public void onDelete(Download download, int position) {
                deleteDialog = DialogUtils.createConfirmDialog(getContext(),
                        "是否删除？", "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                                presenter.deleteDownload(download, position);
                            }
                        });
                deleteDialog.show();

            }

            @Override
            public void onContinue(Download download, int position) {
                presenter.restartDownload(download, position);
            }
        });

        //已经下载列表
        LinearLayoutManager doneLayoutManager = new LinearLayoutManager(getContext());
        mDoneList.setLayoutManager(doneLayoutManager);
        mDoneList.setNestedScrollingEnabled(true);
        mDoneList.setHasFixedSize(true);
        mDoneList.setItemAnimator(new DefaultItemAnimator());

        doneAdapter = new DoneAdapter(getContext());
        mDoneList.setAdapter(doneAdapter);
        // Only the position reaches the presenter; the bean supplied by the adapter is not passed
        // on.
        doneAdapter.setListener(new DoneAdapter.DoneDeleteListener() {
            @Override
            public void onDelete(CourseDoneBean doneBean, int position) {
                deleteDialog = DialogUtils.createConfirmDialog(getContext(),
                        "是否删除？", "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                                presenter.removeDoneCourse(position);
                            }
                        });
                deleteDialog.show();
            }
        });
    }

    @Override
    public void showDoneCourses(List<CourseDoneBean> beans) {
        // Replaces the finished-course list wholesale; the adapter copies the beans into its own
        // list.
        doneAdapter.setItems(beans);
    }

    @Override
    public void hidePauseButton() {
        tv_pause.setVisibility(View.GONE);
    }

    @Override
    public void showPauseButton() {
        tv_pause.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDownloads(List<Download> downloads) {

    }

    @Override
    public void hideDoneLayout() {
        ll_doneLayout.setVisibility(View.GONE);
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
    public void showDoneLayout() {
        ll_doneLayout.setVisibility(View.VISIBLE);
    }

    public void handleDownEvent(EventMessage eventMessage) {
        // Hands the event routed from OfflineActivity to the presenter unchanged.
        presenter.onDownloadEvent(eventMessage);
    }

    @Override
    public void showDiskInfo(String disk, String freeDisk) {
        // The string resource is used as a format template, filled with the total disk string and
        // then the free disk string as its arguments.
        tv_diskInfo.setText(String.format(getResources().getString(2131624009)
                , disk, freeDisk));
    }



    /**
     * Bound to the same id as tv_del. All downloads are deleted only after the user confirms.
     */
    @OnClick(2131296678)
    public void allDel(View view) {
        allDeleteDialog = DialogUtils.createConfirmDialog(getContext(),
                "是否全部删除？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allDeleteDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allDeleteDialog.dismiss();
                        presenter.deleteAllDownloads();
                    }
                });
        allDeleteDialog.show();
    }

    /**
     * Bound to tv_pause's id; pauses every download without asking for confirmation.
     */
    @OnClick(2131296723)
    public void allPause(View view) {
        presenter.pauseAll();
    }

    /**
     * Called from OfflineActivity.onDestroy to detach the presenter from this fragment.
     */
    public void release() {
        presenter.detachView();
    }


    /**
     * Bound to tv_deldone's id. Clears all finished courses after confirmation, reusing the
     * allDeleteDialog field.
     */
    @OnClick(2131296679)
    public void delDone(View view) {
        allDeleteDialog = DialogUtils.createConfirmDialog(getContext(),
                "是否全部删除？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allDeleteDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allDeleteDialog.dismiss();
                        presenter.deleteAllDoneCourses();
                    }
                });
        allDeleteDialog.show();
    }

    @Override
    public void showDeleteButton() {
        tv_del.setVisibility(View.VISIBLE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned view is added by the fragment
        // machinery.
        View rootView = inflater.inflate(2131427438, container, false);
        ButterKnife.bind(this, rootView);
        // The lists are built before the presenter exists, so any view callback that loadData
        // triggers finds both adapters ready. The list listeners read the presenter field only
        // when clicked.
        initLists();
        initPresenter();
        presenter.loadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setDownloads(List<Download> downloads) {
        // Hands the in-progress downloads to the adapter, which copies them and redraws every row.
        downAdapter.setItems(downloads);
    }

    @Override
    public void hideDeleteButton() {
        tv_del.setVisibility(View.GONE);
    }


}
