/*
 * Checks that the app reports viewing events to the in-process stub server under Robolectric. One
 * test plays a task video to its end and waits for the matching video record. The other only logs
 * in and waits for exactly one home-page record. Both reach their screens through AppFlow helpers,
 * then poll AppFlow.server().getAnalytics() until a record with the expected path and fields
 * appears or the 15 s wait fails.
 */
package com.misalia.pgmath;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.support.v7.widget.RecyclerView;

import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.student.home.StudentTaskFragment;
import com.misalia.pgmath.student.starttask.StartTaskActivity;
import com.misalia.pgmath.framework.utils.ApiFileCache;
import com.misalia.pgmath.student.main.StudentMainActivity;
import com.misalia.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void taskVideoWatchedToTheEndSendsItsVideoRecord() throws Exception {
        // The file host is started first so that the task's video can be fetched once the player
        // opens it.
        AppFlow.server().serveFiles(80);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, "s1001", "stu123");
        StudentMainActivity home = AppFlow.next(login, StudentMainActivity.class);
        // The task list is taken as the first fragment of the student home; the cast fails if
        // another fragment comes before it.
        final RecyclerView list = ((StudentTaskFragment) home.getSupportFragmentManager().getFragments().get(0))
                .getView().findViewById(R.id.recyclerView);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        // The RecyclerView creates view holders only after a layout pass; without it
        // findViewHolderForAdapterPosition(0) returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity takes the intent the click queued. Its paperId later identifies
        // both the cached exercise and the expected record.
        final Intent open = shadowOf(home).getNextStartedActivity();
        ActivityController<StartTaskActivity> task = Robolectric.buildActivity(StartTaskActivity.class, open).setup();
        final StartTaskActivity activity = task.get();
        // The mobile-data question comes first here (no Wi-Fi): go on, then drag the seek bar to the end.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog wifi = ShadowDialog.getLatestDialog();
                return wifi != null && wifi.isShowing();
            }
        });
        // dialog_select_cancel is the button that lets playback go on here.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_cancel).performClick();
        // The seek bar lies somewhere inside the player view, so it is found by type rather than
        // by id.
        final SeekBar seekBar = find(activity.findViewById(R.id.mVideoPlayerView), SeekBar.class);
        // The player puts the video's length on the seek bar's tag as a Long once it is known, and
        // the drag below waits for that.
        playUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return seekBar.getTag() instanceof Long && (Long) seekBar.getTag() > 0;
            }
        });
        // setProgress alone does not call the tracking callbacks, so a full touch start and stop
        // is replayed on the registered listener after moving to max.
        seekBar.setProgress(seekBar.getMax());
        shadowOf(seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(seekBar);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        playUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The end is confirmed through the app's file cache under exercise/s1001, keyed by
                // paperId, before the activity is paused.
                return new ApiFileCache(activity).readText(new String[]{"exercise", "s1001"}, open.getStringExtra("paperId")).contains("\"videoOver\":true");
            }
        });
        // The activity is paused before the record is looked for.
        task.pause();
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A match needs the video-record path, this user, and the task's paperId as
                // chapterid; records from other users or tasks are skipped.
                for (Store.AnalyticsRecord record : AppFlow.server().getAnalytics()) {
                    if (record.path.endsWith("insertVideoRecord.action") && "s1001".equals(record.fields.get("userid"))
                            && open.getStringExtra("paperId").equals(record.fields.get("chapterid"))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Depth-first search in which the view itself counts. The first match in child order wins, and
     * null is returned when the subtree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Like AppFlow.waitFor, but lets the main looper's clock run, for the player. */
    private static void playUntil(Callable<Boolean> condition) throws Exception {
        // Unlike AppFlow.waitFor, the condition is checked before each step, and each step moves
        // the looper clock 20 ms so the player's delayed messages run too. The real 20 ms sleep
        // lets its other threads progress.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the player");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void studentHomeSendsOnePageRecordWithTheUsersSchoolGradeClassAndId() throws Exception {
        // Only logs in and reaches the home; no tab is opened before the wait.
        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, "s1003", "stu123");
        AppFlow.next(login, StudentMainActivity.class);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches are counted afresh on each poll, and the wait ends only when exactly one
                // matches. Zero matches keep it polling until the 15 s timeout.
                int found = 0;
                for (Store.AnalyticsRecord record : AppFlow.server().getAnalytics()) {
                    Map<String, String> f = record.fields;
                    // School and grade need only be present; user, page name, area type and class
                    // must match exactly.
                    if (record.path.endsWith("insertUrlStatistics.action") && "s1003".equals(f.get("userid"))
                            && "学生端首页".equals(f.get("status")) && "panlong".equals(f.get("area_type"))
                            && f.get("currentschool") != null && f.get("belonggrade") != null
                            && "20190101".equals(f.get("belongclass"))) {
                        found++;
                    }
                }
                return found == 1;
            }
        });
    }
}
