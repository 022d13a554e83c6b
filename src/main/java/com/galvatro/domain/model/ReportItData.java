/*
 * Pairs a value string with its label string.
 */
package com.galvatro.domain.model;

public class ReportItData {
    public String value;
    public String label;
}
