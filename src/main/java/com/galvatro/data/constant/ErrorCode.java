/*
 * Numeric failure codes by category. The fields are non-final and can be reassigned.
 */
package com.galvatro.data.constant;

public class ErrorCode {
    public static int networkErrorCode = 101;
    public static int serverErrorCode = 102;
    public static int parseErrorCode = 103;
    public static int timeoutErrorCode = 104;
}
