/*
 * Serializable lecture with a title, its videos and a list of statics.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Lecture implements Serializable {
    public List<Statics> statics;
    public String lectureTitle;
    public List<Video> videos;
}
