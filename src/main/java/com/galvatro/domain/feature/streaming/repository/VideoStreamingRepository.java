/*
 * Declares the stream operations: join and leave a stream by id, each answered with a
 * ResponseResult, and fetch an entity's viewers page by page.
 */
package com.galvatro.domain.feature.streaming.repository;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.VideoStreamViewer;

import rx.Observable;

public interface VideoStreamingRepository {
    Observable<ResponseResult> joinStream(int streamId);

    Observable<VideoStreamViewer> getStreamViewers(int entityId, int page, int pageSize);

    Observable<ResponseResult> leaveStream(int streamId);
}
