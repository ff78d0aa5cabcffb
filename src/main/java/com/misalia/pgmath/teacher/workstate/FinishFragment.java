/*
 * Shows one work's completed items in five four-column grids. Two of the grids, normal and
 * abnormal, allow selection, and their lists can be sent to the hosting WorkStateActivity. The
 * owner passes lists in through the set*Items methods once the view exists. The filter dialog
 * picks a group, selects all of its items, and switches the layout from the overall section to
 * that group alone with the action button. filterType records which group the action button acts
 * on. The dialog and the two item-select listeners change it. The action button and the two edit
 * frames clear the selections and restore the overall layout.
 */
package com.misalia.pgmath.teacher.workstate;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.beans.WorkStateBean;
import com.misalia.pgmath.framework.dialoglist.DialogItem;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.misalia.pgmath.widgets.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the two edit frames through onClick. ButterKnife handles the filter and action buttons.
 */
public class FinishFragment extends Fragment implements View.OnClickListener {

    @BindView(2131296541)
    RecyclerView normalFinishList;
    @BindView(2131296263)
    RecyclerView abnormalFinishList;
    @BindView(R.id.rv_eightyList)
    RecyclerView rv_eightyList;
    @BindView(R.id.rv_fiftyList)
    RecyclerView rv_fiftyList;
    @BindView(R.id.rv_belowList)
    RecyclerView rv_belowList;
    @BindView(R.id.ll_allFinish)
    LinearLayout ll_allFinish;
    @BindView(R.id.ll_abnormalFinish)
    LinearLayout ll_abnormalFinish;
    @BindView(R.id.ll_normalFinish)
    LinearLayout ll_normalFinish;
    @BindView(R.id.tv_encourageOragain)
    TextView tv_encourageOragain;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.fl_edit)
    FrameLayout fl_edit;
    @BindView(R.id.fl_edit1)
    FrameLayout fl_edit1;

    /**
     * Options for the filter dialog. Their ids, 0 and 1, become filterType when chosen.
     */
    private List<DialogItem> filterItems;
    private String date;
    /**
     * Only the normal and abnormal adapters have selection listeners. The other three grids only
     * display items.
     */
    private WorkStateAdapter normalAdapter;
    private WorkStateAdapter abnormalAdapter;
    private WorkStateAdapter eightyAdapter;
    private WorkStateAdapter fiftyAdapter;
    private WorkStateAdapter belowAdapter;
    private Dialog filterDialog;
    private int filterType;// 0: 正常完成   1:  用时较短
    /**
     * These must be the same list objects the adapters hold, because the listeners look up items
     * by adapter position. The setters keep the field and the adapter in step.
     */
    private List<WorkStateBean.WorkBean> normalItems;
    private List<WorkStateBean.WorkBean> abnormalItems;
    private boolean needsReset;

    /**
     * Creates the fragment with no arguments of its own. The caller must still supply a "date"
     * argument, because onCreateView reads it.
     */
    public static FinishFragment newInstance() {
        return new FinishFragment();
    }

    {
        // Starting with empty lists means the filter dialog, the listeners and the edit frames
        // find nothing to do before any data arrives, instead of failing.
        filterItems = new ArrayList<>();
        normalItems = new ArrayList<>();
        abnormalItems = new ArrayList<>();

        // -1 means no group is active, so encourageOragain only restores the layout.
        filterType = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finish, container, false);
        ButterKnife.bind(this, view);

        // Read before setupRecyclers because every adapter is built with this date.
        date = getArguments().getString("date");
        setupRecyclers();
        // The edit frames are wired here, not through ButterKnife. Their clicks go to onClick.
        fl_edit.setOnClickListener(this);
        fl_edit1.setOnClickListener(this);

        return view;
    }

    /**
     * Builds all five grids with four columns and nested scrolling off. The selectable grids get
     * one spacing dimension and the display-only grids another. The adapters are created here, so
     * every set*Items call must come after onCreateView.
     */
    private void setupRecyclers() {
        filterItems.add(new DialogItem(0, "正常完成"));
        filterItems.add(new DialogItem(1, "用时较短"));

        GridLayoutManager manager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        normalFinishList.setLayoutManager(manager);
        normalFinishList.setNestedScrollingEnabled(false);
        normalFinishList.addItemDecoration(new SpacesItemDecoration(4, getResources().getDimensionPixelSize(2131165312), true));
        normalFinishList.setHasFixedSize(true);
        normalAdapter = new WorkStateAdapter(getContext(), date, false);
        normalFinishList.setAdapter(normalAdapter);
        // Toggles the tapped item and then counts the selected items again. Deselecting the last
        // one resets filterType to -1, resets the button text and disables the action button. Any
        // selection at all makes the normal group the action target.
        normalAdapter.setListener(new WorkStateAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                WorkStateBean.WorkBean workBean = normalItems.get(position);
                workBean.setSelect(!workBean.isSelect());
                int rightSelect = 0;
                for (WorkStateBean.WorkBean item : normalItems)
                    if (item.isSelect()) rightSelect += 1;
                if (rightSelect == 0) {
                    needsReset = true;
                    filterType = -1;
                    normalAdapter.selectItem(filterType);
                    tv_encourageOragain.setText("鼓励一下 ~");
                    tv_encourageOragain.setEnabled(false);
                } else {
                    filterType = 0;
                    tv_encourageOragain.setEnabled(true);
                }
            }
        });


        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        abnormalFinishList.setLayoutManager(manager1);
        abnormalFinishList.setNestedScrollingEnabled(false);
        abnormalFinishList.addItemDecoration(new SpacesItemDecoration(4, getResources().getDimensionPixelSize(2131165312), true));
        abnormalFinishList.setHasFixedSize(true);
        abnormalAdapter = new WorkStateAdapter(getContext(), date, false);
        abnormalFinishList.setAdapter(abnormalAdapter);
        // Works like the normal listener, but selections make filterType 1. When the count reaches
        // zero the button text is left unchanged.
        abnormalAdapter.setListener(new WorkStateAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                WorkStateBean.WorkBean workBean = abnormalItems.get(position);
                workBean.setSelect(!workBean.isSelect());
                int errorSelect = 0;
                for (WorkStateBean.WorkBean item : abnormalItems)
                    if (item.isSelect()) errorSelect += 1;
                if (errorSelect == 0) {
                    needsReset = true;
                    filterType = -1;
                    abnormalAdapter.selectItem(filterType);
                    tv_encourageOragain.setEnabled(false);
                } else {
                    filterType = 1;
                    tv_encourageOragain.setEnabled(true);
                }
            }
        });

        GridLayoutManager manager2 = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rv_eightyList.setLayoutManager(manager2);
        rv_eightyList.setNestedScrollingEnabled(false);
        // The display-only grids are created with true as the adapter's third argument. The
        // selectable grids use false.
        rv_eightyList.addItemDecoration(new SpacesItemDecoration(4, getResources().getDimensionPixelSize(2131165309), true));
        rv_eightyList.setHasFixedSize(true);
        eightyAdapter = new WorkStateAdapter(getContext(), date, true);
        rv_eightyList.setAdapter(eightyAdapter);

        GridLayoutManager manager3 = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rv_fiftyList.setLayoutManager(manager3);
        rv_fiftyList.setNestedScrollingEnabled(false);
        rv_fiftyList.addItemDecoration(new SpacesItemDecoration(4, getResources().getDimensionPixelSize(2131165309), true));
        rv_fiftyList.setHasFixedSize(true);
        fiftyAdapter = new WorkStateAdapter(getContext(), date, true);
        rv_fiftyList.setAdapter(fiftyAdapter);

        GridLayoutManager manager4 = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        rv_belowList.setLayoutManager(manager4);
        rv_belowList.setNestedScrollingEnabled(false);
        rv_belowList.addItemDecoration(new SpacesItemDecoration(4, getResources().getDimensionPixelSize(2131165309), true));
        rv_belowList.setHasFixedSize(true);
        belowAdapter = new WorkStateAdapter(getContext(), date, true);
        rv_belowList.setAdapter(belowAdapter);
    }

    /**
     * Builds a new dialog on each tap. A choice dismisses it, sets filterType to the chosen id and
     * switches to that group's view.
     */
    @OnClick(R.id.tv_filter)
    public void toFilter(View view) {
        filterDialog = DialogUtils.createListDialog(getContext(), "选择类别", filterItems, new DialogUtils.ItemSelectListener() {
            @Override
            public void onItemSelected(DialogItem item) {
                filterDialog.dismiss();
                needsReset = false;
                filterType = item.getId();
                switch (filterType) {
                    case 0:// 正常完成
                        // With no normal items the handler returns at once. filterType is already
                        // 0, but the layout stays as it was and the button is not enabled.
                        if (normalItems.isEmpty()) return;
                        normalAdapter.selectItem(filterType);
                        tv_encourageOragain.setText("鼓励一下 ~");

                        // Every item in the chosen group is selected and every item in the other
                        // group is cleared. Passing the same lists back through the setters makes
                        // the adapters redraw them.
                        for (WorkStateBean.WorkBean item1 : normalItems)
                            item1.setSelect(true);
                        setNormalItems(normalItems);

                        for (WorkStateBean.WorkBean item1 : abnormalItems)
                            item1.setSelect(false);
                        setAbnormalItems(abnormalItems);


                        ll_normalFinish.setVisibility(View.VISIBLE);
                        ll_abnormalFinish.setVisibility(View.GONE);
                        ll_allFinish.setVisibility(View.GONE);
                        tv_filter.setVisibility(View.GONE);
                        tv_encourageOragain.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // The abnormal branch mirrors the normal one, with the other group and the
                        // other button text.
                        if (abnormalItems.isEmpty()) return;
                        abnormalAdapter.selectItem(filterType);
                        tv_encourageOragain.setText("打回重做");

                        for (WorkStateBean.WorkBean item1 : abnormalItems)
                            item1.setSelect(true);
                        setAbnormalItems(abnormalItems);

                        for (WorkStateBean.WorkBean item1 : normalItems)
                            item1.setSelect(false);
                        setNormalItems(normalItems);

                        ll_normalFinish.setVisibility(View.GONE);
                        ll_abnormalFinish.setVisibility(View.VISIBLE);
                        ll_allFinish.setVisibility(View.GONE);
                        tv_filter.setVisibility(View.GONE);
                        tv_encourageOragain.setVisibility(View.VISIBLE);
                        break;
                }

                // Reached only after a group is shown. Both early returns skip it.
                tv_encourageOragain.setEnabled(true);
            }
        });
        filterDialog.show();
    }

    /**
     * Sends the whole list of the active group to the activity, with its selection flags as they
     * are. It then clears those flags and restores the overall layout. With filterType -1 nothing
     * is sent, and only the layout changes.
     */
    @OnClick(R.id.tv_encourageOragain)
    public void encourageOragain(View view) {
        // Throws a ClassCastException if the fragment is hosted by any other activity.
        WorkStateActivity activity = (WorkStateActivity) getActivity();
        switch (filterType) {
            case 0://鼓励一下
                activity.praise(normalItems);
                for (WorkStateBean.WorkBean item : normalItems)
                    item.setSelect(false);
                setNormalItems(normalItems);
                break;
            case 1:// 打回重做
                activity.sendRedo(abnormalItems);
                for (WorkStateBean.WorkBean item : abnormalItems)
                    item.setSelect(false);
                setAbnormalItems(abnormalItems);
                break;
        }

        // filterType is not reset here, so until the next selection change the button would act on
        // the same group again.
        tv_encourageOragain.setVisibility(View.GONE);
        tv_filter.setVisibility(View.VISIBLE);
        ll_normalFinish.setVisibility(View.GONE);
        ll_abnormalFinish.setVisibility(View.GONE);
        ll_allFinish.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the stored list and gives the same object to the adapter. Throws if called before
     * onCreateView has created the adapter.
     */
    public void setAbnormalItems(List<WorkStateBean.WorkBean> abnormalItems) {
        this.abnormalItems = abnormalItems;
        abnormalAdapter.setItems(this.abnormalItems);
    }

    public void setNormalItems(List<WorkStateBean.WorkBean> normalItems) {
        this.normalItems = normalItems;
        normalAdapter.setItems(this.normalItems);
    }

    /**
     * The three display-only lists are not stored, only passed to their adapters.
     */
    public void setBelowItems(List<WorkStateBean.WorkBean> items) {
        belowAdapter.setItems(items);
    }


    public void setEightyItems(List<WorkStateBean.WorkBean> items) {
        eightyAdapter.setItems(items);
    }


    public void setFiftyItems(List<WorkStateBean.WorkBean> items) {
        fiftyAdapter.setItems(items);
    }

    /**
     * Each edit frame hides its own section and clears that group's selection. Then either frame
     * restores the overall section and the filter button and hides the action button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_edit:
                ll_normalFinish.setVisibility(View.GONE);
                for (WorkStateBean.WorkBean item : normalItems)
                    item.setSelect(false);
                setNormalItems(normalItems);
                break;
            case R.id.fl_edit1:
                ll_abnormalFinish.setVisibility(View.GONE);
                for (WorkStateBean.WorkBean item : abnormalItems)
                    item.setSelect(false);
                setAbnormalItems(abnormalItems);
                break;
        }
        ll_allFinish.setVisibility(View.VISIBLE);
        tv_encourageOragain.setVisibility(View.GONE);
        tv_filter.setVisibility(View.VISIBLE);
    }
}
