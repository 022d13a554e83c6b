package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds Org Mandatory Fields received from server.
 */

public class OrgMandatoryFields {


    /**
     * Nested under one slash-path key, so the values object is null when that key is absent.
     */
    @SerializedName("web/mandatoryFields")
    public OrgMandatoryFieldsValues orgMandatoryFieldsValues;
}
