/*
 * Queues background work for channels on the shared job manager so that callers return at once.
 * Each method wraps its arguments in a persisted job at priority 1, and that job later does the
 * saving, counting or updating when it runs. The job manager field is filled by injection after
 * construction, so no method may be called before that happens.
 */
package com.galvatro.data.feature.channel.worker;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.data.feature.channel.worker.job.GetFollowingChannelsCountJob;
import com.galvatro.data.feature.channel.worker.job.SaveChannelsJob;
import com.galvatro.data.feature.channel.worker.job.UpdateChannelsJob;
import com.galvatro.domain.model.Channel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChannelWorker {
    @Inject
    public JobManager mJobManager;

    @Inject
    public ChannelWorker() { }

    public void saveChannels(List<Channel> channels, int uid, boolean isSuggestedChannel) {
        mJobManager.addJobInBackground(new SaveChannelsJob(1, channels, uid, isSuggestedChannel));
    }

    public void fetchFollowingChannelsCount(int uid) {
        mJobManager.addJobInBackground(new GetFollowingChannelsCountJob(1, uid));
    }

    public void updateChannels(int channel_id,int user_id) {
        mJobManager.addJobInBackground(new UpdateChannelsJob(1, channel_id, user_id));
    }
}
