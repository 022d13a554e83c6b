/*
 * Carries an insights count in one public int field, default zero.
 */
package com.galvatro.domain.feature.user.event;

public class SyncInsightsEvent {
    public int insightsCount;
}
