/*
 * Reads the six top-menu entries, home, learn, discover, create, channels and me, each an
 * OrgLabelMenuConfig keyed by its mobile/topMenu path.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds Org Top Menu Config received from server.
 */

public class OrgTopMenuConfig {
    @SerializedName("mobile/topMenu/home")
    public OrgLabelMenuConfig home;

    @SerializedName("mobile/topMenu/learn")
    public OrgLabelMenuConfig learn;

    @SerializedName("mobile/topMenu/discover")
    public OrgLabelMenuConfig discover;

    @SerializedName("mobile/topMenu/create")
    public OrgLabelMenuConfig create;

    @SerializedName("mobile/topMenu/channels")
    public OrgLabelMenuConfig channels;

    /**
     * Each field stays null when its key is absent from the server JSON.
     */
    @SerializedName("mobile/topMenu/me")
    public OrgLabelMenuConfig me;
}
