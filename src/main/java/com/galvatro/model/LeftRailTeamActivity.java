/*
 * Two team activity flags, each false when its key is missing.
 */
package com.galvatro.model;

public class LeftRailTeamActivity {

    public boolean onlyConversation;
    public boolean visible;
}
