package com.galvatro.model;

/**
 * One skill together with its level as text.
 */
public class PwcRecords {

    public Topic skill;
    public String level;
}
