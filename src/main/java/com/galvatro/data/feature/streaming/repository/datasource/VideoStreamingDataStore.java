/*
 * Contract for the stream data sources the repository reads from: join, leave and a paged viewer
 * listing, each returned as an Observable of model-layer types.
 */
package com.galvatro.data.feature.streaming.repository.datasource;

import com.galvatro.model.ResponseResult;
import com.galvatro.model.VideoStreamViewer;

import rx.Observable;

public interface VideoStreamingDataStore {

    Observable<ResponseResult> joinStream(int streamId);

    Observable<VideoStreamViewer> getViewers(int streamId, int page, int limit);

    Observable<ResponseResult> leaveStream(int streamId);
}
