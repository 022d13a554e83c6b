/*
 * Carries one skill's id, text details and credential files; serializing it requires every
 * Filestack object in credential to be serializable too.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class AddAndUpdateUserSkillsItem implements Serializable {


    public int          id;
    public String       name;
    public String       description;
    public String       experience;
    public String       credentialName;
    public String       skillLevel;
    public String       credentialUrl;
    public List<Filestack> credential;


}
