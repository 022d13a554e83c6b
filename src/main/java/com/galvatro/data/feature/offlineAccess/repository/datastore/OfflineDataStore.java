/*
 * Declares the offline-content operations that the repository calls and that DBOfflineDataStore
 * fulfils against the Database. Every result is an RxJava Single.
 */
package com.galvatro.data.feature.offlineAccess.repository.datastore;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import rx.Single;

/**
 * OfflineDataStoreFactory exposes this type and supplies a DBOfflineDataStore as its
 * implementation.
 */
public interface OfflineDataStore {
    /**
     * Get cards Page from db
     */
    Single<List<Card>> getCardsPage(int pageIndex, int itemsPerRow);

    Single<Boolean> saveContent(OfflineContent offlineContent);

    Single<Boolean> updateOfflineContentStatusToPending();

    Single<Boolean> isCardDownloaded(String cardId, int type, int user);

    Single<Integer> getContentProgress(String cardId, int userId);

    Single<Integer> getDownloadStatus(int userId);

    Single<List<Card>> getCardsForCollection(int userId);

    Single<Boolean> deleteContent(String contentId, int userId);


}
