/*
 * Serializable download record for one course content item: its name, course and item ids, type,
 * URL and int progress. The STATUS_ constants give the text for downloadStatus: queued, in
 * progress, completed, failed and cancelled.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class DownloadableCourseContentItem implements Serializable {

    public String courseContentName;

    public String downloadStatus;

    public int courseId;

    public String courseContentItemId;

    public String type;

    public int progress;

    public String url;

    public static final String STATUS_IN_QUEUE = "In Queue";

    public static final String STATUS_IN_PROGRESS = "In Progress";

    public static final String STATUS_COMPLETED = "Completed";

    public static final String STATUS_FAILED = "Failed";

    /**
     * The constant name is spelled CANCELED, but its value is "Cancelled"; stored data matches the
     * value.
     */
    public static final String STATUS_CANCELED = "Cancelled";
}
