/*
 * Converts the domain-layer UserContentCompletion into the com.galvatro.model
 * UserContentCompletion, through two static entry points that copy different subsets of fields.
 * Both return null for null input. The private helper builds the nested rating item, so only the
 * first entry point carries a rating.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.model.ContentRatingItem;
import com.galvatro.model.UserContentCompletion;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserContentCompletionDataMapper {

    @Inject
    public UserContentCompletionDataMapper() {
    }

    /**
     * Returns null for a null item. The rating is always copied, but level is set only when it is
     * non-null and non-empty, so an empty string leaves the target's level at its default.
     */
    private static ContentRatingItem toContentRatingItem(com.galvatro.domain.model.ContentRatingItem contentRatingItem) {
        ContentRatingItem contentCompletion = null;
        if (contentRatingItem != null) {
            contentCompletion = new ContentRatingItem();
            contentCompletion.rating = contentRatingItem.rating;
            if (contentRatingItem.level != null && !contentRatingItem.level.isEmpty()) {
                contentCompletion.level = contentRatingItem.level;
            }
        }
        return contentCompletion;
    }

    /**
     * Copies only the id and the rating item. Type, state and topics are left unset.
     */
    public static UserContentCompletion toUserContentCompletion(com.galvatro.domain.model.UserContentCompletion contentCompletion) {
        UserContentCompletion userContentCompletion = null;
        if (contentCompletion != null) {
            userContentCompletion = new UserContentCompletion();
            userContentCompletion.completable_id = contentCompletion.completableId;
            userContentCompletion.contentRatingItem = toContentRatingItem(contentCompletion.contentRatingItem);
        }
        return userContentCompletion;
    }

    /**
     * Copies id, type, state and topics but not the rating item. The topics reference is assigned,
     * so both objects share one list.
     */
    public static UserContentCompletion toUserContentCompletionDetails(com.galvatro.domain.model.UserContentCompletion contentCompletion) {
        UserContentCompletion userContentCompletion = null;
        if (contentCompletion != null) {
            userContentCompletion = new UserContentCompletion();
            userContentCompletion.completable_id = contentCompletion.completableId;
            userContentCompletion.completable_type = contentCompletion.completableType;
            userContentCompletion.state = contentCompletion.state;
            userContentCompletion.topics = contentCompletion.topics;
        }
        return userContentCompletion;
    }
}
