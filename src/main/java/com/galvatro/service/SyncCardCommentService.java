/*
 * Syncs comments from the cloud into the local database as a scheduled job. onStartJob builds the
 * database, cloud and sync helpers and hands runSync to AppSyncUtil as a callback. The sync first
 * resolves the user id, then takes a list of card ids from the database and fetches each card's
 * comments from the cloud. Each card's comments are saved and announced with a
 * SyncCardCommentsEvent. A shared counter tracks outstanding fetches, and when the last one
 * answers, finishJob reports the job done and clears the dependencies; onStopJob does the same.
 */
package com.galvatro.service;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.domain.feature.comment.event.SyncCardCommentsEvent;
import com.galvatro.domain.model.User;
import com.galvatro.model.Comment;
import com.galvatro.util.AppSyncUtil;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SyncCardCommentService extends JobService {

  public Database database = null;
  public GalvaTroCloudImpl cloud = null;
  public AppSyncUtil syncUtil = null;

  public JobParameters params;
  /**
   * Cached user id; finishJob does not reset it, so a later job on the same instance skips the
   * user lookup.
   */
  public int lastUserId;

  public SyncCardCommentService() {
  }


  @Override
  public boolean onStartJob(JobParameters params) {

    try {

      Context applicationContext = getApplicationContext();
      initDependencies(applicationContext);
      this.params = params;
      // Sync starts only through this callback; params is stored first so finishJob can later pass
      // it to jobFinished.
      syncUtil.syncAppFeatures(this::runSync);

    } catch (Throwable error) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Failed to Sync Notifications ==>> " + error.getMessage());
      }
    }

    // true tells JobScheduler the work continues asynchronously, so the job stays active until
    // jobFinished is called.
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    finishJob();
    // false asks JobScheduler not to reschedule after a stop.
    return false;
  }


  private void initDependencies(Context applicationContext) {

    // Each dependency is created only if null; finishJob clears them, so the next start rebuilds
    // them.
    if (applicationContext != null) {
      if (database == null) database = new SQLiteDatabaseImpl(applicationContext);
      if (cloud == null) cloud = new GalvaTroCloudImpl(applicationContext);
      // The cast relies on the application context being the Application instance.
      if (syncUtil == null) syncUtil = new AppSyncUtil((Application) applicationContext);
    }
  }

  private void runSync() {
    syncCardComments(cloud, database);
  }

  private void finishJob() {

    try {
      if (this.params != null) {
        // false means a finished job is not rescheduled.
        jobFinished(params, false);
      }
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception in background service==>> " + e.getMessage());
      }
    }

    database = null;
    cloud = null;
    syncUtil = null;
    params = null;
  }

  public Single<List<Comment>> fetchCommentsFromCloud(GalvaTroCloudImpl cloud, String cardId, int offsetIndex) {
    return cloud.fetchComments(cardId, offsetIndex, 0);
  }

  public void syncCardComments(GalvaTroCloudImpl cloud, Database database) {
    try {
      // A positive cached id skips the database lookup; otherwise the current user is loaded on
      // the io scheduler first.
      if (lastUserId > 0) {
        syncCommentsToDb(cloud, database);
      } else {
        database.getCurrentUser().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<User>() {
          @Override
          public void onSuccess(User user) {
            lastUserId = user.uid;
            syncCommentsToDb(cloud, database);
          }

          @Override
          public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Cannot get user:  " + e.getMessage());
            finishService(SyncCardCommentService.this);
          }
        });
      }
    } catch (Throwable t) {
      if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in syncComments ==>> %s", t.getMessage());
      // A synchronous failure while setting up the chain ends the job at once.
      finishJob();
    }

  }

  public void syncCommentsToDb(GalvaTroCloudImpl cloud, Database database) {

    try {
      // The strings from getSkillNames are used as the card ids to sync.
      database.getSkillNames(lastUserId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<List<String>>() {
        @Override
        public void onSuccess(List<String> distinctCardIds) {

          if (distinctCardIds != null && distinctCardIds.size() > 0) {

            // Starts at the number of ids. Each comment fetch decrements it on success or error,
            // and only the one that reaches zero finishes: with 3 ids the job ends after the third
            // response.
            final AtomicInteger pendingCards = new AtomicInteger(distinctCardIds.size());

            Observable.from(distinctCardIds).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                if (EdDataConstant.hasLoadedSettings) {
                  Timber.e("Exception caught while fetching list of distinctCardIds ==>> " + e.getMessage());
                }
              }

              @Override
              public void onNext(String cardId) {
                // The count the database reports for this card and user becomes the offset passed
                // to the cloud fetch.
                int offsetIndex = database.getSavedCardCount(cardId, lastUserId);

                fetchCommentsFromCloud(cloud, String.valueOf(cardId), offsetIndex).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleSubscriber<List<Comment>>() {
                  @Override
                  public void onSuccess(List<Comment> comments) {

                    List<com.galvatro.domain.model.Comment> modelLst = CommentEntityDataMapper.mapComments(comments);

                    // Comments are stored before the event is posted, so a listener that reads the
                    // database sees them.
                    database.saveCommentsForCard(modelLst, cardId, lastUserId, false);

                    SyncCardCommentsEvent event = new SyncCardCommentsEvent();
                    event.cardId = cardId;
                    event.comments = modelLst;
                    EventBus.getDefault().post(event);
                    if (pendingCards.decrementAndGet() == 0) finishService(SyncCardCommentService.this);
                  }

                  @Override
                  public void onError(Throwable e) {
                    if (pendingCards.decrementAndGet() == 0) finishService(SyncCardCommentService.this);
                  }
                });
              }
            });
          } else {
            finishService(SyncCardCommentService.this);
          }
        }

        @Override
        public void onError(Throwable e) {
          finishService(SyncCardCommentService.this);
        }
      });
    } catch (
        Throwable t) {

      if (EdDataConstant.hasLoadedSettings) {
        Timber.e("Exception caught in syncCommentsFromCloudToDB ==>> %s", t.getMessage());
      }
      finishJob();
    }

  }

  /**
   * Static entry point so the anonymous subscribers can end the job of the service that started
   * them.
   */
  public static void finishService(SyncCardCommentService service) {
    service.finishJob();
  }

}
