/*
 * A search screen implements this contract so a caller can push state and results into it: loading
 * and empty states, cards, users, channels, teams, groups, filters, suggestions and follow or join
 * outcomes. Apart from getContext, every member is a void call from caller to view.
 */
package com.galvatro.feature.searchV3.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment;

import java.util.List;

public interface SearchV3View {
    void applySearchParameter(SmartSearchParameter smartSearchParameter);

    void showMessage(String message);

    /**
     * showLoading and hideLoading are meant as a pair, but nothing in the interface enforces the
     * pairing. A caller that shows loading must call hideLoading itself on every outcome.
     */
    void showLoading();

    void hideLoading();

    void showNoInternet();

    void showEmptyView();

    void setTabPosition(int position);

    /**
     * This is the only member that returns a value. It hands the caller an Android Context from
     * the view.
     */
    Context getContext();

    void showEmptyList();

    void showCards(List<Card> cards);

    void showTeamsAndIndividuals(TeamsAndIndividuals teamsAndIndividuals);

    void showRecentSearch(RecentSearchModel recentSearchModel);

    void showSmartSearchItem(SmartSearchItem smartSearchItem);

    void showNoResults();

    void showChannel(Channel channel);

    void showSearchItemDetails(SmartSearchItem smartSearchItem);

    void showGroupMembers(GroupMemberList groupMemberList);

    void showFollowers(Followers followers);

    void showTeam(TeamListItem teamListItem);

    /**
     * The parameter type SearchV3Fragment.AdapterType is nested in a fragment class, so this
     * interface cannot compile without that fragment type.
     */
    void notifyCardAdapter(Card card, SearchV3Fragment.AdapterType type);

    void cardRatingCallback(Card card, boolean sendData);

    void deleteCardCallback(String id, boolean toast, String message);

    void showToast(String message);

    void showSuggestions(List<String> toArray);

    void updateCardRating(Card card, boolean isAddBookmark);

    void showChannelJoinResult(Channel data, String s, int i, boolean channelFollowed, boolean sendAnalytics, ResponseResult responseResult);

    void updateUserFollowState(boolean followed, int adapterPosition);

    void updateGroupJoinState(boolean joined, int adapterPosition);

    void updateTeamState(TeamListItem teamListItem, boolean joined, boolean pending);

    void showCardForKeyword(String keyword, Card data);

    void showFilters(List<SmartSearchFilter> filters, SmartSearchFilter lastFilter);

    void showUser(User user);

    void setRefreshing2(boolean isRefreshing);

    void hideProgress();
}
