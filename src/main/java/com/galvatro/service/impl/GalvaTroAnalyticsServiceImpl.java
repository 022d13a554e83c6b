/*
 * Starts AnalyticsTrackingService with a view type plus either a list of card ids or one card id;
 * both public methods go through startAnalyticsService, passing null for the extra they do not
 * use.
 */
package com.galvatro.service.impl;

import android.content.Context;
import android.content.Intent;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.service.AnalyticsTrackingService;
import com.galvatro.service.GalvaTroAnalyticsService;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class GalvaTroAnalyticsServiceImpl implements GalvaTroAnalyticsService {

    @Inject
    public GalvaTroAnalyticsServiceImpl() {

    }

    private void startAnalyticsService(Context context, String viewType, ArrayList<String> cardIds, String cardId) {
        try {
            // Nothing starts without a context, or when the list is null or empty and cardId is
            // null; for example, logEventWithProperties with an empty list sends nothing.
            if (context != null && ((cardIds != null && !cardIds.isEmpty()) || cardId != null)) {
                Intent intent = new Intent(context, AnalyticsTrackingService.class);
                intent.putExtra(EdDomainConstant.KEY_VIEW_TYPE, viewType);
                intent.putExtra(EdDomainConstant.KEY_CARD_LIST_ID, cardIds);
                intent.putExtra(EdDomainConstant.KEY_CARD_ID_DATA, cardId);
                context.startService(intent);
            }
        } catch (Exception e) {
            // Any exception from building or starting the intent is swallowed, and it is logged
            // only when LOG_ENABLED is set.
            if (EdDomainConstant.LOG_ENABLED) {
                Timber.e("Exception caught in startAnalyticsService ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void logEventWithProperties(Context context, String viewType, ArrayList<String> cardIds) {
        startAnalyticsService(context, viewType, cardIds, null);
    }

    @Override
    public void logEvent(Context context, String viewType, String cardId) {
        startAnalyticsService(context, viewType, null, cardId);
    }
}
