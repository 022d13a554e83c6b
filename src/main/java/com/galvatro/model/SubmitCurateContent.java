/*
 * Result of submitting curated content, with success and message strings.
 */
package com.galvatro.model;

public class SubmitCurateContent {
    public String success;
    public String message;
}
