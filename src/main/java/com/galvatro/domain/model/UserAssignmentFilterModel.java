/*
 * Represents one assignment filter choice with a name, an id, a count and a selection flag, all
 * set through the constructor. Only the selection can change afterwards.
 */
package com.galvatro.domain.model;

public class UserAssignmentFilterModel {

    private String filterName;
    private int filterId;
    private int assignmentCount;
    private boolean isSelected;

    /**
     * These constants are plain ints. The constructor accepts any filterId and never checks it
     * against them.
     */
    public static final int ASSIGNMENT_FILTER_ALL = 0;
    public static final int ASSIGNMENT_FILTER_NOT_STARTED = 1;
    public static final int ASSIGNMENT_FILTER_IN_PROGRESS = 2;
    public static final int ASSIGNMENT_FILTER_COMPLETED = 3;

    public UserAssignmentFilterModel(String filterName, int filterId, int assignmentCount, boolean isSelected) {
        this.filterName = filterName;
        this.filterId = filterId;
        this.assignmentCount = assignmentCount;
        this.isSelected = isSelected;
    }

    public int getFilterId() {
        return this.filterId;
    }

    /**
     * Appends the count in brackets when it is zero or more; for example, name "All" with count 4
     * gives "All (4)". A negative count leaves the bare name, so passing -1 hides the count.
     */
    public String getFilterNameCount() {
        if (this.assignmentCount >= 0) {
            return this.filterName + " (" + this.assignmentCount + ")";
        }
        return this.filterName;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
