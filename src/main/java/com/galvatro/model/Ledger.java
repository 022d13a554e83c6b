/*
 * One ledger record with snake_case keys bound by @SerializedName; its dates stay as unparsed
 * strings.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class Ledger {
    public String category;
    public int id;
    @SerializedName("course_type")
    public String courseType;
    public String title;
    @SerializedName("completion_date")
    public String completionDate;
    @SerializedName("can_apply_for_incentive")
    public boolean canApplyForIncentive;
    /**
     * A String while price is an int, so the amount's text is kept exactly as sent.
     */
    @SerializedName("incentive_amount")
    public String incentiveAmount;
    public int price;
    public String status;
    @SerializedName("rejection_reason")
    public String rejectionReason;
    @SerializedName("credit_date")
    public String creditDate;
    @SerializedName("request_id")
    public String requestId;
}
