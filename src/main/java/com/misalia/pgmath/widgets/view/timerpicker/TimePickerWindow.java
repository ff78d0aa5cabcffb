/*
 * Popup whose content is built in code: a DatePicker above a right-aligned row of two buttons. The
 * first button reports a cancel. The second reads the picked day, formats it and reports the text.
 * Tapping a button never closes the popup by itself. A tap outside or the back key does close it,
 * because it is focusable and outside-touchable, and no callback fires then.
 */
package com.misalia.pgmath.widgets.view.timerpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Drop-down window for picking a date. The picked value is passed to the listener as text in the
 * form "yyyy年MM月dd日"; the listener dismisses the window.
 */
public class TimePickerWindow extends PopupWindow {

    /**
     * Both callbacks receive the window, so one listener can serve several pickers and dismiss the
     * right one.
     */
    public interface OnTimePickListener {
        void onTimePicked(TimePickerWindow picker, String timeValue);

        void onCancel(TimePickerWindow picker);
    }

    /**
     * Read only when the confirm button is tapped.
     */
    private final DatePicker datePicker;

    /**
     * listener must not be null; the click handlers call it without a check.
     */
    public TimePickerWindow(Context context, final OnTimePickListener listener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        datePicker = new DatePicker(context);
        content.addView(datePicker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // END aligns the buttons to the trailing edge, which is the left edge in right-to-left
        // layouts.
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button ok = new Button(context);
        ok.setText("确定");
        buttons.addView(cancel);
        buttons.addView(ok);
        content.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(TimePickerWindow.this);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // clear() drops the current time fields, so the result is midnight of the picked
                // day with nothing left over from now.
                calendar.clear();
                // DatePicker months are zero-based like Calendar's, so they pass through
                // unchanged.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // A new formatter is made on each tap; MM and dd pad to two digits, so month 3
                // becomes 03.
                String value = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(calendar.getTime());
                listener.onTimePicked(TimePickerWindow.this, value);
            }
        });

        setContentView(content);
        // The popup is full width and as tall as its content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform levels.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable so the picker and buttons receive input and the back key works.
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
