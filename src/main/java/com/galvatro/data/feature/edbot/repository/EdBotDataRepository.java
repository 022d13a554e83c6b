/*
 * Implements the domain EdBot repository by forwarding each call to the single data store that
 * EdBotDataStoreFactory hands out, returning that store's RxJava Single unchanged.
 */
package com.galvatro.data.feature.edbot.repository;

import com.galvatro.data.feature.edbot.repository.datasource.EdBotDataStoreFactory;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.model.EdBotChatItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class EdBotDataRepository implements EdBotRepository {

    private final EdBotDataStoreFactory dataStoreFactory;

    @Inject
    public EdBotDataRepository(final EdBotDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Boolean> deleteMessage(int chatId) {
        // The chat id is passed on as the store's id, so that store alone decides what gets
        // removed.
        return dataStoreFactory.getDataStore().deleteChatItems(chatId);
    }

    @Override
    public Single<List<EdBotChatItem>> getChatHistory(int pageNumber, int pageSize, int userId) {
        return dataStoreFactory.getDataStore().getChatItems(pageNumber, pageSize, userId);
    }

    @Override
    public Single<EdBotChatItem> addChatMessage(EdBotChatItem chatItem, int sessionId) {
        return dataStoreFactory.getDataStore().saveChatItem(chatItem, sessionId);
    }
}
