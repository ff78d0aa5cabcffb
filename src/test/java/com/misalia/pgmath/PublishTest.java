/*
 * Drives the teacher's publishing flow through the real screens under Robolectric, against the
 * stub server running in this JVM. It covers signing in as t1001, filtering the give-task list,
 * choosing classes and papers, spreading papers over calendar days, and the overview screen with
 * its confirm dialog. The helpers chain openGiveTask, openSet, openSelectDate and openGeneral,
 * each returning the activity AppFlow.next finds, so later tests start deeper in the flow. The
 * Store's task list is shared by every test in the JVM. The @Before snapshot and the @After
 * restore undo each test's publishing, and notInStore diffs against that snapshot to find what a
 * publish added.
 */
package com.misalia.pgmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.misalia.pgmath.AppFlow.layout;
import static com.misalia.pgmath.AppFlow.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.misalia.pgmath.beans.NewGeneralBean;
import com.misalia.pgmath.beans.PublishTaskBean;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.download.DownloadService;
import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.student.main.StudentMainActivity;
import com.misalia.pgmath.teacher.main.TeacherMainActivity;
import com.misalia.pgmath.teacher.newgeneral.NewGeneralActivity;
import com.misalia.pgmath.teacher.newgivetask.NewGiveTaskActivity;
import com.misalia.pgmath.teacher.selectdate.SelectDateActivity;
import com.misalia.pgmath.teacher.setproblem.SetProblemActivity;
import com.misalia.pgmath.teacher.videopreview.VideoPreViewActivity;
import com.misalia.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The teacher's "give task" screens, from the teacher home to publishing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {

    private final List<Store.Task> tasksBefore = new ArrayList<>();

    @Before
    public void rememberTasks() {
        // Holds the same task objects as the store, so removeAll in notInStore can match them
        // against the store's list after a publish.
        tasksBefore.addAll(AppFlow.server().store().tasks);
    }

    /** Published tasks stay in this JVM's server: the next tests start from the data again. */
    @After
    public void forgetPublishedTasks() {
        shadowOf(android.os.Looper.getMainLooper()).idle();   // ButterKnife's click debounce lets clicks in again
        // The idle above runs first so no click still queued from the test can add tasks after the
        // restore.
        Store store = AppFlow.server().store();
        // Restored under the store's own lock, the same lock the helpers use when they add
        // records. Clearing and re-adding keeps the store's list object in place rather than
        // swapping it.
        synchronized (store) {
            store.tasks.clear();
            store.tasks.addAll(tasksBefore);
        }
    }

    /**
     * Three sets at first. A category picks an arts value and a star picks a difficulty, and the
     * two filters combine: arts 1 with difficulty 3 matches nothing, while arts 2 with difficulty
     * 3 leaves one set.
     */
    @Test
    public void giveTaskListsTheSetsAndTheFiltersChangeTheList() throws Exception {
        NewGiveTaskActivity give = openGiveTask();
        assertEquals(Arrays.asList("集合与函数", "三角函数", "高考真题"), texts(list(give, R.id.mRecyclerView), R.id.tv_test_name, 3));

        ViewGroup categories = give.findViewById(R.id.ll_category);
        categories.getChildAt(0).performClick();            // 理科: arts 1
        assertEquals(Arrays.asList("三角函数"), texts(list(give, R.id.mRecyclerView), R.id.tv_test_name, 1));
        ViewGroup stars = give.findViewById(R.id.ll_start);
        stars.getChildAt(2).performClick();                 // difficulty 3
        // With a count of 0, texts only waits for the list to empty, so this line asserts that the
        // combination of filters leaves no set.
        texts(list(give, R.id.mRecyclerView), R.id.tv_test_name, 0);
        categories.getChildAt(2).performClick();            // 综合: arts 2, difficulty 3
        assertEquals(Arrays.asList("高考真题"), texts(list(give, R.id.mRecyclerView), R.id.tv_test_name, 1));
        categories.getChildAt(1).performClick();            // 文科: arts 0, difficulty 3
        texts(list(give, R.id.mRecyclerView), R.id.tv_test_name, 0);
        // tv_nostar drops the difficulty filter but keeps the category, so arts 0 again shows its
        // one set.
        tap(give.findViewById(R.id.tv_nostar));             // arts 0, any difficulty
        assertEquals(Arrays.asList("集合与函数"), texts(list(give, R.id.mRecyclerView), R.id.tv_test_name, 1));
    }

    /**
     * Group 0 shows both classes and both papers with both papers ticked. A paper already given to
     * a ticked class carries that class's 已布置 label.
     */
    @Test
    public void setProblemShowsTheClassesAndPapersAndHandsTheChoiceToSelectDate() throws Exception {
        SetProblemActivity set = openSet(openGiveTask(), 0);     // 集合与函数
        assertEquals(Arrays.asList("高一(1)班", "高一(2)班"), texts(list(set, R.id.recyclerView_class), R.id.tv_classname, 2));
        assertEquals(Arrays.asList("集合的概念", "函数的单调性"), texts(list(set, R.id.recyclerView_paper), R.id.tv_name, 2));
        assertEquals("已选2套练习", text(set, R.id.tv_selectedNum));
        // P1001 is already given to both classes, P1002 to class 1.
        assertEquals(Arrays.asList("高一(1)班已布置", "高一(2)班已布置"), labels(set, 0));

        item(set, R.id.recyclerView_class, 1).performClick();    // 高一(2)班: drops the paper it already has
        // P1001 was given to both classes, so selecting 高一(2)班 removes it. Only P1002 remains, and
        // the counter falls from 2 to 1.
        assertEquals(Arrays.asList("函数的单调性"), texts(list(set, R.id.recyclerView_paper), R.id.tv_name, 1));
        assertEquals("已选1套练习", text(set, R.id.tv_selectedNum));
        assertEquals(Arrays.asList("高一(1)班已布置"), labels(set, 0));

        // The screen hands SelectDateActivity a parcelled PublishTaskBean. It holds group id 1 for
        // row 0, the one selected class 20190102 and the one remaining paper P1002.
        tap(set.findViewById(R.id.btn_publishTask));
        SelectDateActivity dates = AppFlow.next(set, SelectDateActivity.class);
        PublishTaskBean bean = dates.getIntent().getParcelableExtra("publishTaskBean");
        assertEquals(1, bean.getGroupId());
        assertEquals("20190102", bean.getClassListBeanList().get(0).getClassNo());
        assertEquals(1, bean.getClassListBeanList().size());
        assertEquals("P1002", bean.getPaperListBeanList().get(0).getPaper_id());
        assertEquals(1, bean.getPaperListBeanList().size());
        // The date screen's counter starts from the bean's paper count, with no days chosen yet.
        assertEquals("已选1套练习 / 已选0天", text(dates, R.id.tv_selectedNum));
    }

    /**
     * Checks run in order. With no class selected the set screen toasts 请选择班级. With a class but no
     * paper ticked it toasts 请选择试题. Neither press starts another screen.
     */
    @Test
    public void goingOnWithNoClassOrNoPaperShowsTheChecksAndTheRealExamSetStartsUnticked() throws Exception {
        NewGiveTaskActivity give = openGiveTask();
        SetProblemActivity set = openSet(give, 0);
        tap(set.findViewById(R.id.btn_publishTask));
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());

        // 高考真题: only the 2020 papers start ticked, so its 2018 paper does not.
        set = openSet(give, 2);
        assertEquals(Arrays.asList("2018年全国卷集合题"), texts(list(set, R.id.recyclerView_paper), R.id.tv_name, 1));
        assertEquals("已选0套练习", text(set, R.id.tv_selectedNum));
        // fl_selectstate toggles the row's tick, so the counter goes from 0 to 1 and back to 0.
        item(set, R.id.recyclerView_paper, 0).findViewById(R.id.fl_selectstate).performClick();
        assertEquals("已选1套练习", text(set, R.id.tv_selectedNum));
        item(set, R.id.recyclerView_paper, 0).findViewById(R.id.fl_selectstate).performClick();
        assertEquals("已选0套练习", text(set, R.id.tv_selectedNum));
        item(set, R.id.recyclerView_class, 0).performClick();
        tap(set.findViewById(R.id.btn_publishTask));
        assertEquals("请选择试题", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity is null, so neither of the refused presses queued a start of
        // SelectDate.
        assertEquals(null, shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void selectDateSpreadsThePapersOverTheSortedDatesAndNeedsADayForEachPaper() throws Exception {
        // openSelectDate leaves two papers (P2001, P2002) for one class, so the release needs at
        // least two days.
        SelectDateActivity dates = openSelectDate();
        // Back asks first: the screen stays open under the confirm dialog, and 取消 keeps it.
        dates.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dates.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(dates.isFinishing());
        exit.findViewById(R.id.dialog_select_cancel).performClick();
        // Days are tapped on last month's page, and day() turns each one into the yyyy-MM-dd
        // string the screens carry.
        LocalDate month = LocalDate.now().minusMonths(1);
        tapDay(dates, month, 20);
        // A blank cell before the 1st is no day, tapped or long-pressed.
        View blank = blankCell(dates);
        blank.performClick();
        blank.performLongClick();
        // Still one day after the blank cell was clicked and long-pressed, so both were ignored.
        // Two papers against one day make tv_released refuse with a toast.
        assertEquals("已选2套练习 / 已选1天", text(dates, R.id.tv_selectedNum));
        tap(dates.findViewById(R.id.tv_released));
        assertEquals("选中天数要大于等于套题数量", ShadowToast.getTextOfLatestToast());

        // Three days now for two papers. The papers go to the earliest days in order, the 5th and
        // then the 12th, even though the 20th was tapped first.
        tapDay(dates, month, 5);
        tapDay(dates, month, 12);
        assertEquals("已选2套练习 / 已选3天", text(dates, R.id.tv_selectedNum));
        tap(dates.findViewById(R.id.tv_released));
        NewGeneralActivity general = AppFlow.next(dates, NewGeneralActivity.class);
        HashMap<String, List<?>> hash = (HashMap<String, List<?>>) general.getIntent().getSerializableExtra("dateHash");
        // dateHash is keyed by month: month.toString() gives year-month-day, and its first seven
        // characters are the year-month part.
        String key = month.toString().substring(0, 7);
        // One month key with two entries means the 20th got no paper.
        assertEquals(1, hash.size());
        assertEquals(2, hash.get(key).size());
        assertEquals(Arrays.asList(day(month, 5), day(month, 12)), Arrays.asList(
                ((NewGeneralBean) hash.get(key).get(0)).getDate(),
                ((NewGeneralBean) hash.get(key).get(1)).getDate()));
    }

    @Test
    public void publishingStoresTheTasksForTheClassClosesTheScreensAndTheStudentsFindThem() throws Exception {
        NewGeneralActivity general = openGeneral();
        LocalDate month = LocalDate.now().minusMonths(1);
        // openGeneral chose the 5th and 12th, so two papers on two days.
        assertEquals("已选2套练习 / 已选2天", text(general, R.id.tv_selectedNum));
        assertEquals(Arrays.asList("高一(2)班"), texts(list(general, R.id.mClassRecyclerView), R.id.tv_classname, 1));
        ((ViewPager) general.findViewById(R.id.mViewPager)).setCurrentItem(11);
        // Pager page 11 lists the two scheduled papers in date order.
        assertEquals(Arrays.asList("任意角的三角函数", "诱导公式"), texts(list(general, R.id.mRecyclerView), R.id.tv_task_name, 2));
        // substring(5) drops the "yyyy-" prefix, so the row's date is compared as month-day.
        assertEquals(day(month, 5).substring(5), texts(list(general, R.id.mRecyclerView), R.id.tv_task_date, 2).get(0));

        // ShadowToast is reset inside confirmPublish, so the wait below can only match the toast
        // from this publish.
        confirmPublish(general);
        AppFlow.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful publish finishes the whole chain of give-task screens. Each earlier screen
        // is reached through its static instance field.
        assertTrue(general.isFinishing());
        assertTrue(SelectDateActivity.instance.isFinishing());
        assertTrue(SetProblemActivity.instance.isFinishing());
        assertTrue(NewGiveTaskActivity.instance.isFinishing());

        Store store = AppFlow.server().store();
        List<String> added = new ArrayList<>();
        // Each task this test added is formatted as class, paper, date and teacher. There is one
        // per paper, on the day it was spread to.
        for (Store.Task t : notInStore(store)) added.add(t.class_no + " " + t.paper_id + " " + t.date + " " + t.teacher_id);
        assertEquals(Arrays.asList("20190102 P2001 " + day(month, 5) + " t1001", "20190102 P2002 " + day(month, 12) + " t1001"), added);

        // A student of the class now has them in the home task list, next to the one given before.
        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, "s2001", "stu123");
        StudentMainActivity student = AppFlow.next(login, StudentMainActivity.class);
        // The student home's first fragment holds the task list. Its view is looked up once and
        // then polled until the rows come from the server.
        final View studentList = student.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // Three rows: the two published just now plus the one the data already gave this class.
        AppFlow.waitFor(() -> ((RecyclerView) studentList).getAdapter().getItemCount() == 3);
    }

    @Test
    public void publishingTheServerRefusesKeepsTheScreens() throws Exception {
        NewGeneralActivity general = openGeneral();
        Store.Account teacher = null;
        // Finds t1001's account in the store. There is no null check, so a missing account fails
        // at the copy below.
        for (Store.Account a : AppFlow.server().store().accounts) if (a.user_id.equals("t1001")) teacher = a;
        // Copied so the finally block can put the classes back. The account is shared with every
        // later test in this JVM.
        List<String> classes = new ArrayList<>(teacher.classes);
        teacher.classes.remove("20190102");     // the class is no longer the teacher's
        try {
            confirmPublish(general);
            AppFlow.waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            teacher.classes.clear();
            teacher.classes.addAll(classes);
        }
        // After the refusal, no screen is finishing and the store holds no new task.
        assertTrue(!general.isFinishing());
        assertTrue(!SelectDateActivity.instance.isFinishing());
        assertEquals(0, notInStore(AppFlow.server().store()).size());
    }

    @Test
    public void aScheduledPaperOpensItsVideoPreviewAndDownloadsIt() throws Exception {
        NewGeneralActivity general = openGeneral();
        ((ViewPager) general.findViewById(R.id.mViewPager)).setCurrentItem(11);
        // Waits for both rows to be bound before clicking the first one.
        texts(list(general, R.id.mRecyclerView), R.id.tv_task_name, 2);
        item(general, R.id.mRecyclerView, 0).performClick();                         // selects the row: its arrow shows
        // The arrow shows only on a selected row, which is why the row click above comes first.
        tap(item(general, R.id.mRecyclerView, 0).findViewById(R.id.fl_arror_right));
        VideoPreViewActivity video = AppFlow.next(general, VideoPreViewActivity.class);
        assertEquals("任意角的三角函数", text(video, R.id.tv_title));
        assertEquals("P2001", video.getIntent().getStringExtra("paperId"));
        // The title name and description arrive from the server after the screen opens, so the
        // test polls for them.
        AppFlow.waitFor(() -> "任意角".equals(text(video, R.id.tv_titleName)));
        assertEquals("任意角与弧度制", text(video, R.id.tv_video_desc));
        assertTrue(shows(video.findViewById(R.id.video_player_view), "任意角"));
        // The preview opens a dialog warning about mobile data. It is dismissed below before the
        // download button is pressed.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前无WIFI，继续会消耗流量"));

        ShadowDialog.getLatestDialog().dismiss();
        tap(video.findViewById(R.id.btn_task_download));
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        // The download press queues a DownloadService start. Its Download parcel carries the
        // video's address, the paper id as the video id, and the video's name.
        Intent service = shadowOf(video).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Download download = service.getParcelableExtra("download");
        assertEquals("http://files.example/video/504.mp4", download.getUrl());
        assertEquals("P2001", download.getVideoId());
        assertEquals("任意角", download.getName());
    }

    // ---- the way there ----

    private NewGiveTaskActivity openGiveTask() throws Exception {
        // Each call signs in afresh as teacher t1001 and walks from the teacher home to the
        // give-task screen.
        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, "t1001", "teach123");
        TeacherMainActivity home = AppFlow.next(login, TeacherMainActivity.class);
        // The home window is laid out before ib_give_task is tapped.
        layout(home);
        tap(home.findViewById(R.id.ib_give_task));
        return AppFlow.next(home, NewGiveTaskActivity.class);
    }

    private SetProblemActivity openSet(NewGiveTaskActivity give, int group) throws Exception {
        // Waits for all three sets. Without the wait, item() could ask for a row whose view holder
        // is not bound yet and fail on null.
        texts(list(give, R.id.mRecyclerView), R.id.tv_test_name, 3);
        item(give, R.id.mRecyclerView, group).performClick();
        SetProblemActivity set = AppFlow.next(give, SetProblemActivity.class);
        // The class list loads after the screen opens, so callers get the set screen only once its
        // classes are shown.
        AppFlow.waitFor(() -> ((RecyclerView) set.findViewById(R.id.recyclerView_class)).getAdapter().getItemCount() > 0);
        return set;
    }

    /** 三角函数 (P2001, P2002) for 高一(2)班. */
    private SelectDateActivity openSelectDate() throws Exception {
        SetProblemActivity set = openSet(openGiveTask(), 1);
        // Selecting class row 1 removes every paper it already has. Both papers of group 1 stay,
        // and they are the ones openSelectDate hands on.
        item(set, R.id.recyclerView_class, 1).performClick();
        tap(set.findViewById(R.id.btn_publishTask));
        return AppFlow.next(set, SelectDateActivity.class);
    }

    /** Both papers on the 5th and 12th of last month. */
    private NewGeneralActivity openGeneral() throws Exception {
        SelectDateActivity dates = openSelectDate();
        LocalDate month = LocalDate.now().minusMonths(1);
        // Tapped in reverse order: papers are spread over the sorted dates, so P2001 still lands
        // on the 5th.
        tapDay(dates, month, 12);
        tapDay(dates, month, 5);
        tap(dates.findViewById(R.id.tv_released));
        NewGeneralActivity general = AppFlow.next(dates, NewGeneralActivity.class);
        layout(general);
        return general;
    }

    private void confirmPublish(NewGeneralActivity general) throws Exception {
        // Reset first, so a waitFor on the result toast cannot match a toast left from earlier.
        ShadowToast.reset();
        tap(general.findViewById(R.id.tv_publish));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both buttons are read and only the one whose text is 确定 is clicked, whichever of the two
        // ids carries it.
        for (int id : new int[]{R.id.dialog_two_tv_submit, R.id.dialog_select_cancel}) {
            Button b = dialog.findViewById(id);
            if ("确定".contentEquals(b.getText())) b.performClick();
        }
    }

    private List<Store.Task> notInStore(Store store) {
        // The current tasks minus the snapshot, in store order: exactly what this test added. It
        // is empty when nothing was published.
        List<Store.Task> added = new ArrayList<>(store.tasks);
        added.removeAll(tasksBefore);
        return added;
    }

    /** Taps the day cell of the month's calendar page in the date screen. */
    private void tapDay(SelectDateActivity dates, LocalDate month, int dayOfMonth) throws Exception {
        // ISO first day of the month, matched against each page fragment's "date" argument to find
        // that month's page.
        final String first = month.withDayOfMonth(1).toString();
        final Fragment[] page = new Fragment[1];
        // Polls, laying out on every round so the pager creates its pages, until the month's page
        // has a view and its grid has cells.
        AppFlow.waitFor(() -> {
            layout(dates);
            for (Fragment f : dates.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && first.equals(f.getArguments().getString("date"))) page[0] = f;
            }
            return page[0] != null && ((RecyclerView) page[0].getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0;
        });
        // Laid out at full screen size so every cell of the grid has a bound view holder.
        RecyclerView grid = laidOut(page[0].getView().findViewById(R.id.recyclerView));
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            // Matches on the cell's date text. Blank cells have empty text, so they never match.
            if (String.valueOf(dayOfMonth).contentEquals(((TextView) cell.findViewById(R.id.tv_calendar_date)).getText())) {
                cell.performClick();
                return;
            }
        }
        // Reached when the page has no cell with that day's number.
        throw new AssertionError("no day " + dayOfMonth);
    }

    /** A blank cell before the 1st on one of the three month pages loaded (not all three start a week). */
    private View blankCell(SelectDateActivity dates) throws Exception {
        final View[] blank = new View[1];
        AppFlow.waitFor(() -> {
            layout(dates);
            for (Fragment f : dates.getSupportFragmentManager().getFragments()) {
                // Pages without a view or an adapter with cells are skipped. A page is only usable
                // once its grid is filled.
                RecyclerView grid = f.getView() == null ? null : laidOut(f.getView().findViewById(R.id.recyclerView));
                if (grid == null || grid.getAdapter().getItemCount() == 0) continue;
                View cell = grid.findViewHolderForAdapterPosition(0).itemView;
                // Only position 0 is checked. A month whose 1st falls in the first column has no
                // blank there, which is why every loaded page is tried.
                if (((TextView) cell.findViewById(R.id.tv_calendar_date)).getText().length() == 0) blank[0] = cell;
            }
            return blank[0] != null;
        });
        return blank[0];
    }

    private static String day(LocalDate month, int dayOfMonth) {
        // ISO yyyy-MM-dd form of that day of the month, the form the screens and the store use.
        return month.withDayOfMonth(dayOfMonth).toString();
    }

    // ---- what the user sees ----


    private static RecyclerView laidOut(View view) {
        // Measures the list exactly 1080x1920 and lays it out, so RecyclerView binds the rows that
        // fit and findViewHolderForAdapterPosition can return them.
        RecyclerView list = (RecyclerView) view;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View item(Activity activity, int listId, int position) {
        RecyclerView list = list(activity, listId);
        // Scrolling first lets a row beyond the first screen get bound by the layout that follows.
        list.scrollToPosition(position);
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen's own list of that id (a calendar page in the pager may use the same id). */
    private static RecyclerView list(Activity activity, int listId) {
        // The content view's first child is the screen's root layout. Only its direct children are
        // searched, and findViewById is the fallback when none has the id.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == listId) return (RecyclerView) root.getChildAt(i);
        }
        return activity.findViewById(listId);
    }

    /** Clicks as the user does: one tap, then the screen settles (ButterKnife drops a second click in the same frame). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the list to hold count rows and returns the text of textId in each row. */
    private static List<String> texts(RecyclerView list, int textId, int count) throws Exception {
        // Polls until the adapter holds exactly count rows. With count 0 it only waits for the
        // list to empty and returns an empty list.
        AppFlow.waitFor(() -> list.getAdapter().getItemCount() == count);
        laidOut(list);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            r.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return r;
    }

    /** The "已布置" labels of a paper row of the set screen, when they show. */
    private static List<String> labels(SetProblemActivity set, int position) {
        View row = item(set, R.id.recyclerView_paper, position);
        List<String> r = new ArrayList<>();
        // Returns an empty list when ll_selected is hidden, that is, when no selected class
        // already has this paper.
        if (row.findViewById(R.id.ll_selected).getVisibility() != View.VISIBLE) return r;
        ViewGroup names = row.findViewById(R.id.ll_classname);
        for (int i = 0; i < names.getChildCount(); i++) r.add(((TextView) names.getChildAt(i)).getText().toString());
        return r;
    }

    private static boolean shows(View view, String text) {
        // Depth-first search for a TextView whose whole text equals the given text. A partial
        // match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

}
