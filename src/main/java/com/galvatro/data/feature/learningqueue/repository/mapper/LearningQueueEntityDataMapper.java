/*
 * Converts a learning-queue model into domain Card objects by passing each item's queueable
 * through CardEntityDataMapper.toCard; the conversion is static, so the injectable singleton holds
 * no state.
 */
package com.galvatro.data.feature.learningqueue.repository.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.model.LearningQueueInnerModel;
import com.galvatro.model.LearningQueueItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LearningQueueEntityDataMapper {

    @Inject
    public LearningQueueEntityDataMapper() {

    }

    /**
     * Returns null when the model or its item list is null; an empty item list gives an empty
     * list, not null.
     */
    public static List<Card> toCards(LearningQueueInnerModel pathwayInnerModel) {
        if (pathwayInnerModel != null) {
            List<LearningQueueItem> learningQueueItems = pathwayInnerModel.learningQueueItems;
            if (learningQueueItems != null) {
                List<Card> cards = new ArrayList<>();
                for (LearningQueueItem pathwayItem : learningQueueItems) {
                    Card card = CardEntityDataMapper.toCard(pathwayItem.queueable);

                    // Items that toCard maps to null are dropped, so three items with one
                    // unmappable queueable yield two cards.
                    if (card != null)
                        cards.add(card);
                }

                return cards;
            }
        }

        return null;
    }
}
