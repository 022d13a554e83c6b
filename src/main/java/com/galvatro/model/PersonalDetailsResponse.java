/*
 * Uses the same keys as PersonalDetails, read back from a reply and wrapped by
 * PostPersonalDetailsResponse under personal_detail, with an explicit JSON key on every field.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class PersonalDetailsResponse {

    @SerializedName("city")
    public String city;
    @SerializedName("country")
    public String country;
    @SerializedName("name")
    public String name;
    @SerializedName("dob")
    public String dob;
    @SerializedName("state")
    public String state;
    @SerializedName("mobile_number")
    public String mobileNumber;
    @SerializedName("district")
    public String district;
    @SerializedName("address1")
    public String address1;
    @SerializedName("address2")
    public String address2;
    /**
     * gender and caste_category are Strings here, unlike the int fields of PersonalDetails. They
     * keep whatever text the reply sends and stay null when it is absent.
     */
    @SerializedName("gender")
    public String gender;
    @SerializedName("father_name")
    public String fatherName;
    @SerializedName("caste_category")
    public String casteCategory;
    @SerializedName("mother_name")
    public String motherName;
    @SerializedName("address3")
    public String address3;
    @SerializedName("email")
    public String email;
    @SerializedName("pincode")
    public String pincode;
    @SerializedName("photo")
    public Filestack photo;
    @SerializedName("module_name")
    public String moduleName;
}
