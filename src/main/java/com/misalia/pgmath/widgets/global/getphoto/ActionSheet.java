/*
 * A bottom action sheet that adds itself straight to the WindowManager as a full-window overlay. A
 * dimming mask fills the window, and a vertical container pinned to the bottom holds an optional
 * title, the item buttons or a custom view, an optional extra button and an optional cancel
 * button. Builder collects texts, listeners and flags, and build applies a default theme if none
 * was set, constructs the sheet and shows it at once. Construction reads a Style from theme
 * attributes before any child view is created. The hidden flag makes repeated show or dismiss
 * calls no-ops, and every click is routed through one onClick by comparing the clicked view.
 */
package com.misalia.pgmath.widgets.global.getphoto;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misalia.pgmath.R;

public class ActionSheet extends FrameLayout implements View.OnClickListener {
    /**
     * Visual settings for the sheet. The constructor fills the defaults, and createStyle then
     * overrides any value the theme supplies. All sizes are stored in pixels.
     */
    private static class Style {

        /**
         * context
         */
        Context context;

        /**
         * 窗口背景
         */
        Drawable containerBackground;
        /**
         * 取消按钮的背景
         */
        Drawable cancelBackground;
        /**
         * 第一项的背景
         */
        Drawable topBackground;
        /**
         * 中间项的背景
         */
        Drawable middleBackground;
        /**
         * 最后一项的背景
         */
        Drawable bottomBackground;
        /**
         * 如果只有一项，该项的背景
         */
        Drawable singleBackground;

        /**
         * 取消按钮的颜色
         */
        int cancelTextColor;
        /**
         * 标题颜色
         */
        int titleColor;
        /**
         * 文本的颜色
         */
        int textColor;

        /**
         * 文本的大小
         */
        float textSize;
        /**
         * 窗口的padding
         */
        int padding;
        /**
         * 条目之间的margin
         */
        int margin;
        /**
         * 标题的默认margin
         */
        int defaultMargin;
        /**
         * 取消按钮的top margin
         */
        int cancelMarginTop;

        /**
         * context must be assigned first because every dpToPx call reads its display metrics.
         */
        public Style(Context context) {
            this.context = context;
            containerBackground = new ColorDrawable(Color.TRANSPARENT);
            cancelBackground = new ColorDrawable(Color.BLACK);
            // The chained assignment makes all four item slots share one ColorDrawable instance
            // until createStyle replaces some of them.
            topBackground = middleBackground = bottomBackground = singleBackground = new ColorDrawable(
                    Color.GRAY);
            cancelTextColor = Color.WHITE;
            titleColor = Color.WHITE;
            textColor = Color.BLACK;
            padding = dpToPx(20);
            margin = dpToPx(2);
            defaultMargin = dpToPx(5);
            cancelMarginTop = dpToPx(10);
            // textSize is kept in pixels, which is why every setTextSize call uses
            // COMPLEX_UNIT_PX.
            textSize = dpToPx(16);
        }

        private int dpToPx(int dp) {
            DisplayMetrics displayMetrics = context.getResources()
                    .getDisplayMetrics();
            // applyDimension multiplies by the screen density and the cast truncates. For example,
            // 20dp at density 2.0 gives 40px, and 5dp at density 1.5 gives 7px.
            int px = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
            return px;
        }

        /**
         * When the middle background is a StateListDrawable, each call reloads it from the theme
         * and stores the new result, so each middle button gets the drawable just read rather than
         * one already handed to another button. Any other drawable is returned unchanged.
         */
        public Drawable getMiddleBackground() {
            // 状态列表背景需要从主题重新读取
            if (middleBackground instanceof StateListDrawable) {
                // Uses the same default style attribute and the same index 9 that createStyle
                // reads the middle background from.
                TypedArray a = context.getTheme().obtainStyledAttributes(null,
                        R.styleable.ActionSheet,
                        2130968610, 0);
                middleBackground = a
                        .getDrawable(9);
                a.recycle();
            }
            return middleBackground;
        }
    }

    /**
     * Collects the options for a sheet. The sheet keeps a reference to this builder and reads its
     * fields both while building views and on every click, so changes made after build affect
     * listeners and flags but not views already created.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String cancelTitle;
        private String[] otherButtons;
        private View customView;
        private OnCancelListener cancelListener;
        private OnItemClickListener itemClickListener;
        private OnDismissListener dismissListener;//消失监听
        private String otherButtonTitle;
        private TitleListener titleListener;
        private boolean cancelable = true;
        /**
         * Records whether setTheme was called, so build applies its default theme only when the
         * caller chose none.
         */
        private boolean themeSet = false;// check theme set
        /**
         * Only the item branch of onClick reads this flag. Taps on the mask depend on cancelable
         * instead.
         */
        private boolean cancelableOutside = true;//点击条目后是否消失


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * setting theme
         */
        public Builder setTheme(int theme) {
            themeSet = true;
            // This changes the theme of the context passed to the builder itself, not of a copy.
            context.setTheme(theme);
            return this;
        }

        /**
         * 设置底部消失监听的方法
         */
        public Builder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * 设置条目点击监听
         */
        public Builder setItemClickListener(
                OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 添加取消按钮
         */
        public Builder addCancelButton(String title,
                                       OnCancelListener cancelListener) {
            this.cancelTitle = title;
            this.cancelListener = cancelListener;
            return this;
        }


        /**
         * 设置是否可以取消
         *
         * @param cancelable default true
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置点击条目后是否消失
         *
         * @param cancelableOutside true to dismiss after an item click
         */
        public Builder setCancelableOutside(boolean cancelableOutside) {
            this.cancelableOutside = cancelableOutside;
            return this;
        }

        /**
         * 设置条目
         *
         * @param otherButtons items name
         */
        public Builder setOtherButtons(String... otherButtons) {
            // Varargs: a call with no arguments stores an empty array. That adds no item buttons
            // and still blocks the custom view, because only a null array falls through to it.
            this.otherButtons = otherButtons;
            return this;
        }


        /**
         * 添加一个带监听的按钮（在条目之后、取消按钮之前）
         */
        public Builder setOtherButton(String title, TitleListener titleListener) {
            this.otherButtonTitle = title;
            this.titleListener = titleListener;
            return this;
        }

        /**
         * 构建ActionSheet
         *
         * @return ActionSheet created
         */
        public ActionSheet build() {
            // The theme must be set before the constructor runs, because createStyle reads its
            // attributes from this context's theme.
            if (!themeSet) {
                setTheme(2131689473);
            }
            // The sheet is shown before it is returned, so callers receive a sheet that is already
            // on screen.
            ActionSheet sheet = new ActionSheet(context, this);
            sheet.show();
            return sheet;
        }
    }

    /**
     * 取消监听
     */
    public interface OnCancelListener {
        public void onCancel(ActionSheet actionSheet);
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        public void onItemClick(ActionSheet actionSheet, int index);
    }

    /**
     * setOtherButton 按钮的点击监听
     */
    public interface TitleListener {
        public void onTitleClick(ActionSheet actionSheet);
    }

    /**
     * 消失监听
     */
    public interface OnDismissListener {
        public void onDismiss(ActionSheet actionSheet);
    }

    /**
     * 是否隐藏
     */
    protected boolean hidden = true;
    /**
     * 内容容器
     */
    protected LinearLayout container;
    /**
     * 遮罩层
     */
    protected View maskView;
    /**
     * 构造模型
     */
    protected Builder builder;
    /**
     * 取消按钮
     */
    protected Button cancelButton;
    /**
     * setOtherButton 的按钮
     */
    protected Button otherButton;
    /**
     * custom view
     */
    protected View customView;
    /**
     * Style
     */
    protected Style style;
    /**
     * WindowManager
     */
    protected WindowManager windowManager;

    /**
     * init reads the style and builds all child views right away. Nothing reaches the window until
     * show is called.
     */
    public ActionSheet(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        init();
    }

    /**
     * createBuilder
     *
     * @return the builder
     */
    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    private LinearLayout.LayoutParams createItemLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return params;
    }

    /**
     * Picks the background by position. For three items, index 0 gets top, index 1 gets middle
     * (re-read through getMiddleBackground) and index 2 gets bottom. A single item gets the single
     * background, and an empty array yields null.
     */
    private Drawable getButtonBackground(String[] otherButtons, int i) {
        if (otherButtons.length == 1) {
            return style.singleBackground;
        } else if (otherButtons.length > 1) {
            if (i == 0) {
                return style.topBackground;
            } else if (i == otherButtons.length - 1) {
                return style.bottomBackground;
            } else {
                return style.getMiddleBackground();
            }
        }

        return null;
    }

    /**
     * The container slides up from one own height below into place while the mask fades in, both
     * over 200 ms. Any animation still attached to either view is cleared first.
     */
    private void showAnimation() {
        container.clearAnimation();
        maskView.clearAnimation();
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        ta.setDuration(200);
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(200);
        container.startAnimation(ta);
        maskView.startAnimation(aa);
    }

    /**
     * The reverse of showAnimation. Only the mask fade's end listener takes the sheet off screen,
     * so removal happens about 200 ms after dismiss.
     */
    private void dismissAnimation() {
        container.clearAnimation();
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1);
        ta.setDuration(200);

        maskView.clearAnimation();
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        aa.setDuration(200);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                // The parent check skips removal when the view is no longer attached to the
                // window.
                if (getParent() != null) {
                    windowManager.removeView(ActionSheet.this);
                }
            }
        });
        container.startAnimation(ta);
        maskView.startAnimation(aa);
    }

    /**
     * add contentViews
     */
    protected void addContentViews() {
        // Children are added in a fixed order from top to bottom: title, items or custom view, the
        // extra button, then cancel.
        if (builder.title != null) {
            TextView titleTextView = new TextView(getContext());
            titleTextView.getPaint().setFakeBoldText(true);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
            titleTextView.setText(builder.title);
            titleTextView.setTextColor(style.titleColor);
            titleTextView.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams params = createItemLayoutParams();
            // Falls back to defaultMargin only when the themed margin is zero or negative. For
            // example, a margin of 0 gives 5dp on each side and below the title.
            int margin = style.margin > 0 ? style.margin : style.defaultMargin;
            params.setMargins(margin, 0, margin, margin);
            container.addView(titleTextView, params);
        }

        final String[] otherButtons = builder.otherButtons;
        if (otherButtons != null) {
            for (int i = 0; i < otherButtons.length; i++) {
                Button button = new Button(getContext());
                // The tag holds the item's index, which onClick casts back to Integer and passes
                // to the item listener.
                button.setTag(i);
                button.setOnClickListener(this);
                button.setBackgroundDrawable(getButtonBackground(otherButtons, i));
                button.setText(otherButtons[i]);
                button.setTextColor(style.textColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
                // The first item uses default LinearLayout params with no top margin. Each later
                // item is spaced by style.margin.
                if (i > 0) {
                    LinearLayout.LayoutParams params = createItemLayoutParams();
                    params.topMargin = style.margin;
                    container.addView(button, params);
                } else {
                    container.addView(button);
                }
            }
        } else if (builder.customView != null) {
            customView = builder.customView;
            customView.setOnClickListener(this);
            container.addView(customView);
        }

        if (builder.otherButtonTitle != null) {
            otherButton = new Button(getContext());
            // This button always uses the single-item background, whatever the number of items.
            otherButton.setBackgroundDrawable(style.singleBackground);
            otherButton.setText(builder.otherButtonTitle);
            otherButton.setTextColor(style.textColor);
            otherButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
            otherButton.setOnClickListener(this);
            LinearLayout.LayoutParams params = createItemLayoutParams();
            params.topMargin = style.margin;
            container.addView(otherButton, params);
        }

        if (builder.cancelTitle != null) {
            cancelButton = new Button(getContext());
            cancelButton.getPaint().setFakeBoldText(true);
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
            cancelButton.setBackgroundDrawable(style.cancelBackground);
            cancelButton.setText(builder.cancelTitle);
            cancelButton.setTextColor(style.cancelTextColor);
            cancelButton.setOnClickListener(this);
            LinearLayout.LayoutParams params = createItemLayoutParams();
            params.topMargin = style.cancelMarginTop;
            container.addView(cancelButton, params);
        }
        container.setBackgroundDrawable(style.containerBackground);
        container.setPadding(style.padding, style.padding, style.padding,
                style.padding);
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        // The dismiss listener fires right away, before the 200 ms animation ends and before the
        // view leaves the window.
        if (hidden == false) {
            hidden = true;
            dismissAnimation();
            if (builder.dismissListener != null) {
                builder.dismissListener.onDismiss(this);
            }
        }
    }

    /**
     * create style
     *
     * @return Style
     */
    protected Style createStyle() {
        // Drawables replace the defaults only when the theme supplies one. Colors and dimensions
        // fall back to the values already in the Style.
        Style style = new Style(getContext());
        TypedArray a = getContext().getTheme().obtainStyledAttributes(null,
                R.styleable.ActionSheet,
                2130968610, 0);
        Drawable d = a.getDrawable(0);
        if (d != null) {
            style.containerBackground = d;
        }
        d = a.getDrawable(4);
        if (d != null) {
            style.cancelBackground = d;
        }
        d = a.getDrawable(12);
        if (d != null) {
            style.topBackground = d;
        }
        d = a.getDrawable(9);
        if (d != null) {
            style.middleBackground = d;
        }
        d = a.getDrawable(3);
        if (d != null) {
            style.bottomBackground = d;
        }
        d = a.getDrawable(10);
        if (d != null) {
            style.singleBackground = d;
        }
        style.titleColor = a.getColor(11,
                style.titleColor);
        style.cancelTextColor = a
                .getColor(6,
                        style.cancelTextColor);
        style.textColor = a.getColor(
                8, style.textColor);
        // getDimension returns a float pixel value, and the cast truncates it.
        style.padding = (int) a.getDimension(
                1, style.padding);
        style.margin = (int) a.getDimension(7,
                style.margin);
        style.cancelMarginTop = (int) a.getDimension(
                5, style.cancelMarginTop);

        // getDimensionPixelSize returns whole pixels, so the float default is cast to int for the
        // fallback.
        style.textSize = a.getDimensionPixelSize(
                2, (int) style.textSize);

        // Every read must happen before recycle, because the TypedArray cannot be used afterwards.
        a.recycle();
        return style;
    }

    /**
     * 初始化View
     */
    protected void initViews() {
        // The mask is added before the container so the container draws above it. The container's
        // children are created before it is added.
        windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88000000);
        maskView.setOnClickListener(this);
        LayoutParams maskParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(maskView);
        container = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Bottom gravity pins the container to the lower edge of this full-window FrameLayout.
        params.gravity = Gravity.BOTTOM;
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);
        addContentViews();
        addView(container);
        // Focus is needed so this view can receive the back key in onKeyDown.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * initialize
     */
    protected void init() {
        // The style must exist before initViews, because addContentViews reads every size, color
        // and background from it.
        hideKeyboard();
        style = createStyle();
        initViews();
    }

    /**
     * show
     */
    public void show() {

        // The hidden flag makes repeated calls no-ops. The view is added to the window only when
        // it has no parent, so showing again after the removal at the end of dismiss re-adds it.
        if (hidden == true) {
            hidden = false;
            setVisibility(VISIBLE);
            if (getParent() == null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                params.format = PixelFormat.TRANSPARENT;
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                windowManager.addView(this, params);
            }

            showAnimation();
        }
    }

    /**
     * hide keyboard
     */
    protected void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }


    @Override
    public void onClick(View v) {
        // A mask tap never dismisses the sheet. It returns here when the sheet is not cancelable,
        // and at the later mask check otherwise.
        if (v.equals(maskView) && builder.cancelable == false) {
            return;
        }

        // customView stays null unless a custom view was used, so this comparison fails for every
        // other view.
        if (v.equals(customView)) {
            dismiss();
            return;
        }

        // The cancel listener runs before dismiss, so it sees the sheet while it is still marked
        // as shown.
        if (v.equals(cancelButton)) {
            if (builder.cancelListener != null) {
                builder.cancelListener.onCancel(this);
            }
            dismiss();
            return;
        }
        if (v.equals(otherButton)) {
            if (builder.titleListener != null) {
                builder.titleListener.onTitleClick(this);
            }
            dismiss();
            return;
        }
        if (v.equals(maskView)) {
            return;
        }
        // Only item buttons reach this point, and their tag is their index. The cast depends on
        // that.
        if (builder.itemClickListener != null) {
            builder.itemClickListener.onItemClick(this, (Integer) v.getTag());
        }
        // When cancelableOutside is false, the item listener runs but the sheet stays open.
        if (builder.cancelableOutside) {
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key dismisses the sheet regardless of the cancelable flag, and the event is
        // consumed.
        if (KeyEvent.KEYCODE_BACK == keyCode
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
