/*
 * Carries the tabId string of a selected tab in a public, mutable field.
 */
package com.galvatro.domain.feature.homeCustomTab;

public class TabSelectedEvent {
    public String tabId;
}
