/*
 * Points at one invitable object by its type string and int id.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PendingTeamInvitations implements Serializable {
    public String invitableType;

    public int invitableId;

}
