/*
 * Domain-facing repository for video streams. Each call gets the data store from the factory,
 * which always hands back the cloud store, and maps the model-layer result to the domain type
 * inside the returned Observable. Each emitted item goes through a static helper that calls the
 * static mapper methods, so these calls never consult the injected mapper instances. No state is
 * kept beyond the injected collaborators.
 */
package com.galvatro.data.feature.streaming.repository;

import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStoreFactory;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.VideoStreamViewer;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class VideoStreamingDataRepository implements VideoStreamingRepository {

    private final VideoStreamingDataStoreFactory dataStoreFactory;
    private final VideoStreamEntityDataMapper entityDataMapper;
    private ResponseResultMapper responseResultMapper;

    @Inject
    public VideoStreamingDataRepository(VideoStreamingDataStoreFactory dataStoreFactory, ResponseResultMapper responseResultMapper,
                                        VideoStreamEntityDataMapper videoStreamEntityDataMapper) {
        this.dataStoreFactory = dataStoreFactory;
        this.responseResultMapper = responseResultMapper;
        this.entityDataMapper = videoStreamEntityDataMapper;
    }

    @Override
    public Observable<ResponseResult> joinStream(int streamId) {
        return dataStoreFactory.getDataStore().joinStream(streamId).map(com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository::mapStreamResult);
    }

    @Override
    public Observable<VideoStreamViewer> getStreamViewers(int streamId, int page, int limit) {
        // page and limit pass straight through to the store. Each emitted viewer page becomes a
        // domain VideoStreamViewer, and a null page maps to null.
        return dataStoreFactory.getDataStore().getViewers(streamId, page, limit).map(com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository::mapViewer);
    }

    @Override
    public Observable<ResponseResult> leaveStream(int streamId) {
        return dataStoreFactory.getDataStore().leaveStream(streamId).map(com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository::mapRecordingResult);
    }

    /**
     * Static, so it can be used as a method reference without capturing the repository.
     */
    private static VideoStreamViewer mapViewer(com.galvatro.model.VideoStreamViewer viewer) {
        return VideoStreamEntityDataMapper.toDomainViewer(viewer);
    }

    /**
     * Both result helpers delegate to the same static converter, so joining and leaving emit
     * results of the same shape.
     */
    private static ResponseResult mapRecordingResult(com.galvatro.model.ResponseResult result) {
        return ResponseResultMapper.toDomainResponseResult(result);
    }

    private static ResponseResult mapStreamResult(com.galvatro.model.ResponseResult result) {
        return ResponseResultMapper.toDomainResponseResult(result);
    }
}
