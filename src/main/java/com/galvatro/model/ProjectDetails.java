package com.galvatro.model;

import java.util.List;

/**
 * Project settings, with grading system, range, scale, submitter and grader types as text, plus
 * attached files.
 */
public class ProjectDetails
{
    public int id;
    public String gradingSystem;
    public String gradeRange;
    public String submitterType;
    public String gradingScale;
    public List<Filestack> filestack;
    public String graderType;
}
