/*
 * Serializable script with title, description, font size and scroll speed as ints, a maximum
 * record time as a string and a list of recorded videos.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class TelePrompterScript implements Serializable {

    public int id;
    public String title;
    public int fontSize;
    public int scrollSpeed;
    public String description;
    public String maxRecordTime;
    public List<TeleRecordedVideo> videoRecordDetails;
}
