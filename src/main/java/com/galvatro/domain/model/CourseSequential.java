/*
 * Serializable middle level of the course tree: a sequential holds its verticals and a collapsed
 * flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseSequential implements Serializable {

    public String studentViewUrl;

    public String id;

    public String name;

    public boolean graded;

    public List<CourseVertical> verticals;

    public boolean isCollapsed;
}
