/*
 * Database-backed EdBotDataStore that maps each store operation onto one Database call and returns
 * its Single as is, with no mapping, caching or threading of its own.
 */
package com.galvatro.data.feature.edbot.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.EdBotChatItem;

import java.util.List;

import rx.Single;

public class DBEdBotDataStore implements EdBotDataStore {

    private final Database database;

    public DBEdBotDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<Boolean> deleteChatItems(int id) {
        // The id reaches the database's deleteUserData, so the scope of what is removed is set by
        // that method, not by this store.
        return database.deleteUserData(id);
    }

    @Override
    public Single<List<EdBotChatItem>> getChatItems(int pageNumber, int pageSize, int userId) {
        return database.getEdBotChat(pageNumber, pageSize, userId);
    }

    @Override
    public Single<EdBotChatItem> saveChatItem(EdBotChatItem chatItem, int sessionId) {
        return database.saveEdBotChatItem(chatItem, sessionId);
    }
}
