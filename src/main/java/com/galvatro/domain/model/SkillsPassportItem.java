/*
 * Serializable skill entry with its description, credential name and URL, experience, level and
 * expiry as strings, an int id, a verified flag that starts false and a list of Filestack
 * credentials.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class SkillsPassportItem implements Serializable {
    public String name;
    public String description;
    public String credentialName;
    public String credentialUrl;
    public String experience;
    public String skillLevel;
    public String expiry;
    public int id;
    public boolean verified;
    public List<Filestack> credential;
}
