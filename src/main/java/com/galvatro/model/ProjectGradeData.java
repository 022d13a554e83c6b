package com.galvatro.model;

/**
 * Holds a single grade as text.
 */
public class ProjectGradeData {
    public String grade;
}
