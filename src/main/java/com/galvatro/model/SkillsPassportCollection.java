/*
 * Response holding the list of skills-passport items.
 */
package com.galvatro.model;

import java.util.List;

public class SkillsPassportCollection {

    public List<SkillsPassportItem> skills;

}
