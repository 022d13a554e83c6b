/*
 * Carries a single text message in a public, mutable field.
 */
package com.galvatro.domain.feature.fspRegistration.event;

public class FspGOIEligibleEvent {
    public String message;
}
