package com.galvatro.feature.contentAnalytics.view;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;

import java.util.List;

/**
 * A content-analytics screen (who viewed, liked, completed … a card), as its presenter reports
 * to it. showLoading/hideLoading come from LoadDataFragment in the screens.
 */
public interface ContentAnalyticView {

    void showLoading();

    void hideLoading();

    void showUsers(List<User> users);

    void showCount(ContentAnalyticCount contentAnalyticCount);
}
