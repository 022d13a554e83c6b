/*
 * Checks that a downloaded course item is saved and found under one file name in the app's files
 * directory. That name is the course id, an underscore, the part of the item id after "@", and the
 * extension taken from the item's URL. The first test compares the name builder with the path
 * builder. The second creates a file on disk and expects the download service to hand it back.
 */
package com.galvatro.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.service.impl.DownloadManagerServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The download service saves a course item under getContentItemFileName; the course screens open it
 * through getContentItemFilePath, so both must name the same file: <courseId>_<itemId><ext>.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseUtilTest {

    @Test
    public void theDownloadedFileNameIsThePathTheCourseScreensOpen() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadableCourseContentItem item = new DownloadableCourseContentItem();
        item.courseId = 12;
        // Only the part after "@" should reach the file name.
        item.courseContentItemId = "course@lecture-7";
        item.type = "video";
        // The name takes its extension from the URL (.mp3), not from the type "video".
        item.url = "https://cdn.example/lecture.mp3";

        String fileName = CourseUtil.getContentItemFileName(item);

        // Worked case: course 12 with item course@lecture-7 and a .mp3 URL gives 12_lecture-7.mp3.
        assertEquals("12_lecture-7.mp3", fileName);
        // The path builder takes the separate fields, yet must land on the same file in
        // getFilesDir().
        assertEquals(new File(context.getFilesDir(), fileName).getPath(),
                CourseUtil.getContentItemFilePath(context, item.courseId, item.courseContentItemId, item.type, item.url));
    }

    @Test
    public void theDownloadManagerServiceFindsACoursesFileUnderItsCourseIdPrefix() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The file really has to exist, so createNewFile is called before the lookup.
        File saved = new File(context.getFilesDir(), "12_lecture-7.mp4");
        saved.createNewFile();
        // The item carries only its id and type: no course id and no URL.
        CourseContentItem item = new CourseContentItem();
        item.id = "course@lecture-7";
        item.type = "s3";

        // The .mp4 extension comes from nowhere on the item, so the service has to find the
        // existing file rather than rebuild the name.
        File found = new DownloadManagerServiceImpl().getDownloadedFile(context, item);

        assertEquals(saved.getPath(), found.getPath());
    }
}
