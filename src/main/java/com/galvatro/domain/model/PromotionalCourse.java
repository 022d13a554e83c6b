/*
 * Serializable holder for one promotional course; type starts as an empty string, and feeRequired
 * is a Boolean that stays null until set, unlike the primitive enroll flag, which starts false.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PromotionalCourse implements Serializable {

    public int id;
    public String type = "";
    public String endDate;
    public String startDate;
    public String name;
    public String description;
    public Fee fee;
    public Boolean feeRequired;
    public String duration;
    public int studentsCount;
    public String introLink;
    public boolean enroll;
    public String taughtBy;
    public String imageUrl;
    public List<Instructor> instructors;
}
