package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds boolean value which allows are disallows creation
 * of smartbites, live streams, ama's and pitch to user
 */

public class OrgCreateMenuConfig {
    /**
     * These keys contain slashes and match the server paths verbatim, so they cannot be shortened.
     * A missing entry leaves the field null, and an entry present without "visible" reads as
     * visible.
     */
    @SerializedName("mobile/create/perfectYourPitch")
    public OrgLabelMenuConfig perfectYourPitch;

    @SerializedName("mobile/create/livestream")
    public OrgLabelMenuConfig livestream;

    @SerializedName("mobile/create/createSmartbite")
    public OrgLabelMenuConfig createSmartbite;

    /**
     * The uppercase "AMA" in the key must match case exactly.
     */
    @SerializedName("mobile/create/AMA")
    public OrgLabelMenuConfig ama;
}
