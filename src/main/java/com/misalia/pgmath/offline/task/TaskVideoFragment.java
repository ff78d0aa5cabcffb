/*
 * Shows a task's offline videos in two RecyclerViews, downloads in progress and finished ones,
 * plus a disk-usage line. It passes user actions on to an OfflineTaskPresenter. onCreateView binds
 * the views, builds both lists with their adapter listeners, and only then creates the presenter,
 * attaches it and calls loadData, so the adapters exist before any callback arrives. Every delete,
 * single or all, first shows a confirm dialog, while pause and continue go straight to the
 * presenter. The host passes download events in through onDownloadEvent and detaches the presenter
 * through disposeSubscriptions.
 */
package com.misalia.pgmath.offline.task;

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

import com.misalia.pgmath.R;
import com.misalia.pgmath.beans.CourseDoneBean;
import com.misalia.pgmath.framework.EventMessage;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.offline.OfflineView;
import com.misalia.pgmath.offline.course.DownAdapter;

import java.util.List;

/**
 * Implements OfflineView, so the presenter controls section visibility, button visibility and list
 * contents through the overrides below.
 */
public class TaskVideoFragment extends Fragment implements OfflineView {
    private OfflineTaskPresenter presenter;
    private DownAdapter downAdapter;
    private DoneAdapter doneAdapter;
    /**
     * Used by the two delete-all buttons. It is reassigned on every prompt, so its listeners
     * dismiss whichever dialog was created last.
     */
    private Dialog confirmDialog;
    /**
     * Used by the single-row delete prompts of both adapters, and reassigned in the same way as
     * confirmDialog.
     */
    private Dialog dialog;

    /**
     * These fields are package-private so that TaskVideoFragment_ViewBinding can assign them and
     * set them back to null.
     */
    @BindView(R.id.ll_downLayout)
    LinearLayout ll_downLayout;
    @BindView(R.id.tv_pause)
    TextView tv_pause;//全部暂停
    @BindView(R.id.tv_del)
    TextView tv_del;//全部删除
    @BindView(R.id.mDownList)
    RecyclerView mDownList;//下载列表

    @BindView(R.id.ll_doneLayout)
    LinearLayout ll_doneLayout;
    @BindView(R.id.tv_deldone)
    TextView tv_deldone;//全部删除已下载列表
    @BindView(R.id.mDoneList)
    RecyclerView mDoneList;//下载完成列表

    @BindView(R.id.tv_diskInfo)
    TextView tv_diskInfo;

    private void initPresenter() {
        // Needs the host Activity, so it is created in onCreateView, which runs while the fragment
        // is attached.
        presenter = new OfflineTaskPresenter(getActivity());
        presenter.attachView(this);     //绑定this==========》当前类
    }

    public static TaskVideoFragment newInstance() {
        return new TaskVideoFragment();
    }

    private void initLists() {
        LinearLayoutManager mLiDownManager = new LinearLayoutManager(getContext());
        mDownList.setLayoutManager(mLiDownManager);           //调用  recyclerView.setLayoutManager(myLayoutManager);
        mDownList.setNestedScrollingEnabled(true);      //true：支持嵌套（支持滑动），false：不支持嵌套（不支持滑动）//
        // Tells RecyclerView that changes to the items do not change the list view's own size.
        mDownList.setHasFixedSize(true);
        mDownList.setItemAnimator(new DefaultItemAnimator());
        downAdapter = new DownAdapter(getContext());
        mDownList.setAdapter(downAdapter);
        downAdapter.setListener(new DownAdapter.DownActionListener() {
            @Override
            public void onContinue(final Download download, final int position) {
                // Continue goes straight to the presenter, with no prompt.
                presenter.startDownload(download, position);
            }

            @Override
            public void onDelete(final Download download, final int position) {
                // The dialog is kept in a field so the anonymous listeners can dismiss it.
                // position is the adapter position captured at the moment of the click.
                dialog = DialogUtils.createConfirmDialog(getContext(), "是否删除？", "取消", "确定",  //  中间的文案提示
                        new View.OnClickListener() {                //  取消的点击事件
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();               //  弹窗关闭===========》弹窗在VIEW的顶端，没关闭就不会有页面操作=====》close就可触发下面页面的点击事件了
                            }
                        }, new View.OnClickListener() {       //  确定的点击事件
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();                       //弹框消失
                                presenter.deleteDownloading(download, position);   //删除的动作
                            }
                        }
                );
                dialog.show();

            }

            @Override
            public void onPause(final Download download, final int position) {
                presenter.pauseDownload(download, position);
            }
        });
        LinearLayoutManager mLiDoneManager = new LinearLayoutManager(getContext());
        mDoneList.setLayoutManager(mLiDoneManager);
        mDoneList.setNestedScrollingEnabled(true);
        mDoneList.setHasFixedSize(true);
        mDoneList.setItemAnimator(new DefaultItemAnimator());
        doneAdapter = new DoneAdapter(getContext());
        mDoneList.setAdapter(doneAdapter);
        // Rows in the done list are Download items, the same type that showDownloads puts into
        // this adapter.
        doneAdapter.setDoneDeleteListener(new DoneAdapter.DoneDeleteListener() {
            @Override
            public void onDeleteClick(final Download download, final int position) {

                dialog = DialogUtils.createConfirmDialog(getContext(), "是否删除？", "取消", "确定",  //中间的文案提示
                        new View.OnClickListener() {                //取消的点击事件
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();               //弹窗关闭===========》弹窗在VIEW的顶端，没关闭就不会有页面操作=====》close就可触发下面页面的点击事件了
                            }
                        }, new View.OnClickListener() {       //确定的点击事件
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();                       //弹框消失
                                presenter.deleteFinished(download, position);          //完成里面的删除动作
                            }
                        }
                );
                dialog.show();

            }
        });
    }

    /**
     * Wired to tv_del by TaskVideoFragment_ViewBinding through a debouncing click listener.
     */
    @OnClick(R.id.tv_del)
    public void allDel(View view) {
        confirmDialog = DialogUtils.createConfirmDialog(getContext(), "是否全部删除？", "取消", "确定", //中间的文案提示
                new View.OnClickListener() {                //取消的点击事件
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();               //弹窗关闭===========》弹窗在VIEW的顶端，没关闭就不会有页面操作=====》close就可触发下面页面的点击事件了
                    }
                }, new View.OnClickListener() {       //确定的点击事件
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();                       //弹框消失
                        presenter.deleteAllDownloading();  //删除方法
                    }
                }
        );
        confirmDialog.show();
    }

    @OnClick(R.id.tv_pause)
    public void allPause(View view) {
        // Pause-all needs no confirmation.
        presenter.pauseAll();//全部暂停按钮(暂停正在下载的)
    }

    //关闭presentor
    public void disposeSubscriptions() {
        // Nothing in this class calls this; the host must call it to detach the fragment from the
        // presenter.
        presenter.detachView();
    }

    @OnClick(R.id.tv_deldone)
    public void delDone(View view) {
        confirmDialog = DialogUtils.createConfirmDialog(getContext(), "是否全部删除？", "取消", "确定",  //中间的文案提示
                new View.OnClickListener() {                //取消的点击事件
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();               //弹窗关闭===========》弹窗在VIEW的顶端，没关闭就不会有页面操作=====》close就可触发下面页面的点击事件了
                    }
                }, new View.OnClickListener() {       //确定的点击事件
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();                       //弹框消失
                        presenter.deleteAllFinished();          //完成里面的删除动作
                    }
                }
        );
        confirmDialog.show();
    }

    @Override
    public void hidePauseButton() {
        tv_pause.setVisibility(View.GONE);
    }

    @Override
    public void setDownloads(List<Download> downloads) {
        //下载中列表
        downAdapter.setItems(downloads);
    }

    @Override
    public void showDownloads(List<Download> downloads) {
        // This is the only place the done adapter receives items: the list arrives as Download
        // objects.
        doneAdapter.setItems(downloads);
    }

    @Override
    public void showDoneCourses(List<CourseDoneBean> doneBeans) {
        //完成列表的的信息

    }

    @Override
    public void hideDeleteButton() {
        tv_del.setVisibility(View.GONE);              //全部删除
    }

    @Override
    public void showPauseButton() {
        tv_pause.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeleteButton() {        //删除按钮展示
        tv_del.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDownLayout() {
        ll_downLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDownLayout() {
        ll_downLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDoneLayout() {
        ll_doneLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDoneLayout() {
        ll_doneLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDiskInfo(String downLoadSize, String surplus) {
        // R.string.disk_info takes two string arguments in this order: the downloaded size first,
        // then the free space.
        tv_diskInfo.setText(String.format(getResources().getString(R.string.disk_info), downLoadSize, surplus));//展示内存
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_video, container, false);     //这个是任务页面的布局
        // Must run before initLists, which uses the bound RecyclerViews.
        ButterKnife.bind(this, view);         //绑定所有元素的
        //上面就是正常的控件绑定
        initLists();
        // The presenter is attached before loadData because loadData calls back into this view.
        initPresenter();      //绑定
        presenter.loadData();
        return view;
    }

    /**
     * Passed on unchanged; the presenter decides whether the event changes anything.
     */
    public void onDownloadEvent(EventMessage eventMessage) {
        presenter.onDownloadEvent(eventMessage);
    }
}
