/*
 * Request body carrying first and last name, email and a message.
 */
package com.galvatro.domain.model;

public class EnrollPromotionalCourseParameters {

    public String firstName;
    public String lastName;
    public String email;
    public String message;
}
