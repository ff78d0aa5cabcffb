/*
 * Shows a screen for picking task groups filtered by subject category and star difficulty.
 * onCreate binds views, builds the list, creates the presenter and wires the filter controls, then
 * starts the first load. Each star, category or no-star click updates one filter field and reloads
 * through the presenter, which calls back into showGroups and the loading methods. The fields
 * type, arts and difficulty are the shared state that every reload reads.
 */
package com.misalia.pgmath.teacher.newgivetask;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misalia.pgmath.R;
import com.misalia.pgmath.base.BaseActivity;
import com.misalia.pgmath.beans.TaskTestBean;
import com.misalia.pgmath.framework.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NewGiveTaskActivity extends BaseActivity implements GiveTaskView
{
    /**
     * Static reference to the most recently created activity, assigned in onCreate so other code
     * can reach it without an intent.
     */
    public static NewGiveTaskActivity instance;
    private GiveTaskPresenter presenter;

    @BindView(R.id.toolbar) LinearLayout toolbar;
    @BindView(R.id.ib_filter) ImageButton ib_filter;
    @BindView(R.id.ll_filter) LinearLayout ll_filter;
    @BindView(R.id.ll_category) LinearLayout ll_category;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.ll_start) LinearLayout ll_start;
    @BindView(R.id.fl_science) FrameLayout fl_science;
    @BindView(R.id.tv_science) TextView tv_science;
    @BindView(R.id.iv_science) ImageView iv_science;
    @BindView(R.id.fl_arts) FrameLayout fl_arts;
    @BindView(R.id.tv_arts) TextView tv_arts;
    @BindView(R.id.iv_arts) ImageView iv_arts;

    private TaskTestAdpater adapter;
    /**
     * type is private and never reassigned in this class, so every request sends 0 for it; arts
     * starts out listing all three categories, and difficulty 0 is the value onClickNoStar
     * restores.
     */
    private int type = 0;
    private String arts = "0,1,2";
    private int difficulty = 0;
    private Dialog loadingDialog;

    @Override
    protected LinearLayout getToolbar()
    {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so the annotated fields can find
        // their views.
        setContentView(2131427390);
        instance = this;
        ButterKnife.bind(this);

        initToolbar("假期推荐", 2131230841);
        // Order matters: setupViews creates the dialog that showLoading opens, and the presenter
        // must exist and be attached before loadGroups runs last.
        initRecyclerView();
        initPresenter();
        setupViews();
        presenter.loadGroups(type, arts, difficulty);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Reports the page pause to the Umeng analytics agent, paired with the resume call in
        // onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void initRecyclerView()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new TaskTestAdpater(this);
        mRecyclerView.setAdapter(adapter);
    }

    private int starCount;
    private void setupViews()
    {
        loadingDialog = DialogUtils
                .createLoadingDialog(NewGiveTaskActivity.this, "数据正在加载，请稍候...");
        ib_filter.setVisibility(View.VISIBLE);

        //初始化星级数量
        ImageView[] stars = new ImageView[ll_start.getChildCount()];
        starCount = stars.length;
        // Each star gets its position as a tag so the shared handler knows which one was tapped;
        // starCount is captured for the dimming loop.
        for (int i = 0; i < stars.length; i++)
        {
            ImageView start = (ImageView) ll_start.getChildAt(i);
            start.setTag(i);
            start.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    //点亮前几个星级
                    int index = (int) ((ImageView) v).getTag();
                    // Tapping the star at tag k lights stars 0 to k and dims the rest. For
                    // example, with five stars, tapping the third (tag 2) lights three, dims two
                    // and sets difficulty to 3.
                    for (int i = 0; i < index + 1; i++)
                    {
                        ((ImageView) ll_start.getChildAt(i)).setBackgroundResource(2131231035);
                    }
                    for (int i = index + 1; i < starCount; i++)
                    {
                        ((ImageView) ll_start.getChildAt(i)).setBackgroundResource(2131231036);
                    }
                    difficulty = index + 1;
                    // type and arts keep their current values, so the difficulty filter combines
                    // with the selected category.
                    presenter.loadGroups(type, arts, difficulty);
                }
            });
        }

        //初始化分类
        final int categoryCount = ll_category.getChildCount();
        // Each category child is a FrameLayout whose first child is a TextView and second an
        // ImageView. The handler highlights the tapped one, then resetCategoryStyles dims all the
        // others.
        for (int n = 0; n < categoryCount; n++)
        {
            final int i = n;
            final FrameLayout categoryView = (FrameLayout) ll_category.getChildAt(n);
            categoryView.setTag(n);
            categoryView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int index = (int) categoryView.getTag();
                    TextView tv = (TextView) categoryView.getChildAt(0);
                    ImageView iv = (ImageView) categoryView.getChildAt(1);
                    tv.setBackgroundResource(2131230846);
                    tv.setTextColor(getResources().getColor(2131099679));
                    iv.setBackgroundResource(2131230925);

                    resetCategoryStyles(index);

                    // Child position maps to the arts value sent: 0 gives "1", 1 gives "0", 2
                    // gives "2". Any further child keeps the previous arts value but still
                    // triggers a reload.
                    switch (i)
                    {
                        case 0:
                            arts = "1";
                            break;
                        case 1:
                            arts = "0";
                            break;
                        case 2:
                            arts = "2";
                            break;
                    }
                    presenter.loadGroups(type, arts, difficulty);
                }
            });
        }
    }

    @Override
    public void showLoading()
    {
        loadingDialog.show();
    }

    @Override
    public void hideLoading()
    {
        loadingDialog.dismiss();
    }

    /**
     * Restores the unselected look on every category except index; the click handler styles the
     * selected one itself before calling this.
     */
    public void resetCategoryStyles(int index)
    {
        final int categoryCount = ll_category.getChildCount();
        for (int j = 0; j < categoryCount; j++)
        {
            if (index != j)
            {
                FrameLayout frameLayout = (FrameLayout) ll_category.getChildAt(j);
                TextView textView = (TextView) frameLayout.getChildAt(0);
                ImageView imageView = (ImageView) frameLayout.getChildAt(1);
                textView.setBackgroundResource(2131230926);
                textView.setTextColor(getResources().getColor(2131099728));
                imageView.setBackgroundResource(2131230924);
            }
        }
    }

    @OnClick(R.id.ib_filter)
    public void onClickFilter(View view)
    {
        // Toggles only between VISIBLE and GONE; a panel that is INVISIBLE stays as it is.
        if (ll_filter.getVisibility() == View.VISIBLE)
        {
            ll_filter.setVisibility(View.GONE);
        }
        else if (ll_filter.getVisibility() == View.GONE)
        {
            ll_filter.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(2131296716)
    public void onClickNoStar(View view)
    {
        // Puts every star back to the unlit background and reassigns its tag, then sets difficulty
        // to 0 and reloads with the current category.
        ImageView[] stars = new ImageView[ll_start.getChildCount()];
        for (int i = 0; i < stars.length; i++)
        {
            ImageView start = (ImageView) ll_start.getChildAt(i);
            start.setTag(i);
            start.setBackgroundResource(2131231036);
        }
        difficulty = 0;
        presenter.loadGroups(type, arts, difficulty);

    }

    public void initPresenter()
    {
        // The model is the shared instance; attachView gives the presenter this activity as the
        // view it calls back.
        presenter = new GiveTaskPresenter(GiveTaskModelImpl.getInstance(), this);
        presenter.attachView(this);
    }

    @Override
    public void showGroups(List<TaskTestBean.GroupListBean> groups)
    {
        // The adapter copies the list, so the display changes only when this method is called
        // again.
        adapter.setGroups(groups);
    }


}
