/*
 * Turns course persistence requests into jobs on the injected JobManager, so callers return at
 * once and the SQLite writes happen later on the queue. Each method builds one job with priority 1
 * and hands it to addJobInBackground. No method waits for its job to be added or to run.
 * mJobManager is filled by field injection after construction, so no method may be called before
 * injection has happened.
 */
package com.galvatro.data.feature.course.worker;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.data.feature.course.worker.job.ClearCourseJob;
import com.galvatro.data.feature.course.worker.job.SaveCourseJob;
import com.galvatro.data.feature.course.worker.job.SaveCourseStructureInfoJob;
import com.galvatro.data.feature.course.worker.job.SaveLastAccessedCourseItemJob;
import com.galvatro.data.feature.course.worker.job.SavePremimumContentJob;
import com.galvatro.data.feature.course.worker.job.SavePromotionalCourseJob;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CourseWorker {


    /**
     * Public and non-final so CourseWorker_MembersInjector can assign it; it stays null until
     * then.
     */
    @Inject
    public JobManager mJobManager;

    @Inject
    public CourseWorker() {
    }

    public void saveCourseStructureInfo(CourseStructure courseStructureInfo, int savannahCourseId, int uid) {
        mJobManager.addJobInBackground(new SaveCourseStructureInfoJob(1, courseStructureInfo, savannahCourseId, uid));
    }

    public void saveCourse(List<CourseMetaData> courseMetaData, int uid, String courseType) {
        mJobManager.addJobInBackground(new SaveCourseJob(1, courseMetaData, uid, courseType));
    }

    public void clearCourse(int uid) {
        mJobManager.addJobInBackground(new ClearCourseJob(1, uid));
    }

    public void savePremiumContent(int uid, List<PremiumContent> premiumContents) {
        // SavePremimumContentJob takes uid before the list, while SaveCourseJob takes the list
        // first.
        mJobManager.addJobInBackground(new SavePremimumContentJob(1, uid, premiumContents));
    }

    public void savePromotionalCourses(int uid, List<PromotionalCourse> promotionalCourses) {
        mJobManager.addJobInBackground(new SavePromotionalCourseJob(1, uid, promotionalCourses));
    }

    public void saveLastAccessedCourseItem(LastAccessedCourseItem lastAccessedCourseItem, int courseId, int uid) {
        mJobManager.addJobInBackground(new SaveLastAccessedCourseItemJob(1, lastAccessedCourseItem, courseId, uid));
    }
}
