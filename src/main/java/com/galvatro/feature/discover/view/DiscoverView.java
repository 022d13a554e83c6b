/*
 * Defines the calls a discover screen answers, so a presenter can drive it without knowing the
 * widget classes. They cover loading, refreshing and empty-state toggles, messages as text or
 * resource id, and one method per kind of list to display.
 */
package com.galvatro.feature.discover.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;

import java.util.List;

public interface DiscoverView {
    void showLoading();

    void hideLoading();

    void hideRefreshing();

    void showEmptyView();

    void hideEmptyView();

    void showMessage(String message);

    void showMessageResId(int resourceId);

    /**
     * Each list method takes a type string beside its data, so one method can place several lists
     * of the same model class into different sections.
     */
    void showCards(List<Card> cardList, String cardsType);

    void showCardsWithHeader(String headerTitle,List<Card> cardList, String cardsType, String entityName );

    void showCardRow(List<Card> cardList, String cardsType);

    void showCardsWithSubtitle(List<Card> cardList, String cardsType, String cardsSubtitle);

    void showUsers(List<User> userList, String usersType);

    void showPromotionalCourses(List<PromotionalCourse> promotionalCourseList, String type);

    void showPremiumContents(List<PremiumContent> premiumContentList, String type);

    void showChannels(List<Channel> channelList, String channelsType);

    void showCardGroup(List<Card> cardList, String cardsType);

    void showCardSection(List<Card> cardList, String cardsType);


    Context getContext();
}
