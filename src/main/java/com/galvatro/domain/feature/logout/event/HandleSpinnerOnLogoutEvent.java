/*
 * Plain holder of two public spinner flags; both start false, since Java defaults boolean fields
 * to false, and stay so until a caller sets them.
 */
package com.galvatro.domain.feature.logout.event;

public class HandleSpinnerOnLogoutEvent {
    public boolean spinnerVisible;
    public boolean spinnerDismissed;
}
