package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**Model class for parsing the information for the Files uploaded in Posts and Comments
 *
 */
@SuppressWarnings("unused")
public class FileResource {

  public int id;
  public String fileName;
  public String fileType;
  public boolean available;

  /**
   * Accepts "fileUrl" or "file_url".
   */
  @SerializedName(value = "fileUrl",alternate = "file_url")
  public String fileUrl;
}
