/*
 * Serves follow, unfollow and user-profile requests for two kinds of screen: a live stream view
 * and an end-screen overview view, either of which may be attached through its setter. followUser,
 * unFollowUser and fetchUser hand back the use case's Single for the caller to subscribe to.
 * loadUserInfo subscribes itself and routes the result to whichever view is set, end screen first.
 * destroy cancels all three use cases, while release cancels only the user lookup.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.model.User;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.videoplayer.view.EndScreenOverviewView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class FollowUnfollowUserPresenter  {

    private final FollowUser followUserUseCase;
    private final UnFollowUser unFollowUserUseCase;
    private final GetUser getUserUseCase;
    /**
     * Both view references start null and may stay null; every use of them is guarded, and when
     * both are set the end screen takes priority.
     */
    private LiveStreamView liveStreamView;
    private EndScreenOverviewView endScreenView;


    @Inject
    public FollowUnfollowUserPresenter(@Named("followUser") FollowUser followUserUseCase,
                                @Named("unFollowUser") UnFollowUser unFollowUserUseCase,
                                @Named("getAllUser") GetUser getUserUseCase) {
        this.followUserUseCase = followUserUseCase;
        this.unFollowUserUseCase = unFollowUserUseCase;
        this.getUserUseCase = getUserUseCase;
    }


    public void destroy() {
        if (this.followUserUseCase != null) {
            this.followUserUseCase.unsubscribe();
        }
        if (this.unFollowUserUseCase != null) {
            this.unFollowUserUseCase.unsubscribe();
        }
        if (this.getUserUseCase != null) {
            this.getUserUseCase.unsubscribe();
        }
    }

    /**
     * Returns the use case's Single as a raw type, so callers get no typed result and must cast
     * what it emits; the debug line is written only once settings have loaded.
     */
    public Single followUser(int teamId, int id, String type) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called Follow User RESTAPI observer from presenter");
        }
        return followUserUseCase.buildFollowUserSingle(teamId, id, type);
    }

    public Single unFollowUser(int teamId, int id, String type) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called UnFollow User RESTAPI observer from presenter");
        }
        return unFollowUserUseCase.fetchUnfollow(teamId, id, type);
    }

    /**
     * The loading indicator is shown only on the end screen, and the live stream view gets no
     * loading state. The user's numeric id is passed as a string, for example id 42 becomes "42",
     * and the trailing false is passed through unchanged.
     */
    public void loadUserInfo(User user, boolean isFollowing) {
        if (endScreenView != null) {
            endScreenView.showLoading();
        }
        getUserUseCase.subscribeUser(new UserInfoSubscriber(user, isFollowing), String.valueOf(user.id), false);
    }

    public Single fetchUser(int id) {
        return getUserUseCase.fetchUser(String.valueOf(id), false);
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void setLiveStreamView(LiveStreamView liveStreamView) {
        this.liveStreamView = liveStreamView;
    }

    public void setEndScreenView(EndScreenOverviewView endScreenView) {
        this.endScreenView = endScreenView;
    }

    /**
     * Unlike destroy, this leaves the follow and unfollow use cases alone and unsubscribes only
     * the user-lookup use case.
     */
    public void release() {

        if (getUserUseCase != null) {
            getUserUseCase.unsubscribe();
        }
    }

    /**
     * Carries the original user and following flag from loadUserInfo so the live stream view can
     * still be answered when the lookup fails.
     */
    public final class UserInfoSubscriber extends SingleSubscriber<User> {
        public User user;
        public boolean following;

        public UserInfoSubscriber(User user, boolean following) {
            this.user = user;
            this.following = following;
        }

        @Override
        public void onSuccess(User user) {
            // The fetched user, not the one passed to loadUserInfo, is shown; the live stream
            // branch pairs it with the following flag captured at subscribe time.
            if (endScreenView != null) {
                endScreenView.hideLoading();
                endScreenView.showUser(user);
            } else if (liveStreamView != null) {
                liveStreamView.onUserLoaded(user, following);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UserInfoSubscriber " + e.getMessage());
            }
            // The end screen is used only when the error is non-null. With a null error and both
            // views set, control falls to the live stream branch, which receives the original user
            // just as on success.
            if (endScreenView != null && e != null) {
                endScreenView.hideLoading();
                endScreenView.showMessage(e.getMessage());
            } else if (liveStreamView != null) {
                liveStreamView.onUserLoaded(user, following);
            }
        }
    }

}
