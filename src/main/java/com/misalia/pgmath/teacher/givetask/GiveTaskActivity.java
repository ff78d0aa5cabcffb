/*
 * Screen where a teacher sets up a practice task (name, start and end dates, difficulty and target
 * classes) before moving on to the general screen. onCreate binds views, builds the four-column
 * class grid, creates the presenter and dialogs, then asks the presenter to load classes. The
 * activity holds the form state (picked dates and difficulty id) and exposes it through the
 * GiveTaskView getters. The presenter validates that state in submitTask and calls openGeneral
 * with the built task. Dates are picked as text in the year-month-day pattern and compared by
 * parsing them with that same pattern.
 */
package com.misalia.pgmath.teacher.givetask;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.ClassBean;
import com.misalia.pgmath.beans.GiveTaskBean;
import com.misalia.pgmath.framework.dialoglist.DialogItem;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.teacher.general.GeneralActivity;
import com.misalia.pgmath.widgets.SpacesItemDecoration;
import com.misalia.pgmath.widgets.view.timerpicker.TimePickerWindow;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：布置学习任务
 */
public class GiveTaskActivity extends BaseActivity implements GiveTaskView {

    @BindView(R.id.toolbar) LinearLayout toolbar;
    @BindView(com.misalia.pgmath.R.id.tv_task_name) TextView tv_task_name;
    @BindView(com.misalia.pgmath.R.id.tv_start_time) TextView tv_start_time;
    @BindView(com.misalia.pgmath.R.id.tv_end_time) TextView tv_end_time;
    @BindView(com.misalia.pgmath.R.id.tv_difficulty) TextView tv_difficulty;
    @BindView(com.misalia.pgmath.R.id.mRecyclerView) RecyclerView mRecyclerView;

    /**
     * This pattern must match the text the pickers return; otherwise parsing throws and the picked
     * value is dropped with only a printed stack trace.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    private ClassAdapter classAdapter;
    /**
     * startDate and endDate hold the last accepted picker text; null means nothing has been chosen
     * yet, and a null startDate keeps the end picker closed.
     */
    private String startDate;
    private String endDate;

    private List<DialogItem> difficultyItems = new ArrayList<>();
    /**
     * -1 means no difficulty chosen; once a dialog item is picked, it holds that item's id, 0 or
     * 1.
     */
    private int difficulty = -1;

    private TimePickerWindow endTimePicker;
    private TimePickerWindow startTimePicker;

    private GiveTaskPresenter presenter;

    private Dialog editDialog;
    private Dialog difficultyDialog;
    private Dialog loadingDialog;

    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static GiveTaskActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427386);
        instance = this;
        ButterKnife.bind(this);
        initToolbar("布置学习任务", 2131230841);
        initRecyclerView();
        initPresenter();
        initDialogs();
        // Runs last because loading calls back showClasses and dismissLoading, which need the
        // adapter from initRecyclerView and the loading dialog from initDialogs.
        presenter.loadClasses();
    }

    @Override
    public String getTaskName() {
        // Returns the label text as it is; the presenter rejects an empty name.
        return tv_task_name.getText().toString();
    }

    @Override
    public String getStartTime() {
        return tv_start_time.getText().toString();
    }

    @Override
    public String getEndTime() {
        return tv_end_time.getText().toString();
    }

    @Override
    public String getDifficulty() { return String.valueOf(difficulty); }

    @Override
    public void showClasses(List<ClassBean> classes) {
        classAdapter.setClasses(classes);
    }

    @Override
    public void openGeneral(GiveTaskBean giveTaskBean) {
        Intent intent = new Intent(GiveTaskActivity.this, GeneralActivity.class);
        intent.putExtra("giveTaskBean", giveTaskBean);
        startActivity(intent);
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected LinearLayout getToolbar() {
        return toolbar;
    }

    @OnClick(com.misalia.pgmath.R.id.tv_task_name)
    public void showEditDilaog(View v) {
        // A new dialog is built on each click; the field keeps the latest one so the submit
        // callback can dismiss it.
        editDialog = DialogUtils.createInputDialog(this, "修改练习名称", new DialogUtils.TextSubmitListener() {
            @Override
            public void onTextSubmitted(String input) {
                tv_task_name.setText(input);
                editDialog.dismiss();
            }
        });

        editDialog.show();
    }

    @OnClick(com.misalia.pgmath.R.id.tv_start_time)
    public void startTime(View v) {
        startTimePicker.showAsDropDown(v);
    }

    @OnClick(com.misalia.pgmath.R.id.tv_end_time)
    public void endTime(View v) {
        // The end date is checked against the start date, so it cannot be picked until a start
        // date exists.
        if (startDate == null) {
            Toast.makeText(this, "开始时间未选择", Toast.LENGTH_LONG).show();
        } else {
            endTimePicker.showAsDropDown(v);
        }
    }

    @OnClick(com.misalia.pgmath.R.id.tv_difficulty)
    public void showDiffDilaog(View v) {
        difficultyDialog = DialogUtils.createListDialog(this, "修改难度", difficultyItems, new DialogUtils.ItemSelectListener() {
            @Override
            public void onItemSelected(DialogItem item) {
                difficultyDialog.dismiss();
                tv_difficulty.setText(item.getLabel());
                // The picked item's id becomes the difficulty, 0 or 1 as set up in initDialogs.
                difficulty = item.getId();
            }
        });

        difficultyDialog.show();
    }

    @OnClick(com.misalia.pgmath.R.id.btn_next)
    public void navigateToNext(View v) {
        presenter.submitTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page timing: each pause call here is paired with the resume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void initPresenter() {
        // The activity serves both as the Activity used for toasts and stored settings and,
        // through attachView, as the presenter's view.
        presenter = new GiveTaskPresenter(this, SkipInfoRepositoryImpl.getInstance());
        presenter.attachView(this);
    }

    private void initDialogs() {
        difficultyItems.add(new DialogItem(0, "基础难度"));
        difficultyItems.add(new DialogItem(1, "一般难度"));

        this.startTimePicker = new TimePickerWindow(this, new TimePickerWindow.OnTimePickListener() {
            @Override
            public void onCancel(TimePickerWindow picker) {
                picker.dismiss();
            }

            @Override
            public void onTimePicked(TimePickerWindow picker, String timeValue) {
                try {
                    picker.dismiss();
                    // A new start later than the chosen end clears the end, so the pair stays
                    // ordered; for example, a start on day 10 with an end on day 5 empties the end
                    // label.
                    if (endDate != null) {
                        long start = dateFormat.parse(timeValue).getTime();
                        long end = dateFormat.parse(endDate).getTime();
                        if (start > end) {
                            endDate = null;
                            tv_end_time.setText("");
                        }
                    }

                    startDate = timeValue;
                    tv_start_time.setText(startDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        this.endTimePicker = new TimePickerWindow(this, new TimePickerWindow.OnTimePickListener() {

            @Override
            public void onCancel(TimePickerWindow picker) {
                picker.dismiss();
            }

            @Override
            public void onTimePicked(TimePickerWindow picker, String timeValue) {
                try {
                    picker.dismiss();

                    // startDate is set here, because endTime opens this picker only after a start
                    // date has been chosen.
                    long start = dateFormat.parse(startDate).getTime();
                    long end = dateFormat.parse(timeValue).getTime();

                    // Only a strictly later end is accepted; an end on the same day as the start,
                    // or earlier, shows a toast and leaves endDate as it was.
                    if (end > start) {
                        endDate = timeValue;
                        tv_end_time.setText(endDate);
                    } else {
                        Toast.makeText(GiveTaskActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        loadingDialog = DialogUtils.createLoadingDialog(this, "数据正在加载，请稍候...");
    }

    private void initRecyclerView() {
        // The grid and the spacing decoration both use four columns, so the gaps line up with the
        // columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(4, getResources().getDimensionPixelSize(2131165309), true));
        mRecyclerView.setHasFixedSize(true);
        classAdapter = new ClassAdapter(this);
        mRecyclerView.setAdapter(classAdapter);
        // Clicks go to the presenter, which changes the bean's state and pushes the list back
        // through showClasses.
        classAdapter.setOnClassClickListener(new ClassAdapter.ClassClickListener() {
            @Override
            public void onClassClick(ClassBean bean) {
                presenter.toggleClassSelection(bean);
            }
        });
    }
}
