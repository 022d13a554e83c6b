/*
 * Deletes files in the app's internal files directory whose last change is at least the configured
 * number of days old. All of the work happens inside onStartJob on the calling thread, so the job
 * is reported finished before that method returns.
 */
package com.galvatro.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.util.DateTimeUtil;

import java.io.File;

import timber.log.Timber;

/**
 * Automatically deletes offline course contents older than 2 days
 */
public class SyncCourseOfflineContentDeleteService extends JobService {

    /**
     * The age threshold, measured in whole days by DateTimeUtil.daysSinceMillis.
     */
    private final static int offlineFileMaxAgeDays = 2;

    @Override
    public boolean onStartJob(JobParameters params) {

        try {
            deleteOldOfflineFiles();

        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Failed to Sync Offline course content delete ==>> " + e.getMessage());
        }

        // The work is already done, so the job is finished here and false is returned to show that
        // nothing is still running.
        jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (EdDataConstant.hasLoadedSettings) Timber.i("SyncCourseOfflineContentDeleteService is canceled");
        jobFinished(params, false);
        return false;
    }

    /**
     * Delete all the old offline course content older than 2 days
     */
    private void deleteOldOfflineFiles(){
        // Resolves to the app's private files directory itself, so its direct entries are the
        // candidates.
        File dir = new File(getFilesDir(), "");
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            // listFiles gives null when the directory cannot be listed, and in that case nothing
            // is deleted.
            if (files != null){
                for(File file: files){
                    // Each entry has its own try block, so one failed entry does not stop the
                    // rest.
                    try {
                        long days = DateTimeUtil.daysSinceMillis(file.lastModified());
                        // For example, an age of 2 or more days deletes the entry, while an age of
                        // 1 keeps it.
                        if (days >= offlineFileMaxAgeDays) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (EdDataConstant.hasLoadedSettings) Timber.d("Offline files are empty");
            }

        }
    }
}
