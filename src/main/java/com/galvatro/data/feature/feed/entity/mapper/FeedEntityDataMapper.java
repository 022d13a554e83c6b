/*
 * Static helpers that turn network-side feed, record and pack models into domain Cards and a
 * domain Record. mapFeedCollection builds on mapCards, which hands each feed item to
 * CardEntityDataMapper.toCard, while mapPackData builds cards straight from pack fields. Each list
 * method returns a new ArrayList, never null.
 */
package com.galvatro.data.feature.feed.entity.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PackData;
import com.galvatro.domain.model.Record;
import com.galvatro.model.Feed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FeedEntityDataMapper {

    @Inject
    public FeedEntityDataMapper() {
    }

    /**
     * Returns null for null input; otherwise copies the id, both video locations and the url into
     * a new domain Record.
     */
    public static Record mapRecord(com.galvatro.model.Record galvatroRecord) {
        Record record = null;
        if (galvatroRecord != null) {
            record = new Record();
            record.id = galvatroRecord.id;
            record.hlsLocation = galvatroRecord.hlsLocation;
            record.mp4Location = galvatroRecord.mp4Location;
            record.url = galvatroRecord.url;
        }
        return record;
    }

    public static List<Card> mapCards(Feed feed) {
        List<Card> cardList = new ArrayList<>();
        // A null feed gives an empty list rather than null.
        if (feed != null) {
            for (com.galvatro.model.Card c : feed.items) {
                Card card = CardEntityDataMapper.toCard(c);
                // Items that toCard maps to null are dropped, so the result can be shorter than
                // feed.items: three items with one unmapped give two cards.
                if (card != null) {
                    cardList.add(card);
                }
            }
        }
        return cardList;
    }

    public static List<Card> mapFeedCollection(Collection<Feed> feeds) {
        List<Card> cards = new ArrayList<>();
        for (Feed feed : feeds) {
            List<Card> feedCards = FeedEntityDataMapper.mapCards(feed);
            // mapCards never returns null, so this check never skips; a null Feed in the
            // collection simply adds no cards.
            if (feedCards != null) {
                cards.addAll(feedCards);
            }
        }
        return cards;
    }

    public static List<Card> mapPackData(List<PackData> packDataList) {
        List<Card> cards = new ArrayList<>();
        for (PackData packData : packDataList) {
            Card card = new Card();
            // A Card is built for every entry but added only when the entry is non-null, so null
            // entries leave no placeholder.
            if (packData != null) {
                card.id = packData.cardId;
                card.title = packData.title;
                card.message = packData.message;
                card.imageUrls = packData.imageUrls;
                card.locked = packData.locked;
                // Every pack card gets the type text whatever its cardType, which is copied into
                // its own field.
                card.type = "text";
                card.cardType  = packData.cardType;
                cards.add(card);
            }
        }
        return cards;
    }
}
