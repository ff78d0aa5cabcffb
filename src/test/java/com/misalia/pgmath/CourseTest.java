package com.misalia.pgmath;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.misalia.pgmath.AppFlow.runDownloadService;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.misalia.pgmath.catalog.CataLogActivity;
import com.misalia.pgmath.catalog.CataLogFragment;
import com.misalia.pgmath.course.CourseFragment;
import com.misalia.pgmath.framework.DownloadDbHelper;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.download.DownloadService;
import com.misalia.pgmath.framework.download.HttpDownManager;
import com.misalia.pgmath.offline.OfflineActivity;
import com.misalia.pgmath.offline.course.CourseVideoFragment;
import com.misalia.pgmath.offline.task.TaskVideoFragment;
import com.misalia.pgmath.student.home.StudentTaskFragment;
import com.misalia.pgmath.student.starttask.StartTaskActivity;
import com.misalia.pgmath.teacher.main.TeacherMainActivity;
import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.resource.ResourceActivity;
import com.misalia.pgmath.student.main.StudentMainActivity;
import com.misalia.player.widget.VideoPlayerView;
import com.misalia.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseTest {

    /** The Course tab of both homes lists the courses with their counts; "continue" opens the last video watched. */
    @Test
    public void courseTabListsCoursesAndContinueOpensTheLastVideo() throws Exception {
        StudentMainActivity home = home("s2001");
        final RecyclerView list = courseList(home);
        assertEquals("第一章 集合与函数概念", rowText(list, 0, R.id.tv_course_title));
        assertEquals("0/3", rowText(list, 0, R.id.tv_course_seen));
        assertEquals("0/1", rowText(list, 1, R.id.tv_course_seen));
        assertEquals("4", ((TextView) home.findViewById(R.id.tv_horn)).getText().toString());

        ShadowToast.reset();
        home.findViewById(R.id.tv_record).performClick();
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "您还没有学习记录".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        watched("s2001", 9003, 1121, 125);
        home.findViewById(R.id.tv_record).performClick();
        ResourceActivity resource = AppFlow.next(home, ResourceActivity.class);
        assertEquals(112, resource.getIntent().getIntExtra("noduleId", -1));
        assertEquals(9003, resource.getIntent().getIntExtra("videoId", -1));

        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, "t1001", "teach123");
        TeacherMainActivity teacher = AppFlow.next(login, TeacherMainActivity.class);
        teacher.findViewById(R.id.rl_course).performClick();
        assertEquals("第二章 基本初等函数", rowText(courseList(teacher), 1, R.id.tv_course_title));

        // With the server unreachable, "continue" fails quietly: no error is left unhandled, which
        // on a device would end the app.
        final Throwable[] unhandled = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> unhandled[0] = error);
        try {
            AppFlow.server().stop();
            teacher.findViewById(R.id.tv_record).performClick();
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(previous);
        }
        assertNull(unhandled[0]);
    }

    /** A course opens its catalogue with the units and their seen/total counts; a unit opens its videos. */
    @Test
    public void courseOpensItsCatalogueAndAUnitOpensItsVideos() throws Exception {
        StudentMainActivity home = home("s2002");
        watched("s2002", 9002, 1112, 40);
        RecyclerView list = courseList(home);
        click(list, 0);
        CataLogActivity catalog = AppFlow.next(home, CataLogActivity.class);
        final CataLogFragment page = (CataLogFragment) catalog.getSupportFragmentManager().getFragments().get(0);
        final RecyclerView units = page.getView().findViewById(R.id.mRecyclerView);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return units.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("1、1.1 集合", rowText(units, 0, R.id.catalog_title));
        assertEquals("已学习 1 / 2", rowText(units, 0, R.id.catalog_schedule));
        assertEquals("已学习 0 / 1", rowText(units, 1, R.id.catalog_schedule));
        assertEquals("已学习 1 / 3", ((TextView) page.getView().findViewById(R.id.tv_schedule)).getText().toString());

        shadowOf(catalog.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        click(units, 1);
        ResourceActivity resource = AppFlow.next(catalog, ResourceActivity.class);
        assertEquals(112, resource.getIntent().getIntExtra("noduleId", -1));
    }

    /**
     * A unit's videos are listed and the first plays; the chosen one plays from the file host;
     * how far it was watched is stored when another is chosen, and "continue" then resumes it.
     */
    @Test
    public void unitVideosPlayAndTheWatchedPositionIsStoredAndResumed() throws Exception {
        AppFlow.server().serveFiles(80);
        StudentMainActivity home = home("s1003");
        final ResourceActivity resource = firstUnit(home);
        RecyclerView videos = videoList(resource);
        assertEquals("1.1 集合", ((TextView) resource.findViewById(R.id.tv_catalog_name)).getText().toString());
        assertEquals("集合的含义与表示", rowText(videos, 0, R.id.tv_name));
        assertEquals(SELECTED, nameColor(videos, 0));
        assertTrue(playerTexts(resource).contains("集合的含义与表示"));

        click(videos, 1);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return playerTexts(resource).contains("子集与真子集");
            }
        });
        assertEquals(SELECTED, nameColor(videos, 1));
        assertEquals(Color.BLACK, nameColor(videos, 0));
        playPausedAt(resource, 500);
        assertTrue(AppFlow.server().getFileRequests().toString(), AppFlow.server().getFileRequests().toString().contains("/video/9002.mp4"));

        click(videos, 0); // the position of the video left is recorded
        final Store store = AppFlow.server().store();
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return record(store, "s1003", 9002) != null;
            }
        });
        Store.VideoRecord saved = record(store, "s1003", 9002);
        assertEquals(144, saved.recard); // half of 288 s
        assertEquals(111, saved.noduleid);
        assertEquals(1112, saved.unitid);

        home.findViewById(R.id.tv_record).performClick();
        ResourceActivity resumed = AppFlow.next(home, ResourceActivity.class);
        assertEquals(9002, resumed.getIntent().getIntExtra("videoId", -1));
        RecyclerView again = videoList(resumed);
        assertEquals(SELECTED, nameColor(again, 1));
        assertTrue(playerTexts(resumed).contains("子集与真子集"));
    }

    /**
     * Interrupted and resumed: a course video whose download stopped part way shows
     * paused on the offline course tab with its sizes; "continue" runs DownloadService, which asks
     * the file host for the rest from the stored size, completes the row (type 1, progress 100)
     * and moves it to the downloaded courses, where it can be deleted.
     */
    @Test
    public void anInterruptedCourseDownloadResumesFromItsStoredSize() throws Exception {
        AppFlow.server().serveFiles(80);
        StudentMainActivity home = home("s1002");
        final byte[] video = AppFlow.server().file("/video/9001.mp4");
        File partial = interruptedDownload(home, "s1002", video, 50000);

        OfflineActivity offline = offline(home);
        final View tab = courseTab(offline);
        final RecyclerView downloading = tab.findViewById(R.id.mDownList);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return downloading.getAdapter().getItemCount() == 1;
            }
        });
        View row = row(downloading, 0);
        assertEquals("集合的含义与表示", ((TextView) row.findViewById(R.id.tv_downname)).getText().toString());
        assertEquals(new DecimalFormat("0.00").format(50000f / (1024 * 1024)) + "/"
                + new DecimalFormat("0.00").format((float) video.length / (1024 * 1024)),
                ((TextView) row.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_continue).getVisibility());

        row.findViewById(R.id.tv_continue).performClick();
        runDownloadService(offline);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) tab.findViewById(R.id.mDoneList)).getAdapter().getItemCount() == 1
                        && tab.findViewById(R.id.ll_downLayout).getVisibility() == View.GONE;
            }
        });
        assertTrue(AppFlow.server().getFileRequests().contains("GET /video/9001.mp4 bytes=50000-"));
        AppFlow.waitForDownload(partial, video.length, "9001");
        assertArrayEquals(video, Files.readAllBytes(partial.toPath()));
        Download stored = DownloadDbHelper.getInstance(offline).findDownload("s1002", "9001", 1);
        assertEquals(1, stored.getState());
        assertEquals(100, stored.getProgress());
        assertEquals(video.length, stored.getCurrentSize());
        View done = row((RecyclerView) tab.findViewById(R.id.mDoneList), 0);
        assertEquals("1.1 集合", ((TextView) done.findViewById(R.id.tv_catalogname)).getText().toString());
        assertEquals("1个视频", ((TextView) done.findViewById(R.id.tv_videonum)).getText().toString());

        done.findViewById(R.id.ib_del).performClick(); // the course finished while the tab was open
        confirm("确定");
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.findViewById(R.id.ll_doneLayout).getVisibility() == View.GONE;
            }
        });
        assertTrue(!partial.exists());
    }

    /**
     * A unit's video is downloaded from its row; a first try while the file host is down
     * fails and can be tried again; DownloadService, run as the system would, fetches the file;
     * the Me tab's offline course tab lists the course, and the video plays from the local file.
     */
    @Test
    public void aUnitVideoDownloadsFromItsRowAndPlaysFromTheOfflineCourseTab() throws Exception {
        StudentMainActivity home = home("s2002");
        final ResourceActivity resource = firstUnit(home);
        final RecyclerView videos = videoList(resource);
        assertEquals("下载", rowText(videos, 1, R.id.tv_downstate));
        row(videos, 1).findViewById(R.id.tv_downstate).performClick();
        assertEquals("下载中", rowText(videos, 1, R.id.tv_downstate));
        runDownloadService(resource);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Download failed = DownloadDbHelper.getInstance(resource).findDownload("s2002", "9002", 1);
                return failed != null && failed.getState() == -2;
            }
        });

        AppFlow.server().serveFiles(80);
        // A file that can't be written fails the download: it is not marked done.
        final File target = new File(DownloadDbHelper.getInstance(resource).findDownload("s2002", "9002", 1).getLocalPath());
        assertTrue(target.delete() && target.mkdir());
        final int requests = AppFlow.server().getFileRequests().size();
        row(videos, 1).findViewById(R.id.tv_downstate).performClick();
        runDownloadService(resource);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppFlow.server().getFileRequests().size() > requests && HttpDownManager.getInstance().getDisposable("9002") == null;
            }
        });
        assertEquals(-2, DownloadDbHelper.getInstance(resource).findDownload("s2002", "9002", 1).getState());
        assertTrue(target.delete());

        // Two videos' downloads handed to one running service both finish whole.
        row(videos, 0).findViewById(R.id.tv_downstate).performClick();
        row(videos, 1).findViewById(R.id.tv_downstate).performClick();
        DownloadService service = Robolectric.buildService(DownloadService.class,
                shadowOf(resource.getApplication()).getNextStartedService()).create().startCommand(0, 1).get();
        service.onStartCommand(shadowOf(resource.getApplication()).getNextStartedService(), 0, 2);
        byte[] first = AppFlow.server().file("/video/9001.mp4");
        File firstFile = new File(AppFlow.storedDone(resource, "s2002", "9001", 1).getLocalPath());
        AppFlow.waitForDownload(firstFile, first.length, "9001");
        assertArrayEquals(first, Files.readAllBytes(firstFile.toPath()));
        byte[] video = AppFlow.server().file("/video/9002.mp4");
        File file = new File(AppFlow.storedDone(resource, "s2002", "9002", 1).getLocalPath());
        AppFlow.waitForDownload(file, video.length, "9002");
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已下载".equals(rowText(videos, 1, R.id.tv_downstate));
            }
        });

        OfflineActivity offline = offline(home);
        final RecyclerView done = courseTab(offline).findViewById(R.id.mDoneList);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("1.1 集合", rowText(done, 0, R.id.tv_catalogname));
        click(done, 0);
        final ResourceActivity local = AppFlow.next(offline, ResourceActivity.class);
        click(videoList(local), 1);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return playerTexts(local).contains("子集与真子集");
            }
        });
        int asked = AppFlow.server().getFileRequests().size();
        playPausedAt(local, 0);
        assertEquals(asked, AppFlow.server().getFileRequests().size());
    }

    /**
     * The offline course tab lists downloading videos and a downloaded course with the
     * space used; a downloading one is deleted (row and file); the downloaded course plays its
     * local copy in ResourceActivity; deleting the course removes the rows and files of its unit,
     * the paused one too, which leaves the downloading list; downloaded again, it starts at byte 0.
     */
    @Test
    public void offlineCourseVideosPlayLocallyAndAreDeletedWithTheirFiles() throws Exception {
        AppFlow.server().serveFiles(80);
        StudentMainActivity home = home("s1001");
        byte[] video = AppFlow.server().file("/video/9001.mp4");
        File finished = interruptedDownload(home, "s1001", video, video.length);
        Download row = DownloadDbHelper.getInstance(home).findDownload("s1001", "9001", 1);
        row.setState(1);
        DownloadDbHelper.getInstance(home).saveOrUpdate(row);
        File partial = new File(finished.getParent(), "子集与真子集.mint2");
        Files.write(partial.toPath(), new byte[1000]);
        Download other = new Download("9002", 1, "s1001", "子集与真子集", 111, 1112, "1.1 集合", null,
                "http://files.example/video/9002.mp4", partial.getAbsolutePath(), 0, 1000, video.length, -2);
        DownloadDbHelper.getInstance(home).saveOrUpdate(other);
        DownloadDbHelper.getInstance(home).saveOrUpdate(other);
        File third = new File(finished.getParent(), "函数的概念.mint2");
        Files.write(third.toPath(), new byte[1000]);
        Download another = new Download("9003", 1, "s1001", "函数的概念", 112, 1121, "1.2 函数及其表示", null,
                "http://files.example/video/9003.mp4", third.getAbsolutePath(), 0, 1000, video.length, -2);
        DownloadDbHelper.getInstance(home).saveOrUpdate(another);
        DownloadDbHelper.getInstance(home).saveOrUpdate(another);

        final OfflineActivity offline = offline(home);
        final View tab = courseTab(offline);
        final RecyclerView downloading = tab.findViewById(R.id.mDownList);
        final RecyclerView done = tab.findViewById(R.id.mDoneList);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return downloading.getAdapter().getItemCount() == 2 && done.getAdapter().getItemCount() == 1;
            }
        });
        String used = new DecimalFormat("0.00").format((float) video.length / (1024 * 1024)) + "M";
        assertEquals(used, ((TextView) row(done, 0).findViewById(R.id.tv_catalogTotaSize)).getText().toString());
        assertTrue(((TextView) tab.findViewById(R.id.tv_diskInfo)).getText().toString().startsWith("已下载 " + used));

        int thirdRow = "函数的概念".equals(rowText(downloading, 0, R.id.tv_downname)) ? 0 : 1;
        row(downloading, thirdRow).findViewById(R.id.ib_del).performClick();
        confirm("确定");
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return downloading.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("子集与真子集", rowText(downloading, 0, R.id.tv_downname));
        assertEquals(null, DownloadDbHelper.getInstance(offline).findDownload("s1001", "9003", 1));
        assertTrue(!third.exists());

        int asked = AppFlow.server().getFileRequests().size();
        click(done, 0);
        ResourceActivity resource = AppFlow.next(offline, ResourceActivity.class);
        assertEquals(111, resource.getIntent().getIntExtra("noduleId", -1));
        videoList(resource);
        playPausedAt(resource, 0);
        assertEquals(asked, AppFlow.server().getFileRequests().size());

        row(done, 0).findViewById(R.id.ib_del).performClick();
        confirm("确定");
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.findViewById(R.id.ll_doneLayout).getVisibility() == View.GONE
                        && tab.findViewById(R.id.ll_downLayout).getVisibility() == View.GONE;
            }
        });
        assertEquals(null, DownloadDbHelper.getInstance(offline).findDownload("s1001", "9001", 1));
        assertEquals(null, DownloadDbHelper.getInstance(offline).findDownload("s1001", "9002", 1));
        assertTrue(!finished.exists() && !partial.exists());

        home.findViewById(R.id.rl_course).performClick();
        ResourceActivity unit = firstUnit(home);
        RecyclerView videos = videoList(unit);
        assertEquals("下载", rowText(videos, 1, R.id.tv_downstate));
        row(videos, 1).findViewById(R.id.tv_downstate).performClick();
        runDownloadService(unit);
        byte[] second = AppFlow.server().file("/video/9002.mp4");
        File again = new File(AppFlow.storedDone(unit, "s1001", "9002", 1).getLocalPath());
        AppFlow.waitForDownload(again, second.length, "9002");
        assertTrue(AppFlow.server().getFileRequests().contains("GET /video/9002.mp4 bytes=0-"));
        assertArrayEquals(second, Files.readAllBytes(again.toPath()));
    }

    /**
     * A task video downloaded from its task is listed on the offline task tab with
     * its size, and deleting it removes its row and its file.
     */
    @Test
    public void aDownloadedTaskVideoIsListedOnTheTaskTabAndDeletedWithItsFile() throws Exception {
        AppFlow.server().serveFiles(80);
        StudentMainActivity home = home("s1003");
        home.findViewById(R.id.rl_home).performClick();
        StudentTaskFragment tasks = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudentTaskFragment) tasks = (StudentTaskFragment) f;
        }
        final RecyclerView list = tasks.getView().findViewById(R.id.recyclerView);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        shadowOf(home.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        click(list, 0);
        final StartTaskActivity task = AppFlow.next(home, StartTaskActivity.class);
        Store.Video video = null;
        for (Store.Paper paper : AppFlow.server().store().papers) {
            if (paper.paper_id.equals(task.getIntent().getStringExtra("paperId"))) video = paper.videos.get(0);
        }
        final String name = video.video_name;
        final byte[] bytes = AppFlow.server().file(new java.net.URI(video.video_location).getPath());
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return playerTexts(task).contains(name);
            }
        });
        task.findViewById(R.id.fl_task_down).performClick();
        runDownloadService(task);
        File file = new File(AppFlow.storedDone(task, "s1003", task.getIntent().getStringExtra("paperId"), 2).getLocalPath());
        AppFlow.waitForDownload(file, bytes.length, task.getIntent().getStringExtra("paperId"));

        OfflineActivity offline = offline(home);
        final View tab = tab(offline, TaskVideoFragment.class);
        final RecyclerView done = tab.findViewById(R.id.mDoneList);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done.getAdapter().getItemCount() == 1;
            }
        });
        View row = row(done, 0);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_downname)).getText().toString());
        assertEquals(new DecimalFormat("0.00").format((float) bytes.length / (1024 * 1024)) + "M",
                ((TextView) row.findViewById(R.id.tv_size)).getText().toString());
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));

        row.findViewById(R.id.ib_del).performClick();
        confirm("确定");
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.findViewById(R.id.ll_doneLayout).getVisibility() == View.GONE;
            }
        });
        assertEquals(null, DownloadDbHelper.getInstance(offline).findDownload("s1003", task.getIntent().getStringExtra("paperId"), 2));
        assertTrue(!file.exists());
    }

    // ---- helpers ----

    /** Taps the button with this text in the dialog shown last. */
    private static void confirm(String button) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<View> buttons = new ArrayList<>();
        for (View v : all(dialog.getWindow().getDecorView())) {
            if (v instanceof TextView && button.contentEquals(((TextView) v).getText())) buttons.add(v);
        }
        buttons.get(0).performClick();
    }

    private static List<View> all(View view) {
        List<View> r = new ArrayList<>();
        r.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) r.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return r;
    }

    /**
     * The state a course video download leaves when the app stops during it: its DownVideo row
     * (type 1, still marked downloading) and the first bytes of the file where DownloadService writes it.
     */
    private static File interruptedDownload(Activity app, String user, byte[] video, int size) throws Exception {
        File file = new File(app.getFilesDir() + "/api/" + app.getPackageName() + "/college/集合的含义与表示.mint2");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.copyOf(video, size));
        Download d = new Download("9001", 1, user, "集合的含义与表示", 111, 1111, "1.1 集合", null,
                "http://files.example/video/9001.mp4", file.getAbsolutePath(), size * 100 / video.length, size, video.length, 0);
        DownloadDbHelper.getInstance(app).saveOrUpdate(d);
        DownloadDbHelper.getInstance(app).saveOrUpdate(d);
        return file;
    }

    private static OfflineActivity offline(StudentMainActivity home) throws Exception {
        home.findViewById(R.id.rl_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.me_offline).performClick();
        return AppFlow.next(home, OfflineActivity.class);
    }

    /** The course tab (精品视频) of the offline screen. */
    private static View courseTab(OfflineActivity offline) throws Exception {
        return tab(offline, CourseVideoFragment.class);
    }

    /** The view of the offline screen's tab of this fragment class, once created. */
    private static View tab(final OfflineActivity offline, final Class<? extends Fragment> type) throws Exception {
        final View[] view = new View[1];
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : offline.getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(f)) view[0] = f.getView();
                }
                return view[0] != null;
            }
        });
        return view[0];
    }

    /** Runs the DownloadService the screen started, as the system would. */

    private static final int SELECTED = Color.parseColor("#0099FF");

    /** The first course's first unit (1.1 集合), opened from the Course tab through its catalogue. */
    private static ResourceActivity firstUnit(StudentMainActivity home) throws Exception {
        click(courseList(home), 0);
        CataLogActivity catalog = AppFlow.next(home, CataLogActivity.class);
        final RecyclerView units = ((CataLogFragment) catalog.getSupportFragmentManager().getFragments().get(0))
                .getView().findViewById(R.id.mRecyclerView);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return units.getAdapter().getItemCount() == 2;
            }
        });
        shadowOf(catalog.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        click(units, 0);
        return AppFlow.next(catalog, ResourceActivity.class);
    }

    private static int nameColor(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_name)).getCurrentTextColor();
    }

    private static RecyclerView videoList(ResourceActivity resource) throws Exception {
        final RecyclerView list = resource.findViewById(R.id.mRecyclerView);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        return list;
    }

    /** The texts the player view shows (its title among them). */
    private static List<String> playerTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.mVideoPlayerView), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /**
     * Presses play (and "继续" on the no-Wi-Fi question), waits until the player knows the video's
     * length, pauses with a tap on the picture and drags the seek bar to progress (of 1000).
     */
    private static void playPausedAt(Activity activity, int progress) throws Exception {
        final VideoPlayerView player = activity.findViewById(R.id.mVideoPlayerView);
        ShadowDialog.reset();
        View play = null;
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof ImageView && player.getChildAt(i).isClickable()
                    && player.getChildAt(i) != player.getPreviewImage()) play = player.getChildAt(i);
        }
        play.performClick();
        Dialog wifi = ShadowDialog.getLatestDialog();
        if (wifi != null && wifi.isShowing()) wifi.findViewById(R.id.dialog_select_cancel).performClick();
        final SeekBar seekBar = find(player, SeekBar.class);
        waitWithTime(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return seekBar.getTag() instanceof Long && (Long) seekBar.getTag() > 0;
            }
        });
        player.getTextureView().performClick();
        seekBar.setProgress(progress);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        drag.onStopTrackingTouch(seekBar);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Like AppFlow.waitFor, but lets the clock run, for the player's own thread. */
    private static void waitWithTime(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the app");
    }

    private static Store.VideoRecord record(Store store, String user, int videoid) {
        synchronized (store) {
            for (Store.VideoRecord v : store.videoRecords) {
                if (v.userid.equals(user) && v.videoid == videoid) return v;
            }
            return null;
        }
    }

    private static StudentMainActivity home(String user) throws Exception {
        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, user, "stu123");
        StudentMainActivity home = AppFlow.next(login, StudentMainActivity.class);
        home.findViewById(R.id.rl_course).performClick();
        return home;
    }

    /** The course list of the Course tab, once it has loaded. */
    private static RecyclerView courseList(FragmentActivity home) throws Exception {
        CourseFragment found = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseFragment) found = (CourseFragment) f;
        }
        final CourseFragment course = found;
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return course.isVisible();
            }
        });
        final RecyclerView list = course.getView().findViewById(R.id.mRecyclerView);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        return list;
    }

    /** A watch record of the user as the server keeps it (what saveVideoRecard.action stores). */
    private static void watched(String user, int videoid, int unitid, long seconds) {
        Store store = AppFlow.server().store();
        synchronized (store) {
            Store.VideoRecord v = new Store.VideoRecord();
            v.id = 90000 + store.videoRecords.size();
            v.userid = user;
            v.videoid = videoid;
            v.unitid = unitid;
            v.recard = seconds;
            for (Store.Chapter c : store.chapters)
                for (Store.Nodule n : c.nodules)
                    for (Store.Unit u : n.units)
                        if (u.id == unitid) {
                            v.chapterid = c.chapterid;
                            v.noduleid = n.noduleid;
                            v.videoname = u.video.videoname;
                        }
            store.videoRecords.add(v);
        }
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void click(RecyclerView list, int position) {
        row(list, position).performClick();
    }
}
