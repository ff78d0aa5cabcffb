/*
 * Checks the student's screens: tabs, home task list, calendar, message centre, guide overlay and
 * session-loss handling. Each test signs a student into the app running under Robolectric against
 * the stub server. Records are added to the shared Store under its lock: tasks, submissions and
 * messages, each taking ids from one static counter so no two added records share one. student()
 * adds a class and account only once per id, so repeated calls reuse them. The layout, waitFor and
 * lookup helpers idle the main looper and poll, because data reaches the screens asynchronously
 * from the server.
 */
package com.misalia.pgmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misalia.pgmath.center.CenterFragment;
import com.misalia.pgmath.course.CourseFragment;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.student.calendar.CalendarActivity;
import com.misalia.pgmath.student.calendar.CalendarFragment;
import com.misalia.pgmath.student.home.StudentTaskFragment;
import com.misalia.pgmath.student.main.StudentMainActivity;
import com.misalia.pgmath.student.notice.NoticeActivity;
import com.misalia.pgmath.student.starttask.StartTaskActivity;
import com.misalia.pgmath.teacher.taskshow.TaskShowActivity;
import com.misalia.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.concurrent.Callable;

/**
 * The student's home and the screens it opens, against the server replacement. Each test
 * signs in a student of a class of its own, so the tasks and messages it adds to the server are
 * the only ones that student sees.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudentHomeTest {

    private static final String PASSWORD = "stu123";
    /**
     * Static, so it keeps rising across tests in the same JVM. Every added task, submission and
     * message gets an id no other added record has.
     */
    private static int nextId = 880000;

    @Before
    public void storageAllowed() {
        // The user has allowed storage: task rows ask for it before opening a task.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void tabsSwitchTheShownFragmentWithItsIconAndColour() throws Exception {
        StudentMainActivity home = home(student("sh01", "sh-c01"));
        // Home is the tab shown first after sign-in.
        assertTab(home, StudentTaskFragment.class, R.id.iv_home, R.drawable.tab_home_selected, R.id.tv_home);

        home.findViewById(R.id.rl_course).performClick();
        assertTab(home, CourseFragment.class, R.id.iv_course, R.drawable.tab_course_selected, R.id.tv_course);
        assertIcon(home, R.id.iv_home, R.drawable.tab_home_normal);

        home.findViewById(R.id.rl_me).performClick();
        assertTab(home, CenterFragment.class, R.id.iv_me, R.drawable.tab_me_selected, R.id.tv_me);
        assertIcon(home, R.id.iv_course, R.drawable.tab_course_normal);

        home.findViewById(R.id.rl_home).performClick();
        assertTab(home, StudentTaskFragment.class, R.id.iv_home, R.drawable.tab_home_selected, R.id.tv_home);
        assertIcon(home, R.id.iv_me, R.drawable.tab_me_normal);

        // Recreated, as on rotation, the home finds its three fragments again and its tabs still switch.
        StudentMainActivity turned = Robolectric.buildActivity(StudentMainActivity.class, home.getIntent()).setup().recreate().get();
        // assertTab checks every fragment of the three tab types that the recreated activity's
        // manager holds.
        turned.findViewById(R.id.rl_me).performClick();
        assertTab(turned, CenterFragment.class, R.id.iv_me, R.drawable.tab_me_selected, R.id.tv_me);
    }

    @Test
    public void homeListsTheOpenTasksNewestFirstAndATaskOpensItsPaper() throws Exception {
        // Traced: P1002 is due today and P1001 two days ago. P3001 was due yesterday but is
        // submitted. P2001 is due in three days. P1001 is submitted too, but its redo message
        // lists it again, so two rows are expected.
        String cls = "sh-c02", me = student("sh02", cls);
        LocalDate today = LocalDate.now();
        task(cls, "P1001", today.minusDays(2));
        task(cls, "P1002", today);
        task(cls, "P3001", today.minusDays(1));
        task(cls, "P2001", today.plusDays(3));          // not yet due: not listed
        submission(me, "P3001");                          // done: not listed
        submission(me, "P1001");
        message(me, "P1001", today.minusDays(2), 1, true); // sent back to redo: listed again, marked

        StudentMainActivity home = home(me);
        final RecyclerView list = home.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(home);
        assertEquals(View.GONE, home.findViewById(R.id.ll_empty).getVisibility());
        // Row 0 is today's P1002 with no return mark. Row 1 is P1001 with its return mark shown,
        // so newer due dates come first. The segment and question counts come from each paper's
        // data.
        assertRow(list, 0, day(today) + "练习", "2段", "3道", View.GONE);
        assertRow(list, 1, day(today.minusDays(2)) + "练习", "1段", "4道", View.VISIBLE);

        // A row click starts StartTaskActivity with that task's date and paper id.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertStartTask(home, today, "P1002");
    }

    @Test
    public void noTaskShowsTheEmptyView() throws Exception {
        StudentMainActivity home = home(student("sh02e", "sh-c02e"));
        // The empty view shows and the list is hidden once the server's empty reply arrives.
        waitFor(() -> home.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void homeMessageShowsItsDialogAndItsButtonOpensTheTask() throws Exception {
        // An unread type-2 message about yesterday's P2001 task is what the home shows as a
        // dialog.
        String cls = "sh-c03", me = student("sh03", cls);
        LocalDate date = LocalDate.now().minusDays(1);
        task(cls, "P2001", date);
        Store.Message msg = message(me, "P2001", date, 2, false);

        StudentMainActivity home = home(me);
        final Dialog[] shown = new Dialog[1];
        // The dialog is captured inside the lambda through the one-slot array, so it can be used
        // after the wait.
        waitFor(() -> (shown[0] = dialogSaying(msg.message)) != null);
        // Showing the dialog marks the message read in the store itself.
        assertTrue(msg.read);

        // The dialog's button closes it and opens the task the message is about.
        shown[0].findViewById(R.id.dialog_thank_you_tv_submit).performClick();
        assertFalse(shown[0].isShowing());
        assertStartTask(home, date, "P2001");
    }

    @Test
    public void calendarMarksTheMonthsTasksMovesBetweenMonthsAndADayOpensItsTask() throws Exception {
        String cls = "sh-c04", me = student("sh04", cls);
        // One task each in the current, previous and next month, to test paging between the
        // months.
        YearMonth month = YearMonth.now();
        task(cls, "P1001", month.atDay(3));
        task(cls, "P1002", month.minusMonths(1).atDay(20));
        task(cls, "P2001", month.plusMonths(1).atDay(1));

        StudentMainActivity home = home(me);
        home.findViewById(R.id.tv_calendar).performClick();
        CalendarActivity calendar = AppFlow.next(home, CalendarActivity.class);
        // X03: the page visit is recorded with the student's id.
        waitFor(() -> AppFlow.server().getAnalytics().stream().anyMatch(r ->
                "学生练习总览页".equals(r.fields.get("status")) && me.equals(r.fields.get("userid"))));
        ViewPager pager = calendar.findViewById(R.id.viewpager);
        TextView label = calendar.findViewById(R.id.tv_month);
        layout(calendar);
        // The pager opens on page 12, the current month. Pages 11 and 13 are the month before and
        // the month after.
        assertEquals(12, pager.getCurrentItem());
        // The label is the zero-padded month followed by 月: month 3 shows "03月".
        assertEquals(String.format("%02d月", month.getMonthValue()), label.getText().toString());
        cell(calendar, 12, month.atDay(3), "集合的概念");
        // Cells before the 1st hide their date, so the number of cells showing a date equals the
        // month's length.
        assertEquals(month.lengthOfMonth(), dayCells(calendar, 12));
        // A day without a task shows 无练习. The null paper name makes cell accept any non-empty
        // mark.
        assertEquals("无练习", ((TextView) cell(calendar, 12, month.atDay(4), null).findViewById(R.id.tv_knowledge_name)).getText().toString());

        pager.setCurrentItem(11, false);      // a swipe back, settled
        layout(calendar);
        assertEquals(String.format("%02d月", month.minusMonths(1).getMonthValue()), label.getText().toString());
        cell(calendar, 11, month.minusMonths(1).atDay(20), "函数的单调性");

        pager.setCurrentItem(13, false);
        layout(calendar);
        assertEquals(String.format("%02d月", month.plusMonths(1).getMonthValue()), label.getText().toString());
        cell(calendar, 13, month.plusMonths(1).atDay(1), "任意角的三角函数");

        pager.setCurrentItem(12, false);
        layout(calendar);
        cell(calendar, 12, month.atDay(3), "集合的概念").performClick();
        assertStartTask(calendar, month.atDay(3), "P1001");
    }

    @Test
    public void aDayWithSeveralTasksListsThemAndATaskOpensIt() throws Exception {
        String cls = "sh-c15", me = student("sh15", cls);
        // Two tasks on the same day: the cell is marked with the first paper's name.
        LocalDate date = YearMonth.now().atDay(5);
        task(cls, "P1002", date);
        task(cls, "P2001", date);

        StudentMainActivity home = home(me);
        home.findViewById(R.id.tv_calendar).performClick();
        CalendarActivity calendar = AppFlow.next(home, CalendarActivity.class);
        layout(calendar);
        cell(calendar, 12, date, "函数的单调性").performClick();
        // A day with several tasks opens TaskShowActivity instead of a task. It passes the date
        // and no class number.
        TaskShowActivity show = AppFlow.next(calendar, TaskShowActivity.class);
        assertNull(show.getIntent().getStringExtra("classNo"));
        assertEquals(date.toString(), show.getIntent().getStringExtra("date"));

        final RecyclerView list = show.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(show);
        assertEquals("函数的单调性", text(list, 0, R.id.tv_test_name));
        // The two papers are listed in the order they were added to the store.
        assertEquals("任意角的三角函数", text(list, 1, R.id.tv_test_name));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertStartTask(show, date, "P2001");
    }

    @Test
    public void messageCentreListsTheTeachersMessagesAndARedoOpensItsTask() throws Exception {
        String cls = "sh-c05", me = student("sh05", cls);
        LocalDate date = LocalDate.now().minusDays(3);
        task(cls, "P1001", date);
        // Both messages are already read. Their create times differ by type, 08:00 for praise and
        // 08:01 for redo, which makes the redo the newer one.
        Store.Message praise = message(me, "P1001", date, 0, true);
        Store.Message redo = message(me, "P1001", date, 1, true);

        StudentMainActivity home = home(me);
        home.findViewById(R.id.tv_notice).performClick();
        NoticeActivity notice = AppFlow.next(home, NoticeActivity.class);
        final RecyclerView list = notice.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(notice);
        assertEquals(View.GONE, notice.findViewById(R.id.fl_empty).getVisibility());
        // The newer redo message is listed first and the praise second.
        assertEquals(redo.message, text(list, 0, R.id.tv_notice_summary));
        assertEquals(redo.create_date, text(list, 0, R.id.tv_notice_time));
        assertEquals(praise.message, text(list, 1, R.id.tv_notice_summary));

        // A praise row opens nothing. The idle runs any posted work before the check for a started
        // activity.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notice).getNextStartedActivity());
        // The redo row opens its task.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertStartTask(notice, date, "P1001");
    }

    @Test
    public void guideShowsOnFirstLaunchATouchHidesItAndItStaysHidden() throws Exception {
        String me = student("sh16", "sh-c16");
        StudentMainActivity home = home(me);
        ImageView guide = home.findViewById(R.id.iv_guide_student_home);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // A single ACTION_DOWN at (10,10) is enough to hide the guide.
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, guide.getVisibility());

        // A fresh sign-in of the same student keeps the guide hidden, so the flag outlives the
        // activity.
        StudentMainActivity again = home(me);
        assertEquals(View.GONE, again.findViewById(R.id.iv_guide_student_home).getVisibility());
    }

    // loginFlag 1
    @Test
    public void aSessionReplacedByALoginElsewhereShowsItsMessageAndReturnsToLogin() throws Exception {
        String me = student("sh31", "sh-c31");
        StudentMainActivity first = home(me);
        // Saved so the first session's cookie can be put back after the second sign-in replaces it
        // in shared preferences.
        String firstCookie = cookie(first);
        home(me);                                         // the same user signs in again elsewhere
        // The first device still holds its own cookie.
        SpUtils.put(first, IntentKeys.spName, "cookie", firstCookie);

        // Leaving the home tab and coming back makes it reload its tasks with the first session's
        // cookie. The app then toasts student_disabled, clears the cookie and opens the login
        // screen.
        first.findViewById(R.id.rl_course).performClick();
        first.findViewById(R.id.rl_home).performClick();  // the home tab reloads its tasks
        expectBackToLogin(first, first.getString(R.string.student_disabled));
    }

    // loginFlag 2: the server does not know the session (expired)
    @Test
    public void anExpiredSessionShowsItsMessageAndReturnsToLogin() throws Exception {
        StudentMainActivity home = home(student("sh32", "sh-c32"));
        // A session id the server never issued, so the next request is treated as expired.
        SpUtils.put(home, IntentKeys.spName, "cookie", "JSESSIONID=0123456789ABCDEF0123456789ABCDEF");
        // The calendar's first request carries that cookie and gets the expired reply.
        home.findViewById(R.id.tv_calendar).performClick();
        CalendarActivity calendar = AppFlow.next(home, CalendarActivity.class);
        layout(calendar);
        expectBackToLogin(calendar, calendar.getString(R.string.overtime_str));
    }

    // ---- helpers ----

    private static Store store() {
        // The Store held by the stub server, shared with every test in this JVM.
        return AppFlow.server().store();
    }

    /** A student account of its own class (added once to the server's data); returns its id. */
    private static String student(String id, String classNo) {
        // The class and account are added in one locked step. An id already present is returned
        // unchanged, so nothing is added twice.
        Store s = store();
        synchronized (s) {
            for (Store.Account a : s.accounts) {
                if (a.user_id.equals(id)) {
                    return id;
                }
            }
            Store.Clazz c = new Store.Clazz();
            c.class_no = classNo;
            c.class_name = "测试班" + classNo;
            c.grade = "高一";
            c.teacher_id = "t1001";
            s.classes.add(c);
            Store.Account a = new Store.Account();
            a.user_id = id;
            a.password = PASSWORD;
            a.first_name = "学生" + id;
            a.user_type = 4;
            a.sex = 1;
            a.class_no = classNo;
            a.expires = "2099-12-31";
            s.accounts.add(a);
        }
        return id;
    }

    /** A task published to the class for a day (as a teacher's publishing stores it). */
    private static void task(String classNo, String paperId, LocalDate date) {
        // The task is stored the way a teacher's publishing stores it, so the student's lists find
        // it by class number and date.
        Store s = store();
        synchronized (s) {
            Store.Task t = new Store.Task();
            // Ids come from the shared counter, so they never repeat within the JVM.
            t.id = nextId++;
            t.class_no = classNo;
            t.paper_id = paperId;
            t.date = date.toString();
            t.type = 1;
            t.teacher_id = "t1001";
            s.tasks.add(t);
        }
    }

    private static void submission(String student, String paperId) {
        // A submission counts the student's paper as done, which takes it off the home list unless
        // a redo message brings it back.
        Store s = store();
        synchronized (s) {
            Store.Submission sub = new Store.Submission();
            sub.student_id = student;
            sub.paper_id = paperId;
            sub.duration = 300;
            sub.date = LocalDate.now().toString();
            sub.seq = nextId++;
            s.submissions.add(sub);
        }
    }

    /** A teacher's message (0 praise, 1 redo, 2 urge) about a task, as statistics_send_message stores it. */
    private static Store.Message message(String student, String paperId, LocalDate taskDate, int type, boolean read) {
        Store s = store();
        synchronized (s) {
            Store.Message m = new Store.Message();
            m.id = nextId++;
            m.type = type;
            m.read = read;
            m.student_id = student;
            m.teacher_id = "t1001";
            m.paper_id = paperId;
            m.task_date = taskDate.toString();
            // The minute equals the type, so messages of one day are ordered praise, then redo,
            // then urge. Type 1 gives today plus " 08:01:00".
            m.create_date = LocalDate.now() + " 08:0" + type + ":00";
            // The text is built from the type and paper id. Tests find dialogs and list rows by
            // comparing against this exact string.
            m.message = "王老师" + (type == 0 ? "表扬了你的练习：" : type == 1 ? "打回了你的练习，请重做：" : "提醒你完成练习：") + paperId;
            s.messages.add(m);
            return m;
        }
    }

    /** Starts the app, signs the student in and returns the student's home. */
    private static StudentMainActivity home(String student) throws Exception {
        // Opens a fresh login each time, so a second call for the same student is a second sign-in
        // with a new session.
        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, student, PASSWORD);
        return AppFlow.next(login, StudentMainActivity.class);
    }

    private static String cookie(Activity activity) {
        // Returns "" when no cookie is stored, and expectBackToLogin expects exactly that after
        // the app clears it.
        return (String) SpUtils.get(activity, IntentKeys.spName, "cookie", "");
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        AppFlow.waitFor(condition);
    }

    /** Measures and lays out the activity's window as a 1080x1920 screen. */
    private static void layout(Activity activity) {
        // Idling before the layout runs posted work that changes views. Idling after runs work the
        // layout itself posted.
        shadowOf(Looper.getMainLooper()).idle();
        AppFlow.layout(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertTab(StudentMainActivity home, Class<? extends Fragment> shown, int icon, int selectedIcon,
                                  int label) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudentTaskFragment || f instanceof CourseFragment || f instanceof CenterFragment) {
                // Each tab fragment must be hidden exactly when it is not of the expected class.
                // The assertion message names the fragment's class.
                assertEquals(f.getClass().getSimpleName(), !shown.isInstance(f), f.isHidden());
            }
        }
        assertIcon(home, icon, selectedIcon);
        // Only the selected tab's label has the tab_select colour, and the other two have
        // tab_normal.
        int selected = home.getResources().getColor(R.color.tab_select), normal = home.getResources().getColor(R.color.tab_normal);
        for (int id : new int[]{R.id.tv_home, R.id.tv_course, R.id.tv_me}) {
            assertEquals(id == label ? selected : normal, ((TextView) home.findViewById(id)).getCurrentTextColor());
        }
    }

    private static void assertIcon(Activity activity, int view, int drawable) {
        // Compares the resource id the view's background drawable was created from with the
        // expected one.
        assertEquals(drawable, shadowOf(activity.findViewById(view).getBackground()).getCreatedFromResId());
    }

    private static void assertRow(RecyclerView list, int position, String date, String videos, String questions, int returned) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(date, ((TextView) row.findViewById(R.id.tv_task_date)).getText().toString());
        assertEquals(videos, ((TextView) row.findViewById(R.id.tv_task_videonum)).getText().toString());
        assertEquals(questions, ((TextView) row.findViewById(R.id.tv_task_questionnum)).getText().toString());
        assertEquals(returned, row.findViewById(R.id.iv_isreturn).getVisibility());
    }

    private static String text(RecyclerView list, int position, int view) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(view)).getText().toString();
    }

    /** "12月5日" for 2026-12-05, as the rows show dates. */
    private static String day(LocalDate date) {
        return date.getMonthValue() + "月" + date.getDayOfMonth() + "日";
    }

    private static RecyclerView monthGrid(CalendarActivity calendar, int page) {
        ViewPager pager = calendar.findViewById(R.id.viewpager);
        // Takes the page's fragment from the pager adapter's getItem and reads its month grid.
        CalendarFragment fragment = (CalendarFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private static int dayCells(CalendarActivity calendar, int page) {
        RecyclerView grid = monthGrid(calendar, page);
        int n = 0;
        // Counts only the grid's current child views, which is why callers lay the calendar out
        // first.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.tv_calendar_date).getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    /** The grid cell of a day, once the month's tasks have arrived (marked with the paper name when given). */
    private static View cell(final CalendarActivity calendar, final int page, LocalDate date, final String paperName)
            throws Exception {
        // The 1st's weekday value (Monday 1 to Sunday 7) mod 7 gives the number of blank cells,
        // with Sunday taking 0. For a month starting on Wednesday, 3 blanks make the 5th position
        // 3 + 5 − 1 = 7.
        final int position = date.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + date.getDayOfMonth() - 1;
        final View[] found = new View[1];
        // Polls with a fresh layout each round until the cell is bound and its mark matches, since
        // the month's tasks come from the server later.
        waitFor(() -> {
            layout(calendar);
            RecyclerView.ViewHolder holder = monthGrid(calendar, page).findViewHolderForAdapterPosition(position);
            if (holder == null) {
                return false;
            }
            String mark = ((TextView) holder.itemView.findViewById(R.id.tv_knowledge_name)).getText().toString();
            found[0] = holder.itemView;
            return paperName == null ? !mark.isEmpty() : paperName.equals(mark);
        });
        // The cell's own date text must equal the day, which confirms the position arithmetic
        // above.
        assertEquals(String.valueOf(date.getDayOfMonth()),
                ((TextView) found[0].findViewById(R.id.tv_calendar_date)).getText().toString());
        return found[0];
    }

    private static Dialog dialogSaying(String text) {
        // Only dialogs still showing count, and only if they have a dialog_tv_error text equal to
        // the one sought. Otherwise the result is null.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(R.id.dialog_tv_error);
            if (d.isShowing() && message != null && text.equals(message.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    private static void assertStartTask(Activity from, LocalDate date, String paperId) throws Exception {
        final Intent[] started = new Intent[1];
        // Polls for the next started activity. getNextStartedActivity removes it from the queue,
        // so one start satisfies only one check.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(StartTaskActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(date.toString(), started[0].getStringExtra("date"));
        assertEquals(paperId, started[0].getStringExtra("paperId"));
    }

    private static void expectBackToLogin(Activity from, String message) throws Exception {
        final Intent[] started = new Intent[1];
        // Session loss is shown by three things together: the login screen starts, the given
        // message is the latest toast, and the stored cookie is cleared to "".
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals("", cookie(from));
    }
}
