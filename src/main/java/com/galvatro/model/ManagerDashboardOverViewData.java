/*
 * Pairs a user_id string with that user's metrics, read from a second, nested data key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class ManagerDashboardOverViewData {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("data")
    public ManagerDashboardOverViewUserData managerDashboardOverViewUserData;
}
