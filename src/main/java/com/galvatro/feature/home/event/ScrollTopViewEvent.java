/*
 * Event payload holding one public, mutable string named scrollTarget.
 */
package com.galvatro.feature.home.event;

public class ScrollTopViewEvent {

    public String scrollTarget;

}
