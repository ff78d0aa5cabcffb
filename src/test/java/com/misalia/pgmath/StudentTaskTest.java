package com.misalia.pgmath;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.misalia.pgmath.AppFlow.runDownloadService;
import static com.misalia.pgmath.AppFlow.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.misalia.pgmath.beans.AnswerBean;
import com.misalia.pgmath.beans.TaskBean;
import com.misalia.pgmath.framework.DownloadDbHelper;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.download.DownloadService;
import com.misalia.pgmath.framework.utils.ApiFileCache;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.offline.OfflineActivity;
import com.misalia.pgmath.offline.task.TaskVideoFragment;
import com.misalia.pgmath.student.exercise.ExerciseActivity;
import com.misalia.pgmath.student.home.StudentTaskFragment;
import com.misalia.pgmath.student.main.StudentMainActivity;
import com.misalia.pgmath.student.preview.PreViewActivity;
import com.misalia.pgmath.student.starttask.StartTaskActivity;
import com.misalia.pgmath.student.verify.VerifyActivity;
import com.misalia.pgmath.student.workdetail.WorkDetailActivity;
import com.misalia.pgmath.student.workdetail.questiondetail.QuestionDetailActivity;
import com.misalia.pgmath.widgets.global.getphoto.GridGalleryActivity;
import com.misalia.player.listener.VideoPlayerListener;
import com.misalia.stubserver.Store;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** A student opens a task from the home list, watches, answers, submits and reviews it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudentTaskTest {

    /**
     * ButterKnife's click guard is static and re-armed by a task posted to the main looper; a test
     * that ends right after a click leaves it disarmed for the next one.
     */
    @Before
    public void armClickGuard() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The DownVideo database is a process-wide singleton: a test gets one in its own app's files.
        ReflectionHelpers.setStaticField(DownloadDbHelper.class, "instance", null);
    }

    /**
     * The task screen reports its video as unwatched (status 0), so the start button is gated
     * until the player's completion callback has run.
     */
    @Test
    public void s06_taskVideoShowsAndTheExerciseOpensOnlyOnceTheVideoIsWatched() throws Exception {
        // openTask logs s1001 in and taps P1001 on the home list; get() returns the live activity
        // whose views and fields are read below.
        final StartTaskActivity task = openTask("s1001", "P1001").get();
        // The title is filled in from the server response, so the test waits for it before reading
        // any other field set by that same response.
        waitForText(task, R.id.tv_title_name, "集合的含义");
        assertEquals("集合的含义与表示", text(task, R.id.tv_desc));
        // videoDuration and status are private fields read by name, so renaming either of them
        // breaks this test rather than the app.
        assertEquals(300L, (long) ReflectionHelpers.getField(task, "videoDuration"));
        assertEquals(0, (int) ReflectionHelpers.getField(task, "status"));
        assertEquals(View.VISIBLE, task.findViewById(R.id.mVideoPlayerView).getVisibility());
        // No Wi-Fi here: the mobile-data warning comes before playback.
        assertEquals("当前无WIFI，继续会消耗流量", dialogTitle());

        // The first tap, with the video not over, must only raise a two-button dialog and must not
        // start any activity.
        task.findViewById(R.id.tv_start_exercise).performClick();
        // Runs the work posted to the main looper so that the dialog is showing before its title
        // is read.
        idle();
        assertEquals("先看完视频呗~", dialogTitle());
        // The agreeing button only closes the dialog; the null check that follows proves that no
        // activity was started.
        clickDialogButton("好的");
        assertNull(shadowOf(task).getNextStartedActivity());

        // "later" opens the exercise unwatched; submitting it brings back this task screen
        // below it, which the bare intent does only as singleTask.
        task.findViewById(R.id.tv_start_exercise).performClick();
        // The second tap raises the same choice again, because nothing has marked the video as
        // watched yet.
        idle();
        clickDialogButton("一会儿看");
        // This is reached only through the other button, which opens the exercise with the video
        // still unwatched.
        ExerciseActivity unwatched = loadedExercise(task).get();
        submit(unwatched);
        // After the submit, the next intent names the task screen again, not the result screen.
        Intent back = shadowOf(unwatched).getNextStartedActivity();
        assertEquals(StartTaskActivity.class.getName(), back.getComponent().getClassName());
        // The launch mode is read from the manifest through the package manager, so any manifest
        // change to it fails here.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, task.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);

        // Playback can't run here: the player reports the end of the video to the activity's listener.
        Object player = ReflectionHelpers.getField(task, "videoPlayer");
        ((VideoPlayerListener) ReflectionHelpers.getField(player, "playerListener")).onCompleted();
        // The completion callback records videoOver in the answer cache kept for this user and
        // paper; that is the only thing that changed before the next tap.
        assertTrue(cachedAnswers(task, "s1001", "P1001").isVideoOver());

        // With the video over, no dialog appears and the tap starts the exercise directly.
        task.findViewById(R.id.tv_start_exercise).performClick();
        idle();
        Intent exercise = shadowOf(task).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), exercise.getComponent().getClassName());
        // The paperId extra tells the exercise which paper to load.
        assertEquals("P1001", exercise.getStringExtra("paperId"));
    }

    @Test
    public void taskWithoutVideoShowsTheNoVideoViewAndOpensTheExerciseAtOnce() throws Exception {
        // A task for a paper without a video is added to the shared store for class 20190102, and
        // s2002's home list is expected to show it.
        Store store = AppFlow.server().store();
        Store.Task added = new Store.Task();
        added.id = 9401;
        added.class_no = "20190102";
        added.paper_id = "P3001";
        added.date = "2024-03-07";
        added.type = 1;
        added.teacher_id = "t1001";
        added.name = "真题练习";
        // Every access to the store in this class holds its lock, because the server reads and
        // writes the same lists.
        synchronized (store) {
            store.tasks.add(added);
        }
        // The finally block removes the added task, so later tests see the store as they would
        // without this test.
        try {
            StartTaskActivity task = openTask("s2002", "P3001").get();
            waitForText(task, R.id.tv_title_name, "2018年全国卷集合题");
            assertEquals(View.GONE, task.findViewById(R.id.mVideoPlayerView).getVisibility());
            assertEquals(View.VISIBLE, task.findViewById(R.id.iv_default).getVisibility());
            // The download control stays hidden (INVISIBLE, not GONE), since there is nothing to
            // download.
            assertEquals(View.INVISIBLE, task.findViewById(R.id.fl_task_down).getVisibility());

            // Without a video there is no gate: one tap starts the exercise, and the cache already
            // marks the video as over.
            task.findViewById(R.id.tv_start_exercise).performClick();
        idle();
            assertEquals(ExerciseActivity.class.getName(),
                    shadowOf(task).getNextStartedActivity().getComponent().getClassName());
            assertTrue(cachedAnswers(task, "s2002", "P3001").isVideoOver());
        } finally {
            synchronized (store) {
                store.tasks.remove(added);
            }
        }
    }



    @Test
    public void s08_answersAreKeptPerUserAndPaperAndComeBackWhenTheExerciseIsReopened() throws Exception {
        StartTaskActivity task = tapTask(home("s1001").get(), "P1001").get();
        // watchAndStart ends the video through its listener and returns the exercise once its
        // questions are loaded.
        ActivityController<ExerciseActivity> exercise = watchAndStart(task);
        // numbers=0 opens the first question; the cookie saved at login is appended raw after the
        // last '&'.
        assertEquals("http://plmath.example:7780/PeiGengAPP/dist/stuDoPaper.html?paper_id=P1001&numbers=0&"
                        + SpUtils.get(task, IntentKeys.spName, "cookie", ""),
                shadowOf((WebView) exercise.get().findViewById(R.id.mWebView)).getLastLoadedUrl());
        // Indexes 0 and 2 are answered and index 1 is left empty, so the cache must keep the gap.
        answer(exercise.get(), 0, "A");
        answer(exercise.get(), 2, "AB");
        // The exercise is taken through its whole lifecycle; the cache read afterwards must still
        // hold both answers.
        exercise.pause().stop().destroy();

        // cachedAnswers reads the file stored under the exercise/user directory with the paper id
        // as its name.
        AnswerBean cached = cachedAnswers(task, "s1001", "P1001");
        // All four questions are stored whether or not they were answered; question 1 carries no
        // response.
        assertEquals(4, cached.getQuestionList().size());
        assertEquals("A", cached.getQuestionList().get(0).getResponseAnswer());
        assertFalse(cached.getQuestionList().get(1).isResponse());
        assertEquals("AB", cached.getQuestionList().get(2).getResponseAnswer());
        // The answer time has moved past zero because the timer was running while the exercise was
        // open.
        assertTrue(cached.getAnswerTime() > 0);

        // Reopening the same paper restores the cached sheet instead of starting from an empty
        // one.
        ExerciseActivity again = watchAndStart(task).get();
        WebView page = (WebView) again.findViewById(R.id.mWebView);
        // Robolectric never finishes page loads, so onPageFinished is called by hand; the exercise
        // then pushes the cached answers into the page as a javascript: address.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        String sheet = shadowOf(page).getLastLoadedUrl();
        assertTrue(sheet, sheet.startsWith("javascript:showAnswerData("));
        // Cutting off the 'javascript:showAnswerData(' prefix and the last ')' leaves the JSON
        // argument; for example 'javascript:showAnswerData({..})' gives '{..}'.
        AnswerBean shown = JSON.parseObject(sheet.substring("javascript:showAnswerData(".length(), sheet.length() - 1), AnswerBean.class);
        assertEquals("A", shown.getQuestionList().get(0).getResponseAnswer());
        assertEquals("AB", shown.getQuestionList().get(2).getResponseAnswer());
        // The check is >= because the restored time continues from the cached value rather than
        // starting again from zero.
        assertTrue(shown.getAnswerTime() >= cached.getAnswerTime());
    }

    @Test
    public void s11_answerSheetGroupsTheCachedQuestionsByTypeAndOpensOne() throws Exception {
        // P1002 has one single-choice, one multiple-choice and one short-answer question, so each
        // of the three grids has exactly one cell.
        ActivityController<ExerciseActivity> exercise = openExercise(home("s1001").get(), "P1002");
        // Only question 0 is answered, so the single-choice cell shows as finished and the
        // multiple-choice cell as unfinished.
        answer(exercise.get(), 0, "B");
        exercise.get().findViewById(R.id.tv_preview).performClick();
        PreViewActivity sheet = AppFlow.next(exercise.get(), PreViewActivity.class);

        assertEquals(1, grid(sheet, R.id.mSingleList).getAdapter().getItemCount());
        assertEquals(1, grid(sheet, R.id.mMoreList).getAdapter().getItemCount());
        assertEquals(1, grid(sheet, R.id.mprAnswerList).getAdapter().getItemCount());
        assertEquals(R.drawable.preview_corners_finish, cellBackground(sheet, R.id.mSingleList));
        assertEquals(R.drawable.preview_corners_unfinished, cellBackground(sheet, R.id.mMoreList));
        // The short-answer cell is labelled 3 because cells show one-based numbers and it is index
        // 2.
        assertEquals("3", ((TextView) grid(sheet, R.id.mprAnswerList).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_problem_index)).getText().toString());

        // Tapping the multiple-choice cell (index 1) asks for the exercise with origin "item" and
        // num 2, its one-based number.
        grid(sheet, R.id.mMoreList).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent item = shadowOf(sheet).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("item", item.getStringExtra("origin"));
        assertEquals(2, item.getIntExtra("num", -1));
        // The exercise is singleTask: the running one gets the intent and opens that question (the page counts from 0).
        exercise.newIntent(item);
        // contains is used rather than equals because the cookie follows the last '&' in the
        // address.
        assertTrue(shadowOf((WebView) exercise.get().findViewById(R.id.mWebView)).getLastLoadedUrl()
                .contains("stuDoPaper.html?paper_id=P1002&numbers=1&"));
    }

    @Test
    public void s10_submittedAnswersAreStoredByTheServerAndTheTaskLeavesTheHomeList() throws Exception {
        // The controller is kept so the home screen can be paused and resumed later, which
        // refreshes its list.
        ActivityController<StudentMainActivity> home = home("s1003");
        ActivityController<ExerciseActivity> exercise = openExercise(home.get(), "P2001");
        answer(exercise.get(), 0, "D");
        answer(exercise.get(), 1, "B");
        // submit confirms the dialog and waits until the loading dialog has closed.
        submit(exercise.get());

        Intent result = shadowOf(exercise.get()).getNextStartedActivity();
        assertEquals(WorkDetailActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("P2001", result.getStringExtra("paperId"));
        Store.Submission stored = submission("s1003", "P2001");
        // The server stores ids and answers as comma-joined lists in question order; for example D
        // for Q3001 and B for Q3002 give "D,B".
        assertEquals("Q3001,Q3002", stored.item_id);
        assertEquals("D,B", stored.item_result);
        // This paper has no short answer, so short_id is stored empty.
        assertEquals("", stored.short_id);

        // After the pause and resume, the list is polled until P2001 has dropped off, since the
        // reload finishes in the background.
        home.pause().resume();
        final StudentMainActivity h = home.get();
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !listedPapers(h).contains("P2001");
            }
        });
        // The two tasks left keep the order the server returns for s1003.
        assertEquals(java.util.Arrays.asList("P1002", "P1001"), listedPapers(h));
    }

    @Test
    public void submittingBeforeSelfGradingOrWithoutAShortAnswerPhotoIsRefused() throws Exception {
        ActivityController<ExerciseActivity> exercise = openExercise(home("s1001").get(), "P1001");
        answer(exercise.get(), 0, "A");
        answer(exercise.get(), 1, "C");
        answer(exercise.get(), 2, "AB");
        // Three answers are given, but question index 3 still has no self-grade, so the first
        // refusal concerns the self-grade.
        submit(exercise.get());
        assertEquals("您还未自评", ShadowToast.getTextOfLatestToast());

        // "0" on the short answer is its self-grade; with no photo attached the submission is
        // still refused, now with the short-answer message.
        answer(exercise.get(), 3, "0");
        submit(exercise.get());
        assertEquals("简答题未作完", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts an activity or reaches the server, which the null submission
        // confirms.
        assertNull(shadowOf(exercise.get()).getNextStartedActivity());
        assertNull(submission("s1001", "P1001"));
    }


    @Test
    public void s12_s13_resultScreenShowsTheServersStatisticsAndAQuestionOpensItsReviewPage() throws Exception {
        ActivityController<ExerciseActivity> exercise = openExercise(home("s1002").get(), "P1002");
        answer(exercise.get(), 0, "B");
        answer(exercise.get(), 1, "AC");
        // The photo is uploaded before "0" self-grades question 2, so the submission passes both
        // checks of the refusal test.
        photoAnswer(exercise.get(), 2);
        answer(exercise.get(), 2, "0");
        submit(exercise.get());

        // start builds the result screen from the intent the submission fired and keeps its
        // controller.
        final WorkDetailActivity result = start(exercise.get(), WorkDetailActivity.class).get();
        // The rate comes from the server's statistics, so the test waits for it before reading the
        // rest of the screen.
        waitForText(result, R.id.tv_rate, "66%");
        long seconds = submission("s1002", "P1002").duration;
        // The duration stored by the server in seconds is shown as minutes and seconds; for
        // example 125 gives 125/60 = 2 and 125%60 = 5.
        assertEquals(seconds / 60 + "分" + seconds % 60 + "秒", text(result, R.id.tv_answer_time));
        assertEquals(1, grid(result, R.id.rv_single).getAdapter().getItemCount());
        assertEquals(1, grid(result, R.id.rv_more).getAdapter().getItemCount());
        assertEquals(1, grid(result, R.id.rv_short).getAdapter().getItemCount());
        // The single-choice and short answers are right and the multiple choice (AC) is wrong;
        // cellStatus turns each cell's background into 0 or 1.
        assertEquals(0, cellStatus(result, R.id.rv_single));
        assertEquals(1, cellStatus(result, R.id.rv_more));
        assertEquals(0, cellStatus(result, R.id.rv_short));
        // After a successful submission the cached sheet for this user and paper is gone, so
        // cachedAnswers returns null.
        assertNull("the cached answers are dropped", cachedAnswers(result, "s1002", "P1002"));

        // Question 2 (the multiple choice) opens its review page.
        grid(result, R.id.rv_more).findViewHolderForAdapterPosition(0).itemView.performClick();
        QuestionDetailActivity review = AppFlow.next(result, QuestionDetailActivity.class);
        String cookie = (String) SpUtils.get(review, IntentKeys.spName, "cookie", "");
        // The cookie saved at login is a session-id pair and is appended raw to the review
        // address.
        assertTrue(cookie.startsWith("JSESSIONID="));
        // class_no comes from s1002's class, student_id comes from the login, and numbers=1 is the
        // zero-based index of the multiple choice.
        assertEquals("http://plmath.example:7780/PeiGengAPP/dist/stuTaskDetail.html?paper_id=P1002&class_no=20190101"
                        + "&student_id=s1002&numbers=1&" + cookie,
                shadowOf((WebView) review.findViewById(R.id.webView1)).getLastLoadedUrl());
    }


    @Test
    public void s14_thePaperPageOpensTheCheckOfTheSubjectiveQuestionsWithTheAnswerSheet() throws Exception {
        ActivityController<ExerciseActivity> exercise = openExercise(home("s1001").get(), "P1002");
        // The photo must be attached before the check opens, because the sheet passed along is
        // checked for it.
        String photo = photoAnswer(exercise.get(), 2);
        WebView page = (WebView) exercise.get().findViewById(R.id.mWebView);
        // andVerify=1 is the page's request to open the check of the subjective questions.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "android://exercise?andVerify=1");

        VerifyActivity check = AppFlow.next(exercise.get(), VerifyActivity.class);
        // The whole answer sheet travels as a Parcelable extra, uploaded image addresses included.
        AnswerBean sheet = check.getIntent().getParcelableExtra("answerBean");
        assertEquals("P1002", sheet.getPaperId());
        assertEquals(Arrays.asList(photo), sheet.getQuestionList().get(2).getImgList());
        String cookie = (String) SpUtils.get(check, IntentKeys.spName, "cookie", "");
        // The check page address is only the base path followed by '&' and the cookie.
        assertEquals("http://plmath.example:7780/PeiGengAPP/dist/&" + cookie,
                shadowOf((WebView) check.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * The task video downloaded from its task is stored whole with its progress (100) in the
     * DownVideo table; the next time the task opens it plays that local copy (no Wi-Fi question, no
     * file-host request) and the download control says the offline copy is there.
     */
    @Test
    public void s07_aDownloadedTaskVideoPlaysFromItsLocalCopyNextTime() throws Exception {
        // The stub file host is started so that the video can be fetched.
        AppFlow.server().serveFiles(80);
        StudentMainActivity home = home("s1001").get();
        final StartTaskActivity task = tapTask(home, "P1001").get();
        waitForText(task, R.id.tv_title_name, "集合的含义");
        // With no stored copy, the download control starts DownloadService and shows the start
        // toast.
        task.findViewById(R.id.fl_task_down).performClick();
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        // runDownloadService runs the service that the tap started, inside the test.
        runDownloadService(task);
        // storedDone returns the DownVideo row for s1001, P1001 and 2 once that row is complete.
        Download stored = AppFlow.storedDone(task, "s1001", "P1001", 2);
        byte[] video = AppFlow.server().file("/video/501.mp4");
        assertEquals(100, stored.getProgress());
        assertEquals(video.length, stored.getCurrentSize());
        // The file on disk is checked separately from the row, waiting until it reaches the full
        // length before its bytes are compared.
        AppFlow.waitForDownload(new File(stored.getLocalPath()), video.length, "P1001");
        assertArrayEquals(video, Files.readAllBytes(new File(stored.getLocalPath()).toPath()));
        // The request count is recorded so that reopening the task can be shown to add no request.
        int asked = AppFlow.server().getFileRequests().size();

        // Clears the dialogs recorded during the first opening, so only the second opening is
        // checked.
        ShadowDialog.reset();
        final StartTaskActivity again = tapTask(home, "P1001").get();
        waitForText(again, R.id.tv_title_name, "集合的含义");
        // videoUrl now points at the local path stored in the row, not at the file host.
        assertEquals(stored.getLocalPath(), ReflectionHelpers.getField(again, "videoUrl"));
        assertEquals("离线播放", ReflectionHelpers.getField(again, "playMode"));
        assertNull("no Wi-Fi question for the local copy", ReflectionHelpers.getField(again, "wifiDialog"));
        again.findViewById(R.id.fl_task_down).performClick();
        assertEquals("离线视频已存在", ShadowToast.getTextOfLatestToast());
        // An existing copy starts no service, and the file host gets no new request.
        assertNull(shadowOf(again.getApplication()).getNextStartedService());
        assertEquals(asked, AppFlow.server().getFileRequests().size());
    }

    /**
     * Resumed from the task: a task video download that stopped part way shows its stored
     * progress on the offline task tab; tapping download on the task hands the stored row to
     * DownloadService, which asks the file host for the rest from the stored size.
     */
    @Test
    public void anInterruptedTaskVideoDownloadResumesFromItsTaskWithARangeRequest() throws Exception {
        AppFlow.server().serveFiles(80);
        StudentMainActivity home = home("s1001").get();
        byte[] video = AppFlow.server().file("/video/501.mp4");
        // A third of the video counts as already fetched; for a 3000-byte video that is 1000 bytes
        // and progress 1000*100/3000 = 33 after integer division.
        int size = video.length / 3;
        // This path is stored in the row, and the service keeps writing to it, so the finished
        // file is read from here later.
        File file = new File(home.getFilesDir() + "/api/" + home.getPackageName() + "/college/集合的含义.mint2");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.copyOf(video, size));
        // What DownloadService leaves when the transfer breaks off: the row marked -2 with the bytes so far.
        Download left = new Download("P1001", 2, "s1001", "集合的含义", 0, 0, null, "2024-03-04",
                "http://files.example/video/501.mp4", file.getAbsolutePath(), size * 100 / video.length, size, video.length, -2);
        DownloadDbHelper.getInstance(home).saveOrUpdate(left);
        DownloadDbHelper.getInstance(home).saveOrUpdate(left);

        StartTaskActivity task = tapTask(home, "P1001").get();
        waitForText(task, R.id.tv_title_name, "集合的含义");
        task.findViewById(R.id.fl_task_down).performClick();
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        // The start intent carries the stored row, so the current size is the partial length and
        // not 0.
        Intent service = shadowOf(task.getApplication()).getNextStartedService();
        assertEquals(size, ((Download) service.getParcelableExtra("download")).getCurrentSize());

        // The download runs only later; first the offline screen is opened from the me tab to show
        // the stored state.
        home.findViewById(R.id.rl_me).performClick();
        idle();
        home.findViewById(R.id.me_offline).performClick();
        // offlineTaskTab waits until the task fragment's view exists.
        final View tab = offlineTaskTab(AppFlow.next(home, OfflineActivity.class));
        final RecyclerView downloading = grid(tab, R.id.mDownList);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return downloading.getAdapter().getItemCount() == 1;
            }
        });
        View row = grid(tab, R.id.mDownList).findViewHolderForAdapterPosition(0).itemView;
        // The progress bar shows the row's stored progress, for example 33 in the case above.
        assertEquals(size * 100 / video.length, ((ProgressBar) row.findViewById(R.id.pb_progress)).getProgress());
        // The size text is bytes turned into MiB with two decimals, as current/total; for example
        // 1048576 of 3145728 bytes gives 1.00/3.00.
        assertEquals(new java.text.DecimalFormat("0.00").format((float) size / (1024 * 1024)) + "/"
                        + new java.text.DecimalFormat("0.00").format((float) video.length / (1024 * 1024)),
                ((TextView) row.findViewById(R.id.tv_size)).getText().toString());

        // Only now does the service run, with the intent that the task screen started.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // The download is complete once the row has moved to the done list and the downloading
        // section is hidden.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid(tab, R.id.mDoneList).getAdapter().getItemCount() == 1
                        && tab.findViewById(R.id.ll_downLayout).getVisibility() == View.GONE;
            }
        });
        // Exactly one request is made: a range request from the stored size onward, for example
        // bytes=1000- when 1000 bytes are stored.
        assertEquals(Arrays.asList("GET /video/501.mp4 bytes=" + size + "-"), AppFlow.server().getFileRequests());
        AppFlow.waitForDownload(file, video.length, "P1001");
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
        // After the service has run, the row is read back with state 1 and progress 100.
        Download done = DownloadDbHelper.getInstance(task).findDownload("s1001", "P1001", 2);
        assertEquals(1, done.getState());
        assertEquals(100, done.getProgress());
    }

    /**
     * Two photos taken for the short answer are stored by task/uploadImg.action; the page
     * removes the first: it leaves the cached answer and the submission carries only the second.
     */
    @Test
    public void s09_photoAnswersAreUploadedAndARemovedOneLeavesTheAnswer() throws Exception {
        ActivityController<ExerciseActivity> exercise = openExercise(home("s1001").get(), "P1002");
        answer(exercise.get(), 0, "B");
        answer(exercise.get(), 1, "AC");
        // Each photoAnswer call uploads one file, so the store ends up with two uploads.
        String first = photoAnswer(exercise.get(), 2);
        String second = photoAnswer(exercise.get(), 2);
        Store store = AppFlow.server().store();
        synchronized (store) {
            assertEquals(2, store.uploads.size());
        }
        // The uploaded address sits under the server's upload folder and carries the student id as
        // its prefix.
        assertTrue(first, first.contains("/PeiGengAPP/upload/s1001_"));

        WebView page = (WebView) exercise.get().findViewById(R.id.mWebView);
        // The address being removed is URL-encoded because it is placed inside another address's
        // query.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "android://exercise?andIndex=2&andDelImg=" + Uri.encode(first));
        // The self-grade lets the later submission pass its checks.
        answer(exercise.get(), 2, "0");
        // The cache is read while the exercise is paused, and the exercise is resumed before
        // submitting.
        exercise.pause();
        assertEquals(Arrays.asList(second),
                cachedAnswers(exercise.get(), "s1001", "P1002").getQuestionList().get(2).getImgList());
        exercise.resume();

        submit(exercise.get());
        // short_image holds only the address of the photo that is left.
        assertEquals(second, submission("s1001", "P1002").short_image);
    }

    // ---- helpers ----

    /** Logs the student in and returns the home screen once its task list has loaded. */
    private static ActivityController<StudentMainActivity> home(String user) throws Exception {
        // The storage permission is granted up front, so no test here meets a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = AppFlow.openLogin();
        // Every student account in the stub server uses the same password.
        AppFlow.login(login, user, "stu123");
        final ActivityController<StudentMainActivity> home = start(login, StudentMainActivity.class);
        // The wait lasts until the list has rows, so callers can tap a row at once.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = taskList(home.get());
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        return home;
    }

    private static RecyclerView taskList(StudentMainActivity home) {
        // The task fragment is taken to be the first fragment on the home screen; if another
        // fragment came first, this cast would fail.
        StudentTaskFragment fragment = (StudentTaskFragment) home.getSupportFragmentManager().getFragments().get(0);
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
    }

    /** The paper ids of the rows on the home list. */
    private static List<String> listedPapers(StudentMainActivity home) {
        // This reads the adapter's private tasks list, whose order matches adapter positions;
        // tapTask relies on that order.
        List<TaskBean.TaskListBean> tasks = ReflectionHelpers.getField(taskList(home).getAdapter(), "tasks");
        List<String> ids = new java.util.ArrayList<>();
        for (TaskBean.TaskListBean t : tasks) ids.add(t.getPaper_id());
        return ids;
    }

    /** From the home list of the student, taps the task of the paper. */
    private static ActivityController<StartTaskActivity> openTask(String user, String paperId) throws Exception {
        return tapTask(home(user).get(), paperId);
    }

    private static ActivityController<StartTaskActivity> tapTask(StudentMainActivity home, String paperId) throws Exception {
        // indexOf gives -1 when the paper is not listed, which the assertion turns into a clear
        // failure.
        int position = listedPapers(home).indexOf(paperId);
        assertTrue(paperId + " on the home list", position >= 0);
        RecyclerView list = taskList(home);
        // Measuring and laying out a 1080x1920 frame by hand makes the RecyclerView bind its view
        // holders; without it, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ActivityController<StartTaskActivity> task = start(home, StartTaskActivity.class);
        // The intent must carry the tapped paper's id, which confirms the right row was clicked.
        assertEquals(paperId, task.getIntent().getStringExtra("paperId"));
        return task;
    }


    /** Opens the task from the home list, lets the video end and starts the exercise; returns it with its questions loaded. */
    private static ActivityController<ExerciseActivity> openExercise(StudentMainActivity home, String paperId) throws Exception {
        return watchAndStart(tapTask(home, paperId).get());
    }

    /** Lets the task's video end and taps start; returns the exercise with its questions loaded. */
    private static ActivityController<ExerciseActivity> watchAndStart(final StartTaskActivity task) throws Exception {
        // The wait lasts until either the player exists (a task with a video) or the no-video
        // image is shown.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ReflectionHelpers.getField(task, "videoPlayer") != null
                        || task.findViewById(R.id.iv_default).getVisibility() == View.VISIBLE;
            }
        });
        Object player = ReflectionHelpers.getField(task, "videoPlayer");
        // With no player there is no video, so there is nothing to complete.
        if (player != null) {
            ((VideoPlayerListener) ReflectionHelpers.getField(player, "playerListener")).onCompleted();
        }
        task.findViewById(R.id.tv_start_exercise).performClick();
        // Runs the posted work so the click's effects, including the start of the exercise, happen
        // before the wait.
        idle();
        return loadedExercise(task);
    }

    /** The exercise the task screen started, with its questions loaded. */
    private static ActivityController<ExerciseActivity> loadedExercise(StartTaskActivity task) throws Exception {
        final ActivityController<ExerciseActivity> exercise = start(task, ExerciseActivity.class);
        // The questions are there once the loading dialog is gone; the timer runs.
        final Dialog loading = ReflectionHelpers.getField(exercise.get(), "loadingDialog");
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The timer showing text confirms that loading has finished and the answering
                // clock has started.
                return !loading.isShowing() && text(exercise.get(), R.id.tv_timing).length() > 0;
            }
        });
        return exercise;
    }

    /** The paper page reports an answer (or a self-grade) through an "android:" address. */
    private static void answer(ExerciseActivity exercise, int index, String answer) {
        WebView page = (WebView) exercise.findViewById(R.id.mWebView);
        // The query values are not encoded, so answers must be plain letters or digits.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "android://exercise?andIndex=" + index + "&andAnswer=" + answer);
    }

    /** Taps submit and confirms. */
    private static void submit(ExerciseActivity exercise) throws Exception {
        // Toasts are cleared so that a refusal read after submit comes from this submit.
        ShadowToast.reset();
        exercise.findViewById(R.id.tv_submit).performClick();
        assertEquals("是否提交？", dialogTitle());
        clickDialogButton("确定");
        // When a submission is refused, the loading dialog never shows and this wait ends at once.
        final Dialog loading = ReflectionHelpers.getField(exercise, "loadingDialog");
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isShowing();
            }
        });
    }

    /**
     * Finds the first stored submission matching student and paper, or returns null if the student
     * has not submitted that paper.
     */
    private static Store.Submission submission(String student, String paperId) {
        Store store = AppFlow.server().store();
        synchronized (store) {
            for (Store.Submission s : store.submissions) {
                if (s.student_id.equals(student) && s.paper_id.equals(paperId)) return s;
            }
        }
        return null;
    }

    /**
     * Holds a copy of the store's submissions taken before each test, which is put back after it.
     */
    private List<Store.Submission> submissionsBefore;

    @Before
    public void rememberSubmissions() {
        Store store = AppFlow.server().store();
        synchronized (store) {
            // The list is copied because the live list grows during the test.
            submissionsBefore = new java.util.ArrayList<>(store.submissions);
        }
    }

    /** The submissions these tests make are taken back, so the server is left as found. */
    @After
    public void restoreSubmissions() {
        Store store = AppFlow.server().store();
        synchronized (store) {
            // Clearing before adding back also drops any submission made by this test.
            store.submissions.clear();
            store.submissions.addAll(submissionsBefore);
        }
    }


    /** The page asks for a photo of question index; the gallery returns one, which is uploaded. */
    private static String photoAnswer(final ExerciseActivity exercise, int index) throws Exception {
        final WebView page = (WebView) exercise.findViewById(R.id.mWebView);
        // The address loaded before the request lets the wait tell a new showImage call apart from
        // an older one.
        final String before = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "android://exercise?andImgIndex=" + index);
        // The request opens the gallery for a result, and that pending intent is answered below.
        Intent gallery = shadowOf(exercise).getNextStartedActivityForResult().intent;
        assertEquals(GridGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // A 40x30 JPEG in the cache dir is the picked photo; each call overwrites the same file.
        File photo = new File(exercise.getCacheDir(), "answer.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        photos.add(photo.getPath());
        // The gallery's result holds the picked paths in the "photos" list, which the exercise
        // then uploads.
        shadowOf(exercise).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photos", photos));
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String last = shadowOf(page).getLastLoadedUrl();
                return last != null && !last.equals(before) && last.startsWith("javascript:showImage(");
            }
        });
        String shown = shadowOf(page).getLastLoadedUrl();
        // The argument is a JSON array; the imageUrl of its first element is the uploaded address
        // that is returned.
        return JSON.parseArray(shown.substring("javascript:showImage(".length(), shown.length() - 1))
                .getJSONObject(0).getString("imageUrl");
    }


    /** The view of the offline screen's task tab, once created. */
    private static View offlineTaskTab(final OfflineActivity offline) throws Exception {
        // A one-element array lets the anonymous Callable hand the found view back.
        final View[] view = new View[1];
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : offline.getSupportFragmentManager().getFragments()) {
                    // The last TaskVideoFragment found wins, and null is kept until its view
                    // exists.
                    if (f instanceof TaskVideoFragment) view[0] = f.getView();
                }
                return view[0] != null;
            }
        });
        return view[0];
    }

    private static RecyclerView grid(View parent, int id) {
        // This is the same manual measure and layout as in tapTask, so the cells are bound before
        // they are read.
        RecyclerView list = (RecyclerView) parent.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static RecyclerView grid(Activity a, int id) {
        // The decor view holds the whole window, so ids inside fragments are found too.
        return grid(a.getWindow().getDecorView(), id);
    }

    private static int cellBackground(Activity a, int gridId) {
        View cell = grid(a, gridId).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_problem_index);
        // getCreatedFromResId gives the drawable resource the background was created from, so it
        // can be compared with R.drawable ids.
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    /** The status colour of the first cell of a result grid: 0 right, 1 wrong, 2 not answered. */
    private static int cellStatus(Activity a, int gridId) {
        // Returns the position of the matching id in byStatus, or -1 if none matches; for example,
        // a match with the second entry gives 1.
        int res = cellBackground(a, gridId);
        int[] byStatus = {2131230862, 2131230864, 2131230861};
        for (int i = 0; i < byStatus.length; i++) if (byStatus[i] == res) return i;
        return -1;
    }

    /** Like AppFlow.next, but keeps the controller so the screen can be left and resumed. */
    private static <T extends Activity> ActivityController<T> start(final Activity from, Class<T> type) throws Exception {
        // A one-element array carries the intent out of the Callable.
        final Intent[] started = new Intent[1];
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // setup takes the new activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    private static void idle() {
        // Runs everything queued on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static AnswerBean cachedAnswers(Activity a, String user, String paperId) {
        String json = new ApiFileCache(a).readText(new String[]{"exercise", user}, paperId);
        // A missing or empty cache file gives null, which is how the tests see that cached answers
        // were dropped.
        return json == null || json.isEmpty() ? null : JSON.parseObject(json, AnswerBean.class);
    }


    private static void waitForText(final Activity a, final int id, final String expected) throws Exception {
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait lasts until the view's text equals the expected value exactly.
                return expected.equals(text(a, id));
            }
        });
    }

    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must be showing; a dismissed one fails here before its title is read.
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(R.id.dialog_two_tv_title)).getText().toString();
    }

    /** Clicks the button of the latest dialog that shows the text. */
    private static void clickDialogButton(String label) {
        // Searches the latest dialog's decor view for a view whose text is exactly the label.
        View button = findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertTrue("button " + label, button != null);
        button.performClick();
    }

    private static View findByText(View v, String label) {
        // A depth-first search returns the first TextView, button included, whose text equals the
        // label, or null if none does.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findByText(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }
}
