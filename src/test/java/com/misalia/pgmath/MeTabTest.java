/*
 * Robolectric tests for the Me tab and the screens it opens: profile, offline, feedback and
 * settings, for a student and for a teacher. Each test logs in through AppFlow, opens the tab, and
 * takes its view from the visible CenterFragment. Each click is followed by AppFlow.next with the
 * expected screen class, and the test keeps working on the activity it returns. Results are
 * checked in three places: the views' text, the values SpUtils keeps under IntentKeys.spName, and
 * the stub server's Store. The tests always lock that Store before reading its mails and uploads.
 */
package com.misalia.pgmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.misalia.pgmath.about.Activity_Privacy;
import com.misalia.pgmath.about.Activity_yonghuxieyi;
import com.misalia.pgmath.center.CenterFragment;
import com.misalia.pgmath.feedback.FeedBackActivity;
import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.download.DownloadApkService;
import com.misalia.pgmath.framework.utils.LoadingUtils;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.offline.OfflineActivity;
import com.misalia.pgmath.perinfo.PerInfoActivity;
import com.misalia.pgmath.settings.SettingsActivity;
import com.misalia.pgmath.student.main.StudentMainActivity;
import com.misalia.pgmath.teacher.main.TeacherMainActivity;
import com.misalia.pgmath.widgets.global.getphoto.GridGalleryActivity;
import com.misalia.pgmath.widgets.global.imagepreview.ImagePreviewActivity;
import com.misalia.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Native graphics mode lets Bitmap.createBitmap and compress in deviceImage produce real PNG
 * bytes, which the photo test compares byte for byte.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest {

    @Test
    public void meTabShowsTheStudentAndOpensProfileOfflineFeedbackAndSettings() throws Exception {
        // studentMe has already clicked rl_me, so centerView finds the Me fragment showing rather
        // than another tab.
        StudentMainActivity home = studentMe("s1001");
        View me = centerView(home);
        assertEquals("李明", text(me, R.id.tv_name));
        assertEquals("示例第一中学", text(me, R.id.tv_school));

        // Each entry is clicked on the same Me view, and the expected screen is taken before the
        // next click.
        me.findViewById(R.id.rl_header).performClick();
        AppFlow.next(home, PerInfoActivity.class);
        me.findViewById(R.id.me_offline).performClick();
        AppFlow.next(home, OfflineActivity.class);
        me.findViewById(R.id.me_feedback).performClick();
        AppFlow.next(home, FeedBackActivity.class);
        me.findViewById(R.id.me_settings).performClick();
        AppFlow.next(home, SettingsActivity.class);
    }

    @Test
    public void teacherHomeHasTheMeTabWithTheTeacher() throws Exception {
        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, "t1001", "teach123");
        TeacherMainActivity home = AppFlow.next(login, TeacherMainActivity.class);
        home.findViewById(R.id.rl_me).performClick();
        View me = centerView(home);
        assertEquals("王老师", text(me, R.id.tv_name));
        me.findViewById(R.id.me_settings).performClick();
        AppFlow.next(home, SettingsActivity.class);
    }

    @Test
    public void profileShowsTheLoginAndTheChosenGenderIsStoredAndShownOnReturn() throws Exception {
        StudentMainActivity home = studentMe("s1001");
        View me = centerView(home);
        me.findViewById(R.id.rl_header).performClick();
        PerInfoActivity info = AppFlow.next(home, PerInfoActivity.class);
        assertEquals("李明", text(info, R.id.tv_name));
        assertEquals("s1001", text(info, R.id.tv_userid));
        assertEquals("示例第一中学", text(info, R.id.tv_school));
        assertEquals("高一(1)班", text(info, R.id.tv_classname));
        assertEquals("20190101", text(info, R.id.tv_classno));
        assertEquals("男", text(info, R.id.tv_sex));

        // ll_sex opens a list dialog, and listDialog lays it out so its rows exist to be clicked.
        info.findViewById(R.id.ll_sex).performClick();
        clickText(listDialog(), "女");
        // The choice is stored as an index under "sex", with 0 as the default. The test expects 1
        // after picking the second label.
        assertEquals(1, SpUtils.get(info, IntentKeys.spName, "sex", 0));
        assertEquals("女", text(info, R.id.tv_sex));

        // Finishing the profile and opening a new one proves the label is read back from storage,
        // not kept in the old activity's view.
        info.finish();
        me.findViewById(R.id.rl_header).performClick();
        assertEquals("女", text(AppFlow.next(home, PerInfoActivity.class), R.id.tv_sex));
    }

    /** From the profile, then (after logging in again) from the settings. */
    @Test
    public void signOutFromProfileAndFromSettingsClearsTheLoginAndOpensLogin() throws Exception {
        StudentMainActivity home = studentMe("s1001");
        centerView(home).findViewById(R.id.rl_header).performClick();
        PerInfoActivity info = AppFlow.next(home, PerInfoActivity.class);
        info.findViewById(R.id.tv_logout).performClick();
        // The logout asks for confirmation first, and only the confirm button leads to
        // LoginActivity.
        clickText(latestDialog(), "确定");
        LoginActivity login = AppFlow.next(info, LoginActivity.class);
        // Signing out leaves an empty string under "cookie", which is the same as the default
        // passed here.
        assertEquals("", SpUtils.get(login, IntentKeys.spName, "cookie", ""));

        AppFlow.login(login, "s1002", "stu123");
        home = AppFlow.next(login, StudentMainActivity.class);
        // A fresh login stores a session cookie again, so the earlier sign-out did not block the
        // next session.
        assertTrue(((String) SpUtils.get(home, IntentKeys.spName, "cookie", "")).startsWith("JSESSIONID="));
        home.findViewById(R.id.rl_me).performClick();
        // The Me tab shows the second account's name, which proves the tab reloads its data after
        // the account changes.
        assertEquals("张华", text(centerView(home), R.id.tv_name));
        centerView(home).findViewById(R.id.me_settings).performClick();
        SettingsActivity settings = AppFlow.next(home, SettingsActivity.class);
        settings.findViewById(R.id.btn_out).performClick();
        clickText(latestDialog(), "确定");
        AppFlow.next(settings, LoginActivity.class);
        assertEquals("", SpUtils.get(settings, IntentKeys.spName, "cookie", ""));
    }

    @Test
    public void mobileDataSwitchFlipsAndIsStored() throws Exception {
        SettingsActivity settings = settings();
        // The switch starts out true, because nothing is stored yet and true is the default read
        // here.
        assertEquals(true, SpUtils.get(settings, IntentKeys.spName, IntentKeys.switchPage, true));
        settings.findViewById(R.id.ib_swtch).performClick();
        assertEquals(false, SpUtils.get(settings, IntentKeys.spName, IntentKeys.switchPage, true));
        // ButterKnife's debouncing listener takes the next click once the main looper has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        settings.findViewById(R.id.ib_swtch).performClick();
        // The default here is false, so reading true proves the second click stored true rather
        // than falling back to the default.
        assertEquals(true, SpUtils.get(settings, IntentKeys.spName, IntentKeys.switchPage, false));
    }

    /** version.html above the app's version code; "update" downloads the APK and hands it to the installer. */
    @Test
    public void newerVersionOffersTheUpdateWhichDownloadsTheApkForTheInstaller() throws Exception {
        final SettingsActivity settings = settings();
        Store store = AppFlow.server().store();
        int old = store.version;
        // The server's version is set one above the app's own code, so the check sees a newer
        // release.
        store.version = LoadingUtils.getVersionCode(settings) + 1;
        try {
            settings.findViewById(R.id.ll_check).performClick();
            // The version check answers asynchronously, so the test polls until the latest dialog
            // is showing and contains the prompt text.
            AppFlow.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    Dialog d = ShadowDialog.getLatestDialog();
                    return d != null && d.isShowing() && find(d.getWindow().getDecorView(), "发现新版本，是否更新？") != null;
                }
            });
            // Write permission is granted before the update button is clicked, so the click goes
            // on to start the download service instead of asking for permission.
            shadowOf(settings.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            clickText(latestDialog(), "立即更新");
            android.content.Intent start = shadowOf(settings.getApplication()).getNextStartedService();
            assertEquals(DownloadApkService.class.getName(), start.getComponent().getClassName());
            // The captured intent is run through the IntentService by hand and synchronously, so
            // the APK is on disk and the install activity has been started when the next lines
            // check them.
            org.robolectric.Robolectric.buildIntentService(DownloadApkService.class, start).handleIntent();
            android.content.Intent install = shadowOf(settings.getApplication()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            java.io.File apk = new java.io.File(settings.getExternalFilesDir(null), "pgmath.apk");
            // The saved file in the external files directory must equal the Store's apk bytes
            // exactly.
            assertTrue(java.util.Arrays.equals(store.apk, java.nio.file.Files.readAllBytes(apk.toPath())));
        } finally {
            // The Store is reached through AppFlow.server() rather than created here, so the old
            // version is put back even when an assertion fails.
            store.version = old;
        }
    }

    /** The app's first version; the data's version.html is the same, so it is up to date. */
    @Test
    public void versionThatIsNotNewerSaysUpToDate() throws Exception {
        SettingsActivity settings = settings();
        // The shown version name is compared with the same release the server advertises, so no
        // update dialog is expected.
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_versionName)).getText().toString());
        settings.findViewById(R.id.ll_check).performClick();
        waitForToast("已经是最新版本");
        // Either no dialog was ever created or the latest one is closed. Only the toast may report
        // the result.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreementAndPrivacyOpenFromSettings() throws Exception {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.linearlayout_yonghu).performClick();
        Activity_yonghuxieyi agreement = AppFlow.next(settings, Activity_yonghuxieyi.class);
        // Both documents open from settings, one after the other, each checked by title and by one
        // phrase of its content.
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertTrue(text(agreement, R.id.tv_content).contains("账号和密码"));
        settings.findViewById(R.id.linearlayout_yinsi).performClick();
        Activity_Privacy privacy = AppFlow.next(settings, Activity_Privacy.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        assertTrue(text(privacy, R.id.tv_content).contains("用户ID、姓名、学校、年级和班级"));
    }

    /** A question with contacts and no photos is stored by the server; the app says so and closes. */
    @Test
    public void feedbackIsStoredByTheServerAndTheScreenCloses() throws Exception {
        FeedBackActivity feedback = feedback();
        // The mail count is taken first, so the new mail is the one at index before in the
        // server's list.
        int before = mailCount();
        type(feedback, R.id.et_describe, "视频打不开");
        type(feedback, R.id.et_mail, "li@example.com");
        type(feedback, R.id.et_qq_num, "12345");
        type(feedback, R.id.et_phone, "13900000000");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitForToast("数据提交成功");
        // A successful send finishes the screen, so isFinishing is true once the success toast has
        // appeared.
        assertTrue(feedback.isFinishing());
        Map<String, String> mail;
        // The count and the read share one lock on the Store, so both see the same list.
        synchronized (AppFlow.server().store()) {
            assertEquals(before + 1, mailCount());
            mail = AppFlow.server().store().mails.get(before);
        }
        assertEquals("s1001", mail.get("user_id"));
        assertEquals("视频打不开", mail.get("question"));
        assertEquals("li@example.com", mail.get("Email"));
        assertEquals("12345", mail.get("QQ"));
        assertEquals("13900000000", mail.get("tel"));
        // With no photos attached, "files" is an empty string rather than absent.
        assertEquals("", mail.get("files"));
    }

    /** The code's check on an empty question; nothing is sent. */
    @Test
    public void feedbackWithAnEmptyQuestionShowsTheMessageAndSendsNothing() throws Exception {
        FeedBackActivity feedback = feedback();
        int before = mailCount();
        type(feedback, R.id.et_mail, "li@example.com");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitForToast("问题意见不能为空");
        // The screen stays open and no mail is added, so the empty check runs before any request
        // is sent.
        assertFalse(feedback.isFinishing());
        assertEquals(before, mailCount());
    }

    /**
     * With photos: four of the device's five images picked (a fifth is refused), one deleted in the preview; the
     * send is multipart with the other three compressed copies, which the server keeps and the app then deletes.
     */
    @Test
    public void feedbackWithPhotosSendsTheRemainingCompressedPhotosAndDeletesTheCopies() throws Exception {
        FeedBackActivity feedback = feedback();
        // The test provider replaces MediaStore, so the gallery lists exactly the five images
        // inserted below.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        for (int i = 1; i <= 5; i++) {
            // The alpha is forced to 0xff and the colour differs per index: i=1 gives 0xff203040
            // and i=5 gives 0xffa0f140. This makes every PNG, and so every compressed copy,
            // distinct.
            deviceImage(feedback, "p" + i + ".png", 0xff000000 | (i * 0x203040));
        }
        shadowOf(feedback.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        GridView photos = feedback.findViewById(R.id.grid_photos);
        // The grid needs a measure and layout pass before getChildAt returns the "add" cell.
        layout(photos);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        // The request intent is kept before AppFlow.next, because receiveResult needs it to
        // deliver the gallery's answer.
        android.content.Intent pick = shadowOf(feedback).peekNextStartedActivityForResult().intent;
        GridGalleryActivity gallery = AppFlow.next(feedback, GridGalleryActivity.class);
        GridView images = findGrid(gallery.getWindow().getDecorView());
        layout(images);
        // The provider lists newest first, so the cells run p5, p4, p3, p2, p1.
        assertEquals(5, images.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            // All five checkboxes are clicked. The limit of four refuses p1, leaving p5, p4, p3
            // and p2 picked, as the "(4/4)" label confirms.
            images.getChildAt(i).findViewById(R.id.grid_item_check).performClick();
        }
        clickText(gallery.getWindow().getDecorView(), "完成(4/4)");
        assertTrue(gallery.isFinishing());
        // The gallery's result is delivered by hand, which lets the feedback screen copy the picks
        // into its files directory under "api".
        shadowOf(feedback).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        File api = new File(feedback.getFilesDir(), "api");
        assertEquals(4, photos.getAdapter().getCount());
        assertEquals("4/4", text(feedback, R.id.img_num));
        // The copies keep the gallery order, so the first item is p5's copy.
        assertEquals(new File(api, "p5.png").getPath(), photos.getAdapter().getItem(0));
        layout(photos);
        // Item 1 is p4, so deleting it in the preview leaves p5, p3 and p2.
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        ImagePreviewActivity preview = AppFlow.next(feedback, ImagePreviewActivity.class);
        clickText(preview.getWindow().getDecorView(), "删除");
        assertEquals(4, photos.getAdapter().getCount()); // three photos and the "add" cell
        assertEquals("3/4", text(feedback, R.id.img_num));
        String[] kept = {"p5.png", "p3.png", "p2.png"};
        List<byte[]> bytes = new ArrayList<>();
        for (int i = 0; i < kept.length; i++) {
            assertEquals(new File(api, kept[i]).getPath(), photos.getAdapter().getItem(i));
            bytes.add(Files.readAllBytes(new File(api, kept[i]).toPath()));
        }

        int before = mailCount();
        type(feedback, R.id.et_describe, "截图里的题目显示不全");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitForToast("数据提交成功");
        assertTrue(feedback.isFinishing());
        synchronized (AppFlow.server().store()) {
            assertEquals(before + 1, mailCount());
            Map<String, String> mail = AppFlow.server().store().mails.get(before);
            assertEquals("截图里的题目显示不全", mail.get("question"));
            // "files" lists the server's stored names, comma separated, in the order the photos
            // were shown.
            String[] files = mail.get("files").split(",");
            assertEquals(3, files.length);
            for (int i = 0; i < kept.length; i++) {
                // Each stored name ends with "_" and the copy's file name, and its upload must
                // match the bytes read before sending.
                assertTrue(files[i], files[i].endsWith("_" + kept[i]));
                assertTrue(Arrays.equals(bytes.get(i), AppFlow.server().store().uploads.get(files[i])));
            }
        }
        for (String name : kept) {
            assertFalse(name, new File(api, name).exists());
        }
    }

    // ---- helpers ----

    private static StudentMainActivity studentMe(String user) throws Exception {
        // Every student account shares the password passed here. The click on rl_me leaves the
        // home activity on the Me tab.
        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, user, "stu123");
        StudentMainActivity home = AppFlow.next(login, StudentMainActivity.class);
        home.findViewById(R.id.rl_me).performClick();
        return home;
    }

    private static SettingsActivity settings() throws Exception {
        StudentMainActivity home = studentMe("s1001");
        centerView(home).findViewById(R.id.me_settings).performClick();
        return AppFlow.next(home, SettingsActivity.class);
    }

    private static FeedBackActivity feedback() throws Exception {
        StudentMainActivity home = studentMe("s1001");
        centerView(home).findViewById(R.id.me_feedback).performClick();
        return AppFlow.next(home, FeedBackActivity.class);
    }

    /** The Me tab's view, shown (the other tabs hidden). */
    private static View centerView(android.support.v4.app.FragmentActivity home) throws Exception {
        // Idling the main looper commits pending fragment transactions first. Without it the
        // fragment list may not hold the tab's fragment yet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) {
                // The fragment must be visible, so a test that has not switched to the Me tab
                // fails here.
                assertFalse(f.isHidden());
                return f.getView();
            }
        }
        // Reached only when no fragment of the home activity is a CenterFragment.
        throw new AssertionError("no CenterFragment in " + home);
    }

    /** The device's media store: rows inserted through the ContentResolver, listed newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows are kept in insertion order, and the row id returned by insert is the row's 1-based
         * position.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has only the requested columns and reads each from the row's values by
            // column name, so a missing column gives null.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Walking from the last row backwards gives the newest-first order the photo test
            // relies on.
            for (int i = rows.size() - 1; i >= 0; i--) {
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    values[c] = rows.get(i).get(projection[c]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // After the first insert this returns the content URI with id 1, after the fifth with
            // id 5.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PNG, since deviceImage writes only PNG files.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** An image file on the device's storage, listed in the media store. */
    private static void deviceImage(Activity activity, String name, int color) throws Exception {
        // The file goes into the app's external Pictures directory, at 40 by 30 pixels in one
        // solid colour.
        File png = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ContentValues row = new ContentValues();
        // Only the DATA column, the file path, is stored, and it is what the gallery's query reads
        // back.
        row.put(MediaStore.Images.Media.DATA, png.getPath());
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    private static void layout(View view) {
        // The width is exactly 1080 and the height at most 1920, enough for the adapter to create
        // cells so getChildAt finds them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first search that returns the first GridView under root, or null when there is none.
     */
    private static GridView findGrid(View root) {
        if (root instanceof GridView) {
            return (GridView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) root).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    private static int mailCount() {
        // Locks the same Store object the tests lock around their own reads.
        synchronized (AppFlow.server().store()) {
            return AppFlow.server().store().mails.size();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static View latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails when the latest dialog has been dismissed, so a click is never aimed at a closed
        // dialog.
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** The showing list dialog, laid out so its items exist. */
    private static View listDialog() {
        View root = latestDialog();
        RecyclerView list = root.findViewById(R.id.dialog_list_recyclerView);
        // Measure specs of 0 are unspecified in both directions, and the layout pass then lets the
        // RecyclerView bind its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return root;
    }

    private static void clickText(View root, String label) {
        View v = find(root, label);
        if (v == null) {
            // The label is named in the failure, so a missing button does not surface as a
            // NullPointerException.
            throw new AssertionError("no view with text " + label);
        }
        v.performClick();
    }

    static View find(View root, String label) {
        // Depth-first, returning the first TextView whose whole text equals label. contentEquals
        // compares any CharSequence, including styled text.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), label);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void waitForToast(final String text) throws Exception {
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares with the latest toast only. An earlier toast with this text, followed
                // by another one, would not count.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
