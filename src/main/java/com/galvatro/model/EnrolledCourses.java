package com.galvatro.model;

import java.util.List;

/**
 * Model Class for parsing the list of courses a user is enrolled on
 */
@SuppressWarnings("unused")
public class EnrolledCourses {

    public Offerings offerings;
    public List<PromotionalCourse> currentCourses;

    /**
     * Non-static inner class; Gson still fills it as a field.
     */
    public class Offerings {

        public List<PromotionalCourse> enrolledCourses;
        public List<PromotionalCourse> completedCourses;
        public List<PromotionalCourse> teachingCourses;
    }
}
