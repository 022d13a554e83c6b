/*
 * Serializable completion result for one item by type and id, with times, state, pathway and
 * journey completion, and badge.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class MarkAsComplete implements Serializable {

    public List<PathwayCompletion> pathwayCompletion;
    public JourneyCompletion journeyCompletion;
    public String completedAt;
    public String startedAt;
    public String completableType;
    public int completableId;
    public String state;
    public UserBadges userBadge;
}
