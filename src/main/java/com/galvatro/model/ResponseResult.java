/*
 * Generic API result with status, errors, message, mode and query strings.
 */
package com.galvatro.model;

public class ResponseResult {
    public String status;
    public String errors;
    public String message;
    public String mode;
    public String query;
}
