/*
 * Personal and address details sent in a request and wrapped by PostPersonalDetails under
 * personal_detail. Each field names its JSON key explicitly, so renaming a Java field does not
 * change the wire format.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class PersonalDetails {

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
     * gender and caste_category are ints here, so an unset value is sent as 0 rather than left
     * out.
     */
    @SerializedName("gender")
    public int gender;
    @SerializedName("father_name")
    public String fatherName;
    @SerializedName("caste_category")
    public int casteCategory;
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
