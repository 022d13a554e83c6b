/*
 * Completion result for one item: id, type, state and times as strings, plus pathway and journey
 * progress and a badge.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarkAsComplete {

    public int completableId;
    public String completableType;
    public String state;
    public String completedAt;
    public String startedAt;
    public List<PathwayCompletion> pathwayCompletion;
    public JourneyCompletion journeyCompletion;
    /**
     * The key userBadge matches the field name; the annotation only fixes that name in place.
     */
    @SerializedName("userBadge")
    public UserBadges userBadge;

}
