/*
 * Wraps one assignment item under the JSON key assignment.
 */
package com.galvatro.model;

public class AssignCardParameter {
    public AssignCardItem assignment;
}
