/*
 * One pending invitation, naming its target by a numeric id and a type string.
 */
package com.galvatro.model;

public class PendingTeamInvitations
{
    public int invitableId;
    public String invitableType;
}
