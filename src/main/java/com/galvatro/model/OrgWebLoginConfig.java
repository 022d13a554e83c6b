package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds Org Web Login Config received from server.
 */

public class OrgWebLoginConfig {
    /**
     * Only the one slash-path key is read; others are dropped.
     */
    @SerializedName("web/login/messageBelowLogIn")
    public OrgLabelMenuConfig messageBelowLogIn;
}
