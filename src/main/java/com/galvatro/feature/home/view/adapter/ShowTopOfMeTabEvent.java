/*
 * Event object carrying a single tab name in a public, mutable field.
 */
package com.galvatro.feature.home.view.adapter;

public class ShowTopOfMeTabEvent {
    public String tabName;

    public ShowTopOfMeTabEvent(String tabName) {
        this.tabName = tabName;
    }
}
