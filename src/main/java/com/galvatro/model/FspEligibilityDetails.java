/*
 * Holds an applicant's eligibility answers as a Gson data object, with each field bound to a
 * snake_case JSON key by @SerializedName. The Boolean and Integer wrapper types keep an absent or
 * null key as null rather than false or 0, so callers can tell an unanswered question from a real
 * answer.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class FspEligibilityDetails {
    @SerializedName("is_accepted_gtc")
    public Boolean isAcceptedGtc;
    @SerializedName("educational_qualification")
    public Integer educationalQualification;
    @SerializedName("specialization")
    public String specialization;
    @SerializedName("applicant_type")
    public Integer applicantType;
    @SerializedName("is_previously_employed")
    public Boolean isPreviouslyEmployed;
    @SerializedName("name_of_institution")
    public String nameOfInstitution;
    /**
     * Dates stay as raw strings, like dateOfOfferLetter below; no format is parsed or checked
     * here.
     */
    @SerializedName("date_of_joining")
    public String dateOfJoining;
    @SerializedName("resource_center_id")
    public Integer resourceCenterId;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("nature_of_role")
    public Integer natureOfRole;
    /**
     * A nested Filestack object for the proof upload; it is null when the key is missing.
     */
    @SerializedName("job_proof")
    public Filestack jobProof;
    @SerializedName("have_job_offer")
    public Boolean haveJobOffer;
    @SerializedName("private_job_type")
    public Integer privateJobType;
    @SerializedName("designation")
    public String designation;
    @SerializedName("private_job_category")
    public Integer privateJobCategory;
    @SerializedName("date_of_offer_letter")
    public String dateOfOfferLetter;
    @SerializedName("is_intern")
    public Boolean isIntern;
    @SerializedName("trainer_category")
    public Integer trainerCategory;
    @SerializedName("job_sector")
    public Integer jobSector;
    @SerializedName("govt_job_type")
    public Integer govtJobType;
    @SerializedName("govt_job_category")
    public Integer govtJobCategory;

}
