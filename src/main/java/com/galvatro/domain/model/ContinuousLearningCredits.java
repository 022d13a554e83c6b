/*
 * Serializable holder for a named credit record with a current score, a target score, a status, a
 * from/to date range and a list of target step strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ContinuousLearningCredits implements Serializable {
    public int id;
    public int score;
    public int targetScore;
    public String status;
    public String fromDate;
    public String toDate;
    public String name;
    public List<String> targetSteps;
}
