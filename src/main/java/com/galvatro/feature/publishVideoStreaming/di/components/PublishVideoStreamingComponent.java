/*
 * Declares the activity-scoped Dagger component that injects the live-stream, stream-scheduling,
 * recording-settings and search bottom-sheet fragments listed in it. Its bindings come from seven
 * modules and from what ApplicationComponent exposes, and it extends ActivityComponent. Each
 * inject method fills the @Inject members of the one fragment type it takes. Within one instance
 * of this component, each @PerActivity binding is built once and shared by every fragment injected
 * through it.
 */
package com.galvatro.feature.publishVideoStreaming.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBottomViewFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBroadCasterParticipantsBottomSheetFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraLiveStreamEndFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraTopViewFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamingFragment;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.feature.publishVideoStreaming.view.fragment.RecordVideoSettingFragment;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamFragment;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamV2Fragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
        ActivityModule.class,
        PublishVideoStreamingModule.class,
        FileResourceModule.class,
        UserModule.class,
        CommentModule.class,
        CardModule.class,
        EditSmartbiteModule.class
    }
)
public interface PublishVideoStreamingComponent extends ActivityComponent {

    void injectRecordVideoSetting(RecordVideoSettingFragment recordVideoSettingFragment);

    void injectScheduleStreamV2(ScheduleStreamV2Fragment scheduleStreamV2Fragment);

    void injectScheduleStream(ScheduleStreamFragment scheduleStreamFragment);

    // Redeclared from ActivityComponent; the returned Activity comes from this component's
    // bindings.
    @Override
    Activity getActivity();

    void injectSearchOptionBottomSheet(SearchOptionBottomSheetFragment searchOptionBottomSheetFragment);

    void injectLiveStreaming(LiveStreamingFragment liveStreamingFragment);

    void injectAgoraBroadCasterParticipants(
        AgoraBroadCasterParticipantsBottomSheetFragment agoraBroadCasterParticipants);

    void injectAgoraBottomView(AgoraBottomViewFragment agoraBottomViewFragment);

    void injectAgoraTopView(AgoraTopViewFragment agoraTopViewFragment);

    void injectAgoraLiveStreamEnd(AgoraLiveStreamEndFragment agoraLiveStreamEndFragment);

    // Written with its full package name because a different LiveStreamingFragment, from the
    // agoraLiveStream package, is already imported.
    void injectIrisLiveStreaming(com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamingFragment irisLiveStreamingFragment);
}
