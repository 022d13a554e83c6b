/*
 * Downloads the user's new assignments as a scheduled background job. onStartJob sets up the
 * database, cloud and sync helpers and hands runSync to AppSyncUtil.syncAppFeatures. runSync
 * resolves the user uid, and syncAssignments then loads notification strings and asks the cloud
 * how many new assignments exist. When there are any, it fetches that many, maps and saves them,
 * and posts a SyncUserAssignmentsEvent carrying the count. Each network or database step is an Rx
 * Single on the io scheduler, and each terminal branch calls finishJob, which reports the job done
 * and clears the helper references.
 */
package com.galvatro.service;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.galvatro.R;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.learningqueue.repository.mapper.UserAssignmentEntityDataMapper;
import com.galvatro.domain.feature.learningqueue.event.SyncUserAssignmentsEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.NewAssignmentCount;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncUserAssignmentsService extends JobService
{
    /**
     * Passed as the fetch offset. It starts at 0 and this class never changes it, so every run
     * reads from the start.
     */
    public int pageOffset = 0;
    public Database database = null;
    public GalvaTroCloudImpl cloudImpl = null;
    public AppSyncUtil syncUtil = null;
    public JobParameters jobParameters;
    /**
     * finishJob does not clear this value, so once it is set, later runs on this instance skip the
     * user lookup.
     */
    public int userUid;
    /**
     * syncAssignments reloads these three notification strings from resources at the start of each
     * call.
     */
    public String newAssignmentsTitle;
    public String viewAssignmentsText;
    public String newAssignmentsMessage;
    public Context context;

    /**
     * Passing false to jobFinished means no retry. The helper references are cleared even when
     * reporting the job fails.
     */
    private void finishJob()
    {
        try
        {
            if (jobParameters != null)
                jobFinished(jobParameters, false);
        }
        catch (Exception e)
        {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in background service==>> " + e.getMessage());
        }
        database = null;
        cloudImpl = null;
        syncUtil = null;
        jobParameters = null;
    }

    /**
     * Only null fields are filled, so helpers survive until finishJob clears them. The Application
     * cast relies on the application context that onStartJob passes.
     */
    private void initDependencies(Context context)
    {
        if (context != null)
        {
            if (database == null)
                database = new SQLiteDatabaseImpl(context);
            if (cloudImpl == null)
                cloudImpl = new GalvaTroCloudImpl(context);
            if (syncUtil == null)
                syncUtil = new AppSyncUtil((Application) context);
        }
    }

    private void runSync()
    {
        loadUserAndSync(cloudImpl, database);
    }

    public Single<AssignmentCollection> fetchAssignments(GalvaTroCloudImpl cloudImpl, ArrayList<String> cardIds, int limit, int offset)
    {
        return cloudImpl.fetchAssignmentsByIds(cardIds, limit, offset, false);
    }

    public Single<NewAssignmentCount> fetchNewAssignmentCount(GalvaTroCloudImpl cloudImpl)
    {
        return cloudImpl.fetchNewAssignmentCount();
    }

    public void loadUserAndSync(GalvaTroCloudImpl cloudImpl, Database database)
    {
        // Returns early when either helper is missing, for example after finishJob has already
        // cleared them.
        if (database == null || cloudImpl == null)
            return;

        try
        {
            // A positive cached uid is used directly; otherwise the current user is read from the
            // database first. Only the uid is taken from that user here.
            if (userUid > 0)
                syncAssignments(cloudImpl, database);
            else
                database.getCurrentUser().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user)
                    {
                        userUid = user.uid;
                        syncAssignments(cloudImpl, database);
                    }

                    @Override
                    public void onError(Throwable error)
                    {
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Assignment Cannot get user:  " + error.getMessage());
                        finishJob();
                    }
                });
        }
        catch (Throwable throwable)
        {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in syncUserAssignments ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    public void syncAssignments(GalvaTroCloudImpl cloudImpl, Database database)
    {
        try
        {
            // After a database user lookup this runs on an io thread, so the context and resource
            // strings are read there.
            context = getApplicationContext();
            newAssignmentsTitle = getString(R.string.notification_new_assignments_title);
            viewAssignmentsText = getString(R.string.notification_view_assignments);
            newAssignmentsMessage = getString(R.string.notification_new_assignments_message);
            // The strings above are loaded before this check, so they are refreshed even when no
            // sync follows.
            if (cloudImpl == null || database == null)
                return;


            // The count call decides everything: zero or less ends the job without a fetch, and
            // any positive count also becomes the page size.
            fetchNewAssignmentCount(cloudImpl).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<NewAssignmentCount>() {
                @Override
                public void onSuccess(NewAssignmentCount newAssignmentCount)
                {
                    SyncUserAssignmentsEvent event = new SyncUserAssignmentsEvent();
                    event.count = newAssignmentCount.assignmentCount;
                    if(event.count > 0)
                    {
                        // Fills the template with the count as a string, so a count of 4 supplies
                        // "4" as the format argument. The formatted text replaces the template in
                        // this field.
                        newAssignmentsMessage = String.format(newAssignmentsMessage,String.valueOf(newAssignmentCount.assignmentCount));
                        // An empty id list goes through to fetchAssignmentsByIds. The limit equals
                        // the new-assignment count, so 4 new assignments request 4 items at offset
                        // pageOffset.
                        fetchAssignments(cloudImpl, new ArrayList<String>(), event.count, pageOffset)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new SingleSubscriber<AssignmentCollection>() {
                                    @Override
                                    public void onSuccess(AssignmentCollection assignmentCollection)
                                    {
                                        // The fully qualified name selects the domain
                                        // AssignmentCollection, distinct from the cloud model
                                        // imported above. The mapper converts between the two.
                                        com.galvatro.domain.model.AssignmentCollection assignments = UserAssignmentEntityDataMapper.mapAssignmentCollection(assignmentCollection);
                                        // The assignments are saved under userUid with the last
                                        // two arguments null. The event is posted only after this
                                        // call returns.
                                        database.saveAssignments(assignments, userUid, null, null);
                                        EventBus.getDefault().post(event);
                                        finishJob();
                                    }

                                    @Override
                                    public void onError(Throwable e)
                                    {
                                        if (EdDataConstant.hasLoadedSettings)
                                            Timber.e("Assignment Sync Task Error");
                                        finishJob();
                                    }
                                });
                    }
                    else{
                        finishJob();
                    }
                }

                // If the count request fails, the job ends without fetching any assignments.
                @Override
                public void onError(Throwable e)
                {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Assignment Sync Task Error");
                    finishJob();
                }
            });
        }
        catch (Throwable throwable)
        {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in syncUserAssignmentsFromCloudToDB ==>> %s", throwable.getMessage());
            finishJob();
        }
    }

    /**
     * Returning true keeps the job running until a callback reaches finishJob and calls
     * jobFinished.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters)
    {
        try
        {
            initDependencies(getApplicationContext());
            this.jobParameters = jobParameters;
            syncUtil.syncAppFeatures(() -> runSync());
        }
        catch (Throwable e)
        {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Failed to Sync User Assignment ==>> " + e.getMessage());
        }
        return true;
    }

    /**
     * Returning false asks the scheduler not to reschedule after a stop; finishJob releases the
     * job parameters and helpers.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters)
    {
        finishJob();
        return false;
    }
}
