/*
 * A center id with its co-lead center name read from co_lead_center.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class FspCenter {
    public int id;
    @SerializedName("co_lead_center")
    public String coLeadCenter;
}
