/*
 * Gson model of identity details; the certification flag is read from is_certified, and the other
 * fields use their own names.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class AadhaarInformation{
	public String email;
	@SerializedName("is_certified")
	public Boolean isCertified;
	public String photo;
	public String dob;
	public String mobile;
	public String name;
	public String state;
	public Integer category;
	public Integer gender;
}
