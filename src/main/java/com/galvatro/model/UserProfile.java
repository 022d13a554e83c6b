/*
 * Profile settings with separate expert and learning Topic lists.
 */
package com.galvatro.model;

import java.util.List;

public class UserProfile {
    public int id;
    public String language;
    public String jobTitle;
    public String timeZone;
    public List<Topic> expertTopics;
    public List<Topic> learningTopics;
}
