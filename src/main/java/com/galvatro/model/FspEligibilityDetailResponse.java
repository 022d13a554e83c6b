/*
 * Eligibility details read from snake-case keys: beneficiary status and category, resource center,
 * education, prior employment, job offer and job details, and a Filestack record as job proof.
 * Every boolean stays false and every string or object stays null when its key is missing, so an
 * absent answer reads the same as a no.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused"})
public class FspEligibilityDetailResponse {
    @SerializedName("is_beneficiary")
    public boolean isBeneficiary;
    @SerializedName("beneficiary_category")
    public String beneficiaryCategory;

    @SerializedName("resource_center")
    public  FspResourceCenter resourceCenter;
    @SerializedName("applicant_type")
    public String applicantType;
    @SerializedName("educational_qualification")
    public String educationalQualification;

    public String specialization;

    @SerializedName("name_of_institution")
    public String nameOfInstitution;

    @SerializedName("is_previously_employed")
    public boolean isPreviouslyEmployed;

    @SerializedName("have_job_offer")
    public boolean haveJobOffer;

    @SerializedName("is_accepted_gtc")
    public boolean isAcceptedGtc;

    @SerializedName("company_name")
    public String companyName;

    @SerializedName("trainer_category")
    public String trainerCategory;

    @SerializedName("nature_of_role")
    public String natureOfRole;

    @SerializedName("is_intern")
    public boolean isIntern;

    // Dates such as date_of_joining and date_of_offer_letter are kept as raw strings with no
    // parsing or format check.
    @SerializedName("date_of_joining")
    public String dateOfJoining;

    @SerializedName("job_sector")
    public String jobSector;

    public String designation;

    @SerializedName("date_of_offer_letter")
    public String dateOfOfferLetter;

    // Private and government job type and category are four separate fields, each read from its
    // own key.
    @SerializedName("private_job_type")
    public String privateJobType;

    @SerializedName("govt_job_category")
    public String govtJobCategory;

    @SerializedName("govt_job_type")
    public String govtJobType;

    @SerializedName("private_job_category")
    public String privateJobCategory;

    // The uploaded proof arrives as a full Filestack record rather than a plain URL string.
    @SerializedName("job_proof")
    public Filestack jobProof;

}
