/*
 * A threat entry with an expiry time and a list of threat types.
 */
package com.galvatro.model;

import java.util.List;

public class Threat {
    public String expireTime;
    public List<String> threatTypes;
}
