/*
 * Supplies activity-scoped bindings for video streaming: three use cases that list viewers, join a
 * stream and leave a stream, and three media and live-stream service implementations. Each use
 * case is built from a VideoStreamingRepository, a ThreadExecutor and a PostExecutionThread that
 * the graph resolves elsewhere. The services are created with no arguments. Dagger reaches these
 * methods through the matching factory classes, and @PerActivity keeps one result per component
 * instance.
 */
package com.galvatro.feature.videoplayer.di.modules;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.service.IrisMediaPlayerService;
import com.galvatro.service.impl.AgoraLiveStreamServiceImpl;
import com.galvatro.service.impl.AgoraRTMServiceImpl;
import com.galvatro.service.impl.IrisMediaPlayerServiceImpl;

import dagger.Provides;

import javax.inject.Named;

import timber.log.Timber;

@dagger.Module
public class VideoPlayerModule {

    private Context context;

    /**
     * Because the constructor takes an argument, Dagger cannot create this module by itself, so
     * the component builder must be handed an instance.
     */
    public VideoPlayerModule(Context context) {
        this.context = context;
    }

    @PerActivity
    @Provides
    @Named("getVideoStreamViewers")
    public GetVideoStreamViewers provideGetVideoStreamViewersUseCase(VideoStreamingRepository repository,
                                                                     ThreadExecutor threadExecutor,
                                                                     PostExecutionThread postExecutionThread) {
        return new GetVideoStreamViewers(repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("joinVideoStreaming")
    public JoinVideoStreaming provideJoinVideoStreamingUseCase(VideoStreamingRepository repository,
                                                               ThreadExecutor threadExecutor,
                                                               PostExecutionThread postExecutionThread) {
        return new JoinVideoStreaming(repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("leaveVideoStreaming")
    public LeaveVideoStreaming provideLeaveVideoStreamingUseCase(VideoStreamingRepository repository,
                                                                 ThreadExecutor threadExecutor,
                                                                 PostExecutionThread postExecutionThread) {
        return new LeaveVideoStreaming(repository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public IrisMediaPlayerService provideIrisMediaPlayerServiceImpl() {
        // The debug log is written only once EdDataConstant.hasLoadedSettings is true, and the
        // service is created and returned in both cases.
        if(EdDataConstant.hasLoadedSettings) {
            Timber.d("Called provideIrisMediaPlayerServiceImpl");
        }
        return new IrisMediaPlayerServiceImpl();
    }

    @PerActivity
    @Provides
    public AgoraLiveStreamService provideAgoraLiveStreamServiceImpl() {
        // Built directly with no dependencies, like the RTM service below, and the component
        // caches the result per activity scope.
        return new AgoraLiveStreamServiceImpl();
    }

    @PerActivity
    @Provides
    public AgoraRTMService provideAgoraRTMServiceImpl() {
        return new AgoraRTMServiceImpl();
    }

}
