/*
 * Backs the offline data store with the injected Database by passing each call and its arguments
 * straight to one Database method. The returned Single is handed back as is. Some method names
 * differ from what they call: isCardDownloaded calls updateCardState, getContentProgress calls
 * getReplyCount and getDownloadStatus calls getCardCount.
 */
package com.galvatro.data.feature.offlineAccess.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

public class DBOfflineDataStore implements OfflineDataStore {

    /**
     * Set once in the constructor and used by every method, so all of the store's work goes
     * through this one Database.
     */
    private final Database database;

    public DBOfflineDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<Card>> getCardsPage(int pageIndex, int pageSize) {
        return database.getCards(pageIndex,pageSize);
    }

    @Override
    public Single<Boolean> saveContent(OfflineContent offlineContent) {
        return database.saveOfflineContent(offlineContent);
    }

    @Override
    public Single<Boolean> updateOfflineContentStatusToPending() {
        return database.updateOfflineContentStatusToPending();
    }

    /**
     * The Boolean answer comes from database.updateCardState with the same card id, type and user.
     */
    @Override
    public Single<Boolean> isCardDownloaded(String cardId, int type, int user) {
        return database.updateCardState(cardId,type,user);
    }

    /**
     * The progress value is the count returned by database.getReplyCount for this card and user.
     */
    @Override
    public Single<Integer> getContentProgress(String cardId, int userId) {
        return database.getReplyCount(cardId,userId);
    }

    /**
     * The status value is the per-user count from database.getCardCount.
     */
    @Override
    public Single<Integer> getDownloadStatus(int userId) {
        return database.getCardCount(userId);
    }

    /**
     * The collection is whatever database.getAssignedCards returns for the user.
     */
    @Override
    public Single<List<Card>> getCardsForCollection(int userId) {
        return database.getAssignedCards(userId);
    }

    @Override
    public Single<Boolean> deleteContent(String contentId, int userId) {
        return database.deleteOfflineContent(contentId,userId);
    }


}
