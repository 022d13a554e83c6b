/*
 * Wraps userStreamsCount as one public int, zero until assigned.
 */
package com.galvatro.domain.feature.user.event;

public class SyncUserStreamsEvent {
    public int userStreamsCount;
}
