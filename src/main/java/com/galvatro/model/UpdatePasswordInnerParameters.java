/*
 * Password change fields; current_password and password_confirmation are mapped explicitly, and
 * password keeps its own name.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class UpdatePasswordInnerParameters {
    @SerializedName("current_password")
    public String currentPassword;
    public String password;
    @SerializedName("password_confirmation")
    public String passwordConfirmation;
}
