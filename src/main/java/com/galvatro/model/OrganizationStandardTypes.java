/*
 * One standard type, with an id, a slug, a label and a default flag read from is_default.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OrganizationStandardTypes
{
    public int id;
    @SerializedName("is_default") public boolean isDefault;
    public String slug;
    public String label;
}
