/*
 * A lecture title with its statics and videos lists.
 */
package com.galvatro.model;

import java.util.List;

public class Lecture {
  public String lectureTitle;
  public List<Statics> statics;
  public List<Video> videos;
}
