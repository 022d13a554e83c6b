/*
 * One credit record: id, a date range kept as strings, target and achieved integer scores, status,
 * name and target step labels.
 */
package com.galvatro.model;

import java.util.List;

@SuppressWarnings("unused")
public class ContinuousLearningCredits {
    public int clcId;
    public String fromDate;
    public String toDate;
    public int targetScore;
    public int score;
    public String status;
    public String name;
    public List<String> targetSteps;
}
