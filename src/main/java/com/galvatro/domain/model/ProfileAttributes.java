/*
 * Mutable holder of profile values with no checks of its own; the three Integer fields start null,
 * so unboxing them needs a null check first.
 */
package com.galvatro.domain.model;

import java.util.List;

public class ProfileAttributes {

    public String language;
    public List<Topic> expertTopics;
    public List<Topic> learningTopics;
    public String mobileNumber;
    public Integer gender = null;
    public String dateOfBirth;
    public Integer occupationId = null;
    public Integer domain = null;
    public String tacAccepted;
    public String jobTitle;
}
