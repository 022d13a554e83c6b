/*
 * Query values for dashboard consumption: timezone, version, date range and scope. The dates are
 * unformatted strings bound to snake_case keys.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class ManagerDashboardConsumptionParameter {


    public String tz;
    public String version;
    @SerializedName("start_date")
    public String startDate;
    @SerializedName("end_date")
    public String endDate;
    @SerializedName("date_scope")
    public String dateScope;


}
