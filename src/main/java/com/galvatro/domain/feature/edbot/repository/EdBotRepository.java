/*
 * Chat contract for the EdBot use cases: delete by id, add a message, and page history by offset
 * and limit.
 */
package com.galvatro.domain.feature.edbot.repository;

import com.galvatro.domain.model.EdBotChatItem;

import java.util.List;

import rx.Single;

public interface EdBotRepository {
    Single<Boolean> deleteMessage(int chatId);
    Single<EdBotChatItem> addChatMessage(EdBotChatItem params, int count);
    Single<List<EdBotChatItem>> getChatHistory(int id, int offset, int limit);
}
