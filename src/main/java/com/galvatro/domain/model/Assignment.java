/*
 * Holds one assignment with its assignor, assignee, dates and state, alongside aggregate counts
 * and id lists that describe a set of assignments. It can nest another Assignment and the assigned
 * Card, and its static strings name sort keys, type filters, sort orders, content filters, a tab,
 * a screen and quarter ranges.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Assignment implements Serializable {

    public int                 userId;
    public List<AssignTeam>    teams;
    public String              message;
    public String              userFullName;
    public String              imageUrl;
    public String              state;
    public String              createdAt;
    public String              dueAt;
    public String              title;
    public User assignor;
    public User assignee;

    /**
     * A field of the class's own type, so one Assignment can wrap another; serialization walks the
     * nested object as well.
     */
    public Assignment assignment;
    public String  assignableId;

    public String  assignableType;

    public String  completedAt;
    public Card assignable;
    public String  startedAt;
    public String  id;
    public String  startDate;
    public String  type;
    public String  assignedDate;


    /**
     * These counts are independent ints; nothing here keeps them equal to the sizes of the id
     * lists below.
     */
    public int     totalAssignmentCount;

    public int     inProgressAssignmentCount;
    public int     notStartedAssignmentCount;
    public int     completetionAssignmentCount;
    /**
     * The assignable id lists hold Integer values while assignmentIdList holds String values, so
     * ids from the two kinds of list are not interchangeable without conversion.
     */
    public List<Integer>  inProgressAassignableIdList;
    public List<Integer>  notStartedAssignableIdList;
    public List<Integer>  assignableIdList;
    public List<String> assignmentIdList;


    public boolean             isFlipped                             = false;

    public static         String      SORT_BY_DURATION                      = "card_duration";
    public static         String      SORT_BY_STARTED                       = "started_at";
    public static         String      SORT_BY_DUE                           = "due_at";
    public static         String      SORT_BY_ASSIGNED                      = "assigned_date";
    public static         String      SORT_BY_TITLE                         = "assignment_name";
    public static         String      SORT_BY_ID                            = "id";

    public static         String      TYPE_ALL                              = "ALL";
    public static         String      TYPE_ASSIGNED                         = "ASSIGNED";
    public static         String      TYPE_STARTED                          = "STARTED";
    public static         String      TYPE_COMPLETED                        = "COMPLETED";
    public static         String      TYPE_INITIALIZED                      = "INITIALIZED";

    public static         String      ORDER_BY_ASCENDING                    = "asc";
    public static         String      ORDER_BY_DESCENDING                   = "desc";

    public static         String      FILTER_BY_MY_CONTENTS                 = "myContents";
    public static         String      FILTER_BY_ALL_CONTENTS                = "allContents";
    public static         String      TYPE_ASSIGNMENT_TAB                   = "ASSIGNMENT_TAB";
    public static         String      SCREEN_TYPE_MLP                        = "mlp_screen";
    /**
     * The four QUARTER_ strings differ only in their trailing digit, from 1 to 4, and UNTIMED is a
     * separate value outside that range.
     */
    public static         String      QUARTER_ONE                           = "quarter-1";
    public static         String      QUARTER_TWO                           = "quarter-2";
    public static         String      QUARTER_THREE                         = "quarter-3";
    public static         String      QUARTER_FOUR                          = "quarter-4";
    public static         String      UNTIMED                               = "untimed";

}
