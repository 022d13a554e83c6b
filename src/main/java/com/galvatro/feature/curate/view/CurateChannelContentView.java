/*
 * Declares what the curate-content screen can be told to do: show channel cards, a single card
 * update, mark-as-complete or submit results, progress, toast, error and success messages, or
 * finish itself.
 */
package com.galvatro.feature.curate.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.SubmitCurateContent;

public interface CurateChannelContentView {

    void showChannelCards(ChannelCardsData channelCardsData);

    /**
     * isBounce is a boxed Boolean and may arrive as null.
     */
    void showCardUpdate(Card card, Boolean isBounce);

    void showProgressBar();

    void hideProgressBar();

    void showToastMessage(String message);

    void showMarkAsComplete(Card card, MarkAsComplete markAsComplete);

    void showErrorMessage(String message);

    void showSuccessMessage(String message);

    void finishView();

    void showSubmitResult(SubmitCurateContent submitCurateContent);
}
