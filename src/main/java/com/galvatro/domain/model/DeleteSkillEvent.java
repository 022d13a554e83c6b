package com.galvatro.domain.model;

/**
 * Delete Skill Event model.
 */
public class DeleteSkillEvent {

    /**
     * Id of the skill to delete.
     */
    public int skillId;
}
