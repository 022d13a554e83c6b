/*
 * Carries only the message string returned for an inline enrollment.
 */
package com.galvatro.model;

public class InlineEnrollment {
    public String message;
}
