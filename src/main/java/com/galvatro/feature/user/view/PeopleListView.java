package com.galvatro.feature.user.view;

import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.People;

/**
 * Screen contract for a paged list of people (followers, following, channel followers).
 */
public interface PeopleListView {
    /**
     * remove is true for the followers list, whose first page also syncs the follower count.
     */
    void showUsers(People people, boolean remove);

    void showFollowers(Followers followers);

    void showErrorState();

    void showNetworkError();
}
