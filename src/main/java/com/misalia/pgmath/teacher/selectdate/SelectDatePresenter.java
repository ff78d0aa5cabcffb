/*
 * Collects the days a teacher taps and assigns the chosen practice papers to them, then opens the
 * regular assignment screen. setPublishTaskBean must run first, because selectDate, deselectDate
 * and distributePapers all read the paper list it stores. Each change to the selection refreshes
 * the view's summary of the paper count and the day count. distributePapers sorts the days, pairs
 * them with papers in order, groups the pairs by month and passes them on in an Intent.
 */
package com.misalia.pgmath.teacher.selectdate;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.misalia.pgmath.base.BasePresenter;
import com.misalia.pgmath.beans.NewGeneralBean;
import com.misalia.pgmath.beans.PublishTaskBean;
import com.misalia.pgmath.beans.SetProblemBean;
import com.misalia.pgmath.framework.utils.DateUtils;
import com.misalia.pgmath.teacher.newgeneral.NewGeneralActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SelectDatePresenter extends BasePresenter<SelectDateView> {

    /**
     * Context for the Toast and the Intent built in distributePapers.
     */
    private Activity activity;
    /**
     * Tapped days as strings that distributePapers parses with the yyyy-MM-dd pattern, kept in tap
     * order.
     */
    private List<String> selectedDates= new ArrayList<>();
    private PublishTaskBean publishTaskBean;
    /**
     * Papers taken from publishTaskBean; stays null until setPublishTaskBean runs.
     */
    private List<SetProblemBean.PaperListBean> paperList;

    public SelectDatePresenter(Activity activity,SelectDateCallback callback){
        this.activity=activity;
    }

    public void setPublishTaskBean(PublishTaskBean publishTaskBean) {
        this.publishTaskBean = publishTaskBean;
        this.paperList=this.publishTaskBean.getPaperListBeanList();
        // The summary reads the inherited view, so a view must be attached before this call.
        view.showSelectedSummary("已选"+paperList.size()+"套练习 / 已选"+selectedDates.size()+"天");
    }

    public void selectDate(String date) {
        //处理选择日期
        if(!selectedDates.contains(date))
            selectedDates.add(date);
        view.showSelectedSummary("已选"+paperList.size()+"套练习 / 已选"+selectedDates.size()+"天");

    }

    public void distributePapers() {
        //数据导入，跳转到常规布置页面
        Date[] seldateList=new Date[selectedDates.size()];
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A string that does not match the pattern throws ParseException, which skips
            // everything below, so no screen opens.
            for (int i = 0; i < selectedDates.size(); i++) {
                seldateList[i] = sdf.parse(selectedDates.get(i));
            }
            // Sorting ascending puts the days in calendar order, whatever order they were tapped
            // in.
            Arrays.sort(seldateList);

            //判断选择天数要大于等于试卷数量
            int paperCount = paperList.size();
            // Each paper needs its own day: with 3 papers and 2 days, the Toast asks for more days
            // and nothing is launched.
            if(paperCount>seldateList.length){
                Toast.makeText(activity,"选中天数要大于等于套题数量",Toast.LENGTH_SHORT).show();
                return;
            }

            List<NewGeneralBean> newdateList=new ArrayList<>();
            HashMap<String, List<NewGeneralBean>> dateHash = new HashMap<>();

            // Paper i goes to the i-th earliest day, so with 3 papers and 5 days the two latest
            // days stay unused.
            for(int i=0;i<paperCount;i++){
                String dateStr=sdf.format(seldateList[i]);
                String week= DateUtils.getWeekDay(dateStr);
                // The grouping key is the yyyy-MM part, cut at the last hyphen, so days in the
                // same month share one list.
                String year_month=dateStr.substring(0,dateStr.lastIndexOf("-"));
                SetProblemBean.PaperListBean paper=paperList.get(i);

                NewGeneralBean generalBean;

                // The first paper of a month creates that month's list and later ones append to
                // it, which keeps day order within each month.
                if(!dateHash.containsKey(year_month)){
                    ArrayList<NewGeneralBean> newGeneralBeans = new ArrayList<>();
                    generalBean=new NewGeneralBean(paper.getPaper_id(),paper.getPaper_name(),paper.getDifficult(),dateStr,week,false);
                    newGeneralBeans.add(generalBean);
                    dateHash.put(year_month,newGeneralBeans);

                }else{
                    // The cast holds because the first branch stores an ArrayList.
                    ArrayList<NewGeneralBean> newGeneralBeans = (ArrayList<NewGeneralBean>) dateHash.get(year_month);
                    generalBean=new NewGeneralBean(paper.getPaper_id(),paper.getPaper_name(),paper.getDifficult(),dateStr,week,false);
                    newGeneralBeans.add(generalBean);
                    dateHash.put(year_month,newGeneralBeans);
                }
            }


            Intent intent=new Intent(activity,NewGeneralActivity.class);
            // The month-grouped papers travel with the task bean, so the next screen receives
            // both.
            intent.putExtra("dateHash", dateHash);
            intent.putExtra("publishTaskBean", publishTaskBean);
            activity.startActivity(intent);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


    public void deselectDate(String date) {
        // Because selectDate never stores duplicates, one removal clears the day completely.
        if(selectedDates.contains(date))
            selectedDates.remove(date);
        view.showSelectedSummary("已选"+paperList.size()+"套练习 / 已选"+selectedDates.size()+"天");
    }
}
