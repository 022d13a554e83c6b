/*
 * Invite data: a list of emails, a list of user ids and a roles string.
 */
package com.galvatro.domain.model;

import java.util.ArrayList;

public class InviteUserGroup {
    public ArrayList<String> emails;
    public ArrayList<String> userIds;
    public String roles;
}
