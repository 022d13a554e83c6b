/*
 * Pairs a count with a list that starts empty, so assignments is non-null until reassigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssignmentCollection implements Serializable {

    public int               assignmentCount;
    public List<Assignment> assignments = new ArrayList<>();
}
