/*
 * Keeps five separate lists of supported MIME type strings, one each for image, video, audio,
 * document and zip media; each list is null until set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AllowedMediaMimeTypes implements Serializable {

  public ArrayList<String> imageTypeSupportList;
  public ArrayList<String> videoTypeSupportList;
  public ArrayList<String> audioTypeSupportList;
  public ArrayList<String> docTypeSupportList;
  public ArrayList<String> zipTypeSupportList;
}
