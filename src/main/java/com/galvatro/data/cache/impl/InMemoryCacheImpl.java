/*
 * Keeps app data in process memory as a set of static LRU maps, each sized from the device memory
 * class when the instance is built. It holds session users, users by id, cards, forum posts,
 * per-card comments, the suggested-pathway list, courses, course verticals, download state, card
 * action events and deeplink payloads. Most operations return an RxJava 1 Single whose body runs
 * on each subscribe, reads or writes the shared static maps, and reports through onSuccess or
 * onError. User objects pass through decryptUser and encryptUser around each store into the
 * session user cache, and a fetched user is copied back into that cache. Comment and pathway lists
 * are paged ten entries at a time out of sorted TreeMaps.
 */
package com.galvatro.data.cache.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EncryptionDecryptionObjectUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * One object owns all the caches, but they are static fields, so whichever instance was
 * constructed last decides the maps every caller sees.
 */
@Singleton
public class InMemoryCacheImpl implements Cache {

  /**
   * Number of entries returned per page by getCards, getComments and isCardDownloaded; a page
   * starting at index start covers start up to start + 9.
   */
  private static Integer pageSize = 10;

  /**
   * Assigned in the constructor as well as in getInstance, so an injected instance is also the one
   * getInstance returns afterwards.
   */
  public static InMemoryCacheImpl instance;
  /**
   * Keyed by User.id through addUser and read by getUser; sized from share slot 5, not slot 0.
   */
  public static LruCache<Integer, User> userCache;

  /**
   * Keyed by User.uid and holding the logged-in and other session users; the user whose current
   * field is 1 is the one getCurrentUser emits.
   */
  public static LruCache<Integer, User> sessionUserCache;

  public static LruCache<String, Card> cardCache;
  public static LruCache<Integer, ForumPost> forumPostCache;
  /**
   * Per card id, the card's comments sorted by createdAt through TimeStampComparator; two comments
   * with the same createdAt share one key, so the later one replaces the earlier.
   */
  public static LruCache<String, TreeMap<String, Comment>> commentCache;

  /**
   * Only the key "0" is ever written or read, holding the whole suggested-pathway list sorted by
   * card id string.
   */
  public static LruCache<String, TreeMap<String, Card>> suggestedPathwayCache;

  public static LruCache<Integer, Course> courseCache;
  public static LruCache<String, List<CourseVertical>> courseVerticalCache;

  /**
   * Per course id, a map from card id to its download item; saveDownloadableContent merges into it
   * and saveCardMetadata and updateCardStatus edit it in place.
   */
  public static LruCache<String,Map<String,DownloadableCourseContentItem>> downloadCache;
  public static LruCache<String, CardActionDataEvent> cardActionCache;

  public static LruCache<String, DeeplinkPayload> deeplinkCache;
  /**
   * Divides each slot weight, so a weight of 5 gives exactly one share, 10 gives two and 2 gives
   * 0.4.
   */
  private int cacheDivisor = 5;

  /**
   * Second divisor in bytesPerShare; together with the weight count it splits the memory class
   * into 13 × 16 = 208 shares.
   */
  private int segmentCount = 16;
  private int weightCount;

  private int totalMemoryBytes;
  private int bytesPerShare;

  /**
   * Indexes into shareWeights; each cache constructed below reads the weight at its slot.
   */
  private int userCacheSlot = 0;
  private int cardCacheSlot = 1;
  private int forumPostCacheSlot = 2;
  private int commentCacheSlot = 3;
  private int pathwayCacheSlot = 7;
  private int courseCacheSlot = 8;
  private int courseVerticalCacheSlot = 9;
  private int downloadCacheSlot = 10;
  private int cardActionCacheSlot = 11;
  private int deeplinkCacheSlot = 12;

  /**
   * Slots 4 and 6 are given to no cache in the constructor, yet their weights still sit in the
   * array whose length divides the memory.
   */
  private int spareSlot = 4;
  private int userByIdCacheSlot = 5;


  /**
   * One weight per slot index 0 to 12; only the array length, 13, enters bytesPerShare, and the
   * weight itself scales a single cache's size in computeCacheSize.
   */
  private int[] shareWeights = new int[]{
      1,
      8,
      9,
      5,
      4,
      5,
      8,
      10,
      8,
      2,
      5,
      2,
      12
  };

  /**
   * Builds every cache at once, so all static maps are replaced with fresh, empty ones whenever a
   * new instance is made.
   */
  @Inject
  public InMemoryCacheImpl(Context context) {
    if(EdDataConstant.hasLoadedSettings) {
      Timber.d("Created session Cache");
    }

    // Set before any cache is built, so getInstance sees this object even if a later step throws.
    instance = this;

    // Thirteen, the number of weights, whether or not a cache uses that slot.
    weightCount = shareWeights.length;

    // Split the app's memory class into weighted shares, one per cache slot.
    ActivityManager activityManager = (ActivityManager) context
        .getSystemService(Context.ACTIVITY_SERVICE);
    // getMemoryClass is in megabytes; times 1024 × 1024 gives bytes, which fits an int only while
    // the memory class is below 2048.
    totalMemoryBytes = activityManager.getMemoryClass() * 1024 * 1024;
    // Example: a memory class of 256 gives 268,435,456 bytes; divided by 13 that is 20,648,881,
    // and by 16 it is 1,290,555 per share.
    bytesPerShare = totalMemoryBytes / weightCount / segmentCount;

    sessionUserCache = new LruCache<>(computeCacheSize(userCacheSlot));

    cardCache = new LruCache<>(computeCacheSize(cardCacheSlot));

    forumPostCache = new LruCache<>(computeCacheSize(forumPostCacheSlot));

    commentCache = new LruCache<>(computeCacheSize(commentCacheSlot));

    userCache = new LruCache<>(computeCacheSize(userByIdCacheSlot));

    suggestedPathwayCache = new LruCache<>(computeCacheSize(pathwayCacheSlot));

    courseCache = new LruCache<>(computeCacheSize(courseCacheSlot));

    courseVerticalCache = new LruCache<>(computeCacheSize(courseVerticalCacheSlot));

    downloadCache = new LruCache<>(computeCacheSize(downloadCacheSlot));

    cardActionCache = new LruCache<>(computeCacheSize(cardActionCacheSlot));

    deeplinkCache = new LruCache<>(computeCacheSize(deeplinkCacheSlot));
  }

  /**
   * Static route that the Single bodies call with InMemoryCacheImpl.this to write a freshly read
   * user back into the session cache.
   */
  public static void refreshUser(InMemoryCacheImpl thisCache, User user) {
    thisCache.updateUserInCache(user);
  }

  public static Integer getPageSize() {
    return pageSize;
  }

  /**
   * Lazy accessor without locking; the constructor also writes instance, so an instance made by
   * injection is returned here as well.
   */
  public static InMemoryCacheImpl getInstance(Context context) {
    if (null == instance) {
      instance = new InMemoryCacheImpl(context);
    }
    return instance;
  }

  /**
   * Scales bytesPerShare by weight / cacheDivisor. Example: with 1,290,555 per share, the card
   * slot's weight of 8 gives 1.6 and a size of 2,064,888. These LruCaches do not override sizeOf,
   * so each entry counts as 1 and the value caps the number of entries.
   */
  private int computeCacheSize(int cacheSlot) {
    float dividedMemory = ((float)shareWeights[cacheSlot]/cacheDivisor);
    return (int) (bytesPerShare * dividedMemory);
  }

  /**
   * Backs saveCardActionEvent: a null event or card id emits false without touching the cache;
   * otherwise the event replaces any earlier one for that card and true is emitted.
   */
  private static void putCardActionData(CardActionDataEvent cardActionDataEvent, String cardId, SingleSubscriber singleSubscriber) {
    try {
      if(cardActionDataEvent == null || cardId == null) {
        singleSubscriber.onSuccess(false);
      } else {
        cardActionCache.put(cardId,cardActionDataEvent);
        singleSubscriber.onSuccess(true);
      }
    }catch (Exception e) {
      if(EdDataConstant.hasLoadedSettings){
        Timber.e("Exception inside addCardActionData() ==> Exception : " + e.getMessage());
      }
      singleSubscriber.onError(e);
    }
  }

  /**
   * Backs getCardActionEvent: emits the stored event, or an error when the id is null or nothing
   * is stored for it.
   */
  private static void getCardActionData2(String cardId, SingleSubscriber singleSubscriber){
    try {
      if(cardId != null){
        CardActionDataEvent cardActionDataEvent =  cardActionCache.get(cardId);
        if(cardActionDataEvent != null){
          singleSubscriber.onSuccess(cardActionDataEvent);
        } else {
          singleSubscriber.onError(new Exception("Couldn't found Data associated with "+cardId));
        }
      } else {
        singleSubscriber.onError(new Exception("Card id must not be null"));
      }

    } catch (Exception e) {
      if(EdDataConstant.hasLoadedSettings){
        Timber.e("Exception inside getCardActionData() ==> Exception : " + e.getMessage());
      }
    }
  }

  /**
   * Stores a copy from copyUser instead of the caller's object, and only when a user with the same
   * uid is already cached; when the cache has users but not this uid nothing happens and nothing
   * is logged.
   */
  private void updateUserInCache(User user) {
    User cloneUser = UserEntityDataMapper.copyUser(user);
    // The log line below runs only when the session cache holds no users at all.
    if(sessionUserCache != null && sessionUserCache.size() > 0){
      User existingUser = sessionUserCache.get(cloneUser.uid);
      if(existingUser != null){
        // The copy is put between an encryptUser and a final decryptUser; since the cache holds
        // this same reference, whatever that last decryptUser changes on the object is visible
        // through the cache entry too.
        EncryptionDecryptionObjectUtility.Companion.decryptUser(cloneUser);
        EncryptionDecryptionObjectUtility.Companion.encryptUser(cloneUser);
        sessionUserCache.put(cloneUser.uid, cloneUser);
        EncryptionDecryptionObjectUtility.Companion.decryptUser(cloneUser);
      }
    }else {
      if(EdDataConstant.hasLoadedSettings){
        Timber.e("No such user!");
      }
    }
  }

  /**
   * Same paging as getCards, but it only reports whether the page has any card. Because the loop
   * runs only when size > start, the result is true exactly when the pathway map holds more than
   * start cards.
   */
  @Override
  public boolean isCardDownloaded(int start) {
    try {
      List<Card> dbCardWithIsExcludedList = new ArrayList<>();
      if (suggestedPathwayCache.get(String.valueOf(0)) != null) {
        TreeMap<String, Card> cardHashMap = suggestedPathwayCache.get(String.valueOf(0));
        if ((cardHashMap != null) && (cardHashMap.size() > start)) {
          // Walks keys by position; keySet().toArray() is rebuilt on each pass. Example: 25 cards
          // and start 10 read positions 10 to 19.
          for (int i = start; (i < cardHashMap.size() && i < start + getPageSize()); i++) {
            dbCardWithIsExcludedList.add(cardHashMap.get(cardHashMap.keySet().toArray()[i]));
          }
          if(EdDataConstant.hasLoadedSettings){
            Timber.d(dbCardWithIsExcludedList.size() + " suggested Pathway found in cache");
          }
          // Failing the size test, or any exception, yields false instead of an error.
          return dbCardWithIsExcludedList.size() > 0;
        } else {
          if(EdDataConstant.hasLoadedSettings){
            Timber.d("Zero suggested Pathway in the cache");
          }
          return false;
        }
      } else {
        if(EdDataConstant.hasLoadedSettings){
          Timber.d("Zero suggested pathway in the cache");
        }
        return false;
      }
    } catch (Exception e) {
      Timber.e("suggested pathway in the cache error " + e.getMessage());
      return false;
    }
  }

  /**
   * The synchronized lock covers only building the Single; the body runs later, on subscribe,
   * without it. The removal below targets the session user cache under the given integer key.
   */
  @Override
  public synchronized Single<Boolean> deleteCard(final int cardId) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {

        try {
          sessionUserCache.remove(cardId);
          if(EdDataConstant.hasLoadedSettings){
            Timber.d("Cleaned Cache!");
          }

          singleSubscriber.onSuccess(true);

        } catch (Exception e) {
          Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }

  @Override
  public synchronized boolean isCacheEmpty() {
    boolean ret = false;
    if(sessionUserCache.size() > 0){
      ret = true;
    }

    if(EdDataConstant.hasLoadedSettings){
      Timber.d("Is cached? " + ret);
    }

    return ret;
  }

  /**
   * Stores the card under card.id, replacing any earlier card with that id; a null card emits
   * false.
   */
  @Override
  public synchronized Single<Boolean> saveCard(final Card card) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if (card != null) {
            cardCache.put(card.id, card);
            singleSubscriber.onSuccess(true);
          } else {
            singleSubscriber.onSuccess(false);
          }
        } catch (Exception e) {
          Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * New uid goes to cacheUser, which may clear other users' current flag; a known uid goes to
   * saveCurrentUser, which replaces the stored object. A null user throws on user.uid, which the
   * catch turns into onError.
   */
  @Override
    public synchronized Single<Boolean> saveUser(final User user) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if (EdDataConstant.hasLoadedSettings) {
            Timber.d("Update user in cache!");
          }

          // get also marks this uid as most recently used in the LRU order.
          if (sessionUserCache.get(user.uid) == null) {
            cacheUser(user);
          } else {
            saveCurrentUser(user);
          }

          singleSubscriber.onSuccess(true);
        } catch (Exception e) {
          Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * The logging block runs when getCurrentUser is called, not when the Single is subscribed.
   */
  @Override
  public synchronized Single<User> getCurrentUser() {

    if(EdDataConstant.hasLoadedSettings){
      Timber.d("Got HERE!");

      int cacheSize = sessionUserCache.size();
      Timber.d("Getting user from cache " + cacheSize);

      // Iterating a snapshot lets the loop call get, which reorders entries, without touching the
      // map being iterated.
      Map<Integer, User> mapData = sessionUserCache.snapshot();
      Iterator itr = mapData.keySet().iterator();

      if(EdDataConstant.hasLoadedSettings) {
        while (itr.hasNext()) {
          Integer userId = (Integer) itr.next();
          User user = sessionUserCache.get(userId);

          Timber.d("USER_ID: " + userId + " Username: " + user.name);
        }
      }
    }

    // Each subscribe scans the session users afresh, so results reflect the cache at subscribe
    // time.
    return Single.create(new Single.OnSubscribe<User>() {
      @Override
      public void call(SingleSubscriber<? super User> userSingleSubscriber) {

        boolean gotUser = false;

        try{
          // The same snapshot pattern as above; refreshUser may put into the cache during this
          // loop, which the copied key set tolerates.
          Map<Integer, User> mapData = sessionUserCache.snapshot();
          Iterator itr = mapData.keySet().iterator();

          while (itr.hasNext()){
            Integer userId = (Integer)itr.next();
            User user = sessionUserCache.get(userId);
            // Every scanned user is decrypted in place, not only the current one.
            EncryptionDecryptionObjectUtility.Companion.decryptUser(user);

            // The loop does not stop at a match; any other user with current 1 would also reach
            // onSuccess and refreshUser.
            if(user.current == 1){
              gotUser = true;
              if(EdDataConstant.hasLoadedSettings){
                Timber.d("Got user from cache: " + user.name);
              }

              userSingleSubscriber.onSuccess(user);

              // Called after onSuccess, so the subscriber has already received this object when
              // its copy is written back.
              refreshUser(InMemoryCacheImpl.this, user);
            }
          }

          if(!gotUser){
            Throwable throwable = new Exception("Cannot found logged in user");
            userSingleSubscriber.onError(throwable);
          }
        }catch (Exception e){
          Timber.e(e.getMessage());

          userSingleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Updates only a uid already in the session cache; an unknown uid is logged by saveCurrentUser,
   * and true is still emitted.
   */
  @Override
  public synchronized Single<Boolean> updateUser(final User user) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> userSingleSubscriber) {
        try{
          if(EdDataConstant.hasLoadedSettings){
            Timber.d("Update logged in user in cache!");
          }

          saveCurrentUser(user);

          userSingleSubscriber.onSuccess(true);
        }catch (Exception e){
          Timber.e(e.getMessage());
          userSingleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Adds a user only when its uid is absent; a cached uid is left untouched, even if the incoming
   * object differs.
   */
  @Override
  public synchronized void cacheUser(final User user) {
    User existingUser = sessionUserCache.get(user.uid);
    if(existingUser == null){
      // A new current user clears the current flag on every cached user first, so at most one
      // stored user stays marked current after this insert. The flags are set on the cached
      // objects themselves, with no put.
      if(user.current == 1) {
        Map<Integer, User> mapData = sessionUserCache.snapshot();
        Iterator itr = mapData.keySet().iterator();

        while (itr.hasNext()) {
          Integer userId = (Integer) itr.next();
          User currentUser = sessionUserCache.get(userId);

          currentUser.current = 0;
        }
      }
      // decrypt, encrypt, put, decrypt: the stored entry is the caller's object, so the final
      // decryptUser also acts on what the cache holds.
      EncryptionDecryptionObjectUtility.Companion.decryptUser(user);
      EncryptionDecryptionObjectUtility.Companion.encryptUser(user);
      sessionUserCache.put(user.uid, user);
      EncryptionDecryptionObjectUtility.Companion.decryptUser(user);

      if(EdDataConstant.hasLoadedSettings){
        Timber.d("Add " + user.name + " to cache. ");
        Timber.d("User USER_ID: " + user.uid );
      }
    }else {
      if(EdDataConstant.hasLoadedSettings){
        Timber.d("User is already in cache.");
      }
    }
  }

  /**
   * Emits the card stored under cardId; an empty id, an absent card or a null value each end in
   * onError with its own message, and a null id throws into the catch.
   */
  @Override
  public synchronized Single<Card> getCardById(final String cardId) {
    return Single.create(new Single.OnSubscribe<Card>() {
      @Override
      public void call(SingleSubscriber<? super Card> cardSubscriber) {
        try {
          // When logging is on, a found card is also written out as pretty-printed JSON through
          // Gson.
          if (cardId.length() > 0) {
            if (cardCache.get(cardId) != null) {
              Card card = cardCache.get(cardId);
              if (card != null) {
                if(EdDataConstant.hasLoadedSettings) {
                  Timber.d("Card found in cache");
                  Gson gson = new GsonBuilder().setPrettyPrinting().create();
                  Timber.d(GsonInstrumentation.toJson(gson, card));
                }
                cardSubscriber.onSuccess(card);
              } else {
                if(EdDataConstant.hasLoadedSettings) {
                  Timber.d("Card is null in cache");
                }
                cardSubscriber.onError(new Exception("Card is null in cache"));
              }
            } else {
              cardSubscriber.onError(new Exception("Card not found in cache"));
            }
          } else {
            cardSubscriber.onError(new Exception("Invalid card Id for getting card from cache"));
          }
        } catch (Exception e) {
          Timber.e(e.getMessage());
          cardSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Wipes all eleven caches, including deeplinks, downloads and card actions that clearUsers
   * keeps.
   */
  @Override
  public synchronized Single<Boolean> clearAll() {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> userSingleSubscriber) {
        try{
          // Every cache is evicted. The result is true when any session user was cached
          // beforehand, and false otherwise.
          int cacheSize = sessionUserCache.size();
          sessionUserCache.evictAll();
          userCache.evictAll();
          cardCache.evictAll();
          forumPostCache.evictAll();
          commentCache.evictAll();
          suggestedPathwayCache.evictAll();
          courseCache.evictAll();
          courseVerticalCache.evictAll();
          downloadCache.evictAll();
          cardActionCache.evictAll();
          deeplinkCache.evictAll();
          if(EdDataConstant.hasLoadedSettings){
            Timber.d("Number of users in cache: " + cacheSize);
          }

          if(cacheSize > 0){
            userSingleSubscriber.onSuccess(true);
          }else{
            userSingleSubscriber.onSuccess(false);
          }
        }catch (Exception e){
          Timber.e(e.getMessage());
          userSingleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * A null payload emits false and stores nothing; otherwise the payload replaces any earlier one
   * under branchKey.
   */
  @Override
  public Single<Boolean> saveDeeplink(String branchKey, DeeplinkPayload deeplinkPayload) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if (deeplinkPayload != null) {
            deeplinkCache.put(branchKey, deeplinkPayload);
            singleSubscriber.onSuccess(true);
          } else {
            singleSubscriber.onSuccess(false);
          }
        } catch (Exception e) {
          if(EdDataConstant.hasLoadedSettings){
            Timber.e(e.getMessage());
          }
          singleSubscriber.onError(e);
        }
      }
    });
  }

  @Override
  public Single<Boolean> deleteDeeplink(final String branchKey) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {

        try {
          deeplinkCache.remove(branchKey);
          if(EdDataConstant.hasLoadedSettings){
            Timber.d("Cleaned DeeplinkBundleCache!");
          }
          singleSubscriber.onSuccess(true);
        } catch (Exception e) {
          Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Evicts session users, cards, forum posts, comments and pathways; the users-by-id, course,
   * vertical, download, card action and deeplink caches keep their contents.
   */
  @Override
  public Single<Boolean> clearUsers() {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {

        try {
          sessionUserCache.evictAll();
          cardCache.evictAll();
          forumPostCache.evictAll();
          commentCache.evictAll();
          suggestedPathwayCache.evictAll();

          singleSubscriber.onSuccess(true);
        } catch (Exception e) {
          Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * A null or empty id emits an error before the cache is read; a miss is also an error, not an
   * empty list.
   */
  @Override
  public Single<List<CourseVertical>> getCourseVerticals(final String courseId) {
    return Single.create(new Single.OnSubscribe<List<CourseVertical>>() {
      @Override
      public void call(SingleSubscriber<? super List<CourseVertical>> singleSubscriber) {

        try {
          if(courseId != null && courseId.length() > 0) {
            List<CourseVertical> verticalList  = courseVerticalCache.get(courseId);
            if(verticalList != null) {
              singleSubscriber.onSuccess(verticalList);
            } else {
              singleSubscriber.onError(new Exception("Course not found in cache"));
            }

          } else {
            singleSubscriber.onError(new Exception("Course id not valid"));
          }
        } catch (Exception e) {
          if(EdDataConstant.hasLoadedSettings){
            Timber.e(e.getMessage());
          }
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Merges comments for one card into its TreeMap keyed by createdAt. Emits false when the list is
   * null or empty, true after any merge.
   */
  @Override
  public synchronized Single<Boolean> saveComments(final List<Comment> comments, final String cardId, final boolean replace) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          // Clearing happens before the empty-list check, so replace with an empty list still
          // empties the stored comments and then reports false.
          if(replace && commentCache.get(cardId) != null) {
            commentCache.get(cardId).clear();
          }
          if (comments != null && comments.size() > 0 && cardId.length() > 0) {
            if(commentCache.get(cardId) == null){
              // Descending comparator. Example: createdAt "2" and "10" sort as "2" then "10",
              // since "2" is the larger string.
              TreeMap<String, Comment> cardCommentsHashMap = new TreeMap(new TimeStampComparator());
              for (Comment comment:comments) {
                cardCommentsHashMap.put(comment.createdAt, comment);
              }
              commentCache.put(cardId, cardCommentsHashMap);

              if(EdDataConstant.hasLoadedSettings){
                Timber.d("Added  " + comments.size() + "comments to cache. ");
              }
              singleSubscriber.onSuccess(true);
            }else {
              TreeMap<String, Comment> currentCardCommentsHashMap = commentCache.get(cardId);
              for (Comment comment:comments) {
                currentCardCommentsHashMap.put(comment.createdAt, comment);
              }
              if(EdDataConstant.hasLoadedSettings){
                Timber.d("Added  " + comments.size() + "comments to cache. ");
              }
              if(EdDataConstant.hasLoadedSettings){
                Timber.d("card is already in cache.");
              }
              singleSubscriber.onSuccess(true);
            }
          } else {
            if(EdDataConstant.hasLoadedSettings){
              Timber.d("Comments list is empty");
            }
            singleSubscriber.onSuccess(false);
          }
        }catch (Exception e){
          Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Merges a course's download items. For an id already stored, only downloadStatus is copied onto
   * the stored item and the stored object is kept; ids not yet stored are added as given.
   */
  @Override
  public Single<Boolean> saveDownloadableContent(final Map<String, DownloadableCourseContentItem> cards, final String courseId) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if(downloadCache != null) {
            Map<String, DownloadableCourseContentItem> tempCardsMap = downloadCache.get(courseId);
            if (tempCardsMap != null) {
              // The iterator runs over the caller's map, and it.remove deletes matched entries
              // from that map.
              Iterator it = cards.entrySet().iterator();
              while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                DownloadableCourseContentItem downloadableCourseContentItem = (DownloadableCourseContentItem) pair.getValue();
                if (tempCardsMap.get((String) pair.getKey()) != null) {
                  DownloadableCourseContentItem item = tempCardsMap.get((String) pair.getKey());
                  if (item != null) {
                    item.downloadStatus = downloadableCourseContentItem.downloadStatus;
                  }
                  // Removing matched ids keeps putAll below from replacing the stored items.
                  // Example: stored {a, b}, incoming {b, c} updates b's status, drops b from the
                  // incoming map, then adds c.
                  it.remove();
                }
              }
              tempCardsMap.putAll(cards);
            } else {
              // With nothing stored yet, the caller's map itself becomes the cache entry, so later
              // edits through either reference affect both.
              tempCardsMap = cards;
            }
            downloadCache.put(courseId, tempCardsMap);
            singleSubscriber.onSuccess(true);

          } else {
            singleSubscriber.onSuccess(false);
          }
        }catch (Exception e){
          if(EdDataConstant.hasLoadedSettings){
            Timber.e(e.getMessage());
          }
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Adds a post only when its id is absent; an id already cached emits false and keeps the older
   * post.
   */
  @Override
  public synchronized Single<Boolean> saveForumPost(final ForumPost forumPost) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if(forumPost != null){
            if(forumPostCache.get(forumPost.id) == null){
              forumPostCache.put(forumPost.id, forumPost);

              if(EdDataConstant.hasLoadedSettings){
                Timber.d("Add " + forumPost.title + " to cache. ");
                Timber.d("Forum Post id : " + forumPost.id );
              }
              singleSubscriber.onSuccess(true);
            }else {
              if(EdDataConstant.hasLoadedSettings){
                Timber.d("Forum Post is already in cache.");
              }
              singleSubscriber.onSuccess(false);
            }
          } else {
            if(EdDataConstant.hasLoadedSettings){
              Timber.d("Forum Post is null");
            }
            singleSubscriber.onSuccess(false);
          }
        } catch (Exception e) {
          Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }

  @Override
  public Single<DeeplinkPayload> getDeeplink(final String branchKey) {
    return Single.create(new Single.OnSubscribe<DeeplinkPayload>() {
      @Override
      public void call(SingleSubscriber<? super DeeplinkPayload> singleSubscriber) {
        try {
          if(branchKey != null) {
            DeeplinkPayload deeplinkBundle  = deeplinkCache.get(branchKey);
            if(deeplinkBundle != null) {
              singleSubscriber.onSuccess(deeplinkBundle);
            } else {
              singleSubscriber.onError(new Exception("DeeplinkPayload not found in cache"));
            }

          } else {
            singleSubscriber.onError(new Exception("DeeplinkPayload not valid"));
          }
        } catch (Exception e) {
          if(EdDataConstant.hasLoadedSettings){
            Timber.e(e.getMessage());
          }
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Sets downloadStatus on the stored item in place. When the course has no map, get returns null
   * and the chained get throws, which the catch turns into onError.
   */
  @Override
  public Single<Boolean> saveCardMetadata(final String courseId, final String cardId, final String status) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if(courseId != null && courseId.length() > 0) {
            DownloadableCourseContentItem cardMetadata = downloadCache.get(courseId).get(cardId);
            if(cardMetadata != null){
              cardMetadata.downloadStatus = status;
              singleSubscriber.onSuccess(true);
            } else {
              singleSubscriber.onSuccess(false);
            }
          } else {
            singleSubscriber.onError(new Exception("Course id not valid"));
          }
        } catch (Exception e) {
          if(EdDataConstant.hasLoadedSettings){
            Timber.e(e.getMessage());
          }
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Ids of zero or below are rejected before the lookup.
   */
  @Override
  public Single<Course> getCourse(final int courseId){
    return Single.create(new Single.OnSubscribe<Course>() {
      @Override
      public void call(SingleSubscriber<? super Course> singleSubscriber) {
        try {
          if(courseId > 0) {
            Course course = courseCache.get(courseId);
            if(course != null){
              singleSubscriber.onSuccess(course);
            } else {
              singleSubscriber.onError(new Exception("Course not found in cache"));
            }
          } else {
            singleSubscriber.onError(new Exception("Course id not valid"));
          }
        } catch (Exception e) {
          if(EdDataConstant.hasLoadedSettings){
            Timber.e(e.getMessage());
          }
          singleSubscriber.onError(e);
        }
      }
    });
  }

  @Override
  public Single<Boolean> saveCourse(final Course course) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if (course != null) {
            courseCache.put(course.id, course);
            singleSubscriber.onSuccess(true);
          } else {
            singleSubscriber.onSuccess(false);
          }
        } catch (Exception e) {
          if(EdDataConstant.hasLoadedSettings){
            Timber.e(e.getMessage());
          }
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Unlike getCourse, this accepts an id of 0; only negative ids are rejected.
   */
  @Override
  public synchronized Single<ForumPost> getForumPost(final int forumPostId) {
    return Single.create(new Single.OnSubscribe<ForumPost>() {
      @Override
      public void call(SingleSubscriber<? super ForumPost> forumPostSingleSubscriber) {
        try {
          if (forumPostId > -1) {

            if (forumPostCache.get(forumPostId) != null) {
              ForumPost forumPost = forumPostCache.get(forumPostId);
              if(forumPost != null){
                if(EdDataConstant.hasLoadedSettings){
                  Timber.d("Forum Post found in cache");
                  Gson gson = new GsonBuilder().setPrettyPrinting().create();
                  Timber.d(GsonInstrumentation.toJson(gson, forumPost));
                }

                forumPostSingleSubscriber.onSuccess(forumPost);
              } else {
                if(EdDataConstant.hasLoadedSettings){
                  Timber.d("Forum Post  is null in cache");
                }

                forumPostSingleSubscriber.onError(new Exception("Forum Post is null in cache"));
              }
            } else {
              forumPostSingleSubscriber.onError(new Exception("Forum Post not found in cache"));
            }
          } else {
            forumPostSingleSubscriber.onError(new Exception("Invalid post Id for getting Forum Post from cache"));
          }
        } catch (Exception e) {
          Timber.e(e.getMessage());
          forumPostSingleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Reads from the users-by-id cache, decrypts the user in place, emits it, then passes it to
   * refreshUser.
   */
  @Override
  public synchronized Single<User> getUser(final int userId) {
    return Single.create(new Single.OnSubscribe<User>() {
      @Override
      public void call(SingleSubscriber<? super User> userSingleSubscriber) {
        try{
          if(userCache.get(userId) != null){
            User user = userCache.get(userId);
            if(user != null){
              EncryptionDecryptionObjectUtility.Companion.decryptUser(user);

              userSingleSubscriber.onSuccess(user);

              // refreshUser matches by uid in the session cache, so a user found here by id only
              // updates the session entry when that uid is already present.
              refreshUser(InMemoryCacheImpl.this, user);
            }else {
              userSingleSubscriber.onError(new NotFoundException("User not found in cache"));
            }
          } else {
            userSingleSubscriber.onError(new NotFoundException("User not found in cache"));
          }
        }catch (Exception e){
          Timber.e(e.getMessage());
          userSingleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * A valid id with nothing stored emits null through onSuccess, not an error.
   */
  @Override
  public Single<Map<String, DownloadableCourseContentItem>> getDownloadableContent(final String downloadId) {
    return Single.create(new Single.OnSubscribe<Map<String, DownloadableCourseContentItem>>() {
      @Override
      public void call(SingleSubscriber<? super Map<String, DownloadableCourseContentItem>> singleSubscriber) {
        try {
          if(downloadId != null && downloadId.length() > 0) {
            Map<String, DownloadableCourseContentItem> downloadableCourseContentItems  = downloadCache.get(downloadId);
            singleSubscriber.onSuccess(downloadableCourseContentItems);
          } else {
            singleSubscriber.onError(new Exception("Download id not valid"));
          }
        } catch (Exception e) {
          if(EdDataConstant.hasLoadedSettings){
            Timber.e(e.getMessage());
          }
          singleSubscriber.onError(e);
        }
      }
    });
  }

  @Override
  public void saveAccessToken(String accessToken) {
    try {
      cardCache.remove(accessToken);
    }catch (Exception e) {
      if(EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught ==>> "+e.getMessage());
    }
  }

  /**
   * Emits every session user, in the snapshot's least to most recently used order, without
   * decrypting them; an empty cache is a NotFoundException.
   */
  @Override
  public synchronized Single<List<User>> getUsers() {
    return Single.create(new Single.OnSubscribe<List<User>>() {
      @Override
      public void call(SingleSubscriber<? super List<User>> singleSubscriber) {
        try{
          if(sessionUserCache != null && sessionUserCache.size() > 0){
            int cacheSize = sessionUserCache.size();
            if(EdDataConstant.hasLoadedSettings){
              Timber.d("Number of user in cache: " + cacheSize);
            }

            List<User> records = new ArrayList<>();

            // Each get below moves that user to most recently used, so a full scan rewrites the
            // LRU order.
            Map<Integer, User> mapData = sessionUserCache.snapshot();
            Iterator itr = mapData.keySet().iterator();

            while (itr.hasNext()){
              Integer userId = (Integer)itr.next();
              User user = sessionUserCache.get(userId);

              records.add(user);

              if(EdDataConstant.hasLoadedSettings){
                Timber.d("Current? " + user.current);
              }
            }

            singleSubscriber.onSuccess(records);
          }else {
            singleSubscriber.onError(new NotFoundException("No data in cache!"));
          }
        }catch (Exception e){
          Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }

  @Override
  public Single<Boolean> removeDownloadedCard(final String courseId) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if(downloadCache != null) {
            downloadCache.remove(courseId);
            singleSubscriber.onSuccess(true);
          } else {
            singleSubscriber.onSuccess(false);
          }
        } catch (Exception e) {
          if(EdDataConstant.hasLoadedSettings){
            Timber.e(e.getMessage());
          }
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * The lambda defers the lookup until subscribe, so the cache is read at that moment.
   */
  @Override
  public Single<CardActionDataEvent> getCardActionEvent(String cardId) {
    return Single.create(singleSubscriber -> getCardActionData2(cardId, singleSubscriber));
  }

  /**
   * Emits the first item whose downloadStatus equals currentStatus, in the stored map's iteration
   * order, or null when none matches, the course has no map, or currentStatus is null.
   */
  @Override
  public Single<DownloadableCourseContentItem> getDownloadableItem(final String courseId,final String currentStatus) {
    return Single.create(new Single.OnSubscribe<DownloadableCourseContentItem>() {
      @Override
      public void call(SingleSubscriber<? super DownloadableCourseContentItem> singleSubscriber) {
        try {
          if(courseId != null && courseId.length() > 0) {
            Map<String, DownloadableCourseContentItem> downloadableCourseContentItemMap  = downloadCache.get(courseId);

            if(downloadableCourseContentItemMap != null){
              DownloadableCourseContentItem findDownloadableCourseContentItem = null;
              for (Map.Entry<String, DownloadableCourseContentItem> entry : downloadableCourseContentItemMap.entrySet()) {
                // Comparing from currentStatus means a null downloadStatus on an item is a plain
                // mismatch.
                if (currentStatus != null && currentStatus.equals(entry.getValue().downloadStatus)) {
                  findDownloadableCourseContentItem = entry.getValue();
                  break;
                }
              }
              singleSubscriber.onSuccess(findDownloadableCourseContentItem);
            } else {
              singleSubscriber.onSuccess(null);
            }

          } else {
            singleSubscriber.onError(new Exception("Course id not valid"));
          }
        } catch (Exception e) {
          if(EdDataConstant.hasLoadedSettings){
            Timber.e(e.getMessage());
          }
          singleSubscriber.onError(e);
        }
      }
    });
  }

  @Override
public Single<Boolean> deleteDownloadableItem(final String courseId) {

    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if(courseVerticalCache != null) {
            courseVerticalCache.remove(courseId);
            singleSubscriber.onSuccess(true);
          } else {
            singleSubscriber.onSuccess(false);
          }
        } catch (Exception e) {
          if(EdDataConstant.hasLoadedSettings){
            Timber.e(e.getMessage());
          }
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Replaces the whole vertical list for the course; a null list emits false and leaves the old
   * list.
   */
  @Override
  public Single<Boolean> saveCourseVerticals(final List<CourseVertical> verticals, final String courseId) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if (verticals != null) {
            courseVerticalCache.put(courseId, verticals);
            singleSubscriber.onSuccess(true);
          } else {
            singleSubscriber.onSuccess(false);
          }
        } catch (Exception e) {
          if(EdDataConstant.hasLoadedSettings){
            Timber.e(e.getMessage());
          }
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Replaces the stored user for a known uid unless the caller passed the very object already
   * stored; an empty cache or unknown uid is only logged.
   */
  @Override
  public synchronized void saveCurrentUser(User user) {
    if(sessionUserCache != null && sessionUserCache.size() > 0){
      User existingUser = sessionUserCache.get(user.uid);
      if(existingUser != null){
        if(EdDataConstant.hasLoadedSettings){
          Timber.d("Found user? " + user.name);
        }

        // Reference equality: a different object with equal fields still takes the replace path.
        if(user == existingUser){
          if(EdDataConstant.hasLoadedSettings){
            Timber.d("Same user object!");
          }
        } else {
          if(EdDataConstant.hasLoadedSettings) {
            Timber.d("Update user");
          }
          // Same decrypt, encrypt, put, decrypt order as cacheUser, again on the caller's object
          // that the cache then holds.
          EncryptionDecryptionObjectUtility.Companion.decryptUser(user);
          EncryptionDecryptionObjectUtility.Companion.encryptUser(user);
          sessionUserCache.put(user.uid, user);
          EncryptionDecryptionObjectUtility.Companion.decryptUser(user);
        }
        if(EdDataConstant.hasLoadedSettings) {
          Timber.d("Current? " + user.current);
        }
      }else {
        Timber.e("No such user!");
      }
    }else {
      Timber.e("Cache is not available");
    }
  }

  /**
   * Returns one page of suggested pathways from key "0"; a missing map or a start past the end
   * emits an empty list, not an error.
   */
  @Override
  public Single<List<Card>> getCards(final int start) {
    return Single.create(new Single.OnSubscribe<List<Card>>() {
      @Override
      public void call(SingleSubscriber<? super List<Card>> singleSubscriber) {
        try {
          List<Card> dbCardWithIsExcludedList = new ArrayList<>();
          if (suggestedPathwayCache.get(String.valueOf(0)) != null) {
            TreeMap<String, Card> cardHashMap = suggestedPathwayCache.get(String.valueOf(0));
            if ((cardHashMap != null) && (cardHashMap.size() > start)) {
              // Example: 12 cards and start 10 give positions 10 and 11, a page of two.
              for (int i = start; (i < cardHashMap.size() && i < start + getPageSize()); i++) {
                dbCardWithIsExcludedList.add(cardHashMap.get(cardHashMap.keySet().toArray()[i]));
              }
              if(EdDataConstant.hasLoadedSettings){
                Timber.d(dbCardWithIsExcludedList.size() + " suggested Pathway found in cache");
              }
              singleSubscriber.onSuccess(dbCardWithIsExcludedList);
            } else {
              if(EdDataConstant.hasLoadedSettings){
                Timber.d("Zero suggested Pathway in the cache");
              }
              singleSubscriber.onSuccess(dbCardWithIsExcludedList);
            }
          } else {
            if(EdDataConstant.hasLoadedSettings){
              Timber.d("Zero suggested Pathway in the cache");
            }
            singleSubscriber.onSuccess(dbCardWithIsExcludedList);
          }
        }catch (Exception e){
          Timber.d("getSuggestedPathways suggested Pathway in the Exception " + e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Pages one card's comments in descending createdAt order; a missing card, an empty id or a
   * start past the end each emit an empty list.
   */
  @Override
  public synchronized Single<List<Comment>> getComments(final String cardId, final int start) {
    return Single.create(new Single.OnSubscribe<List<Comment>>() {
      @Override
      public void call(SingleSubscriber<? super List<Comment>> singleSubscriber) {
        try {
          List<Comment> dbCardWithComments = new ArrayList<>();
          if (cardId.length() > 0) {
            if (commentCache.get(cardId) != null) {
              TreeMap<String, Comment> commentHashMap = commentCache.get((cardId));
              if ((commentHashMap != null) && (commentHashMap.size() > start)) {
                // Example: 25 comments and start 20 give positions 20 to 24, five comments.
                for (int i = start; (i < commentHashMap.size() && i < start + getPageSize()); i++) {
                  dbCardWithComments.add(commentHashMap.get(commentHashMap.keySet().toArray()[i]));
                }
                if(EdDataConstant.hasLoadedSettings){
                  Timber.d(dbCardWithComments.size() + " Comments found in cache for card " + cardId);
                }
                singleSubscriber.onSuccess(dbCardWithComments);
              } else {
                if(EdDataConstant.hasLoadedSettings){
                  Timber.d("Zero comments for card id" + cardId + " in the cache");
                }
                singleSubscriber.onSuccess(dbCardWithComments);
              }
            } else {
              if(EdDataConstant.hasLoadedSettings){
                Timber.d("Zero comments for card id" + cardId + " in the cache");
              }
              singleSubscriber.onSuccess(dbCardWithComments);
            }
          } else {
            if(EdDataConstant.hasLoadedSettings){
              Timber.d("Invalid card Id for getting card comments from cache");
            }
            singleSubscriber.onSuccess(dbCardWithComments);
          }
        }catch (Exception e){
          Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Keyed by user.id; the first user stored for an id stays, and later calls with that id emit
   * false. A null user is a NotFoundException error.
   */
  @Override
  public synchronized Single<Boolean> addUser(final User user) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if (user != null) {
            // This cache takes the user as given, with no decryptUser or encryptUser step.
            if (userCache.get(user.id) == null) {
              userCache.put(user.id, user);
              singleSubscriber.onSuccess(true);
            } else {
              singleSubscriber.onSuccess(false);
            }
          } else {
            singleSubscriber.onError(new NotFoundException("No User received to save in cache"));
          }
        } catch (Exception e) {
          Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }

  @Override
  public synchronized Single<Boolean> deleteForumPost(final ForumPost forumPost) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if(forumPost != null){
            if(forumPostCache.get(forumPost.id) != null){
              forumPostCache.put(forumPost.id, forumPost);

              if(EdDataConstant.hasLoadedSettings){
                Timber.d("Updated the  " + forumPost.title + " Forum Post in cache. ");
                Timber.d("Forum Post id : " + forumPost.id );
              }
              singleSubscriber.onSuccess(true);
            }else {
              if(EdDataConstant.hasLoadedSettings){
                Timber.d("Forum Post is not in cache.");
              }
              singleSubscriber.onSuccess(false);
            }
          } else {
            if(EdDataConstant.hasLoadedSettings){
              Timber.d("Forum Post is null");
            }
            singleSubscriber.onSuccess(false);
          }
        } catch (Exception e) {
          Timber.e(e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Removes one card's entry from the course's download map; emits false when the course or card
   * is not there.
   */
  @Override
  public Single<Boolean> updateCardStatus(final String cardId, final String courseId) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if(downloadCache != null) {
            if (courseId != null && courseId.length() > 0) {
              Map<String, DownloadableCourseContentItem> downloadableCourseContentItemMap = downloadCache.get(courseId);
              if (downloadableCourseContentItemMap != null && downloadableCourseContentItemMap.get(cardId) != null) {
                downloadableCourseContentItemMap.remove(cardId);
                singleSubscriber.onSuccess(true);
              } else {
                singleSubscriber.onSuccess(false);
              }
            } else {
              singleSubscriber.onError(new Exception("Course id not valid"));
            }
          } else {
            singleSubscriber.onSuccess(false);
          }
        } catch (Exception e) {
          if(EdDataConstant.hasLoadedSettings){
            Timber.e(e.getMessage());
          }
          singleSubscriber.onError(e);
        }
      }
    });
  }

  /**
   * Wraps putCardActionData so the write happens on subscribe.
   */
  @Override
  public Single<Boolean> saveCardActionEvent(CardActionDataEvent cardActionDataEvent, String cardId) {
    return Single.create(singleSubscriber -> putCardActionData(cardActionDataEvent,cardId,singleSubscriber));
  }

  /**
   * TextUtils.isEmpty treats null and "" alike, so either gives false without a lookup.
   */
  @Override
  public boolean isDownloadedCard(String cardId) {
    if(!TextUtils.isEmpty(cardId) && cardCache.get(cardId) != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Builds a fresh sorted map from the pathways already under key "0", adds the new cards over
   * them by id, and stores the result back under "0".
   */
  @Override
  public Single<Boolean> saveCards(List<Card> cards) {
    return Single.create(new Single.OnSubscribe<Boolean>() {
      @Override
      public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
          if (cards != null && cards.size() > 0) {
            // Sorted by id string, so "10" comes before "9"; this order fixes the positions that
            // getCards and isCardDownloaded page through.
            TreeMap<String, Card> cardHashMap = new TreeMap(new PathwayIdComparator());
            if (suggestedPathwayCache.get(String.valueOf(0)) != null) {
              TreeMap<String, Card> cardReturnedMap = suggestedPathwayCache.get(String.valueOf(0));
              List<Card> dbCardWithIsExcludedList = new ArrayList<>();

              for (int i = 0; i < cardReturnedMap.size(); i++) {
                dbCardWithIsExcludedList.add(cardReturnedMap.get(cardReturnedMap.keySet().toArray()[i]));
              }

              for (Card card:dbCardWithIsExcludedList) {
                cardHashMap.put(card.id+"",card);
              }
            }

            // New cards go in after the old ones, so a card whose id is already stored replaces
            // the older copy.
            for (Card card:cards) {
              cardHashMap.put(card.id+"",card);
            }
            // Replacing the entry with a new map leaves any map a caller got earlier unchanged.
            suggestedPathwayCache.put(String.valueOf(0), cardHashMap);
            if(EdDataConstant.hasLoadedSettings){
              Timber.d("Add " + cardHashMap.size() + " Suggested PathWays to cache");
            }
            singleSubscriber.onSuccess(true);
          } else {
            if(EdDataConstant.hasLoadedSettings){
              Timber.d("Add Suggested PathWays is null.");
            }
            singleSubscriber.onSuccess(false);
          }
        } catch (Exception e) {
          Timber.d("Add Suggested PathWays Exception ." + e.getMessage());
          singleSubscriber.onError(e);
        }
      }
    });
  }


  /**
   * Plain ascending string order on card id keys. Example: "10", "2", "9" sort in that order.
   */
  public class PathwayIdComparator implements Comparator<String> {
    @Override
    public int compare(String lhs, String rhs) {
      return lhs.compareTo(rhs);
    }
  }


  /**
   * Reverses string order so the largest createdAt string comes first.
   */
  public class TimeStampComparator implements Comparator<String> {
    @Override
    public int compare(String lhs, String rhs) {
      return rhs.compareTo(lhs);
    }
  }
}
