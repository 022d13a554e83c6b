/*
 * A named event together with its course event attributes.
 */
package com.galvatro.model;

public class InfluxEvent {
    public String event;
    public InfluxEventAttributes attributes;
}
