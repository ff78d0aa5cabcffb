/*
 * Builds configured dialogs and action sheets without showing them. Each Dialog factory creates a
 * Dialog in the CustomDialog style, inflates one layout, edits the window's attribute object for
 * width and gravity, and hooks views to the caller's listeners. The caller calls show(). Among the
 * Dialog factories, only the two- and three-button sheets dismiss themselves, from their cancel
 * views; elsewhere closing is left to the caller's listeners. The bottom sheets take the full
 * screen width with the slide animation.
 */
package com.misalia.pgmath.framework.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.misalia.pgmath.R;
import com.misalia.pgmath.framework.dialoglist.DialogItem;
import com.misalia.pgmath.framework.dialoglist.ListAdapter;
import com.misalia.pgmath.widgets.global.getphoto.ActionSheet;

import java.util.List;

public class DialogUtils {

    /**
     * 列表对话框的 item 被选中
     */
    public interface ItemSelectListener {
        /**
         * Receives the DialogItem clicked in the list built by createListDialog.
         */
        void onItemSelected(DialogItem item);
    }

    public interface TextSubmitListener {
        /**
         * Receives the EditText content each time the submit view of createInputDialog is pressed.
         */
        void onTextSubmitted(String text);
    }

    /**
     * 加载中 dialog
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_loadingdialog);
        // Neither the back key nor an outside touch closes it, so the caller must dismiss it when
        // the work finishes.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width is 70 percent of the screen width, truncated: 1080 pixels gives 756.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.dialog_loading_tv_msg);
        // A null or empty msg falls back to the LOADING_TEXT string resource.
        if (msg == null || msg.length() == 0) {
            tv_msg.setText(R.string.LOADING_TEXT);
        } else {
            tv_msg.setText(msg);
        }

        return dialog;
    }

    public static Dialog createThankYouDialog(final Context context, String msg, int oprType, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_thank_you);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        layoutParams.gravity = Gravity.CENTER;
        // The back key cannot cancel it, so closing it is left to the submit listener.
        dialog.setCancelable(false);

        TextView msgView = (TextView) dialog.findViewById(R.id.dialog_tv_error);
        TextView tvSubmit = (TextView) dialog.findViewById(R.id.dialog_thank_you_tv_submit);
        // Only oprType 0 replaces the button label; any other value keeps the text from the
        // layout.
        if (oprType == 0) {
            tvSubmit.setText("谢谢老师~");
        }

        msgView.setText(msg);
        tvSubmit.setOnClickListener(listener);

        return dialog;
    }

    /**
     * 显示消息的 dialog
     */
    public static Dialog createMessageDialog(Context context, String msg, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_message);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Uses the same 70 percent width as the loading dialog, but keeps the Dialog's default
        // cancel behavior.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);

        TextView msgView = (TextView) dialog.findViewById(R.id.dialog_tv_error);
        msgView.setText(msg);

        TextView tvSubmit = (TextView) dialog.findViewById(R.id.dialog_tv_submit);
        tvSubmit.setOnClickListener(listener);

        return dialog;
    }

    /**
     * 显示输入的 dialog
     */
    public static Dialog createInputDialog(Context context, String title, TextSubmitListener callback) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_input);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Full screen width, anchored to the bottom with the slide animation, as in the list and
        // two-button sheets. Touching outside closes it.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        win.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_tv_title);
        final EditText etContent = (EditText) dialog.findViewById(R.id.dialog_et_content);
        TextView tvSubmit = (TextView) dialog.findViewById(R.id.dialog_tv_submit);

        tvTitle.setText(title);

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so the callback gets whatever the field holds
                // then, possibly empty. This code leaves the dialog open.
                callback.onTextSubmitted(etContent.getText().toString());
            }
        });

        return dialog;
    }

    /**
     * 显示提交确认的 dialog
     */
    public static Dialog createConfirmDialog(Context context, String title, String submitText, String cancelText, View.OnClickListener submitListener, View.OnClickListener cancelListener) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_two_selector);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width is 80 percent of the screen: 1080 pixels gives 864. An outside touch does not
        // close it, though the back key still can.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        layoutParams.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);

        Button tvSubmit = (Button) dialog.findViewById(R.id.dialog_two_tv_submit);
        Button tvCancel = (Button) dialog.findViewById(R.id.dialog_select_cancel);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_two_tv_title);

        tvSubmit.setText(submitText);
        tvCancel.setText(cancelText);
        tvTitle.setText(title);

        // Neither button dismisses the dialog by itself; each only calls its own listener.
        tvCancel.setOnClickListener(cancelListener);
        tvSubmit.setOnClickListener(submitListener);

        return dialog;
    }


    /**
     * 显示列表的 dialog
     */
    public static Dialog createListDialog(Context context, String title, List<DialogItem> dialogItems, ItemSelectListener listener) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_list);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        win.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.dialog_tv_title);
        tvTitle.setText(title);

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.dialog_list_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setHasFixedSize(true);

        ListAdapter listAdapter = new ListAdapter(context);
        recyclerView.setAdapter(listAdapter);
        // Items are set after the adapter is attached, and each click is forwarded to listener
        // unchanged.
        listAdapter.setItems(dialogItems);

        listAdapter.setOnItemClickListener(new ListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(DialogItem item) {
                listener.onItemSelected(item);
            }
        });

        return dialog;
    }

    /**
     * Theme shared by every sheet built through createActionSheet.
     */
    private static int themeId = R.style.ActionSheetDialogStyle;

    /**
     * 创建选择 dialog
     */
    public static ActionSheet createActionSheet(Context context, String[] strItems,
                                                boolean cancelable, ActionSheet.OnItemClickListener listener, String titleName, final ActionSheet.TitleListener titleListener, ActionSheet.OnCancelListener cancelableListener, boolean canceledOnTouchOutside) {
        // Configures the builder from the arguments. It sets a null title, the shared theme,
        // strItems as buttons, titleName with titleListener through setOtherButton, and a cancel
        // button labelled 取消 that reports to cancelableListener. The sheet is built, not shown.
        ActionSheet.Builder builder = ActionSheet.createBuilder(context);
        builder.setTitle(null);
        builder.setTheme(themeId);

        builder.setOtherButtons(strItems);
        builder.setCancelable(cancelable);
        builder.setItemClickListener(listener);
        builder.setOtherButton(titleName, titleListener);
        builder.addCancelButton("取消", cancelableListener);

        builder.setCancelableOutside(canceledOnTouchOutside);
        return builder.build();
    }


    /**
     * 创建两个按钮的 sheet
     */

    public static Dialog createTwoButtonSheet(final Context context,
                                              View.OnClickListener onFirstBtnClickListener, View.OnClickListener onSecondBtnClickListener) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_select_image);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        win.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialog.setCanceledOnTouchOutside(true);

        // The takePhotoBtn and pickPhotoBtn views act as the first and second buttons. This code
        // does not dismiss the sheet on their clicks.
        View firstButton = dialog.findViewById(R.id.takePhotoBtn);
        View secondButton = dialog.findViewById(R.id.pickPhotoBtn);

        View cancelButton = dialog.findViewById(R.id.cancelBtn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        firstButton.setOnClickListener(onFirstBtnClickListener);
        secondButton.setOnClickListener(onSecondBtnClickListener);

        return dialog;
    }


    /**
     * 创建三个按钮的 sheet
     */

    public static Dialog createThreeButtonSheet(final Context context,
                                                View.OnClickListener onFirstBtnClickListener, View.OnClickListener onSecondBtnClickListener, View.OnClickListener onThirdBtnClickListener) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_select_action);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        params.width = width;
        // Height is the screen height minus the status bar. With a 1920-pixel screen and a
        // 72-pixel status bar, the sheet is 1848 pixels tall. No gravity is set here, unlike the
        // two-button sheet.
        params.height = height - StatusBarUtils.getStatusBarHeight(context);
        win.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialog.setCanceledOnTouchOutside(true);

        View firstButton = dialog.findViewById(R.id.dialog_select_tv_btn_a);
        View secondButton = dialog.findViewById(R.id.dialog_select_tv_btn_b);
        View thirdButton = dialog.findViewById(R.id.dialog_select_tv_btn_c);
        View cancelButton = dialog.findViewById(R.id.dialog_select_tv_btn_s);
        // Only the cancel view dismisses the sheet; the three action views only call the caller's
        // handlers.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        firstButton.setOnClickListener(onFirstBtnClickListener);
        secondButton.setOnClickListener(onSecondBtnClickListener);
        thirdButton.setOnClickListener(onThirdBtnClickListener);

        return dialog;
    }
}
