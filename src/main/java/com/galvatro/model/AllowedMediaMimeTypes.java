/*
 * Lists of accepted MIME type strings grouped by media kind. The JSON keys image, doc, video,
 * audio and zip each fill one list field, and a field stays null when its key is missing.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllowedMediaMimeTypes {
    @SerializedName("image")
    public ArrayList<String> imageTypeSupportList;
    @SerializedName("doc")
    public ArrayList<String> docTypeSupportList;
    @SerializedName("video")
    public ArrayList<String> videoTypeSupportList;
    @SerializedName("audio")
    public ArrayList<String> audioTypeSupportList;
    @SerializedName("zip")
    public ArrayList<String> zipTypeSupportList;
}
