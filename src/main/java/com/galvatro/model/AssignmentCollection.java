/*
 * Assignment list, initialised to an empty list, plus a count of assignments.
 */
package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

public class AssignmentCollection {
  public List<Assignment> assignments = new ArrayList<>();
  public int assignmentCount;
}
