package com.galvatro.domain.feature.session.event;

/**
 * Plain mutable event holding one public updated flag that starts as false.
 */
public class UpdateOrganizationEvent {
    public boolean updated = false;
}
