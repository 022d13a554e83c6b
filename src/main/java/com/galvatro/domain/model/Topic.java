/*
 * Serializable topic with name, label, id, description and image, its domain id, name and label, a
 * level, a list of Card results and two flags that start false.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Topic implements Serializable {

    public String topicName;
    public String topicImageUrl;
    public String domainLabel;
    public String type;
    public String topicDescription;
    public String topicLabel;
    public String topicId;
    public String domainId;
    public String domainName;
    public String level;
    public boolean selected;
    public List<Card> results;
    public boolean isCustomTopic;

}
