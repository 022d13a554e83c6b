/*
 * Holds the assignable set, plus the type strings teams and individuals.
 */
package com.galvatro.model;

public class AssignableTeamAndIndividual {
    public static String TYPE_TEAMS = "teams";
    public static String TYPE_INDIVIDUALS = "individuals";
    public TeamsAndIndividuals assignable;
}
