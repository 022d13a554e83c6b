/*
 * Launches the course, courseware, forum and PDF screens. Each method gets an intent from the
 * target activity and attaches its arguments as extras under string keys. The launched screen must
 * read each key back with the same name and type. The method then starts the screen and overrides
 * the pending transition, so the new screen slides in while the current one stays still. Three
 * methods are static; the rest need the injected singleton, which holds no state. Most methods do
 * nothing on a null context. Every method casts the context to Activity, so a non-Activity context
 * throws ClassCastException, in most methods only after the screen has started.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createForumPost.view.activity.CreateForumPostActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseContentItemActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseDescriptionActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseVerticalActivity;
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity;
import com.galvatro.feature.detailedCourse.view.activity.DetailedCourseActivity;
import com.galvatro.feature.forumPost.view.activity.ForumPostActivity;
import com.galvatro.feature.forumPostDetail.view.activity.ForumPostDetailActivity;
import com.galvatro.feature.newDetailCourse.view.activity.CourseDownloadViewActivity;
import com.galvatro.feature.newDetailCourse.view.activity.NewCourseContentItemActivity;
import com.galvatro.feature.newDetailCourse.view.activity.NewCourseDescriptionActivity;
import com.galvatro.feature.newDetailCourse.view.activity.NewDetailedCourseActivity;
import com.galvatro.feature.pdfViewer.view.activity.PDFViewerActivity;
import com.galvatro.feature.promotionCourseDetail.view.activity.PromotionCourseDetailActivity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds no fields; the singleton scope just gives callers one shared instance for the non-static
 * methods.
 */
@Singleton
public class CourseNavigator {

    @Inject
    public CourseNavigator() {
    }

    /**
     * Puts the whole course metadata object under course and the screen-type name under
     * courseScreenType. openNewDetailedCourse sends the same two extras to the other
     * detailed-course activity.
     */
    public static void openDetailedCourse(Context context, CourseMetaData course, String courseTypeName) {
        if (context != null) {
            Intent intent = DetailedCourseActivity.createIntent(context);
            intent.putExtra("course", course);
            intent.putExtra("courseScreenType", courseTypeName);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openNewDetailedCourse(Context context, CourseMetaData course, String courseTypeName) {
        if (context != null) {
            Intent intent = NewDetailedCourseActivity.createIntent(context);
            intent.putExtra("course", course);
            intent.putExtra("courseScreenType", courseTypeName);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Takes a local file path and a title. There is no null guard here, so the caller must pass a
     * non-null Activity context.
     */
    public static void openPdfViewer(Context context, String filePath, String pdfTitle) {
        Intent intent = PDFViewerActivity.createIntent(context);
        intent.putExtra("pdf_viewer_file_path", filePath);
        intent.putExtra("pdf_viewer_title", pdfTitle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
    }

    /**
     * The sibling items are wrapped in a fresh CourseVertical with only contentItems assigned, and
     * selectedItemId names the item to show. The Savannah course id and sequential item id go
     * along as plain extras.
     */
    public void openCourseContentItem(Context context, String selectedItemId, List<CourseContentItem> contentItems,
                                      int savannahId, String savannahItemId) {
        if (context != null) {
            Bundle bundle = new Bundle();
            CourseVertical courseVertical = new CourseVertical();
            courseVertical.contentItems = contentItems;
            Intent intent = CourseContentItemActivity.createIntent(context);
            bundle.putString("course_content_item_id", selectedItemId);
            // The vertical goes in as a Serializable, so everything reachable from it, including
            // the content items, must be serializable when the intent is delivered.
            bundle.putSerializable("course_vertical", courseVertical);
            intent.putExtra("savannahCourseId", savannahId);
            intent.putExtra("course_sequential_item_id", savannahItemId);
            // putExtras merges the bundle's two entries with the extras already set, so four keys
            // reach the activity.
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public void openCourseDownload(Context context, User user) {
        if (context != null) {
            Intent intent = CourseDownloadViewActivity.getStartIntent(context);
            intent.putExtra("user", user);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens courseware at course level. openCoursewareItem starts the same activity and also adds
     * course_sequential_item_id, so that extra is absent on this path.
     */
    public void openCourseware(Context context, int courseSavannahId) {
        if (context != null) {
            Intent intent = CoursewareActivity.getStartIntent(context);
            intent.putExtra("courseId", courseSavannahId);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Started for a result with request code 1, so the outcome returns to the calling Activity's
     * onActivityResult with that code. Here the cast happens before launch, and the animation is
     * activity_transition_up_in instead of activity_transition_in.
     */
    public void openCreateForumPost(Context context, int courseSavannahId, String courseTitle) {
        if (context != null) {
            Intent intent = CreateForumPostActivity.getCallingIntent(context);
            intent.putExtra("courseId", courseSavannahId);
            intent.putExtra("courseTitle", courseTitle);
            ((Activity) context)
                    .startActivityForResult(intent, 1);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_up_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Chooses the text with fallbacks: savannahCourseDescription when non-null, else
     * courseDescription, else courseTitle. For example, a course with both descriptions null and
     * title Intro sends Intro. course must be non-null because its fields are read directly.
     */
    public void openCourseDescription(Context context, Course course, int courseSavannahId) {
        if (context != null) {
            Intent intent = CourseDescriptionActivity.createIntent(context);
            String courseDescription = course.savannahCourseDescription != null ? course.savannahCourseDescription : course.courseDescription;
            if (courseDescription == null) {
                courseDescription = course.courseTitle;
            }
            intent.putExtra("courseDescription", courseDescription);
            // The id comes from the separate parameter, not from course.
            intent.putExtra("courseId", courseSavannahId);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Sends course.id under courseId. openCreateForumPost fills the same key from a
     * caller-supplied id instead. course must be non-null.
     */
    public void openForumPost(Context context, Course course) {
        if (context != null) {
            Intent intent = ForumPostActivity.createIntent(context);
            intent.putExtra("courseId", course.id);
            intent.putExtra("courseTitle", course.courseTitle);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Only the post id is passed; post must be non-null.
     */
    public void openForumPostDetail(Context context, ForumPost post) {
        if (context != null) {
            Intent intent = ForumPostDetailActivity.createIntent(context);
            intent.putExtra("postId", post.id);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Same activity as openCourseware, plus the item id under course_sequential_item_id.
     */
    public void openCoursewareItem(Context context, String courseItemId, int savannahId) {
        if (context != null) {
            Intent intent = CoursewareActivity.getStartIntent(context);
            intent.putExtra("course_sequential_item_id", courseItemId);
            intent.putExtra("courseId", savannahId);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Sends the course id and the Savannah course id as separate int extras. The item id uses the
     * same course_content_item_id key that openCourseContentItem puts in its bundle.
     */
    public void openNewCourseContentItem(Context context, String itemId, int courseId, int savannahCourseId) {
        if (context != null) {
            Intent intent = NewCourseContentItemActivity.createIntent(context);
            intent.putExtra("course_content_item_id", itemId);
            intent.putExtra("courseId", courseId);
            intent.putExtra("savannahCourseId", savannahCourseId);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Receives the description text ready-made, unlike openCourseDescription, which derives it
     * from a Course.
     */
    public void openNewCourseDescription(Context context, String courseDescription, String courseTitle) {
        if (context != null) {
            Intent intent = NewCourseDescriptionActivity.createIntent(context);
            intent.putExtra("courseDescription", courseDescription);
            intent.putExtra("courseTitle", courseTitle);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * The whole promotional course object goes under promotional_course.
     */
    public void openPromotionCourseDetail(Context context, PromotionalCourse promotionalCourse) {
        if (context != null) {
            Intent intent = PromotionCourseDetailActivity.createIntent(context);
            intent.putExtra("promotional_course", promotionalCourse);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Passes the whole sequential object together with both course ids.
     */
    public void openCourseVertical(Context context, CourseSequential courseSequential, int courseId, int savannahCourseId) {
        if (context != null) {
            Intent intent = CourseVerticalActivity.createIntent(context);
            intent.putExtra("course_sequential", courseSequential);
            intent.putExtra("courseId", courseId);
            intent.putExtra("savannahCourseId", savannahCourseId);
            context.startActivity(intent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }
}
