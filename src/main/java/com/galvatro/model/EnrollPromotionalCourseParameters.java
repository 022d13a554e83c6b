/*
 * Enrollment details with email and message, and first and last names sent as first_name and
 * last_name.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EnrollPromotionalCourseParameters {

    public String email;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    public String message;
}
