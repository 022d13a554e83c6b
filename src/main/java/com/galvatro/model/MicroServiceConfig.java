/*
 * Holds the skills screen config read from the key skillsScreen.
 */
package com.galvatro.model;

public class MicroServiceConfig {

    public SkillScreen skillsScreen;
}
