/*
 * A Serializable profile record with id, job title, time zone, language and two topic lists, all
 * public.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class UserProfile implements Serializable {

    public int id;
    public String jobTitle;
    public String timeZone;
    public String language;
    public List<Topic> expertTopics;
    public List<Topic> learningTopics;

}
