/*
 * Heading and subheading text for a skills screen.
 */
package com.galvatro.model;

public class SkillScreen {
    public String headingTitle;
    public String subHeadingTitle;
}
