/*
 * Category, course and assessment values, all plain strings.
 */
package com.galvatro.model;

public class LedgerIncentive {
    public String category;
    public String course;
    public String assessment;
}
