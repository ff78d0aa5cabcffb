/*
 * View contract for the homework summary screen: the presenter pushes a list of maps from string
 * keys to homework lists, along with a key name and a count, and switches loading and empty
 * states.
 */
package com.misalia.pgmath.teacher.general;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.GeneralBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface GeneralView extends BaseView  {
    void showHomeWorks(List<HashMap<String, ArrayList<GeneralBean.PaperBean.HomeWork>>> mapList, String keyName, int count);

    void hideLoading();

    void showEmpty();
}
