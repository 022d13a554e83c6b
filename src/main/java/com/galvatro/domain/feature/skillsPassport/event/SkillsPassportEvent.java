/*
 * Holds a single public, mutable content string and nothing else.
 */
package com.galvatro.domain.feature.skillsPassport.event;

public class SkillsPassportEvent {
    public String content;
}
