/*
 * Contract through which the suggested-channel presenter drives its screen: loading, errors, empty
 * state, content and the channel list, plus access to a Context.
 */
package com.galvatro.feature.suggestedChannelList.view;

import android.content.Context;

import com.galvatro.domain.model.Channel;

import java.util.List;

/**
 * View of {@link com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter}.
 */
public interface SuggestedChannelListView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showContent();

    void showEmptyState();

    void showChannels(List<Channel> channels);
}
