/*
 * Serializable named dashboard entry with a visibility flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class DashboardInfo implements Serializable {

    public String name;

    public boolean visible;
    public static final String MY_BADGES="My Badges";
}
