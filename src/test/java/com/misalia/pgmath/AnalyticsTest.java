package com.misalia.pgmath;

import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.student.main.StudentMainActivity;
import com.misalia.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void studentHomeSendsOnePageRecordWithTheUsersSchoolGradeClassAndId() throws Exception {
        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, "s1003", "stu123");
        AppFlow.next(login, StudentMainActivity.class);
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int found = 0;
                for (Store.AnalyticsRecord record : AppFlow.server().getAnalytics()) {
                    Map<String, String> f = record.fields;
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
