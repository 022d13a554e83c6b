/*
 * Carries the tabId string of an unselected tab in a public, mutable field.
 */
package com.galvatro.domain.feature.homeCustomTab;

public class TabUnSelectedEvent {
    public String tabId;
}
