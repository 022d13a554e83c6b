/*
 * Describes one assignment request: the user and team ids to assign, a message and due date, flags
 * for notifications and self-assignment, and the content's id and type.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class AssignCardItem implements Serializable {



    public List<Integer> assigneeIds;
    public List<Integer> teamIds;
    public String        message;
    public String        dueAt;
    public boolean             skipNotifications;
    public String        assignmentType;
    public boolean       selfAssign;
    public String        contentId;
    public String        contentType;

}
