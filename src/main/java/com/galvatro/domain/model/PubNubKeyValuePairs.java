/*
 * Wraps a single message; VALUE_PAIR holds the wrapping field's name as text, so renaming either
 * one means changing the other.
 */
package com.galvatro.domain.model;

public class PubNubKeyValuePairs {
    public static String VALUE_PAIR = "nameValuePairs";
    public PubNubMessage nameValuePairs;
}
