/*
 * Declares the callbacks a card footer view implements to show a comment, a card's like or
 * bookmark state (optionally animated), and suggested users.
 */
package com.galvatro.feature.card;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;

import java.util.List;

public interface CardFooterView {
    void showComment(Comment commentResponse);

    void setBookmarkState(boolean isBookmarked, boolean isAnimated, Card card);

    void setLikeState(boolean isLiked, boolean isAnimated, Card cardData);

    void showUserSuggestions(List<User> users);
}
