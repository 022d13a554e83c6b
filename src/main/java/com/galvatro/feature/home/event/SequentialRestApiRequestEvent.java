/*
 * Event carrying one TabName chosen at construction. The field is public, so receivers can still
 * reassign it.
 */
package com.galvatro.feature.home.event;

public class SequentialRestApiRequestEvent {

    public TabName tabName;

    public SequentialRestApiRequestEvent(TabName tabName) {
        this.tabName = tabName;
    }

    public enum TabName {
        FEED, DISCOVER, NOTIFICATION, PROFILE
    }
}
