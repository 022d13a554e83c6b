/*
 * One resource center record: id and technology bind by field name, the lead names by snake_case
 * keys, and centers holds a nested list.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FspResourceCenter {
    public int id;
    public String technology;
    @SerializedName("lead_center")
    public String leadCenter;
    @SerializedName("co_lead_center")
    public String coLeadCenter;
    public List<FspCenter> centers;
}
