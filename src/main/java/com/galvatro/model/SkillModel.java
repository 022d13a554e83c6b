/*
 * Response carrying one skills-passport item and a message.
 */
package com.galvatro.model;

public class SkillModel {
    public SkillsPassportItem skill;
    public String message;
}
