/*
 * Groups the option lists used by the eligibility form, each a JSON array bound by
 * @SerializedName. A missing key leaves its list null rather than empty.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FspInfoModel {
    @SerializedName("educational_qualifications")
    public List<FspCategoryInfo> educationalQualifications;
    /**
     * Unlike the other lists, these entries use their own FspResourceCenter type.
     */
    @SerializedName("resource_centers")
    public List<FspResourceCenter> resourceCenters;
    @SerializedName("govt_job_types")
    public List<FspCategoryInfo> govtJobTypes;
    @SerializedName("private_job_types")
    public List<FspCategoryInfo> privateJobTypes;
    @SerializedName("caste_categories")
    public List<FspCategoryInfo> casteCategories;
}
