/*
 * Declares course-content download operations: starting one item's download for a course with a
 * subscriber for the outcome, deleting or locating that item's file, and cancelling all downloads.
 */
package com.galvatro.service;

import android.content.Context;

import com.galvatro.domain.model.CourseContentItem;

import java.io.File;

import rx.SingleSubscriber;

public interface DownloadManagerService {

    void downloadCourseContent(Context context, int courseId, CourseContentItem contentItem,
                               SingleSubscriber subscriber);

    void deleteDownloadedCourseContent(Context context, CourseContentItem contentItem);

    void cancelAllDownloads(Context context);

    File getDownloadedFile(Context context, CourseContentItem contentItem);
}
