/*
 * A success flag, false when absent, with details and message text.
 */
package com.galvatro.model;

public class MobileVerificationResponse {
    public boolean success;
    public String details;
    public String message;
}
