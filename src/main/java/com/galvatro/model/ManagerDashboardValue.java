/*
 * One setting read from allow_users_to_edit_manager; it is false when absent.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class ManagerDashboardValue {

    @SerializedName("allow_users_to_edit_manager")
    public boolean mAllowUserToEditManager;
}
