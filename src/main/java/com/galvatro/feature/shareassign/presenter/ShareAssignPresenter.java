/*
 * Drives the share/assign screen by starting domain use cases and forwarding their results to a
 * GetListDataView. Each public load or search method builds one of the inner SingleSubscriber
 * classes and hands it to a use case. Because those classes are inner, they read the presenter's
 * view field when results arrive and skip the view whenever it is null. The inner subscribers
 * report failures to the view as null lists rather than as errors. loadUserAndTeamsResult is the
 * one combined request: it starts a user search and a team search and shows a single
 * RestrictToData after both have reported back. Callers attach the view with setView and release
 * running work with unsubscribeSome or unsubscribeAll.
 */
package com.galvatro.feature.shareassign.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.RestrictToData;
import com.galvatro.domain.model.SearchOption;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.feature.shareassign.view.GetListDataView;
import com.galvatro.model.AssignableTeamAndIndividual;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

@PerActivity
public class ShareAssignPresenter {
    private GetWritableChannelUseCase writableChannelUseCase;
    private GetUserSuggestionList userSuggestionUseCase;
    private GetAssignableItemUseCase assignableItemUseCase;
    private final GetLeaderBoardGroupListUseCase leaderBoardGroupListUseCase;
    private UserSmartSearchUseCase userSmartSearchUseCase;
    private GetShareableGroupListUseCase shareableGroupListUseCase;
    private GetNotContributorsUseCase notContributorsUseCase;
    private GetNotCuratorsUseCase notCuratorsUseCase;
    private GetAllGroupMemberListUseCase allGroupMemberListUseCase;
    private GetUserInviteGroupUseCase userInviteGroupUseCase;
    private GetSearchTeamsUseCase searchTeamsUseCase;

    /**
     * The only link to the UI. It is null until setView is called, and every subscriber checks it
     * before use, so results that arrive while it is null are dropped.
     */
    private GetListDataView view;

    @Inject
    public ShareAssignPresenter(
        @Named("getUserSelectionList") GetUserSuggestionList usersListUseCase,
        @Named("getWritableChannelList") GetWritableChannelUseCase writableChannelUseCase,
        @Named("assignableItemList") GetAssignableItemUseCase assignableItemUseCase,
        GetLeaderBoardGroupListUseCase leaderBoardGroupListUseCase,
        UserSmartSearchUseCase userSmartSearchUseCase,
        GetShareableGroupListUseCase shareableGroupListUseCase,
        GetNotContributorsUseCase notContributorsUseCase,
        GetNotCuratorsUseCase notCuratorsUseCase,
        GetAllGroupMemberListUseCase allGroupMemberListUseCase,
        GetUserInviteGroupUseCase userInviteGroupUseCase,
        GetSearchTeamsUseCase searchTeamsUseCase) {
        this.writableChannelUseCase = writableChannelUseCase;
        this.userSuggestionUseCase = usersListUseCase;
        this.assignableItemUseCase = assignableItemUseCase;
        this.leaderBoardGroupListUseCase = leaderBoardGroupListUseCase;
        this.userSmartSearchUseCase = userSmartSearchUseCase;
        this.shareableGroupListUseCase = shareableGroupListUseCase;
        this.notContributorsUseCase = notContributorsUseCase;
        this.notCuratorsUseCase = notCuratorsUseCase;
        this.allGroupMemberListUseCase = allGroupMemberListUseCase;
        this.userInviteGroupUseCase = userInviteGroupUseCase;
        this.searchTeamsUseCase = searchTeamsUseCase;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Calls unsubscribe on five of the eleven use cases: user suggestion, assignable items,
     * leaderboard groups, user smart search and shareable groups. The writable-channel,
     * not-contributors, not-curators, group-member, invite and team-search use cases are left
     * alone, unlike in unsubscribeAll.
     */
    public void unsubscribeSome() {
        if (userSuggestionUseCase != null)
            userSuggestionUseCase.unsubscribe();

        if (assignableItemUseCase != null)
            assignableItemUseCase.unsubscribe();

        if (leaderBoardGroupListUseCase != null)
            leaderBoardGroupListUseCase.unsubscribe();

        if (userSmartSearchUseCase != null)
            userSmartSearchUseCase.unsubscribe();

        if (shareableGroupListUseCase != null)
            shareableGroupListUseCase.unsubscribe();

    }

    /**
     * Covers every injected use case field; the null checks keep it callable even if a field was
     * never set.
     */
    public void unsubscribeAll() {
        if (writableChannelUseCase != null)
            writableChannelUseCase.unsubscribe();

        if (userSuggestionUseCase != null)
            userSuggestionUseCase.unsubscribe();

        if (assignableItemUseCase != null)
            assignableItemUseCase.unsubscribe();

        if (leaderBoardGroupListUseCase != null)
            leaderBoardGroupListUseCase.unsubscribe();

        if (userSmartSearchUseCase != null)
            userSmartSearchUseCase.unsubscribe();

        if (shareableGroupListUseCase != null)
            shareableGroupListUseCase.unsubscribe();

        if (notContributorsUseCase != null)
            notContributorsUseCase.unsubscribe();

        if (notCuratorsUseCase != null)
            notCuratorsUseCase.unsubscribe();

        if (allGroupMemberListUseCase != null)
            allGroupMemberListUseCase.unsubscribe();

        if (userInviteGroupUseCase != null)
            userInviteGroupUseCase.unsubscribe();

        if (searchTeamsUseCase != null)
            searchTeamsUseCase.unsubscribe();
    }

    /**
     * Pass null to detach; after that every subscriber callback skips the view instead of failing.
     */
    public void setView(GetListDataView view) {
        this.view = view;
    }

    /**
     * Loads users and teams into restrictToData and completes the subscriber once both results have arrived.
     */
    private void loadUsersAndTeams(RestrictToData restrictToData,
                                   final int[] counter, String searchQuery,
                                   int page, int pageSize,
                                   boolean searchForAdmin, SearchOption searchOption,
                                   final Subscriber<? super String> subscriber) {

        // types.size() is 2, so the outer subscriber completes only after exactly two callbacks,
        // one per label. Any label other than Individual falls into the team branch.
        List<String> types = new ArrayList<>();
        types.add("Individual");
        types.add("Group");

        for (String type : types) {
            if ("Individual".equalsIgnoreCase(type)) {
                // searchQuery fills the argument slot that loadUserSelectionList fills with
                // defaultSortBy; searchForAdmin is negated, and the type and restricted ids are
                // sent as null.
                userSmartSearchUseCase.searchUsers(new SingleSubscriber<List<User>>() {
                        @Override
                        public void onSuccess(List<User> user) {
                            restrictToData.setUserCollection(user);
                            // counter is a one-element array because the anonymous subscribers can
                            // capture only effectively final locals: the array reference stays
                            // fixed while both callbacks increment its element. Example: users
                            // succeed (0 to 1, no completion), then teams fail (1 to 2,
                            // onCompleted fires).
                            counter[0]++;
                            if (counter[0] == types.size()) {
                                subscriber.onCompleted();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure still counts toward completion and leaves the user
                            // collection unset.
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Exception caught in get user result :%s", e.getMessage());
                            }
                            counter[0]++;
                            if (counter[0] == types.size()) {
                                subscriber.onCompleted();
                            }
                        }
                    }, searchQuery,
                    page, pageSize, !searchForAdmin, null, null);

            } else {
                // Only searchOption reaches the team search; the query, page and page size go to
                // the user search alone.
                searchTeamsUseCase.execute(new SingleSubscriber<TeamsAndIndividuals>() {
                    @Override
                    public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
                        // A null response or a null teams list leaves the teams collection unset
                        // but still counts toward completion.
                        if (teamsAndIndividuals != null && teamsAndIndividuals.teams != null)
                            restrictToData.setTeamsCollection(teamsAndIndividuals.teams);
                        counter[0]++;
                        if (counter[0] == types.size()) {
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught in get teams result :%s", e.getMessage());
                        }
                        counter[0]++;
                        if (counter[0] == types.size()) {
                            subscriber.onCompleted();
                        }
                    }
                }, searchOption);
            }

        }
    }

    //Calls
    public void loadChannelList(int pageNack, int pageSize) {
        // pageNack and pageSize go straight to the use case; a fresh subscriber per call routes
        // the result to showChannels.
        writableChannelUseCase.execute(new GetChannelListSubscriber(), pageNack, pageSize);
    }

    public void loadAssignableTeamsAndIndividuals(String type, String firstPart, String sortBy, int pageNack, int pageSize) {
        // The same type value reaches both the subscriber, which uses it to choose between
        // showUsers and showAssignableTeams, and the use case as its last argument, so the request
        // and the display branch stay in step.
        assignableItemUseCase.subscribeAssignableItems(new GetAssignableTeamsAndIndividualListSubscriber(type), firstPart, sortBy, pageNack, pageSize, type);
    }

    public void loadGroupList(int pageNack,
                              int pageSize,
                              int teamCategoryId,
                              String type, boolean ascending,
                              String sortBy,
                              String filterBy,
                              boolean forMembers,
                              boolean forTabs
    ) {
        // Every parameter is forwarded in order with a fixed false as the last argument; success
        // and failure both land in showTeams.
        leaderBoardGroupListUseCase.subscribeLeaderBoardGroupList(new GetGroupListSubscriber(),
            pageNack,
            pageSize,
            teamCategoryId,
            type,
            ascending,
            sortBy,
            filterBy,
            forMembers,
            forTabs,
            false);
    }

    public void loadInviteUserListForGroup(String defaultSortBy, int groupId, int pageNack, int pageSize) {
        // The catch only covers exceptions thrown while the call starts; errors delivered to the
        // subscriber take its onError path and show a null user list. Logging happens only once
        // EdDataConstant.hasLoadedSettings is true.
        try {
            userInviteGroupUseCase.executeGetInviteUsers(new UserSelectionListSubscriber(), defaultSortBy, groupId, pageNack, pageSize);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getInviteUserListForGroup method: %s", e.getMessage());
            }
        }
    }

    public void loadPendingGroupMembers(
        int userId,
        int page,
        int pageSize,
        int pageNack,
        boolean ascending
    ) {
        // page, pageSize and pageNack are all forwarded with a null last argument; results reach
        // showPendingMembers through GetPendingGroupMemberListSubscriber.
        allGroupMemberListUseCase
            .subscribeGroupMemberList(new GetPendingGroupMemberListSubscriber(), userId, page, pageSize, pageNack, ascending, null);
    }

    /**
     * Get shareable team list
     */
    public void loadSharableGroupList(int userId, int pageNack, String sortBy, boolean isAscending, boolean loadAllGroup) {
        // Unlike the other list loaders, this one takes no page size, only pageNack; loadAllGroup
        // is forwarded as is.
        shareableGroupListUseCase.subscribeShareableGroupList(new GetSharableGroupListSubscriber(), userId, pageNack, sortBy, isAscending, loadAllGroup);
    }

    public void searchGroupList(SearchOption searchOption) {
        try {
            // Uses the same team-search use case that loadUsersAndTeams uses. A result reaches
            // showTeams only when it carries a team list.
            searchTeamsUseCase.execute(new GroupListSearchSubscriber(), searchOption);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getSmartSearchGroupList ==>> %s", e.getMessage());
            }
        }
    }

    public void loadUserAndTeamsResult(String searchQuery,
                                       int page,
                                       int pageSize,
                                       boolean searchForAdmin, SearchOption searchOption) {
        try {
            // A new RestrictToData and counter for each call keep separate calls from sharing
            // progress; the lambda captures both, so they must stay final or effectively final.
            final RestrictToData restrictToData = new RestrictToData();
            final int[] counter = {0};
            // With no scheduler switch here, Observable.create runs loadUsersAndTeams as soon as
            // subscribe is called just below, so both searches are started on the calling thread.
            // onCompleted then runs on whichever thread delivers the second search callback.
            Observable.<String>create(subscriber ->
                loadUsersAndTeams(restrictToData, counter, searchQuery, page, pageSize, searchForAdmin, searchOption, subscriber)
            ).subscribe(new Subscriber<String>() {

                @Override
                public void onCompleted() {
                    // Runs once both searches have finished; a failed search leaves its collection
                    // unset.
                    if (view != null)
                        view.showUsersAndTeams(restrictToData);
                }

                // loadUsersAndTeams calls only onCompleted and counts failures instead of
                // forwarding them, so neither search reaches this callback.
                @Override
                public void onError(Throwable e) {

                }

                // No items are ever emitted; String only gives Observable.create a type argument.
                @Override
                public void onNext(String s) {

                }
            });
        } catch (Exception e) {
            // Catches exceptions raised while setting up the observable and logs them only after
            // settings have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getUserAndTeamsResult :%s", e.getMessage());
            }
        }
    }

    public void loadUserSelectionList(String defaultSortBy,
                                      int pageNack,
                                      int pageSize,
                                      boolean searchForAdmin,
                                      String type,
                                      ArrayList<Integer> restrictToIds) {
        try {
            // type and restrictToIds are forwarded as given, and searchForAdmin is negated, as in
            // loadUsersAndTeams.
            userSmartSearchUseCase.searchUsers(new UserSelectionListSubscriber(),
                defaultSortBy, pageNack, pageSize, !searchForAdmin, type, restrictToIds);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception: %s", e);
            }
        }
    }

    public void loadUserSuggestionList(String defaultSortBy,
                                       int channelId,
                                       int pageNack,
                                       boolean forMembers) {
        try {
            // The argument order differs from this method's parameters: channelId goes before
            // defaultSortBy.
            userSuggestionUseCase.subscribeSuggestionList(new UserSelectionListSubscriber(), channelId, defaultSortBy, pageNack, forMembers);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception: " + e.getMessage());
            }
        }
    }

    public void loadNotContributorsUserList(int teamId, String defaultSortBy, int page, int perPage, boolean isAscending) {
        try {
            // When the use case was not injected, the call is skipped and the view gets no
            // callback at all.
            if (notContributorsUseCase != null)
                notContributorsUseCase.executeGetNotContributors(new UserSelectionListSubscriber(), teamId, defaultSortBy, page, perPage, isAscending);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in loadNotContributorsUserList ==>> %s", e.getMessage());
            }
        }
    }

    public void loadNotCuratorsUserList(int teamId, String defaultSortBy, int page, int perPage) {
        try {
            // Same pattern as loadNotContributorsUserList but without a sort direction; a missing
            // use case again means no view callback.
            if (notCuratorsUseCase != null)
                notCuratorsUseCase.executeGetNotCurators(new UserSelectionListSubscriber(), teamId, defaultSortBy, page, perPage);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in loadNotCuratorsUserList ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * Because the class is inner (not static), callbacks read the presenter's current view; the
     * private constructor means only the presenter can create it.
     */
    public final class GetChannelListSubscriber extends SingleSubscriber<List<Channel>> {
        private GetChannelListSubscriber() {
        }

        @Override
        public void onSuccess(List<Channel> channels) {
            if (view != null) {
                view.showChannels(channels);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetChannelListSubscriber onError ==>> %s", e.getMessage());
            }
            if (view != null) {
                // Failure reaches the view as null channels, after logging when settings have
                // loaded.
                view.showChannels(null);
            }
        }
    }

    /**
     * Unlike the other subscribers, this one has a public constructor and a public type field;
     * type picks the view method on both success and failure.
     */
    public final class GetAssignableTeamsAndIndividualListSubscriber extends SingleSubscriber<TeamsAndIndividuals> {
        public String type;

        public GetAssignableTeamsAndIndividualListSubscriber(String type) {
            this.type = type;
        }

        @Override
        public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
            // A null response skips the view entirely, so nothing is shown, not even null.
            if (view != null && teamsAndIndividuals != null) {
                // A case-insensitive match on TYPE_INDIVIDUALS shows users; any other type,
                // including null, shows assignable teams, since equalsIgnoreCase(null) is false.
                if (AssignableTeamAndIndividual.TYPE_INDIVIDUALS.equalsIgnoreCase(type)) {
                    view.showUsers(teamsAndIndividuals.users);
                } else {
                    view.showAssignableTeams(teamsAndIndividuals.teams);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                if (AssignableTeamAndIndividual.TYPE_INDIVIDUALS.equalsIgnoreCase(type)) {
                    view.showUsers(null);
                } else {
                    view.showAssignableTeams(null);
                }
            }
        }
    }

    public final class GetGroupListSubscriber extends SingleSubscriber<TeamsAndIndividuals> {
        private GetGroupListSubscriber() {
        }

        @Override
        public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
            if (view != null && teamsAndIndividuals != null) {
                // Only the wrapper is checked, so a null teams list still reaches showTeams as
                // null.
                view.showTeams(teamsAndIndividuals.teams);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showTeams(null);
            }
        }
    }

    public final class GroupListSearchSubscriber extends SingleSubscriber<TeamsAndIndividuals> {
        private GroupListSearchSubscriber() {
        }

        @Override
        public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
            // Unlike GetGroupListSubscriber, a missing teams list leaves the view untouched
            // instead of passing null.
            if (view != null && teamsAndIndividuals != null && teamsAndIndividuals.teams != null) {
                view.showTeams(teamsAndIndividuals.teams);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showTeams(null);
            }
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside onError GroupListSearchSubscriber() ==> Error : %s", e.getMessage());
        }
    }

    /**
     * It shares showTeams with the group-list and search subscribers, so the view receives team
     * lists from three different requests through the same method.
     */
    public final class GetSharableGroupListSubscriber extends SingleSubscriber<TeamsAndIndividuals> {
        private GetSharableGroupListSubscriber() {
        }

        @Override
        public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
            if (view != null) {
                view.showTeams(teamsAndIndividuals.teams);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Logs before notifying the view, and only once settings have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetSharableGroupListSubscriber onError ==>> %s", e.getMessage());
            }
            if (view != null) {
                view.showTeams(null);
            }
        }
    }

    public final class GetPendingGroupMemberListSubscriber extends SingleSubscriber<GroupMemberList> {
        private GetPendingGroupMemberListSubscriber() {
        }

        @Override
        public void onSuccess(GroupMemberList groupMemberList) {
            if (view != null) {
                // All three levels must be present. Example: a list whose pendingMember is null
                // shows null, the same as a failed request.
                if (groupMemberList != null && groupMemberList.pendingMember != null && groupMemberList.pendingMember.users != null) {
                    view.showPendingMembers(groupMemberList.pendingMember.users);
                } else {
                    view.showPendingMembers(null);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.showPendingMembers(null);
            }
        }
    }


    /**
     * Shared by five loaders (invite users, user selection, user suggestion, not-contributors and
     * not-curators), all of which end in showUsers.
     */
    public final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {
        private UserSelectionListSubscriber() {
        }

        @Override
        public void onSuccess(List<User> userList) {
            if (view != null)
                view.showUsers(userList);
        }

        @Override
        public void onError(Throwable e) {
            // A failure shows null users, the same as a success that delivered a null list.
            if (view != null)
                view.showUsers(null);
        }
    }
}
