/*
 * Reads the extras, sets up the list and presenter, then asks the presenter to load the report,
 * which comes back through showWeeklyList into WeeklyAdapter. The presenter is attached in
 * initPresenter and detached in onDestroy. Sending renders the list to a file through
 * ApiFileCache, records the send through the presenter, adds the file to the media store and opens
 * a share chooser. Page visits are reported to the analytics SDK in onResume and onPause.
 */
package com.misalia.pgmath.teacher.weekly;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.HomeWorkApplication;
import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.base.BaseViewHolder;
import com.misalia.pgmath.framework.utils.ApiFileCache;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's weekly report for the class and the week in the extras "title", "startDate" and
 * "endDate": one row per student. The report can be sent on as an image of the whole list.
 */
public class WeeklyActivity extends BaseActivity implements WeeklyView {

    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.rv_weekly)
    RecyclerView mRecyclerView;

    private WeeklyPresenter presenter;
    private WeeklyAdapter adapter;
    /**
     * Kept past onCreate because sendWeekly uses it as the image heading, the media title and the
     * chooser title.
     */
    private String title;

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_weekly_screen);
        ButterKnife.bind(this);

        // getStringExtra returns null for any missing extra; none of the three is checked here.
        title = getIntent().getStringExtra("title");
        String startDate = getIntent().getStringExtra("startDate");
        String endDate = getIntent().getStringExtra("endDate");
        initToolbar(title, R.drawable.back);

        // The adapter starts empty; rows appear only when the presenter calls showWeeklyList.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeeklyAdapter();
        mRecyclerView.setAdapter(adapter);

        // initPresenter must run before the two initialize calls below, since they use presenter.
        initPresenter();
        // The report is for the signed-in teacher's class.
        String classNo = HomeWorkApplication.getLoginBean().getUserInfo().getClassNo();
        presenter.initialize();
        presenter.initialize(classNo, startDate, endDate);
    }

    /**
     * Creates the presenter over the weekly source and attaches this view.
     */
    public void initPresenter() {
        presenter = new WeeklyPresenter(this, WeeklyProxySource.getInstance());
        presenter.attachView(this);
    }

    /**
     * Saves the whole list, headed by the title, as an image and offers it to other apps.
     */
    @OnClick(R.id.tv_send_weekly)
    public void sendWeekly(View v) {
        // An empty or null path means no image was saved, so nothing is counted or shared.
        String path = ApiFileCache.saveRecyclerViewAsImage(this, mRecyclerView, title);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Counted once the image exists but before the media insert, so a share that fails below
        // is still counted.
        presenter.analytics();
        try {
            // insertImage copies the file into the shared image store and returns its content URI
            // as a string, or null if the insert fails; it throws FileNotFoundException when the
            // file at path cannot be opened.
            String uri = MediaStore.Images.Media.insertImage(getContentResolver(), path, title, null);
            if (uri == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // The receiving app gets the image as the media store URI, not the file path.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
            // A chooser is shown every time, titled with the report title.
            startActivity(Intent.createChooser(intent, title));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWeeklyList(List<WeeklyBean.WeeklyListBean> weeklyList) {
        adapter.setItems(weeklyList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initPresenter.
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
        MobclickAgent.onResume(this);
    }

    /**
     * One row per student: name, right answers of all answers, and the rate.
     */
    static class WeeklyAdapter extends RecyclerView.Adapter<WeeklyAdapter.WeeklyViewHolder> {
        /**
         * Replaced as a whole by setItems; positions index straight into it.
         */
        private List<WeeklyBean.WeeklyListBean> items = new ArrayList<>();

        public void setItems(List<WeeklyBean.WeeklyListBean> list) {
            items.clear();
            // A null list clears the report instead of throwing.
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public WeeklyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WeeklyViewHolder(parent, R.layout.teacher_weekly_item);
        }

        @Override
        public void onBindViewHolder(WeeklyViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class WeeklyViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_student_name)
            TextView tv_student_name;
            @BindView(R.id.tv_right_num)
            TextView tv_right_num;
            @BindView(R.id.tv_rate)
            TextView tv_rate;

            public WeeklyViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
                super(parent, layoutId);
            }

            public void bind(WeeklyBean.WeeklyListBean bean) {
                tv_student_name.setText(bean.getStudent_name());
                // Shown as right over all, for example 8 and 10 give 8/10.
                tv_right_num.setText(bean.getRight_num() + "/" + bean.getAll_num());
                // The rate is shown as given with a percent sign, for example 80 gives 80%; no
                // rounding or scaling is done here.
                tv_rate.setText(bean.getRate() + "%");
            }
        }
    }
}
