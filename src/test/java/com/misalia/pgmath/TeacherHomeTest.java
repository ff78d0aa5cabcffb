package com.misalia.pgmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.misalia.pgmath.center.CenterFragment;
import com.misalia.pgmath.course.CourseFragment;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.teacher.alldata.AllDataActivity;
import com.misalia.pgmath.teacher.alldata.detail.AllDataDetailActivity;
import com.misalia.pgmath.teacher.main.TeacherMainActivity;
import com.misalia.pgmath.teacher.main.TeacherTaskFragment;
import com.misalia.pgmath.teacher.newworklist.NewWorkListActivity;
import com.misalia.pgmath.teacher.notice.NoticeActivity;
import com.misalia.pgmath.teacher.videopreview.VideoPreViewActivity;
import com.misalia.pgmath.teacher.taskshow.TaskShowActivity;
import com.misalia.pgmath.teacher.weekly.WeeklyActivity;
import com.misalia.pgmath.teacher.workdetail.WorkDetailActivity;
import com.misalia.pgmath.teacher.workstate.FinishFragment;
import com.misalia.pgmath.teacher.workstate.NoFinishFragment;
import com.misalia.pgmath.teacher.workstate.WorkStateActivity;
import com.misalia.pgmath.teacher.workstate.detail.WorkStateDetailActivity;
import com.misalia.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** Teacher home and follow-up: overview, calendar, a day's papers, completion, praise, redo, urge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherHomeTest {

    private Store store;

    @Before
    public void server() {
        // A fresh server replacement for each test; the tests add tasks and submissions to its data.
        store = AppFlow.server().store();
    }

    @Test
    public void tabsSwitchFragmentsIconsAndColoursAndTheGuideShowsOnce() throws Exception {
        TeacherMainActivity home = teacherHome();
        View guide = home.findViewById(R.id.iv_guide_teacher_home);
        assertEquals(View.VISIBLE, guide.getVisibility());
        touch(guide);
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(false, SpUtils.get(home, IntentKeys.spName, IntentKeys.guideTeacherHome, true));

        assertTab(home, TeacherTaskFragment.class, R.id.iv_home, "tab_home_selected", R.id.tv_home);
        home.findViewById(R.id.rl_course).performClick();
        assertTab(home, CourseFragment.class, R.id.iv_course, "tab_course_selected", R.id.tv_course);
        home.findViewById(R.id.rl_me).performClick();
        assertTab(home, CenterFragment.class, R.id.iv_me, "tab_me_selected", R.id.tv_me);
        home.findViewById(R.id.rl_home).performClick();
        assertTab(home, TeacherTaskFragment.class, R.id.iv_home, "tab_home_selected", R.id.tv_home);

        // The next start of the teacher home does not show the guide again.
        TeacherMainActivity again = Robolectric.buildActivity(TeacherMainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.iv_guide_teacher_home).getVisibility());

        // Recreated, as on rotation, the home finds its three fragments again and its tabs still switch.
        TeacherMainActivity turned = Robolectric.buildActivity(TeacherMainActivity.class).setup().recreate().get();
        turned.findViewById(R.id.rl_me).performClick();
        assertTab(turned, CenterFragment.class, R.id.iv_me, "tab_me_selected", R.id.tv_me);
    }

    @Test
    public void homeListsEachClassOverviewAndOpensItsCalendarAndTheDaysCompletion() throws Exception {
        TeacherMainActivity home = teacherHome();
        RecyclerView list = classes(home);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        // 20190101: P1001 (1 video, 4 questions), P1002 (2, 3), P2001 (1, 2); newest day first.
        assertEquals("20190101班", text(first, R.id.tv_class_name));
        assertEquals("4", text(first, R.id.tv_video_num));
        assertEquals("9", text(first, R.id.tv_question_num));
        assertEquals("3", text(first, R.id.tv_knowledge_num));
        assertEquals("2024-03-06日练习/", text(first, R.id.tv_task_date));
        assertEquals("0/4已提交", text(first, R.id.tv_submit_num));
        RecyclerView days = laidOut((RecyclerView) first.findViewById(R.id.recycler_view));
        assertEquals(2, days.getAdapter().getItemCount());
        assertEquals("1/4已提交", text(row(days, 1), R.id.tv_submit_num));
        assertEquals("0/2已提交", text(row(list, 1), R.id.tv_submit_num));

        first.findViewById(R.id.ll_worklist).performClick();
        Intent calendar = shadowOf(home).getNextStartedActivity();
        assertEquals(NewWorkListActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals("20190101", calendar.getStringExtra("classNo"));
        assertEquals("高一(1)班", calendar.getStringExtra("className"));

        row(days, 1).findViewById(R.id.tv_submit_num).performClick();
        Intent day = shadowOf(home).getNextStartedActivity();
        assertEquals(WorkStateActivity.class.getName(), day.getComponent().getClassName());
        assertEquals("20190101", day.getStringExtra("classNo"));
        assertEquals("P1001", day.getStringExtra("paperId"));
        assertEquals("集合的概念", day.getStringExtra("paperName"));
        assertEquals("2024-03-04", day.getStringExtra("date"));
    }

    @Test
    public void completionShowsFinishersInScoreBandsTheUnfinishedAndTheRate() throws Exception {
        threeSubmissionsOnP1001();
        WorkStateActivity state = completionOfP1001(teacherHome());
        FinishFragment finish = fragment(state, FinishFragment.class);
        assertEquals("[李明, 张华, 刘洋]", names(finish, R.id.normalFinishList));
        assertEquals("[李明]", names(finish, R.id.rv_eightyList));
        assertEquals("[张华]", names(finish, R.id.rv_fiftyList));
        assertEquals("[刘洋]", names(finish, R.id.rv_belowList));
        assertEquals("[李明]", names(finish, R.id.abnormalFinishList));
        assertEquals("[周过期]", names(fragment(state, NoFinishFragment.class), R.id.mRecyclerView));
        assertEquals("75%", ((TextView) state.findViewById(R.id.tv_donerate)).getText().toString());
        View guide = state.findViewById(R.id.iv_guide_teacher_workstate);
        assertEquals(View.VISIBLE, guide.getVisibility());
        touch(guide);
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(false, SpUtils.get(state, IntentKeys.spName, IntentKeys.guideTeacherWorkstate, true));
    }

    @Test
    public void praisingTheNormalFinishersSendsEachOfThemAMessage() throws Exception {
        threeSubmissionsOnP1001();
        WorkStateActivity state = completionOfP1001(teacherHome());
        FinishFragment finish = fragment(state, FinishFragment.class);
        chooseGroup(finish, 0);
        int before = store.messages.size();
        finish.getView().findViewById(R.id.tv_encourageOragain).performClick();
        waitForMessages(before + 3);
        for (String id : new String[]{"s1001", "s1002", "s1003"}) {
            assertTrue(id, hasMessage(id, 0, "P1001"));
        }
        AppFlow.waitFor(() -> lastDialogText().contains("已鼓励完成练习的同学"));
        // X03: the praise's click record reaches the statistics address.
        AppFlow.waitFor(() -> AppFlow.server().getAnalytics().stream().anyMatch(r -> r.path.endsWith("insertClickSave.action")
                && "t1001".equals(r.fields.get("userid")) && "教师鼓励学生".equals(r.fields.get("status"))
                && "P1001".equals(r.fields.get("chapterid"))));
    }

    @Test
    public void sendingTheShortTimeFinishersBackReopensTheirPaperAndReloadsTheLists() throws Exception {
        threeSubmissionsOnP1001();
        WorkStateActivity state = completionOfP1001(teacherHome());
        final FinishFragment finish = fragment(state, FinishFragment.class);
        chooseGroup(finish, 1);
        assertEquals("打回重做", text(finish.getView(), R.id.tv_encourageOragain));
        int before = store.messages.size();
        finish.getView().findViewById(R.id.tv_encourageOragain).performClick();
        waitForMessages(before + 1);
        assertTrue(hasMessage("s1001", 1, "P1001"));
        final NoFinishFragment noFinish = fragment(state, NoFinishFragment.class);
        AppFlow.waitFor(() -> names(noFinish, R.id.mRecyclerView).equals("[李明, 周过期]"));
        assertEquals("[张华, 刘洋]", names(finish, R.id.normalFinishList));
        assertEquals("50%", ((TextView) state.findViewById(R.id.tv_donerate)).getText().toString());
        AppFlow.waitFor(() -> lastDialogText().contains("的练习打回重做"));
    }

    @Test
    public void urgingSendsEveryUnfinishedStudentAMessage() throws Exception {
        WorkStateActivity state = completionOfP1001(teacherHome());
        NoFinishFragment noFinish = fragment(state, NoFinishFragment.class);
        assertEquals("[李明, 刘洋, 周过期]", names(noFinish, R.id.mRecyclerView));
        int before = store.messages.size();
        noFinish.getView().findViewById(R.id.tv_doAgain).performClick();
        waitForMessages(before + 3);
        for (String id : new String[]{"s1001", "s1003", "s9001"}) {
            assertTrue(id, hasMessage(id, 2, "P1001"));
        }
        assertFalse(hasMessage("s1002", 2, "P1001"));
    }

    @Test
    public void urgingIsDisabledWhenNobodyIsUnfinished() throws Exception {
        submit("s2001", "P1001", 300, "A,C,AB", "0");
        submit("s2002", "P1001", 300, "A,C,AB", "0");
        TeacherMainActivity home = teacherHome();
        row(classes(home), 1).findViewById(R.id.tv_submit_num).performClick();
        WorkStateActivity state = AppFlow.next(home, WorkStateActivity.class);
        final NoFinishFragment noFinish = fragment(state, NoFinishFragment.class);
        AppFlow.waitFor(() -> ((TextView) state.findViewById(R.id.tv_donerate)).getText().toString().equals("100%"));
        assertEquals("[]", names(noFinish, R.id.mRecyclerView));
        assertFalse(noFinish.getView().findViewById(R.id.tv_doAgain).isEnabled());
    }


    @Test
    public void calendarShowsTheClassMonthFromTheServerAndGoesBackAndForth() throws Exception {
        LocalDate today = LocalDate.now();
        String past = today.minusMonths(1).withDayOfMonth(10).toString(), coming = today.plusMonths(1).withDayOfMonth(5).toString();
        addTask("20190102", "P1002", past);
        addTask("20190102", "P2001", past);
        addTask("20190102", "P3001", coming);
        NewWorkListActivity calendar = calendarOf20190102(teacherHome());
        View guide = calendar.findViewById(R.id.iv_guide_teacher_worklist);
        assertEquals(View.VISIBLE, guide.getVisibility());
        touch(guide);
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(false, SpUtils.get(calendar, IntentKeys.spName, IntentKeys.guideTeacherWorklist, true));

        ViewPager pager = calendar.findViewById(R.id.mViewPager);
        int now = pager.getCurrentItem();
        assertEquals(month(today), text(calendar.getWindow().getDecorView(), R.id.tv_month));
        pager.setCurrentItem(now - 1);
        assertEquals(month(today.minusMonths(1)), text(calendar.getWindow().getDecorView(), R.id.tv_month));
        View day = day(calendar, past);
        assertEquals("单调性", text(day, R.id.tv_knowledge_name));
        day.performClick();
        Intent list = shadowOf(calendar).getNextStartedActivity();
        assertEquals(TaskShowActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("20190102", list.getStringExtra("classNo"));
        assertEquals(past, list.getStringExtra("date"));

        pager.setCurrentItem(now + 1);
        assertEquals(month(today.plusMonths(1)), text(calendar.getWindow().getDecorView(), R.id.tv_month));
        day(calendar, coming).performClick();
        Intent preview = shadowOf(calendar).getNextStartedActivity();
        assertEquals(WorkStateDetailActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("P3001", preview.getStringExtra("paperId"));
    }

    @Test
    public void aClassWithoutPapersShowsNoPracticeOnTheHomeAndInTheCalendarAndOpensNothing() throws Exception {
        synchronized (store) {
            store.tasks.removeIf(t -> t.class_no.equals("20190102"));
        }
        TeacherMainActivity home = teacherHome();
        View row = row(classes(home), 1);
        assertEquals("今天无练习", text(row, R.id.tv_submit_num));
        assertFalse(row.findViewById(R.id.tv_submit_num).isEnabled());
        assertEquals("0", text(row, R.id.tv_knowledge_num));
        NewWorkListActivity calendar = calendarOf20190102(home);
        View day = day(calendar, LocalDate.now().withDayOfMonth(1).toString());
        assertEquals("无练习", text(day, R.id.tv_knowledge_name));
        day.performClick();
        assertNull(shadowOf(calendar).getNextStartedActivity());
    }

    @Test
    public void aDaysPapersAreListedAndAPastOneOpensItsCompletion() throws Exception {
        String past = LocalDate.now().minusMonths(1).withDayOfMonth(10).toString();
        addTask("20190102", "P1002", past);
        addTask("20190102", "P2001", past);
        NewWorkListActivity calendar = calendarOf20190102(teacherHome());
        ViewPager pager = calendar.findViewById(R.id.mViewPager);
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        day(calendar, past).performClick();
        final TaskShowActivity papers = AppFlow.next(calendar, TaskShowActivity.class);
        AppFlow.waitFor(() -> ((RecyclerView) papers.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() > 0);
        RecyclerView list = laidOut((RecyclerView) papers.findViewById(R.id.mRecyclerView));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("函数的单调性", text(row(list, 0), R.id.tv_test_name));
        assertEquals("任意角的三角函数", text(row(list, 1), R.id.tv_test_name));
        row(list, 1).performClick();
        Intent state = shadowOf(papers).getNextStartedActivity();
        assertEquals(WorkStateActivity.class.getName(), state.getComponent().getClassName());
        assertEquals("20190102", state.getStringExtra("classNo"));
        assertEquals("P2001", state.getStringExtra("paperId"));
        assertEquals("任意角的三角函数", state.getStringExtra("paperName"));
        assertEquals(past, state.getStringExtra("date"));

        // A coming day's paper opens its preview.
        String coming = LocalDate.now().plusMonths(1).withDayOfMonth(5).toString();
        addTask("20190102", "P3001", coming);
        synchronized (store) {
            for (Store.Task t : store.tasks) if (t.class_no.equals("20190102") && t.paper_id.equals("P1001")) t.date = coming;
        }
        pager.setCurrentItem(pager.getCurrentItem() + 2);
        day(calendar, coming).performClick();
        final TaskShowActivity comingPapers = AppFlow.next(calendar, TaskShowActivity.class);
        AppFlow.waitFor(() -> ((RecyclerView) comingPapers.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 2);
        row(laidOut((RecyclerView) comingPapers.findViewById(R.id.mRecyclerView)), 0).performClick();
        Intent preview = shadowOf(comingPapers).getNextStartedActivity();
        assertEquals(VideoPreViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("P1001", preview.getStringExtra("paperId"));
        assertEquals(coming, preview.getStringExtra("date"));
    }


    @Test
    public void aReadyWeeklyReportIsOfferedAndOpensTheReportComputedFromThatWeek() throws Exception {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
        addTask("20190101", "P3001", monday.plusDays(2).toString());
        submit("s1001", "P3001", 200, "Q4001", "B", "Q4002", "0");
        submit("s1002", "P3001", 200, "Q4001", "A", "Q4002", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TeacherMainActivity home = teacherHome();
        String title = md(monday) + "-" + md(monday.plusDays(6)) + "数据周报";
        AppFlow.waitFor(() -> lastDialogText().contains(title));
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.dialog_thank_you_tv_submit).performClick();
        assertFalse(offer.isShowing());
        WeeklyActivity weekly = AppFlow.next(home, WeeklyActivity.class);
        assertEquals(title, weekly.getIntent().getStringExtra("title"));
        assertEquals(monday.toString(), weekly.getIntent().getStringExtra("startDate"));
        assertEquals(monday.plusDays(6).toString(), weekly.getIntent().getStringExtra("endDate"));
        assertEquals("[李明 2/2 100%, 张华 1/2 50%, 刘洋 0/2 0%, 周过期 0/2 0%, 赵敏 0/0 0%, 陈强 0/0 0%]", weeklyRows(weekly));
    }

    @Test
    public void theMessageCentreListsTheWeeklyReportsAndOneOpensItsReport() throws Exception {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
        addTask("20190101", "P3001", monday.plusDays(2).toString());
        TeacherMainActivity home = teacherHome();
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        home.findViewById(R.id.fl_notice).performClick();
        final NoticeActivity notices = AppFlow.next(home, NoticeActivity.class);
        AppFlow.waitFor(() -> ((RecyclerView) notices.findViewById(R.id.rv_notice_list)).getAdapter().getItemCount() > 0);
        RecyclerView list = laidOut((RecyclerView) notices.findViewById(R.id.rv_notice_list));
        assertEquals(2, list.getAdapter().getItemCount());
        // Weeks are counted from the first week with practice (2024-03-04).
        long week = ChronoUnit.WEEKS.between(LocalDate.parse("2024-03-04"), monday) + 1;
        assertEquals("假期第" + week + "周" + md(monday) + "-" + md(monday.plusDays(6)) + "练习周报", text(row(list, 0), R.id.tv_notice_summary));
        assertEquals(monday.plusDays(7) + " 00:00:00", text(row(list, 0), R.id.tv_notice_time));
        assertEquals("假期第1周3月4日-3月10日练习周报", text(row(list, 1), R.id.tv_notice_summary));
        row(list, 1).performClick();
        WeeklyActivity weekly = AppFlow.next(notices, WeeklyActivity.class);
        assertEquals("3月4日-3月10日练习周报", weekly.getIntent().getStringExtra("title"));
        assertEquals("2024-03-04", weekly.getIntent().getStringExtra("startDate"));
        assertEquals("2024-03-10", weekly.getIntent().getStringExtra("endDate"));
        // P1001, P1002, P2001 for 20190101 (9 questions); s1002 got 3 of P1001 right. P1001 for 20190102.
        assertEquals("[李明 0/9 0%, 张华 3/9 33%, 刘洋 0/9 0%, 周过期 0/9 0%, 赵敏 0/4 0%, 陈强 0/4 0%]", weeklyRows(weekly));
    }


    @Test
    public void classDataListsEachQuestionsRateAndAQuestionOpensItsPage() throws Exception {
        TeacherMainActivity home = teacherHome();
        row(classes(home), 0).findViewById(R.id.ll_worklist).performClick();
        NewWorkListActivity calendar = AppFlow.next(home, NewWorkListActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        calendar.findViewById(R.id.tv_alldata).performClick();
        final AllDataActivity data = AppFlow.next(calendar, AllDataActivity.class);
        assertEquals("20190101班-总体数据", text(data.getWindow().getDecorView(), R.id.tv_title));
        AppFlow.waitFor(() -> ((RecyclerView) data.findViewById(R.id.recyclerView_alldata)).getAdapter().getItemCount() > 0);
        RecyclerView list = laidOut((RecyclerView) data.findViewById(R.id.recyclerView_alldata));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(text(row(list, i), R.id.tv_question_name) + " " + text(row(list, i), R.id.tv_rate));
        }
        // Only s1002 answered P1001: Q1001 right, Q1002 wrong, Q1003 right, Q1004 graded right.
        assertEquals("[集合 100%, 集合 0%, 集合 100%, 集合 100%, 单调性 0%, 单调性 0%, 单调性 0%, 三角函数 0%, 三角函数 0%]", rows.toString());

        row(list, 1).performClick();
        AllDataDetailActivity page = AppFlow.next(data, AllDataDetailActivity.class);
        String cookie = (String) SpUtils.get(page, IntentKeys.spName, "cookie", "");
        assertTrue(cookie.startsWith("JSESSIONID="));
        assertEquals("http://plmath.example:7780/PeiGengAPP/dist/terSingleItem.html?item_id=Q1002&class_no=20190101&paper_id=P1001&" + cookie,
                shadowOf((WebView) page.findViewById(R.id.wv_all_data_detail)).getLastLoadedUrl());
        assertEquals("集合", text(page.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void thePapersQuestionPageLoadsWithClassAndPaperAndItsQuestionNumberSetsTheTitle() throws Exception {
        WorkStateActivity state = completionOfP1001(teacherHome());
        state.findViewById(R.id.btn_look_detail).performClick();
        WorkStateDetailActivity page = AppFlow.next(state, WorkStateDetailActivity.class);
        WebView web = page.findViewById(R.id.webView);
        String cookie = (String) SpUtils.get(page, IntentKeys.spName, "cookie", "");
        assertEquals("http://plmath.example:7780/PeiGengAPP/dist/terShowtest.html?class_no=20190101&paper_id=P1001&" + cookie,
                shadowOf(web).getLastLoadedUrl());
        assertEquals("集合的概念第1题", text(page.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "android://page?andCurrentnum=3"));
        assertEquals("集合的概念第3题", text(page.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void aStudentsAnswersAreShownAndTheTeacherCanPraiseOrSendThemBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WorkStateActivity state = completionOfP1001(teacherHome());
        FinishFragment finish = fragment(state, FinishFragment.class);
        names(finish, R.id.rv_fiftyList);
        row((RecyclerView) finish.getView().findViewById(R.id.rv_fiftyList), 0).performClick();
        final WorkDetailActivity detail = AppFlow.next(state, WorkDetailActivity.class);
        assertEquals("s1002", detail.getIntent().getStringExtra("studentId"));
        assertEquals("张华3月4日练习完成情况", text(detail.getWindow().getDecorView(), R.id.tv_title));
        AppFlow.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_rate).equals("75%"));
        assertEquals("10分20秒", text(detail.getWindow().getDecorView(), R.id.tv_answer_time));
        assertEquals("[1 problem_status_0, 2 problem_status_1]", questions(detail, R.id.rv_single));
        assertEquals("[3 problem_status_0]", questions(detail, R.id.rv_more));
        assertEquals("[4 problem_status_0]", questions(detail, R.id.rv_short));

        int before = store.messages.size();
        detail.findViewById(R.id.tv_praise).performClick();
        waitForMessages(before + 1);
        assertTrue(hasMessage("s1002", 0, "P1001"));
        AppFlow.waitFor(() -> lastDialogText().contains("已鼓励完成练习的同学"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_submit).performClick();
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.tv_redo).performClick();
        waitForMessages(before + 2);
        assertTrue(hasMessage("s1002", 1, "P1001"));
        AppFlow.waitFor(() -> lastDialogText().contains("已将“张华”\n的练习打回重做"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_submit).performClick();
        assertTrue(detail.isFinishing());
    }

    // ---- helpers ----

    static TeacherMainActivity teacherHome() throws Exception {
        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, "t1001", "teach123");
        return AppFlow.next(login, TeacherMainActivity.class);
    }

    /** The class list of the teacher home, once loaded. */
    static RecyclerView classes(final TeacherMainActivity home) throws Exception {
        AppFlow.waitFor(() -> ((RecyclerView) home.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() > 0);
        return laidOut((RecyclerView) home.findViewById(R.id.mRecyclerView));
    }

    /** From the teacher home: the completion of 20190101's 2024-03-04 paper (P1001), loaded. */
    static WorkStateActivity completionOfP1001(TeacherMainActivity home) throws Exception {
        View first = row(classes(home), 0);
        RecyclerView days = laidOut((RecyclerView) first.findViewById(R.id.recycler_view));
        row(days, 1).findViewById(R.id.tv_submit_num).performClick();
        final WorkStateActivity state = AppFlow.next(home, WorkStateActivity.class);
        AppFlow.waitFor(() -> ((TextView) state.findViewById(R.id.tv_donerate)).getText().length() > 0);
        return state;
    }


    static NewWorkListActivity calendarOf20190102(TeacherMainActivity home) throws Exception {
        row(classes(home), 1).findViewById(R.id.ll_worklist).performClick();
        return AppFlow.next(home, NewWorkListActivity.class);
    }

    /** The cell of a day (yyyy-MM-dd) in its month's calendar page, once the month is loaded. */
    static View day(NewWorkListActivity calendar, String date) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment page = null;
        for (Fragment f : calendar.getSupportFragmentManager().getFragments()) {
            if ((date.substring(0, 8) + "01").equals(f.getArguments().getString("date"))) page = f;
        }
        assertNotNull("no page for " + date, page);
        final RecyclerView grid = page.getView().findViewById(R.id.mRecyclerView);
        AppFlow.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        laidOut(grid);
        String dayNo = String.valueOf(Integer.parseInt(date.substring(8)));
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = row(grid, i);
            if (cell.findViewById(R.id.tv_calendar_date).getVisibility() == View.VISIBLE && dayNo.equals(text(cell, R.id.tv_calendar_date))) {
                return cell;
            }
        }
        throw new AssertionError("no cell for " + date);
    }

    static String month(LocalDate d) {
        return String.format("%02d月", d.getMonthValue());
    }

    void addTask(String classNo, String paper, String date) {
        Store.Task t = new Store.Task();
        t.id = 900 + store.tasks.size();
        t.class_no = classNo;
        t.paper_id = paper;
        t.date = date;
        t.type = 1;
        t.teacher_id = "t1001";
        synchronized (store) {
            store.tasks.add(t);
        }
    }


    static String md(LocalDate d) {
        return d.getMonthValue() + "月" + d.getDayOfMonth() + "日";
    }

    /** The weekly report's rows: name, right/all and rate, once loaded. */
    static String weeklyRows(final WeeklyActivity weekly) throws Exception {
        AppFlow.waitFor(() -> ((RecyclerView) weekly.findViewById(R.id.rv_weekly)).getAdapter().getItemCount() > 0);
        RecyclerView list = laidOut((RecyclerView) weekly.findViewById(R.id.rv_weekly));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(list, i);
            rows.add(text(r, R.id.tv_student_name) + " " + text(r, R.id.tv_right_num) + " " + text(r, R.id.tv_rate));
        }
        return rows.toString();
    }


    /** A question grid of the student's answers: number and status background. */
    static String questions(WorkDetailActivity detail, int gridId) {
        RecyclerView grid = laidOut((RecyclerView) detail.findViewById(gridId));
        List<String> qs = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = row(grid, i).findViewById(R.id.tv_problem_index);
            int res = shadowOf(cell.getBackground()).getCreatedFromResId();
            qs.add(((TextView) cell).getText() + " " + detail.getResources().getResourceEntryName(res));
        }
        return qs.toString();
    }

    /** s1001 all right in 30 s, s1003 all wrong; s1002's data submission is 3 of 4 right. */
    void threeSubmissionsOnP1001() {
        submit("s1001", "P1001", 30, "A,C,AB", "0");
        submit("s1003", "P1001", 400, "B,A,C", "1");
    }

    void submit(String student, String paper, long seconds, String choices, String shortResult) {
        submit(student, paper, seconds, "Q1001,Q1002,Q1003", choices, "Q1004", shortResult);
    }

    void submit(String student, String paper, long seconds, String choiceIds, String choices, String shortId, String shortResult) {
        Store.Submission s = new Store.Submission();
        s.student_id = student;
        s.paper_id = paper;
        s.duration = seconds;
        s.date = "2024-03-04 20:00:00";
        s.item_id = choiceIds;
        s.item_result = choices;
        s.short_id = shortId;
        s.short_image = "";
        s.short_result = shortResult;
        synchronized (store) {
            store.submissions.add(s);
        }
    }

    /** Picks a group in the finished tab's filter dialog: 0 正常完成, 1 用时较短. */
    static void chooseGroup(FinishFragment finish, int group) throws Exception {
        finish.getView().findViewById(R.id.tv_filter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView items = laidOut((RecyclerView) dialog.findViewById(R.id.dialog_list_recyclerView));
        items.findViewHolderForAdapterPosition(group).itemView.performClick();
        assertFalse(dialog.isShowing());
        // ButterKnife's clicks are debounced until the main looper runs again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    void waitForMessages(final int count) throws Exception {
        AppFlow.waitFor(() -> {
            synchronized (store) {
                return store.messages.size() >= count;
            }
        });
    }

    boolean hasMessage(String student, int type, String paper) {
        synchronized (store) {
            for (Store.Message m : store.messages) {
                if (m.student_id.equals(student) && m.type == type && m.paper_id.equals(paper)) return true;
            }
        }
        return false;
    }

    /** The texts of the latest dialog if it is showing, else "". */
    static String lastDialogText() {
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) return "";
        StringBuilder sb = new StringBuilder();
        collectText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void collectText(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectText(g.getChildAt(i), sb);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(WorkStateActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The student names shown in a grid of a fragment. */
    static String names(Fragment f, int gridId) {
        RecyclerView grid = laidOut((RecyclerView) f.getView().findViewById(gridId));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) names.add(text(row(grid, i), R.id.tv_teacher_name));
        return names.toString();
    }

    static void assertTab(TeacherMainActivity home, Class<?> shown, int icon, String iconName, int label) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            assertEquals(f.getClass().getSimpleName(), !shown.isInstance(f), f.isHidden());
        }
        int res = shadowOf(home.findViewById(icon).getBackground()).getCreatedFromResId();
        assertEquals(iconName, home.getResources().getResourceEntryName(res));
        int selected = home.getResources().getColor(2131099787);
        for (int id : new int[]{R.id.tv_home, R.id.tv_course, R.id.tv_me}) {
            assertEquals(id == label, ((TextView) home.findViewById(id)).getCurrentTextColor() == selected);
        }
    }

    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        return list;
    }

    static View row(RecyclerView list, int i) {
        laidOut(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        if (h == null) throw new AssertionError("no row " + i + " of " + list.getAdapter().getItemCount());
        return h.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
