/*
 * Mutable event payload carrying one GOI string, with no behaviour.
 */
package com.galvatro.domain.feature.learnerLedger.event;

public class ApplyGOIEvent {
    public String goi;
}
