/*
 * Contract for EdBot chat storage: delete by id, read one page of a user's chat items, and save an
 * item under a session, each as an RxJava Single.
 */
package com.galvatro.data.feature.edbot.repository.datasource;

import com.galvatro.domain.model.EdBotChatItem;

import java.util.List;

import rx.Single;

public interface EdBotDataStore {

    Single<Boolean> deleteChatItems(int id);

    Single<List<EdBotChatItem>> getChatItems(int pageNumber, int pageSize, int userId);

    Single<EdBotChatItem> saveChatItem(EdBotChatItem chatItem, int sessionId);

}
