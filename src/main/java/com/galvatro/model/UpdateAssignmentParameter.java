/*
 * Single-field body holding the target state value of an assignment.
 */
package com.galvatro.model;

public class UpdateAssignmentParameter {
    public String state;
}
