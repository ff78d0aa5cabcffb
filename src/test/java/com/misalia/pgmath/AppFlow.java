/*
 * Shared helpers that drive the app like a user against a StubServer running in the test JVM.
 * server() starts or replaces the stub once per Robolectric Application. openLogin() and next()
 * walk the screens by taking the intent each screen starts and building the next activity from it.
 * waitFor() is the polling loop every other wait uses; it idles the main looper so background
 * results get delivered. The download helpers poll the file, HttpDownManager and DownloadDbHelper
 * until a transfer has settled.
 */
package com.misalia.pgmath;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.misalia.pgmath.framework.DownloadDbHelper;
import com.misalia.pgmath.framework.download.Download;
import com.misalia.pgmath.framework.download.DownloadService;
import com.misalia.pgmath.framework.download.HttpDownManager;
import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.source.SourceActivity;
import com.misalia.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Test helper: drives the app as a user would, from SourceActivity, against the server replacement
 * in this JVM (stubs/hosts maps the platform hosts to 127.0.0.1).
 */
public final class AppFlow {
    /** The platform on port 7780 in HomeWorkApplication.buildSources(). */
    public static final int PLATFORM = 1;
    /**
     * The running stub and the Application it was started for; a different Application means a new
     * test, and so a new server.
     */
    private static StubServer server;
    private static Object serverApp;

    private AppFlow() {
    }

    /**
     * The server for this test, started afresh from its data for each test (each has its own Application). Test
     * classes with other Robolectric settings run in other sandboxes, each with its own copy of this class: the
     * previous server is stopped first, so the port is free.
     */
    public static synchronized StubServer server() {
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            serverApp = RuntimeEnvironment.getApplication();
            // JVM system properties lie outside the Robolectric sandboxes, so they hold the last
            // server started by any sandbox's copy of this class.
            Object previous = System.getProperties().get("pgmath.stubserver");
            if (previous != null) {
                try {
                    // Called by reflection because that server may come from another sandbox's
                    // class loader, where a cast to this StubServer class would fail.
                    previous.getClass().getMethod("stop").invoke(previous);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Port 7780 can be bound only once the previous instance has let it go, which is why
            // it is stopped above.
            server = StubServer.start(7780);
            System.getProperties().put("pgmath.stubserver", server);
        }
        return server;
    }

    /** Runs the main looper until the condition holds (background requests post their results to it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time: up to 15 s of rounds, each idling the main looper once
        // and then sleeping 20 ms so background threads can post.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // idle() runs only messages already due. Delayed ones need a clock advance, which the
            // tests' player helpers make with idleFor.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // An AssertionError turns a condition that never holds into a test failure rather than a
        // hang.
        throw new AssertionError("timed out waiting for the app");
    }

    /**
     * DownloadService marks a download done on its last progress tick, a moment before the last
     * bytes it read reach the file, and writes its record again until the transfer ends (its key
     * leaves HttpDownManager): a test waits for both before reading the file or the record.
     */
    public static void waitForDownload(final File file, final long length, final String key) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold: the length can already match while the service still
                // rewrites the record, and the key can leave only after the bytes land.
                return file.length() == length && HttpDownManager.getInstance().getDisposable(key) == null;
            }
        });
    }

    /** Waits for the user's download record to be marked done (state 1) and returns it. */
    public static Download storedDone(final Context context, final String userId, final String videoId, final int type) throws Exception {
        // A one-slot array lets the anonymous Callable hand back the row it last read.
        final Download[] stored = new Download[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                stored[0] = DownloadDbHelper.getInstance(context).findDownload(userId, videoId, type);
                // A missing row, or a row in any state other than 1, keeps the wait going.
                return stored[0] != null && stored[0].getState() == 1;
            }
        });
        return stored[0];
    }

    /** The next activity that `from` started, created and resumed as the system would. */
    public static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each call removes the next queued intent from the shadow, so an intent consumed
                // by an earlier wait is not seen again.
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        // A different screen ends the test, and the message names the class that was started
        // instead.
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        // setup() creates, starts, resumes and shows the activity, so its views exist on return.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Starts the app, chooses the platform and returns the login screen. */
    public static LoginActivity openLogin() throws Exception {
        // Makes sure the stub for this Application is up before the first screen makes requests.
        server();
        // ButterKnife ignores clicks until a task it posted runs; a test that ended right after a click left it unrun.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // setup() plus the measure and layout below give the list view holders; without the layout
        // the holder lookup returns null.
        SourceActivity source = Robolectric.buildActivity(SourceActivity.class).setup().get();
        RecyclerView list = source.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // PLATFORM is an adapter position, so the click depends on the order of the list
        // SourceActivity shows.
        list.findViewHolderForAdapterPosition(PLATFORM).itemView.performClick();
        return next(source, LoginActivity.class);
    }

    /** Types the account into the login screen and presses the button. */
    public static void login(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Only fires the click. Callers follow with next() to wait for the screen the login opens.
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Lays the activity's window out on a 1080x1920 screen. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to the full 1080x1920 whatever its content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    public static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // activity has no such view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the DownloadService the screen started, as the system would. */
    public static void runDownloadService(Activity from) throws Exception {
        // Takes the next service intent started on the application; the assertion fails if another
        // service was started first.
        Intent intent = shadowOf(from.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1, delivering the intent to
        // onStartCommand on this thread.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    /** Draws the activity's window into target/screenshots/name.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        layout(activity);
        // The bitmap matches the layout size, so the whole window fits in one draw.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
