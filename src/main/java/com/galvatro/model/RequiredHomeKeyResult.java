/*
 * Result of a required-home-key call, carrying only a message string.
 */
package com.galvatro.model;

public class RequiredHomeKeyResult {

    public String message;

}
