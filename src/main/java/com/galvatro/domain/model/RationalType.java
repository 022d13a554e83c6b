/*
 * Serializable record of four strings, all null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RationalType implements Serializable {
    public String userId;
    public String channelId;
    public String type;
    public String name;
}
