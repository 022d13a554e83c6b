/*
 * Holds the identifiers of completed modules as a list of strings.
 */
package com.galvatro.domain.model;

import java.util.List;

public class CourseCompleted {
    public List<String> completedModule;
}
