/*
 * Fulfils the repository by asking RetrofitFactory for a Retrofit instance on every call and
 * creating a TeacherHomeService proxy from it, then returns that service's Observable unchanged.
 */
package com.misalia.pgmath.teacher.home;

import com.misalia.pgmath.beans.StudyTaskBean;
import com.misalia.pgmath.beans.TeacherMessageBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class TeacherHomeRepositoryImpl implements TeacherHomeRepository {
    private static TeacherHomeRepositoryImpl instance;

    public TeacherHomeRepositoryImpl() {
    }

    /**
     * Creates one shared instance lazily on the first call; the public constructor still allows
     * separate instances.
     */
    public static TeacherHomeRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new TeacherHomeRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<Response<TeacherMessageBean>> fetchTeacherMessage(String cookie) {
        return RetrofitFactory.createRetrofit().create(TeacherHomeService.class).fetchTeacherMessage(cookie);
    }

    @Override
    public Observable<Response<StudyTaskBean>> fetchStudyTasks(String cookie) {
        return RetrofitFactory.createRetrofit().create(TeacherHomeService.class).fetchStudyTasks(cookie);
    }
}
