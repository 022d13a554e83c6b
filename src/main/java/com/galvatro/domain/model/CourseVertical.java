package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * Course vertical class used to store
 * vertical details in Course structure.
 */
public class CourseVertical implements Serializable {

    public String studentViewUrl;

    public String id;

    public String name;

    public boolean graded;

    public List<CourseContentItem> contentItems;
}
