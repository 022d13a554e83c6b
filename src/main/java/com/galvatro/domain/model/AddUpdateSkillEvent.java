/*
 * Wraps one SkillsPassportItem in an object of its own type.
 */
package com.galvatro.domain.model;

public class AddUpdateSkillEvent {

    public SkillsPassportItem skillsPassportItem;
}
