/*
 * A page of assignments; data starts empty, so an absent key leaves an empty list.
 */
package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

public class ManagerAssignmentModel {
    public List<Assignment> data = new ArrayList<>();
    public int count;
    public int total;
}
