/*
 * Response holding the team's activity stream entries.
 */
package com.galvatro.model;

import java.util.List;

public class TeamActivity {

    public List<TeamActivityItem> activityStreams;

}
