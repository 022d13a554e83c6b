/*
 * Drives a people-list screen. loadUsers and loadChannelFollowers start a use case with a
 * subscriber that forwards the outcome to the attached PeopleListView, and every callback checks
 * that a view is set. follow and unfollow just return the Single the matching use case builds, for
 * the caller to subscribe to. setView should run before results can arrive, and unsubscribeAll
 * stops all five use cases.
 */
package com.galvatro.feature.user.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList;
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.user.view.PeopleListView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import timber.log.Timber;

/**
 * Loads the pages of a user's followers or followings, or of a channel's followers, and builds the
 * follow / unfollow requests of the list rows.
 */
public class PeoplePresenter {

    private final GetFollowingUserList getFollowingUserList;
    private final GetFollowerUserList getFollowerUserList;
    private final FollowUser followUser;
    private final UnFollowUser unFollowUser;
    private final GetChannelFollowersUseCase getChannelFollowersUseCase;
    /**
     * Null until setView is called; results that arrive while it is null are dropped silently.
     */
    private PeopleListView view;

    @Inject
    public PeoplePresenter(@Named("getFollowingUserList") GetFollowingUserList getFollowingUserList,
                           @Named("getFollowerUserList") GetFollowerUserList getFollowerUserList,
                           @Named("followUser") FollowUser followUser,
                           @Named("unFollowUser") UnFollowUser unFollowUser,
                           GetChannelFollowersUseCase getChannelFollowersUseCase) {
        this.getFollowingUserList = getFollowingUserList;
        this.getFollowerUserList = getFollowerUserList;
        this.followUser = followUser;
        this.unFollowUser = unFollowUser;
        this.getChannelFollowersUseCase = getChannelFollowersUseCase;
    }

    public void setView(PeopleListView view) {
        this.view = view;
    }

    /**
     * Loads limit users from offset: the user's followers when isFollowers, else the users they
     * follow. With a connection the list comes from the server, otherwise from the saved copy.
     */
    public void loadUsers(int userId, int limit, int offset, boolean hasInternet, boolean isFollowers) {
        // The use cases hand their arguments on in the repository's order: user id, limit, offset,
        // sync.
        if (isFollowers) {
            // The true flag travels through PeopleSubscriber into showUsers as its remove
            // argument, so the view can tell a followers page from a following page.
            getFollowerUserList.execute(new PeopleSubscriber(true), userId, limit, offset, hasInternet);
        } else {
            getFollowingUserList.execute(new PeopleSubscriber(false), userId, limit, offset, hasInternet);
        }
    }

    /**
     * Unlike loadUsers, the offset comes before the limit here, and the use case receives them in
     * that order. isRefreshing is never used.
     */
    public void loadChannelFollowers(int channelId, int offset, int limit, boolean isRefreshing) {
        getChannelFollowersUseCase.execute(new ChannelFollowersSubscriber(), channelId, offset, limit);
    }

    public Single<ResponseResult> follow(int otherUserId, int uid, String screenType) {
        // The presenter does not subscribe to this Single; nothing is sent until the caller
        // subscribes.
        return followUser.buildFollowUserSingle(otherUserId, uid, screenType);
    }

    public Single<ResponseResult> unfollow(int otherUserId, int uid, String screenType) {
        return unFollowUser.fetchUnfollow(otherUserId, uid, screenType);
    }

    /**
     * Stops the use cases but leaves the view reference in place; call setView(null) as well if
     * nothing should reach the view afterwards.
     */
    public void unsubscribeAll() {
        getFollowingUserList.unsubscribe();
        getFollowerUserList.unsubscribe();
        followUser.unsubscribe();
        unFollowUser.unsubscribe();
        getChannelFollowersUseCase.unsubscribe();
    }

    /**
     * A new subscriber is made per load, so each one remembers which list it was started for.
     */
    private final class PeopleSubscriber extends Subscriber<People> {
        private final boolean isFollowers;

        PeopleSubscriber(boolean isFollowers) {
            this.isFollowers = isFollowers;
        }

        /**
         * Results are handled in onNext; the end of the stream needs no action.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable error) {
            // Logs only once the app's settings have loaded; the error state is shown either way.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in PeoplePresenter PeopleSubscriber: %s", error.getMessage());
            }
            if (view != null) {
                view.showErrorState();
            }
        }

        @Override
        public void onNext(People people) {
            if (view != null) {
                // A null page is shown as an error rather than as an empty list.
                if (people != null) {
                    view.showUsers(people, isFollowers);
                } else {
                    view.showErrorState();
                }
            }
        }
    }

    private final class ChannelFollowersSubscriber extends SingleSubscriber<Followers> {
        @Override
        public void onSuccess(Followers followers) {
            if (view != null) {
                // followers is passed on without a null check; the view must accept null.
                view.showFollowers(followers);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in PeoplePresenter ChannelFollowersSubscriber: %s", error.getMessage());
            }
            if (view != null) {
                view.showErrorState();
            }
        }
    }
}
