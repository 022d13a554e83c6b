/*
 * Wrapper that nests one skill item under the JSON key skill.
 */
package com.galvatro.model;

public class AddAndUpdateUserSkill {
    public AddAndUpdateUserSkillsItem skill;
}
