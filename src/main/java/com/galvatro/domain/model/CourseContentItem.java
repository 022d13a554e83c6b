/*
 * Serializable leaf of the course tree describing one content item. Besides its identity and type,
 * it carries video sources, Vimeo URLs and PDF links, plus mutable download state in
 * isDownloading, status and progress.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CourseContentItem implements Serializable {

    public String id;

    public String type;

    public String studentViewUrl;

    public boolean graded;

    public String name;

    public String verticalId;

    public String videoId;

    public String videoUrl;

    public String videoThumbnail;

    public VimeoUrls urls;

    public List<String> pdfs;

    public boolean isDownloading;

    public String status;

    /**
     * Progress is a plain int; no range is enforced here.
     */
    public int progress;

    /**
     * String values for the type field, one per content kind.
     */
    public static final String TYPE_BRIGHTCOVE = "brightcove";

    public static final String TYPE_QUESTION = "question";

    public static final String TYPE_HTML = "html";

    public static final String TYPE_PROBLEM = "problem";

    public static final String TYPE_VIMEO = "vimeo";

    public static final String TYPE_YOUTUBE = "youtube";

    public static final String TYPE_PDF = "pdf";

    public static final String TYPE_S3 = "s3";

    public static final String TYPE_TEXT = "text";
}
