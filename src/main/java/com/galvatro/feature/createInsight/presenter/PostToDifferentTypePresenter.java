/*
 * Drives a screen that chooses where a card goes. It loads writable channels, groups and user
 * suggestions for display, and it saves a card or shares text to groups. Each call starts a use
 * case with a new inner SingleSubscriber. That subscriber's onSuccess or onError hides the spinner
 * and passes the result to the attached view, or null when the call fails. attachView must run
 * before loadChannelList, loadGroupList, saveSmartbite or unsubscribeAll, because those call the
 * view without checking it. Saves and shares also send the returned card as an UpdateCardEvent on
 * the default EventBus.
 */
package com.galvatro.feature.createInsight.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.view.PostTypesInterface;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class PostToDifferentTypePresenter {

    private final GetLeaderBoardGroupListUseCase leaderBoardGroupUseCase;
    private GetUserSuggestionList userSuggestionUseCase;
    private GetWritableChannelUseCase writableChannelUseCase;
    private ShareToGroupUseCase shareToGroupUseCase;
    private EditSmartbite editSmartbiteUseCase;
    /**
     * Set only by attachView and null until then. Subscribers read this field when results arrive,
     * so the view attached at that moment gets the result.
     */
    private PostTypesInterface view;

    @Inject
    public PostToDifferentTypePresenter(@Named("getWritableChannelList") GetWritableChannelUseCase writableChannelUseCase,
                                        @Named("getUserSelectionList")GetUserSuggestionList userSuggestionUseCase,
                                        @Named("shareToGroup")ShareToGroupUseCase shareToGroupUseCase,
                                        @Named("editSmartbite")EditSmartbite editSmartbite,GetLeaderBoardGroupListUseCase leaderBoardGroupUseCase){
        this.writableChannelUseCase = writableChannelUseCase;
        this.userSuggestionUseCase = userSuggestionUseCase;
        this.shareToGroupUseCase = shareToGroupUseCase;
        this.editSmartbiteUseCase = editSmartbite;
        this.leaderBoardGroupUseCase=leaderBoardGroupUseCase;
    }


    public void onStart() {

    }

    public void onStop() {


    }

    /**
     * These null-checked wrappers around the view's spinner calls are used only by the share flow.
     */
    private void hideLoading() {
        if (this.view != null) {
            this.view.hideLoading();
        }
    }
    private void displayLoading() {
        if (this.view != null) {
            this.view.showLoading();
        }
    }


    /**
     * Sets the card on the event's public field and then posts it, so any subscriber registered
     * for UpdateCardEvent on the default bus sees the saved or shared card.
     */
    private void postCardUpdate(Card card) {
        UpdateCardEvent cardEvent = new UpdateCardEvent();
        cardEvent.card=card;
        EventBus.getDefault().post(cardEvent);
    }

    /**
     * Asks each of the five use cases to unsubscribe, then hides the spinner. The last call uses
     * the view without a check, so a view must be attached.
     */
    public void unsubscribeAll(){
        if(writableChannelUseCase !=null) writableChannelUseCase.unsubscribe();
        if(shareToGroupUseCase !=null) shareToGroupUseCase.unsubscribe();
        if(userSuggestionUseCase !=null) userSuggestionUseCase.unsubscribe();
        if(editSmartbiteUseCase != null) editSmartbiteUseCase.unsubscribe();
        if(leaderBoardGroupUseCase !=null) leaderBoardGroupUseCase.unsubscribe();
        view.hideLoading();
    }

    //Load different types of data
    public void loadChannelList(int limit,int offset ) {
        // The spinner shows only for the first page. For example, limit 20 with offset 40 asks for
        // the third page with no spinner, and onSuccess still calls hideLoading.
        if (offset == 0) view.showLoading();
        writableChannelUseCase.execute(new GetChannelListSubscriber(),limit, offset);
    }

    public void loadGroupList(int feedId,int limit, int offset, String searchTxt, boolean isLeaderBoardBadge,
                              String sortByUserType, String sortBy, boolean isPrivate, boolean isOpen) {
        if(offset == 0) view.showLoading();
        // Passes every filter through unchanged, with a fixed false as the last argument.
        leaderBoardGroupUseCase.subscribeLeaderBoardGroupList(new GetGroupListSubscriber(),feedId,limit, offset, searchTxt,
                isLeaderBoardBadge, sortByUserType,sortBy, isPrivate,isOpen,false);
    }


    public void loadUserSuggestions(String searchTxt, int limit, int offset, boolean isCreatorSearch) {
        try {
            // Newlines are removed before the search, so "ann\nie" searches for "annie". Any
            // exception, such as a null searchTxt, is only logged, and only after settings have
            // loaded. With offset 0 the spinner has already been shown by then.
            if(offset == 0) view.showLoading();
            searchTxt = searchTxt.replace("\n", "");
            userSuggestionUseCase.subscribeSuggestionList(new UserSelectionListSubscriber(),limit, searchTxt, offset, isCreatorSearch);
        }catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception: " + e);
            }
        }
    }

    /**
     * Shows the spinner on every call, unlike the paged loads. card must be non-null because its
     * id is read. PostToChannelSubscriber handles the result.
     */
    public void saveSmartbite(Card card, EditSmartbiteParameters parameters) {
        view.showLoading();
        editSmartbiteUseCase.subscribeEditSmartbite(new PostToChannelSubscriber(),card.id, parameters);
    }

    /** View attach **/
    public void attachView(@NonNull PostTypesInterface view) {
        this.view=view;
    }


    /**
     * On error, showChannels receives null instead of a list, so the view must tell a failure
     * (null) apart from an empty page.
     */
    public final class GetChannelListSubscriber extends SingleSubscriber<List<Channel>> {
        private GetChannelListSubscriber() {}

        @Override
        public void onSuccess(List<Channel> channelList) {
            view.hideLoading();
            view.showChannels(channelList);
        }

        @Override
        public void onError(Throwable e) {
            // Logs only when EdDataConstant.hasLoadedSettings is true; every Timber call in this
            // class has the same guard.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetWritableChannelListSubscriber onError ==>> " + e.getMessage());
            }
            view.hideLoading();
            view.showChannels(null);

        }
    }

    public final class GetGroupListSubscriber extends SingleSubscriber<TeamsAndIndividuals> {
        private GetGroupListSubscriber() {}

        @Override
        public void onSuccess(TeamsAndIndividuals teamsAndIndividuals) {
            // Unlike the other loads, groups are shown before the spinner is hidden.
            view.showGroups(teamsAndIndividuals);
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            view.hideLoading();
            view.showGroups(null);
        }
    }

    /**
     * Same pattern as the channel subscriber: users on success, null on error.
     */
    public final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {
        private UserSelectionListSubscriber() {}

        @Override
        public void onSuccess(List<User> users) {
            view.hideLoading();
            view.showUserSuggestions(users);
        }

        @Override
        public void onError(Throwable e) {
            view.hideLoading();
            view.showUserSuggestions(null);
        }
    }

    /**
     * Shares text with the team ids in neededTeams and passes the two trailing arguments as null.
     */
    public void shareToGroup(String text, ArrayList<Integer> neededTeams) {
        displayLoading();
        shareToGroupUseCase.executeShareToGroup(new ShareToGroupSubscriber(),text,neededTeams,null,null);
    }

    /**
     * The view gets only true or false. The card itself reaches other code only through the
     * EventBus, which is posted even when no view is attached.
     */
    public final class ShareToGroupSubscriber extends SingleSubscriber<Card> {
        private ShareToGroupSubscriber() {}

        @Override
        public void onSuccess(Card card) {
            postCardUpdate(card);
            hideLoading();
            if(view != null) view.onShareResult(true);
        }

        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            if(view !=null) view.onShareResult(false);
        }
    }



    /**
     * Handles saveSmartbite results. When settings are loaded, the saved card is written to the
     * debug log as pretty-printed JSON. The update event is posted before the view check, so
     * listeners learn of the save even with no view.
     */
    @Instrumented
    public final class PostToChannelSubscriber extends SingleSubscriber<Card> {
        private PostToChannelSubscriber() {}

        @Override
        public void onSuccess(Card card) {
            if(EdDataConstant.hasLoadedSettings)
                Timber.d((new GsonBuilder().setPrettyPrinting().create()).toJson(card));
            postCardUpdate(card);
            if (view != null) {
                view.hideLoading();
                view.onCardPosted(card);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (view != null) {
                view.hideLoading();
                view.onCardPosted(null);
            }
        }
    }

}
