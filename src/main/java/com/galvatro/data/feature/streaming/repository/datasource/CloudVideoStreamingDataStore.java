/*
 * Cloud-backed video stream store. Each method forwards its arguments unchanged to the matching
 * Cloud observe call and returns that Observable as is, with no caching, mapping or error handling
 * here.
 */
package com.galvatro.data.feature.streaming.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.VideoStreamViewer;

import rx.Observable;

public class CloudVideoStreamingDataStore implements VideoStreamingDataStore {

    private final Cloud cloud;

    public CloudVideoStreamingDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Observable<ResponseResult> joinStream(int streamId) {
        return cloud.observeJoinVideoStream(streamId);
    }

    /**
     * The paging values go to the cloud call unchecked; no range is enforced here.
     */
    @Override
    public Observable<VideoStreamViewer> getViewers(int streamId, int page, int limit) {
        return cloud.observeStreamViewers(streamId, page, limit);
    }

    @Override
    public Observable<ResponseResult> leaveStream(int streamId) {
        return cloud.observeLeaveVideoStream(streamId);
    }
}
