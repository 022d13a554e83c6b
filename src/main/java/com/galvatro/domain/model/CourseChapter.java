/*
 * Serializable chapter level of the course tree, holding its sequentials and a UI-style
 * isCollapsed flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseChapter implements Serializable {

    public String studentViewUrl;

    public String id;

    public String name;

    public boolean graded;

    public List<CourseSequential> sequentials;

    public boolean isCollapsed;
}
