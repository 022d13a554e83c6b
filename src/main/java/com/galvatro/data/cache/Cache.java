/*
 * Declares the local cache contract for cards, users, courses, course verticals, comments, forum
 * posts, deeplinks, downloadable course content and card action events. Most calls return an rx
 * Single that emits one value or an error, and writes emit a Boolean. A few checks and the user or
 * token saves return directly instead. Card ids appear as int in some methods and as String in
 * others, so callers must pass the form each method declares.
 */
package com.galvatro.data.cache;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.User;

import java.util.List;
import java.util.Map;

import rx.Single;

public interface Cache {

    /**
     * Takes an int card id, whereas isDownloadedCard further down asks with a String id.
     */
    boolean isCardDownloaded(final int cardId);

    //CARDS CACHE
    Single<Boolean> deleteCard(int cardId);
    boolean isCacheEmpty();
    Single<Boolean> saveCard(Card card);
    Single<Boolean> saveUser(User user);
    Single<User> getCurrentUser();
    Single<Boolean> updateUser(User user);
    void cacheUser(User user);
    Single<Card> getCardById(final String cardId);
    Single<Boolean> clearAll();
    Single<Boolean> saveDeeplink(String deeplinkId, DeeplinkPayload deeplinkPayload);
    Single<Boolean> deleteDeeplink(String deeplinkId);
    Single<Boolean> clearUsers();

    //COURSE CACHE
    Single<List<CourseVertical>> getCourseVerticals(String id);

    /**
     * The owner of the comments is given by commentableType, while getComments reads them back by
     * commentableId and offset.
     */
    Single<Boolean> saveComments(List<Comment> comments, String commentableType, boolean clear);

    /**
     * Takes a String-keyed map together with the course id it belongs to. getDownloadableContent
     * reads a map of the same type back by course id.
     */
    Single<Boolean> saveDownloadableContent(Map<String, DownloadableCourseContentItem> downloadableContentList, String courseIdFromCard);

    Single<Boolean> saveForumPost(ForumPost forumPost);

    Single<DeeplinkPayload> getDeeplink(String deeplinkId);

    /**
     * Card metadata arrives as a raw JSON string plus a card type, not as a parsed model.
     */
    Single<Boolean> saveCardMetadata(String cardId , String courseJson , String cardType);

    Single<Course> getCourse(int courseId);

    Single<Boolean> saveCourse(Course course);

    Single<ForumPost> getForumPost(int postId);

    Single<User> getUser(int userId);

    Single<Map<String, DownloadableCourseContentItem>> getDownloadableContent(String courseId);

    void saveAccessToken(String userToken);

    Single<List<User>> getUsers();

    Single<Boolean> removeDownloadedCard(final String cardId);

    Single<CardActionDataEvent> getCardActionEvent(String cardId);

    Single<DownloadableCourseContentItem> getDownloadableItem(String cardId, String itemId);

    Single<Boolean> deleteDownloadableItem(String videoUrl);

    Single<Boolean> saveCourseVerticals(List<CourseVertical> courseVerticals, String courseId);

    void saveCurrentUser(User user);

    /**
     * Takes an offset but no limit, so the caller cannot choose the page size.
     */
    Single<List<Card>> getCards(final int offset);

    Single<List<Comment>> getComments(String commentableId, int offset);

    Single<Boolean> addUser(User user);

    Single<Boolean> deleteForumPost(ForumPost forumPost);

    Single<Boolean> updateCardStatus(String cardId, String newStatus);

    Single<Boolean> saveCardActionEvent(CardActionDataEvent event, String cardType);

    boolean isDownloadedCard(final String cardId);

    Single<Boolean> saveCards(List<Card> cards);
}
