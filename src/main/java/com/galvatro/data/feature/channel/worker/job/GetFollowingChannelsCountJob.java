/*
 * Reports how many channels a user follows by posting SyncChannelsEvent on EventBus. When the
 * queue accepts the job, onAdded reads a count from the local database and posts it. When the job
 * runs, onRun fetches one page of ten channels, starting at page 0, from the cloud. It saves them
 * locally under the job's uid as non-suggested channels, adds their number to mChannelsCount and
 * posts that total. Both paths deliver on the io scheduler after the calling method has returned,
 * so listeners can receive two events with different counts.
 */
package com.galvatro.data.feature.channel.worker.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.feature.channel.event.SyncChannelsEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.model.ChannelInnerModel;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GetFollowingChannelsCountJob extends BaseJob {
    public int mUid;
    /**
     * Holds the total posted with each cloud event; it starts at 0 and grows by the size of each
     * saved page, so a single page of 7 channels posts 7.
     */
    public int mChannelsCount;

    @Inject
    public GetFollowingChannelsCountJob(int priority, int uid) {
        super(new Params(priority).persist());
        mUid = uid;
    }

    public void getChannels(GalvaTroCloudImpl cloud, Database database, int limit, int pageNo) {
        // The request is asynchronous, so onRun returns before the page is saved; an error from
        // the cloud is logged and causes no retry.
        getChannelsFromCloud(cloud, limit, pageNo).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<ChannelInnerModel>() {
                    @Override
                    public void onSuccess(ChannelInnerModel channelInnerModel) {
                        // The page is mapped to domain channels, saved with false as the suggested
                        // flag, and only then counted, so the posted total covers channels already
                        // passed to the save call.
                        List<Channel> channels = ChannelEntityDataMapper.toChannelList(channelInnerModel);
                        database.saveChannels(channels, mUid, false);
                        mChannelsCount += channels.size();
                        SyncChannelsEvent event = new SyncChannelsEvent();
                        event.channelCount = mChannelsCount;
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Could not get Following Channels from cloud ==>> " + error.getMessage());
                        }
                    }
                });
    }

    public Single<ChannelInnerModel> getChannelsFromCloud(GalvaTroCloudImpl cloud, int limit, int pageNo) {
        return cloud.fetchChannelDetails(limit, pageNo, true, false, null,null);
    }

    @Override
    public void onAdded() {
        // onAdded runs when the job is accepted, before onRun, so listeners get a database count
        // ahead of the cloud fetch; a database error here is only logged.
        SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());
        database.getProgressCount(mUid, 10, 0, true).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new SingleSubscriber<Integer>() {
                    @Override
                    public void onSuccess(Integer channelCount) {
                        SyncChannelsEvent event = new SyncChannelsEvent();
                        event.channelCount = channelCount;
                        EventBus.getDefault().post(event);
                    }
                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.d("Could not get Following Channels Count from DB");
                        }
                    }
                });
    }

    @Override
    public void onRun() throws Throwable {
        try {
            // Exceptions thrown while building the database or cloud objects are caught and logged
            // here, so they never reach shouldReRunOnThrowable and cause no rerun.
            SQLiteDatabaseImpl database = new SQLiteDatabaseImpl(getApplicationContext());
            GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(getApplicationContext());
            int limit = 10;
            int pageNo = 0;

            getChannels(cloud, database, limit, pageNo);

        } catch (Exception e) {
            Timber.d("Failed to Get Following Channels Count ==>> " + e.getMessage());
        }
    }

    @Override
    public void onCancel(int cancelReason, @Nullable @org.jetbrains.annotations.Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull @NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable that escapes onRun makes the queue run the job again, within the run limit
        // the queue allows.
        return RetryConstraint.RETRY;
    }
}
