/*
 * Names a dashboard entry and whether it is visible, false by default.
 */
package com.galvatro.model;

@SuppressWarnings("unused")
public class DashboardInfo {
    public String name;
    public boolean visible;
}
