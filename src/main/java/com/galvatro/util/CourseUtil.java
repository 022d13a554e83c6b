/*
 * Manages downloaded course content kept directly in the app's files directory under names of the
 * form "<courseId>_<contentId><extension>". getContentItemFileName and getContentItemFilePath
 * build that name, extractContentId and getFileExtension supply its parts, and the delete and
 * stats methods find files by splitting names at the first '_' and comparing the part before it
 * with the course id. formatFileSize turns a byte count into a localized size label.
 */
package com.galvatro.util;

import android.content.Context;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.DownloadableCourseContentItem;

import java.io.File;

import timber.log.Timber;

public class CourseUtil {
    public static void deleteDownloadedCourseFiles(Context context, int courseId) {
        try {
            String filePrefix;
            // Only top-level entries of the files directory are checked; names without '_' are
            // never touched.
            for (File file : context.getFilesDir().listFiles()) {
                filePrefix = file.getName();

                if(filePrefix.contains("_")){
                    // The prefix before the first '_' is compared as text, so "42_abc.pdf" matches
                    // course 42 while "421_abc.pdf" does not.
                    filePrefix = filePrefix.substring(0, filePrefix.indexOf("_"));

                    if(String.valueOf(courseId).equals(filePrefix)) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            if(EdDataConstant.DEBUG) {
                Timber.e("Exception in deleteDownloadedFiles: " + e);
            }
        }
    }

    public static void deleteContentItemFile(Context context, int courseId, String courseContentItemId, String courseContentItemType, String courseContentItemUrl){
        try {
            String filePrefix;
            // Takes the text after the last '@', e.g. "a@b@c12" gives "c12"; with no '@' the whole
            // id is used, since lastIndexOf returns -1.
            String trackIdStr =  courseContentItemId.substring(courseContentItemId.lastIndexOf("@") + 1);

            String individualContentItemFileName = trackIdStr + getFileExtension(courseContentItemType, courseContentItemUrl);
            for (File file : context.getFilesDir().listFiles()) {
                filePrefix = file.getName();

                if(filePrefix.contains("_")){
                    filePrefix = filePrefix.substring(0, filePrefix.indexOf("_"));

                    if(String.valueOf(courseId).equals(filePrefix)) {
                        // The rest of the name after the first '_' is compared whole, so content
                        // ids that contain '_' still match, because the integer course id never
                        // has one.
                        String fileName = file.getName().substring(file.getName().indexOf("_") + 1);

                        if(fileName.equals(individualContentItemFileName)) {
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception in deleteIndividualContentItem: " + e);
            }
        }
    }

    public static CourseMetaData updateLectureStats(Context context, int courseId, CourseMetaData courseMetaData){
        // Counters are reset before counting, so the same object can be refreshed again; it is
        // changed in place and also returned.
        courseMetaData.lecturesCount = 0;
        courseMetaData.lecturesSize = 0;
        String filePrefix;
        for (File file : context.getFilesDir().listFiles()) {
            filePrefix = file.getName();

            if(filePrefix.contains("_")){
                filePrefix = filePrefix.substring(0, filePrefix.indexOf("_"));

                if(String.valueOf(courseId).equals(filePrefix)) {
                    courseMetaData.lecturesCount++;
                    // Sums the length of every file with this course prefix, whatever its type.
                    courseMetaData.lecturesSize += file.length();
                }
            }
        }

        return courseMetaData;
    }

    /**
     * Returns null for unknown types whose URL has no '.' after its last '/'; concatenating that
     * null gives a literal "null" suffix.
     */
    public static String getFileExtension(String courseContentItemType, String courseContentItemUrl){
        String fileExtension = null;
            if("pdf".equalsIgnoreCase(courseContentItemType)){
                fileExtension = ".pdf";
            } else if("s3".equalsIgnoreCase(courseContentItemType) || "vimeo".equalsIgnoreCase(courseContentItemType)){
                fileExtension = ".mp4";
            } else {
                if(courseContentItemUrl == null || courseContentItemUrl.lastIndexOf(".") <= courseContentItemUrl.lastIndexOf("/")) {
                    return fileExtension;
                }
                // Everything after the dot is kept, so a query string comes along: "a/b.mp4?x=1"
                // gives ".mp4?x=1".
                fileExtension = courseContentItemUrl.substring(courseContentItemUrl.lastIndexOf("."));
            }
        return fileExtension;
    }

    public static String formatFileSize(int authorsLectureFileSize, Context context) {
        String formatSize = null;
        // Integer division floors each unit, e.g. 1536 bytes gives 1 in the KB label and 5,000,000
        // gives 4 in the MB label; negative values fall into the bytes branch.
        if(authorsLectureFileSize < 1024) {
            formatSize = context.getString(R.string.file_size_bytes_label, authorsLectureFileSize);
        } else if(authorsLectureFileSize < (1024 * 1024)){
            formatSize = context.getString(R.string.file_size_kb_label, authorsLectureFileSize / 1024);
        } else if((authorsLectureFileSize >= (1024 * 1024)) && (authorsLectureFileSize < (1024 * 1024 * 1024))) {
            formatSize = context.getString(R.string.file_size_mb_label, authorsLectureFileSize / (1024 * 1024));
        } else {
            // Reached from 1,073,741,824 bytes, so with an int size the GB figure can only be 1 or
            // 2.
            formatSize = context.getString(R.string.file_size_gb_label, authorsLectureFileSize / (1024 * 1024 * 1024));
        }
        return formatSize;
    }

    public static String getContentItemFileName(DownloadableCourseContentItem downloadableCourseContentItem) {
        String trackIdStr = downloadableCourseContentItem.courseContentItemId.substring(downloadableCourseContentItem.courseContentItemId.lastIndexOf("@") + 1);

        // Produces the same "<courseId>_<contentId><extension>" name that the delete and stats
        // methods match against.
        String contentItemFileName = downloadableCourseContentItem.courseId + "_" +
                trackIdStr +
                getFileExtension(downloadableCourseContentItem.type, downloadableCourseContentItem.url);
        return contentItemFileName;
    }

    public static String extractContentId(String courseContentItemId) {
        return courseContentItemId.substring(courseContentItemId.lastIndexOf("@") + 1);
    }

    public static String getContentItemFilePath(Context context, int courseId, String courseContentItemId, String courseContentItemType, String courseContentItemUrl) {
        String fileName = courseContentItemId.substring(courseContentItemId.lastIndexOf("@") + 1) + getFileExtension(courseContentItemType, courseContentItemUrl);
        // Builds the absolute path inside getFilesDir, the same directory the delete and stats
        // methods scan.
        return context.getFilesDir() + File.separator + courseId +"_"+ fileName;
    }
}
