/*
 * Describes a card change as public mutable fields, with updateState naming which kind of change
 * it is. There is no constructor, so any field a sender leaves unset stays null or false.
 */
package com.galvatro.domain.feature.card.event;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.JourneyCompletion;
import com.galvatro.domain.model.PathwayCompletion;

import java.util.List;

public class UpdateCardEvent {

    public String cardId;

    public String userId;

    public String channelId;

    public boolean liked;

    public List<PathwayCompletion> pathwayCompletions;

    public JourneyCompletion journeyCompletion;

    public Card card;

    public boolean completed;

    public Comment comment;

    public boolean bookmarked;

    /**
     * One constant from CardUpdateState below; it stays null if the sender never assigns it.
     */
    public CardUpdateState updateState;
    public boolean refresh;
    public String screenType;
    public String source;
    public String sourceScreen;
    public String commentAction;
    public boolean isCommentUpdate;

    /**
     * Kinds of card change, covering likes, bookmarks, comments, ratings, completion, deletion,
     * promotion, assignment and sharing, plus UPDATE_ALL and DO_NOTHING.
     */
    public enum CardUpdateState {
        LIKE_EVENT,
        BOOKMARK_EVENT,
        COMMENT_EVENT,
        CARD_RATING,
        CARD_COMPLETE_EVENT,
        SUB_CARD_COMPLETE_EVENT,
        SUB_CARD_INCOMPLETE_EVENT,
        DELETE_EVENT,
        UPDATE_ALL,
        DO_NOTHING,
        PROMOTE,
        UN_PROMOTE,
        CARD_STARTED_EVENT,
        DISMISS_ASSIGNMENT,
        CARD_ASSIGN_TO_ME,
        CARD_MARK_AS_INCOMPLETE_EVENT,
        CARD_SHARE_WITH_CHANNEL,
        CARD_SHARE_WITH_CURATOR_CHANNEL,
        PROJECT_CARD_METRICS_EVENT
    }

}
