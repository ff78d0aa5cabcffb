/*
 * Checks the first screen and the sign-in against the stub server. The app opens on the platform
 * list, and sign-in sends students to StudentMainActivity and teachers to TeacherMainActivity. The
 * session cookie is stored in shared preferences. Each bad or empty input shows its own toast, and
 * expectToast resets the toast and polls until the expected text appears.
 */
package com.misalia.pgmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.misalia.pgmath.framework.IntentKeys;
import com.misalia.pgmath.framework.utils.SpUtils;
import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.source.SourceActivity;
import com.misalia.pgmath.student.home.StudentTaskFragment;
import com.misalia.pgmath.student.main.StudentMainActivity;
import com.misalia.pgmath.teacher.main.TeacherMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndLoginTest {

    @Test
    public void appStartsOnThePlatformListAndSavesAScreenshot() throws Exception {
        // Makes sure the stub server is running before the first screen is built.
        AppFlow.server();
        SourceActivity source = Robolectric.buildActivity(SourceActivity.class).setup().get();
        // The list shows one row for each source that HomeWorkApplication.buildSources returns.
        assertEquals(HomeWorkApplication.buildSources().size(),
                ((android.support.v7.widget.RecyclerView) source.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(AppFlow.screenshot(source, "start").length() > 0);
    }

    @Test
    public void studentReachesStudentHomeAndTheCookieIsStoredForThePlatform() throws Exception {
        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, "s1001", "stu123");
        StudentMainActivity home = AppFlow.next(login, StudentMainActivity.class);
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof StudentTaskFragment);
        // The cookie is read from the IntentKeys.spName preferences, with "" as the default, and
        // must hold a JSESSIONID value.
        assertTrue(((String) SpUtils.get(home, IntentKeys.spName, "cookie", "")).startsWith("JSESSIONID="));
    }

    @Test
    public void teacherReachesTeacherHome() throws Exception {
        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, "t1001", "teach123");
        AppFlow.next(login, TeacherMainActivity.class);
    }

    @Test
    public void wrongPasswordUnknownUserAndExpiredCardShowTheirMessages() throws Exception {
        LoginActivity login = AppFlow.openLogin();
        expectToast(login, "s1001", "nope", "账户或密码错误");
        expectToast(login, "nobody", "stu123", "无此用户");
        // s9001 is an account whose card has expired. The login refuses it with its own message,
        // distinct from a wrong password.
        expectToast(login, "s9001", "stu123", "卡号已过期，继续学习请联系 13800000000");
    }

    @Test
    public void emptyFieldsShowTheirMessages() throws Exception {
        LoginActivity login = AppFlow.openLogin();
        // An empty account is reported before the password is checked, and an empty password only
        // after that.
        expectToast(login, "", "stu123", "帐号不能为空");
        expectToast(login, "s1001", "", "密码不能为空");
    }

    private static void expectToast(LoginActivity login, String user, String password, final String text) throws Exception {
        // Reset before each attempt, so a toast from the previous attempt cannot satisfy this
        // wait.
        ShadowToast.reset();
        AppFlow.login(login, user, password);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
