/*
 * Outer wrapper whose JSON data array holds one overview per user.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManagerDashboardModel {
    @SerializedName("data")
    public List<ManagerDashboardOverViewData> managerDashboardOverViewData;
}
