/*
 * Chooses which GroupListDataStore serves a request: each select method returns either the cloud
 * store or the database store, consulting a Database lookup where a local answer may be possible.
 * Both stores are created lazily on first request and then cached in fields, so later calls on the
 * same factory return the same instance. The cloud store shares the injected Cloud, UserWorker and
 * GroupCommentWorker, while the database store receives only the Database.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GroupListDataStoreFactory extends BaseDataStoreFactory {

    private Database database;
    private Cloud cloud;
    private UserWorker userWorker;
    private GroupCommentWorker groupCommentWorker;
    private GroupListDataStore cloudDataStore;
    private DBGroupListDataStore dbDataStore;
    @Inject
    public GroupListDataStoreFactory(Context context,Database database,Cloud cloud, UserWorker userWorker, GroupCommentWorker groupCommentWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
        this.groupCommentWorker = groupCommentWorker;
    }


    /**
     * Always returns the cached cloud store, whatever the arguments.
     */
    public GroupListDataStore selectCloudStore(int filterName, int sortBy, int page, boolean forceRefresh) {
        return getCloudDataStore();
    }

    /**
     * showTeams is checked first, so when it is true the database lookup is skipped entirely and
     * the cloud store is used.
     */
    public GroupListDataStore selectStoreByRange(int limit, int offset, int page, int size, int sortOrder, boolean showTeams) {
        if (showTeams) {
            return getCloudDataStore();
        }
        if (database.isCardInPack(limit, offset, page, sortOrder)) {
            return getDbDataStore();
        }
        return getCloudDataStore();
    }

    public GroupListDataStore selectCloudStoreByName(int groupId, String filterName, int page, int sortOrder, boolean forceRefresh) {
        return getCloudDataStore();
    }

    /**
     * Because !queried is tested first, isCardBookmarked runs only for unqueried requests.
     */
    public GroupListDataStore selectDbOrCloudStore(int cardType, int sortBy, int page, int packId, boolean queried) {
        if (!queried && database.isCardBookmarked(cardType, sortBy, page, packId)) {
            return getDbDataStore();
        }
        return getCloudDataStore();
    }

    /**
     * unblockUser=true always gives the cloud store. Otherwise, for example with unblockUser=false
     * and queried=true, isCardTagged is still called, but its result cannot select the database,
     * so the cloud store is returned.
     */
    public GroupListDataStore selectStoreByUserFlag(int cardType, int page, int packId, boolean queried, String status, boolean unblockUser) {
        if (unblockUser) {
            return getCloudDataStore();
        }
        if (database.isCardTagged(cardType, page, packId, status) && !queried) {
            return getDbDataStore();
        }        return getCloudDataStore();

    }

    public GroupListDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudGroupListDataStore(cloud, userWorker,groupCommentWorker);
        }
        return cloudDataStore;
    }

    public GroupListDataStore getDbDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBGroupListDataStore(database);
        }
        return dbDataStore;    }


}
