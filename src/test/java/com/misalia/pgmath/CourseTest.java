package com.misalia.pgmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.misalia.pgmath.catalog.CataLogActivity;
import com.misalia.pgmath.catalog.CataLogFragment;
import com.misalia.pgmath.course.CourseFragment;
import com.misalia.pgmath.login.LoginActivity;
import com.misalia.pgmath.resource.ResourceActivity;
import com.misalia.pgmath.student.main.StudentMainActivity;
import com.misalia.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseTest {

    /** B11: the Course tab lists the courses with their counts; "continue" opens the last video watched. */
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
    }

    /** B10: a course opens its catalogue with the units and their seen/total counts; a unit opens its videos. */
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

    // ---- helpers ----

    private static StudentMainActivity home(String user) throws Exception {
        LoginActivity login = AppFlow.openLogin();
        AppFlow.login(login, user, "stu123");
        StudentMainActivity home = AppFlow.next(login, StudentMainActivity.class);
        home.findViewById(R.id.rl_course).performClick();
        return home;
    }

    /** The course list of the Course tab, once it has loaded. */
    private static RecyclerView courseList(StudentMainActivity home) throws Exception {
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
