/*
 * Carries profile-update input as public mutable fields with no behaviour. Callers fill only the
 * fields that apply.
 */
package com.galvatro.domain.model;

import java.util.List;

public class UpdateProfileParameters {

    public String firstName;
    public String lastName;
    public String handle;
    public String currentPassword;
    public String email;
    public String password;
    public String passwordConfirmation;

    /**
     * step and clearAvatar are primitives, so they read 0 and false when never set.
     */
    public int step;
    public String bio;
    public String pictureUrl;
    public JobRole jobRoleAttributes;
    public ProfileAttributes profileAttributes;
    public List<String> websites;
    public List<String> userInterests;
    public String coverimage;
    public boolean clearAvatar;
}
