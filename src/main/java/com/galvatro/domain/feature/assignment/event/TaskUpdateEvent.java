/*
 * Holds one task update as public fields: completion flag, id, position, title and assignee ids.
 */
package com.galvatro.domain.feature.assignment.event;

import java.util.List;

public class TaskUpdateEvent {
    public boolean completed;

    public String taskId;

    public int position;

    public String title;

    public List<String> assigneeIds;

}
