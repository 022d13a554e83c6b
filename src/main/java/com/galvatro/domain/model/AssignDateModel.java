/*
 * Pairs a date label string with a long millisecond value.
 */
package com.galvatro.domain.model;

public class AssignDateModel {
    public String dateLabel;
    public long   dateInMillis;
}
