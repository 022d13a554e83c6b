/*
 * Holds a response string together with a default-source-enabled flag.
 */
package com.galvatro.domain.model;

public class DefaultSourceEnable {
    public String response;
    public boolean defaultSourceEnabled;
}
