/*
 * A skill on the passport: its name, experience, level, expiry, description, credential name and
 * URL, verified flag, and attached credential files.
 */
package com.galvatro.model;

import java.util.List;

public class SkillsPassportItem {

    public int id;
    public String name;
    public String experience;
    public String skillLevel;
    public String expiry;
    public String description;
    public String credentialName;
    public String credentialUrl;
    public boolean verified;
    public List<Filestack> credential;

}
