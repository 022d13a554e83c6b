/*
 * Turns a stored bookmark entity into a list of domain cards by handing its nested card list to
 * the card mapper.
 */
package com.galvatro.data.feature.learningqueue.repository.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.Bookmarks;

import java.util.List;

/**
 * @implNote: to map Entity data object to domain object
 */
public class BookmarksEntityDataMapper {

    public static List<Card> mapBookmarkCards(BookmarkEntity bookmarks) {
        // Stays null, not empty, when the entity, its inner bookmarks or its cards are missing or
        // the card list has no items, so callers must check for null.
        List<Card> cards = null;
        if (bookmarks != null && bookmarks.bookmarks != null && bookmarks.bookmarks.cards != null && bookmarks.bookmarks.cards.size() != 0) {
            cards = CardEntityDataMapper.toCards(bookmarks.bookmarks.cards);
        }
        return cards;
    }
}
