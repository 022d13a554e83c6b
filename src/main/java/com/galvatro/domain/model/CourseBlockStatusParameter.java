/*
 * Plain holder pairing a module's type and id with a state string.
 */
package com.galvatro.domain.model;

public class CourseBlockStatusParameter {

    public String moduleType;

    public String moduleId;

    public String state;
}
