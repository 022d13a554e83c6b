/*
 * Serializable pair of heading and subheading strings for a skills screen.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class MicroServiceSkillsScreen implements Serializable {
    public String titleHeading;
    public String subTitleHeading;
}
