package com.galvatro.domain.model;

import java.io.Serializable;

public class Filestack implements Serializable {
    /**
     * Status value this class declares; the status field holds the raw string.
     */
    public static final String STORED = "Stored" ;
    //when image uploaded from external device, we will set this string value in source field
    public static final String LOCAL_FILE_SYSTEM = "local_file_system";
    public String url;
    public String handle;
    public String filename;
    public long size;
    public String mimetype;
    public String status;
    public String key;
    public String source;
    public String thumbnailUrl;
    public boolean isCoverImage;
    /**
     * The base URL and META_DATA are joined as plain strings, so each keeps its slash.
     */
    public static final String FILE_STACK_BASE_URL = "https://cdn.filestackcontent.com/";
    public static final String META_DATA = "/metadata?";
}
