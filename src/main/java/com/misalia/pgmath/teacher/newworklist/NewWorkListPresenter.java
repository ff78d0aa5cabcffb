/*
 * Presenter paired with NewWorkListView for the month-pager screen, relying on BasePresenter to
 * attach and detach the view.
 */
package com.misalia.pgmath.teacher.newworklist;

import android.app.Activity;

import com.misalia.pgmath.base.BasePresenter;

public class NewWorkListPresenter extends BasePresenter<NewWorkListView> {


    public NewWorkListPresenter(Activity activity, CalendarService service) {
    }


}
