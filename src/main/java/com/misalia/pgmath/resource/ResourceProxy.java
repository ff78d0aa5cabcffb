/*
 * Data access for one unit's video list and for saving a watch record, each returned as an
 * Observable of the raw HTTP response.
 */
package com.misalia.pgmath.resource;

import com.misalia.pgmath.beans.RecordBean;
import com.misalia.pgmath.beans.ResourceBean;
import io.reactivex.Observable;

import retrofit2.Response;

public interface ResourceProxy {

    Observable<Response<ResourceBean>> getUnitVideo(String cookie, int nodule);

    Observable<Response<RecordBean>> saveRecard(String cookie, int videoid, String videoName, int unitid, long recard);
}
