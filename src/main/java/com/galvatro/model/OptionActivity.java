package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class holds activities in email and push
 */

public class OptionActivity {
    /**
     * Null, not empty, when the channel key is absent.
     */
    public List<Activity> push;

    public List<Activity> email;

    /**
     * False by default when the key is absent.
     */
    @SerializedName("user_configurable")
    public boolean userConfigurable;
}
