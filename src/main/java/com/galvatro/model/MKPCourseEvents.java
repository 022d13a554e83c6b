/*
 * Enrolled and scheduled course events with a total count and the language and location lists.
 */
package com.galvatro.model;

import java.util.List;

public class MKPCourseEvents {
    public int total;
    public List<CourseEvent> enrolledCourseEvents;
    public List<CourseEvent> scheduledCourseEvents;
    public List<String> languages;
    public List<String> locations;
}
