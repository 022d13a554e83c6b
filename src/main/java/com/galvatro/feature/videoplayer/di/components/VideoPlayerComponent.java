/*
 * Declares the activity-scoped Dagger graph that fills the @Inject fields of video playback and
 * live streaming fragments, dialogs and bottom sheets. It takes app-wide bindings from
 * ApplicationComponent and combines nine modules, among them VideoPlayerModule, which supplies the
 * streaming use cases and media services. A caller builds one component per activity. It then
 * calls the inject method whose parameter type matches the target, before that target reads any
 * injected field.
 */
package com.galvatro.feature.videoplayer.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.agoraLiveSteamViewer.AgoraBottomSheetDialog;
import com.galvatro.feature.agoraLiveSteamViewer.JoiningSettingBottomSheet;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBottomViewFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBroadCasterParticipantsBottomSheetFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraTopViewFragment;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.downloadfile.di.modules.DownloadFileModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment;
import com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.feature.videoplayer.view.fragment.VideoRecordingPlayerFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {
        ActivityModule.class, VideoPlayerModule.class,
        SessionModule.class, CardModule.class, UserModule.class,
        DownloadFileModule.class, CommentModule.class, ChannelModule.class,
        GroupListModule.class})
public interface VideoPlayerComponent extends ActivityComponent {

    // Fragments
    void injectLiveStreamViewerFragment(LiveStreamViewerFragment target);

    // Each inject method only sets the target's @Inject members, and the parameter type, not the
    // method name, decides which members Dagger fills.
    void injectVideoRecordingPlayerFragment(VideoRecordingPlayerFragment videoRecordingPlayerFragment);

    void injectLiveStreamEndOverviewFragment(LiveStreamEndOverviewFragment liveStreamEndOverviewFragment);

    // Re-declares the accessor inherited from ActivityComponent, so this graph must be able to
    // bind an Activity.
    @Override
    Activity getActivity();
    
    // Agora Live Stream
    void injectAgoraLiveStreamViewerFragment(com.galvatro.feature.agoraLiveSteamViewer.view.fragment.LiveStreamViewerFragment target);

    // The Agora viewer injector above writes its parameter type with the full package because its
    // simple name clashes with the imported LiveStreamViewerFragment.
    void injectAgoraBroadCasterParticipantsBottomSheetFragment(AgoraBroadCasterParticipantsBottomSheetFragment agoraBroadCasterParticipantsBottomSheetFragment);

    void injectAgoraBottomViewFragment(AgoraBottomViewFragment agoraBottomViewFragment);

    void injectAgoraTopViewFragment(AgoraTopViewFragment agoraTopViewFragment);

    void injectAgoraBottomSheetDialog(AgoraBottomSheetDialog agoraBottomSheetDialog);

    void injectJoiningSettingBottomSheet(JoiningSettingBottomSheet target);
}
