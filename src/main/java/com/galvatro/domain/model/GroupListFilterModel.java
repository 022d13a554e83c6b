/*
 * Entry in a group list filter, built once through its constructor; after that only the selected
 * flag can change, while id and display text stay fixed.
 */
package com.galvatro.domain.model;

public class GroupListFilterModel {

    /**
     * The original ids and the V2 ids overlap: both sets use 0 for my groups and 1 for pending, so
     * an id alone doesn't show which set it came from.
     */
    public static final int GROUP_FILTER_MY_GROUP = 0;
    public static final int GROUP_FILTER_ADMIN = 2;
    public static final int GROUP_FILTER_LEADER = 3;
    public static final int GROUP_FILTER_MEMBER = 4;
    public static final int GROUP_FILTER_PENDING = 1;
    public static final int GROUP_FILTER_MY_GROUP_V2 = 0;
    public static final int GROUP_FILTER_ALL_V2 = 2;
    public static final int GROUP_FILTER_PENDING_V2 = 1;
    private String filterName;
    private int filterId;
    private int groupCount;
    private boolean isSelected;

    public GroupListFilterModel(String filterName, int filterId, int groupCount, boolean isSelected) {
        this.filterName = filterName;
        this.filterId = filterId;
        this.groupCount = groupCount;
        this.isSelected = isSelected;
    }

    public int getFilterId() {
        return filterId;
    }

    /**
     * Adds the count in parentheses when it is zero or more, so name "Admin" with count 3 gives
     * "Admin (3)" and count 0 gives "Admin (0)"; any negative count returns the bare name.
     */
    public String getFilterNameCount() {
        if (groupCount >= 0)
            return filterName + " (" + groupCount + ")";
        else
            return filterName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The only setter, so selection is the only state that changes after construction.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
