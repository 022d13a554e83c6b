/*
 * Connects the suggested-influencer screen to its domain use cases. Each public load or action
 * method starts a use-case request with a new subscriber from one of the inner classes. That
 * subscriber's callbacks hide the loader and push users, cards, invite or removal outcomes, or an
 * error into the single view field. Follow and unfollow are different: they return an RxJava
 * Single for the caller to subscribe to. setView must run before any callback arrives, because
 * hideLoading, showLoading, handleError and several callbacks use the view directly. destroy
 * unsubscribes every use case at the end of the screen's life.
 */
package com.galvatro.feature.suggestedInfluencerList.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.InviteUserGroup;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.suggestedInfluencerList.view.SuggestedInfluencerListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class SuggestedInfluencerListPresenter {
    /**
     * Set only through setView and never cleared in this class; every subscriber callback reports
     * into this reference.
     */
    private SuggestedInfluencerListView view;
    private final FollowUser followUserUseCase;
    private final UnFollowUser unFollowUserUseCase;
    private GetRecommendedUserList recommendedUsersUseCase;
    private GetAllGroupMemberListUseCase groupMemberUseCase;
    private InviteUserToGroupUseCase inviteUserUseCase;
    private final GetCarouselsChannelList carouselsUseCase;
    private RemoveUserFromGroupUseCase removeUserUseCase;

    @Inject
    public SuggestedInfluencerListPresenter(final GetRecommendedUserList recommendedUsersUseCase,
                                            @Named("followUser") FollowUser followUserUseCase,
                                            GetAllGroupMemberListUseCase groupMemberUseCase,
                                            @Named("unFollowUser") UnFollowUser unFollowUserUseCase,
                                            RemoveUserFromGroupUseCase removeUserUseCase,
                                            InviteUserToGroupUseCase inviteUserToGroupUseCase,
                                            @Named("getCarouselsChannelList") GetCarouselsChannelList carouselsChannelList) {
        this.recommendedUsersUseCase = recommendedUsersUseCase;
        this.followUserUseCase = followUserUseCase;
        this.unFollowUserUseCase = unFollowUserUseCase;
        this.groupMemberUseCase = groupMemberUseCase;
        this.removeUserUseCase = removeUserUseCase;
        this.inviteUserUseCase = inviteUserToGroupUseCase;
        this.carouselsUseCase = carouselsChannelList;
    }

    /**
     * Request suggested Users.
     */
    private void requestSuggestedUsers(int pageSize, int startPosition,
                                       int groupId, boolean isSwipeRefresh, boolean isShowCustomLoader) {
        // A new subscriber is created for each call, so every page request reports to the view on
        // its own through GetSuggestedUsersSubscriber.
        recommendedUsersUseCase.execute(new SuggestedInfluencerListPresenter.GetSuggestedUsersSubscriber(), groupId, pageSize, startPosition, isSwipeRefresh, isShowCustomLoader);
    }


    private void requestSuggestedUsersPage(int pageSize, int startPosition, boolean isSwipeRefresh,
                                           int pageNumber, boolean isShowCustomLoader) {

        // The pageNumber argument carries the group id from loadSuggestedUsers and is forwarded in
        // requestSuggestedUsers' groupId position. So loadSuggestedUsers(20, 0, false, 12, true)
        // reaches the use case as group 12, page size 20, start 0.
        requestSuggestedUsers(pageSize, startPosition, pageNumber, isSwipeRefresh, isShowCustomLoader);
    }

    private void hideLoading() {
        view.hideLoading();
    }

    /**
     * Skips the view call when no view is set; a null users list is passed straight through to the
     * view.
     */
    private void showUsers(List<User> users) {
        if (view != null) {
            view.showUsers(users);
        }
    }

    public Single followUser(int userId, int pageNumber) {
        // The Single is returned without being subscribed here, so nothing runs until the caller
        // subscribes. The fixed peopleSuggestedKey is sent along with the user id and page number.
        return followUserUseCase.buildFollowUserSingle(userId, pageNumber, EdDataConstant.peopleSuggestedKey);
    }

    public Single unFollowUser(int userId, int pageNumber) {
        // Mirrors followUser with the same key, returning the unfollow Single for the caller to
        // subscribe to.
        return unFollowUserUseCase.fetchUnfollow(userId, pageNumber, EdDataConstant.peopleSuggestedKey);
    }

    public void loadGroupMembers(int groupId, int pageSize, int startPosition,
                                 int memberState, boolean isSwipeRefresh, String memberStatus) {
        // The full-screen loader appears only for a first, non-refresh load. For example,
        // memberState 0 with isSwipeRefresh false shows it, while memberState 3 or any swipe
        // refresh skips it.
        if (memberState == 0 && !isSwipeRefresh) {
            showLoading();
        }
        // memberStatus goes both to the use case and to the subscriber, which uses it to choose
        // pending or regular members from the response.
        groupMemberUseCase.subscribeGroupMemberList(new GetAllGroupMemberListSubscriber(memberStatus),
                groupId, pageSize, startPosition, memberState, isSwipeRefresh, memberStatus);
    }

    public void loadSuggestedUsers(int pageSize, int startPosition,
                                   boolean isSwipeRefresh, int groupId, boolean isShowCustomLoader) {
        // Unlike the other load methods, this path never calls showLoading; isShowCustomLoader is
        // handed to the use case instead.
        requestSuggestedUsersPage(pageSize, startPosition, isSwipeRefresh, groupId, isShowCustomLoader);
    }

    public void inviteUsersToGroup(int groupId, InviteUserGroup inviteUserGroup) {
        // The subscriber keeps the InviteUserGroup so the view can be told which invite succeeded
        // or failed.
        inviteUserUseCase.executeInviteUser(new SentInvitationSubscriber(groupId, inviteUserGroup), groupId, inviteUserGroup);
    }

    public class SentInvitationSubscriber extends SingleSubscriber<ResponseResult> {
        private int groupId;
        private InviteUserGroup inviteGroup;

        public SentInvitationSubscriber(int groupId, InviteUserGroup inviteUserGroup) {
            this.groupId = groupId;
            inviteGroup = inviteUserGroup;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            // Both callbacks skip the view when none is set. An invite failure shows no error
            // message and is signalled only by the false flag with the original request.
            if (SuggestedInfluencerListPresenter.this.view != null) {
                SuggestedInfluencerListPresenter.this.view.showInviteGroup(true, inviteGroup);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (SuggestedInfluencerListPresenter.this.view != null) {
                SuggestedInfluencerListPresenter.this.view.showInviteGroup(false, inviteGroup);
            }
        }
    }


    public void loadCustomCarousel(int groupId, int userId, String modeType, boolean shouldRefresh,
                                   int start, int limit, boolean isGroupView, String isTeamMember) {
        // Shows the loader only for a first, non-refresh request, judged by limit 0. For example,
        // limit 0 with shouldRefresh false shows it, while limit 20 does not.
        if (limit == 0 && !shouldRefresh) {
            showLoading();
        }
        // Passes null in the slot between isGroupView and isTeamMember; the card result is handled
        // by CustomCarouselDataSubscriber.
        carouselsUseCase.subscribeChannelCards(new SuggestedInfluencerListPresenter.CustomCarouselDataSubscriber(), groupId,
                userId, modeType, start, limit, isGroupView, null, isTeamMember);
    }

    public void removeUsersFromGroup(final int groupId, final List<User> user, boolean showLoader) {

        // Does nothing when the use case is null, so no callback reaches the view in that case.
        if (removeUserUseCase != null) {
            // Only the ids, in list order, are sent with the request; the full User objects go to
            // the subscriber and come back to the view with the outcome. user must be non-null,
            // and an empty list sends an empty id list.
            final ArrayList<Integer> userList = new ArrayList<>();
            for (int i = 0; i < user.size(); i++) {
                userList.add(user.get(i).id);
            }
            removeUserUseCase.executeRemoveUsers(new RemoveUserSubscriber(user), groupId, userList, showLoader);
        }
    }

    public void setView(@NonNull SuggestedInfluencerListView view) {
        this.view = view;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Unsubscribes all seven use cases, each behind a null check; the view reference itself is
     * kept.
     */
    public void destroy() {
        if (this.recommendedUsersUseCase != null) {
            this.recommendedUsersUseCase.unsubscribe();
        }
        if (this.followUserUseCase != null) {
            this.followUserUseCase.unsubscribe();
        }
        if (this.unFollowUserUseCase != null) {
            this.unFollowUserUseCase.unsubscribe();
        }
        if (this.inviteUserUseCase != null) {
            this.inviteUserUseCase.unsubscribe();
        }
        if (this.removeUserUseCase != null) {
            this.removeUserUseCase.unsubscribe();
        }
        if (this.groupMemberUseCase != null) {
            this.groupMemberUseCase.unsubscribe();
        }
        if (this.carouselsUseCase != null) {
            this.carouselsUseCase.unsubscribe();
        }
    }

    /**
     * Subscriber for the recommended users request.
     */
    public final class GetSuggestedUsersSubscriber extends SingleSubscriber<List<User>> {
        private GetSuggestedUsersSubscriber() {
        }

        @Override
        public void onSuccess(List<User> users) {
            // The loader is hidden before the users are shown, and the debug log is written only
            // once settings have loaded.
            hideLoading();
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called GetSuggestedUsersSubscriber onSuccess !");
            }
            showUsers(users);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called GetSuggestedUsersSubscriber onError !");
            }
            // The error is shown as an empty state or a message before onRefresh is called. This
            // path requires view to be set.
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            view.onRefresh();
        }
    }

    /**
     * Passes the affected users back with a success flag, so the view learns which entries the
     * result applies to.
     */
    public class RemoveUserSubscriber extends SingleSubscriber<ResponseResult> {

        public List<User> users;

        public RemoveUserSubscriber(List<User> users) {
            this.users = users;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (SuggestedInfluencerListPresenter.this.view != null) {
                SuggestedInfluencerListPresenter.this.view.showUserPage(Boolean.TRUE, users);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (SuggestedInfluencerListPresenter.this.view != null) {
                SuggestedInfluencerListPresenter.this.view.showUserPage(Boolean.FALSE, users);
            }
        }
    }


    public final class GetAllGroupMemberListSubscriber extends SingleSubscriber<GroupMemberList> {

        public String memberStatus;

        public GetAllGroupMemberListSubscriber(String memberStatus) {
            this.memberStatus = memberStatus;
        }

        @Override
        public void onSuccess(GroupMemberList groupMemberList) {
            hideLoading();
            // The match ignores case, so "Pending" or "PENDING" selects pendingMember users, while
            // any other status, including null, selects groupMember users. A missing response or
            // section yields null users.
            if ("pending".equalsIgnoreCase(memberStatus)) {
                showUsers(groupMemberList != null && groupMemberList.pendingMember != null ? groupMemberList.pendingMember.users : null);
            } else {
                showUsers(groupMemberList != null && groupMemberList.groupMember != null ? groupMemberList.groupMember.users : null);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            if (view != null) {
                view.onRefresh();
            }
        }
    }

    /**
     * Offline failures switch the view to its empty state instead of showing a message; any other
     * exception is turned into text by ErrorMessageFactory using the view's context.
     */
    private void handleError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showEmptyState();
        } else {
            String errorMessage = ErrorMessageFactory.getErrorMessage(view.getContext(),
                    errorBundle.getException());
            view.showMessage(errorMessage);
        }
    }

    public final class CustomCarouselDataSubscriber extends SingleSubscriber<CardInnerModel> {
        private CustomCarouselDataSubscriber() {
        }

        @Override
        public void onSuccess(CardInnerModel cardInnerModel) {
            hideLoading();
            // A null model only hides the loader; otherwise its cards list is handed to the view
            // as is.
            if (cardInnerModel != null) {
                view.showCards(cardInnerModel.cards);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) e));
            view.onRefresh();
        }
    }

    private void showLoading() {
        view.showLoading();
    }

}
