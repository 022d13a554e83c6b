/*
 * Callbacks a card-creation screen implements. Callers use them to drive a spinner, show messages,
 * and display a card, Filestack, resource, insight or card details. getContext supplies the
 * Android Context.
 */
package com.galvatro.feature.createInsight.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.Resource;

public interface CardCreationView {


    Context getContext();

    void hideLoading();

    void showLoading();

    void showMessage(String message);

    void showCard(Card card, boolean isPresentInPinRail);

    void showFilestack(Filestack filestack, String mimeType);

    void showResource(Resource resource,String title,String message);

    void showInsight(Insight insight,String url);

    void showCardDetails(Card card);
}
