package com.galvatro.feature.createInsight.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;

import java.util.List;

/**
 * This interface contains common methods that are defined to show progress and messages.
 * If this interface needs to be extended for different type of views, Carefully modify the methods as well.
 */

public interface PostTypesInterface {

    /**
     * View contract the presenter drives. List results of null mean the load failed.
     */
    Context getContext();


    void hideLoading();

    void showLoading();

    void showMessage(String message);

    //Display Required Data in screens
    void showChannels(List<Channel> channelList);

    /**
     * Called with null when the group request fails.
     */
    void showGroups(TeamsAndIndividuals groupList);

    /**
     * Called with null when the user search fails.
     */
    void showUserSuggestions(List<User> userSuggestionList);

    /**
     * Gets the saved card, or null on failure.
     */
    void onCardPosted(Card card);

    /**
     * True when sharing to groups succeeded, false otherwise.
     */
    void onShareResult(boolean b);

}
