/*
 * Shows one chapter's catalog: a title, a progress line and a list of nodules. onCreate reads the
 * course and page index from the arguments and creates a loading dialog. onCreateView binds the
 * views, creates the adapter, then creates the presenter, which attaches this fragment as its
 * view. Every onResume asks the presenter to load the chapter, and the presenter answers through
 * showChapters, showSchedule, showTitle and hideLoading on the main thread. onDestroy detaches the
 * view from the presenter.
 */
package com.misalia.pgmath.catalog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misalia.pgmath.R;
import com.misalia.pgmath.beans.CataLogBean;
import com.misalia.pgmath.beans.CourseBean;
import com.misalia.pgmath.framework.utils.DialogUtils;

import java.util.List;

/**
 * 课程目录
 */
public class CataLogFragment extends Fragment implements CataLogView {


    private static final String TAG = "CataLogFragment";

    @BindView(R.id.tv_courseTitle)
    TextView tv_courseTitle;
    @BindView(R.id.tv_schedule)
    TextView tv_schedule;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private CataLogAdpater adapter;
    private CataLogPresenter presenter;
    private CourseBean.ListBean course;
    private int index;
    private Dialog loadingDialog;

    private void initPresenter() {
        // The presenter receives the host Activity, which it uses to read the cookie, show toasts
        // and start login, plus the shared model instance.
        presenter= new CataLogPresenter(getActivity(),CataLogModelImpl.getInstance());
        presenter.attachView(this);
    }
    /**
     * Must run before any load finishes, because showChapters calls adapter.setData.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CataLogAdpater(getContext());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }



    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showSchedule(int seenCount, int allCount) {
        // Uses the same format resource as the rows. For example, seenCount 3 and allCount 10 fill
        // the placeholders with "3" and "10".
        tv_schedule.setText(String.format(getResources().getString(R.string.course_catalog_schedule), ""+seenCount, "" + allCount));
    }

    @Override
    public void showTitle(String title, int level) {
        // Styles only the first character. It is always enlarged to 22 dp (true selects dip
        // units). Each of five specific level values also gives it its own color, and any other
        // level leaves the default color. The title must have at least one character, because the
        // span covers range 0 to 1.
        SpannableString styledText = new SpannableString(title);
        styledText.setSpan(new AbsoluteSizeSpan(22, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (level == 8801) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FD5D58"));
            styledText.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (level == 8802) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFA030"));
            styledText.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (level == 8803) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#97DA56"));
            styledText.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (level == 8804) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EFCE4D"));
            styledText.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (level == 8805) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#6C7CC9"));
            styledText.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_courseTitle.setText(styledText);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        this.course = (CourseBean.ListBean) args.getSerializable("course");
        // Falls back to -1 when no "Index" argument is set. The value is passed on to the adapter
        // as its selected position.
        this.index = args.getInt("Index", -1);
        // Needs a non-null course in the arguments. Logs its name at error level.
        Log.e(TAG, course.getName());
        // Created once per fragment instance and dismissed by hideLoading after each load.
        loadingDialog = DialogUtils.createLoadingDialog(getContext(), "数据正在加载,请稍候...");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cata_log_fragment, container, false);
        // Binding comes before initRecyclerView, which uses mRecyclerView.
        ButterKnife.bind(this, view);
        initRecyclerView();
        initPresenter();
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
       presenter.detachView();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this page fetches the chapter again with current
        // counts.
        presenter.loadCatalog(course.getChapterid());

    }

    @Override
    public void showChapters(List<CataLogBean.ChapterBean.NoduleListBean> chapterBeans) {
        adapter.setData(chapterBeans,index);
    }


}
