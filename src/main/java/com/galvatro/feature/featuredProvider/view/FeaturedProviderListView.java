package com.galvatro.feature.featuredProvider.view;

import android.content.Context;

import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PremiumContent;

import java.util.List;

/**
 * View contract of the featured-provider screens, driven by FeaturedProviderPresenter and
 * FeaturedProviderListPresenter.
 */
public interface FeaturedProviderListView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void showToast(String message);

    /**
     * Shown when loading failed because the device is offline.
     */
    void showEmptyState();

    void showPremiumContents(List<PremiumContent> premiumContents);

    void showFeaturedCards(List<Card> cards, String topic);

    void removeCard(Card card);

    void setCardBookmarked(Card card, boolean isBookmark);

    void setCardCompleted(Card card, boolean isOfficial);

    void updateCardState(Card card, UpdateCardEvent.CardUpdateState updateState);
}
