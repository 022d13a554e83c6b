/*
 * One topic request with its label, state, string timestamps and the requesting user.
 */
package com.galvatro.model;

@SuppressWarnings({"unused"})
public class CustomTopicItem {
    public String id;
    public String label;
    public String state;
    public String updatedAt;
    public String createdAt;
    public User requestor;
}
