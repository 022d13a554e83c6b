/*
 * Implements the domain offline-access repository by sending every call to the single
 * DBOfflineDataStore that OfflineDataStoreFactory creates lazily. No method adds logic of its own;
 * each returns the store's Single unchanged. The work therefore happens when a caller subscribes,
 * and what it does is decided by the matching Database method. Several repository names differ
 * from the store and database methods they reach, so follow the chain before changing behaviour.
 */
package com.galvatro.data.feature.offlineAccess.repository;

import com.galvatro.data.feature.offlineAccess.repository.datastore.OfflineDataStoreFactory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class OfflineDataRepository implements OfflineAccessRepository {

    private final OfflineDataStoreFactory dataStoreFactory;

    @Inject
    public OfflineDataRepository(OfflineDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * Index and size pass straight through to database.getCards, which interprets them.
     */
    @Override
    public Single<List<Card>> getOfflineCardsPage(int pageIndex, int pageSize) {
        return dataStoreFactory.getDataStore().getCardsPage(pageIndex,pageSize);
    }

    @Override
    public Single<Boolean> addOfflineContent(OfflineContent offlineContent) {
        return dataStoreFactory.getDataStore().saveContent(offlineContent);
    }

    @Override
    public Single<Boolean> updateOfflineContentStatusToPending() {
        return dataStoreFactory.getDataStore().updateOfflineContentStatusToPending();
    }

    /**
     * Goes through the store's isCardDownloaded, which DBOfflineDataStore answers with
     * database.updateCardState, so the Boolean comes from that call.
     */
    @Override
    public Single<Boolean> getOfflineAccessStatus(String cardId, int type, int user) {
        return dataStoreFactory.getDataStore().isCardDownloaded(cardId,type,user);
    }

    /**
     * Resolves via getContentProgress, which the DB store maps to database.getReplyCount for this
     * card and user.
     */
    @Override
    public Single<Integer> getOfflineCountByKey(String cardId, int userId) {
        return dataStoreFactory.getDataStore().getContentProgress(cardId,userId);
    }

    /**
     * Resolves via getDownloadStatus, which the DB store maps to database.getCardCount for the
     * user.
     */
    @Override
    public Single<Integer> getOfflineCardCount(int userId) {
        return dataStoreFactory.getDataStore().getDownloadStatus(userId);
    }

    /**
     * Resolves via getCardsForCollection, which the DB store maps to database.getAssignedCards.
     */
    @Override
    public Single<List<Card>> getOfflineCards(int userId) {
        return dataStoreFactory.getDataStore().getCardsForCollection(userId);
    }

    @Override
    public Single<Boolean> deleteOfflineContent(String contentId, int userId) {
        return dataStoreFactory.getDataStore().deleteContent(contentId,userId);
    }
}
