/*
 * Serializable result with status, mode, query, message and errors, each held as a plain string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ResponseResult implements Serializable {
    public String status;
    public String mode;
    public String query;
    public String message;
    public String errors;
}
