/*
 * Downloads queued cards to local storage for offline use, on the IntentService worker thread.
 * onHandleIntent sets up the helper and notification channel. downloadAll then keeps fetching the
 * helper's pending cards and passing each batch to downloadCards until a fetch comes back empty,
 * and finally posts one summary event and removes the foreground notification. Each card is routed
 * by cardType and templateType to a method that either marks it complete at once or streams a file
 * through downloadFile. Every status change goes through updateCardStatus, which posts an event
 * and persists it. Cancel events, handled on the main thread, reach the worker through
 * cancelRequested, cancelledCardId and cardList.
 */
package com.galvatro.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.offlineAccess.view.activity.OfflineActivity;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.StorageUtility;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

@Instrumented
public class OfflineAccessDownloadService extends IntentService {

  public static final String CHANNEL_ID = "com.galvatro.downloadService";
  /**
   * The same id is used for startForeground and for each progress update, so they all replace one
   * notification rather than stacking.
   */
  public static final int NOTIFICATION_ID = 2312;
  public OfflineAccessHelper helper;
  public NotificationCompat.Builder notificationBuilder;
  public NotificationManager notificationManager;
  /**
   * Scale of the notification bar; downloadFile computes progress as a 0 to 100 percentage to
   * match it.
   */
  public static final int MAX_PROGRESS = 100;

  /**
   * Filled by the application component in onCreate and used here only to register and unregister;
   * events in this class are posted to EventBus.getDefault().
   */
  @Inject public EventBus mEventBus;

  /**
   * Id from the latest cancel event; it is compared case-insensitively with the current card
   * inside downloadFile's read loop and reset to empty once that card is stopped.
   */
  private String cancelledCardId = "";
  private Card currentCard;
  /**
   * Working copy of the current batch. The main-thread cancel handler removes queued cards from it
   * while the worker iterates, which a CopyOnWriteArrayList allows because its iterators read a
   * snapshot.
   */
  private volatile List<Card> cardList;
  /**
   * Set to false by downloadFile when space runs low and never set back, so every later card
   * handled by this instance is marked failed without a download.
   */
  private boolean hasStorageSpace = true;
  /**
   * Counts failed status updates across all batches; it picks the summary event type and is sent
   * as that event's progress.
   */
  private int failedCount = 0;
  private final int startId = 0;
  private Context context;
  /**
   * -1 when the intent lacks the extra; with a null intent the previous value, initially 0, is
   * kept.
   */
  private int userId;
  /**
   * Written on the main thread by the cancel handler and read on the worker thread by
   * downloadFile, hence volatile.
   */
  private volatile boolean cancelRequested = false;
  private List<Card> tasks;

  public OfflineAccessDownloadService() {
    super("OfflineAccessService");
    this.context = this;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Injection must come before the registration check below, which reads mEventBus.
    GalvaTroApplication.getApplicationComponent().injectOfflineAccessDownloadService(this);
    if (mEventBus != null && !mEventBus.isRegistered(this)) {
      // Registered with priority 10, so this subscriber gets each event before lower-priority
      // subscribers on the same bus.
      mEventBus.register(this, 10);
    }
  }

  @Override
  public void onDestroy() {
    if (mEventBus != null) {
      mEventBus.unregister(this);
    }
    super.onDestroy();
  }

  public void onEventMainThread(OfflineAccessUpdateEvent event) {
    if (event != null && "download_cancel".equalsIgnoreCase(event.type)) {
      cancelledCardId = event.message;
      if (currentCard != null
          && currentCard.id != null
          && currentCard.id.equalsIgnoreCase(cancelledCardId)) {
        // The running download checks this flag and stops itself
        cancelRequested = true;
      } else if (cardList != null) {
        // Removing inside the for-each is allowed because cardList is a CopyOnWriteArrayList;
        // downloadCards then skips the removed card when it reaches it.
        for (Card card : cardList) {
          if (card.id.equalsIgnoreCase(cancelledCardId)) {
            cardList.remove(card);
          }
        }
      }
    }
  }

  /**
   * onHandleIntent reads a user_id extra, which this method does not set.
   */
  public static Intent getStartIntent(Context context) {
    return new Intent(context.getApplicationContext(), OfflineAccessDownloadService.class);
  }

  @Override
  public void onHandleIntent(@Nullable Intent intent) {
    if (intent != null) {
      userId = intent.getIntExtra("user_id", -1);
    }
    // A new helper is built per intent so it uses that intent's user id.
    helper = new OfflineAccessHelper(context, userId);
    createNotificationChannel();
    // Runs synchronously on the worker thread; the IntentService handles the next intent only
    // after this returns.
    downloadAll();
  }

  private void createNotificationChannel() {
    notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Channels exist only from Android O; on older versions the manager is still fetched because
    // updateProgress needs it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name = getString(R.string.notification_channel_name);
      String description = getString(R.string.notification_channel_description);
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
      channel.setDescription(description);
      notificationManager.createNotificationChannel(channel);
    }
  }

  private void buildNotification(String title) {
    String text = context.getString(R.string.downloading) + " " + title;
    Intent intent = OfflineActivity.createIntent(context);
    PendingIntent pendingIntent =
        PendingIntent.getActivity(OfflineAccessDownloadService.this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT
            | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
    // Ongoing so it cannot be swiped away during a download; the bar starts indeterminate until
    // updateProgress gives it a value.
    this.notificationBuilder =
        new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ed_notification_icon)
            .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_launcher))
            .setContentTitle(text)
            .setSound(null)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setProgress(MAX_PROGRESS, 0, true);
  }

  private void updateProgress(int progress) {
    if (notificationManager != null && notificationBuilder != null) {
      // Switches the bar to determinate and reposts under NOTIFICATION_ID; does nothing before
      // buildNotification has run.
      notificationBuilder.setProgress(MAX_PROGRESS, progress, false);
      notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }
  }

  private void downloadAll() {
    // A null result from a fetch error ends the loop the same way as an empty list.
    List<Card> items = fetchTasks();
    if (items != null && items.size() > 0) {
      downloadCards(items);
      // Each round adds a stack frame, so the depth grows with the number of batches fetched.
      downloadAll();
    } else {
      OfflineAccessUpdateEvent event = new OfflineAccessUpdateEvent();
      event.type =
          failedCount > 0
              ? "download_complete_all_with_fail"
              : "download_complete_all";
      // The failure count travels in the progress field: two failed cards give
      // download_complete_all_with_fail with progress 2.
      event.progress = failedCount;
      EventBus.getDefault().post(event);
      // Removes the notification shown by startForeground in downloadCards.
      stopForeground(true);
    }
  }

  private List<Card> fetchTasks() {
    // No scheduler is set. The returned value is the one set in onSuccess only if the Single
    // delivers before subscribe returns; otherwise tasks still holds its earlier value.
    helper
        .getDownloadedCards(1)
        .subscribe(
            new SingleSubscriber<List<Card>>() {
              @Override
              public void onSuccess(List<Card> cards) {
                tasks = cards;
              }

              @Override
              public void onError(Throwable error) {
                tasks = null;
                if (EdDataConstant.hasLoadedSettings) {
                  Timber.e("Error occurred in getTask==>>" + error.getMessage());
                }
              }
            });
    return tasks;
  }

  private void downloadCards(List<Card> items) {
    // Iteration runs over items while cancels edit this copy, so each entry is checked against
    // cardList before it starts.
    cardList = new CopyOnWriteArrayList<>(items);
    for (Card entity : items) {
      if (!cardList.contains(entity)) {
        continue;
      }
      if (hasStorageSpace) {
        // currentCard holds whatever resolveCardUrls returns, and all later status and progress
        // updates write to that object.
        currentCard =
            PresentationUtility.resolveCardUrls(context, entity, null);
        currentCard.downloadStatus = Card.DOWNLOAD_STATUS_IN_PROGRESS;
        OfflineAccessUpdateEvent event = new OfflineAccessUpdateEvent();
        event.type = "download_start";
        event.card = currentCard;
        EventBus.getDefault().post(event);
        String title =
            PresentationUtility.isNonBlank(currentCard.title) ? currentCard.title : currentCard.message;
        title = MarkDownToHtmlUtil.htmlToMarkdown(title);
        buildNotification(title);
        // Each card rebuilds the builder and re-promotes the service, so the title changes and
        // progress restarts per card.
        startForeground(NOTIFICATION_ID, notificationBuilder.build());
        // Media cards without a known templateType, and card types not listed here, are reported
        // failed (4).
        switch (currentCard.cardType) {
          case "media":
            if (currentCard.templateType != null) {
              switch (currentCard.templateType) {
                case "pdf":
                case "ppt":
                case "doc":
                case "file":
                  downloadDocument(currentCard);
                  break;
                case "image":
                  completeImageCard(currentCard);
                  break;
                case "text":
                  completeTextCard(currentCard);
                  break;
                case "audio":
                  downloadAudio(currentCard);
                  break;
                case "video":
                  downloadVideo(currentCard);
                  break;
              }
            }
            break;
          case "poll":
            completeTextCard(currentCard);
            break;
          case "video_stream":
            // Only finished ("past") streams are downloaded. Other stream states are reported
            // failed (4).
            if (currentCard.videoStream != null
                && "past".equalsIgnoreCase(currentCard.videoStream.status)) {
              downloadVideoStream(currentCard);
            }
            break;
          case "pack":
            downloadPack(currentCard);
            break;
          default:
            break;
        }
        // A card that no branch finished (still in progress) would be fetched again, so it is reported failed.
        if (currentCard.downloadStatus == Card.DOWNLOAD_STATUS_IN_PROGRESS) {
          handleUnknownCard(currentCard);
        }
      } else {
        // Once space has run out, the remaining entries are reported failed with no network
        // access.
        currentCard = entity;
        // updateCardStatus writes to currentCard, so it must point at this entity first.
        updateCardStatus(entity.id, Card.DOWNLOAD_STATUS_FAILED);
      }
    }
  }

  private void downloadDocument(Card entity) {
    // Each entry with a document mime type is downloaded in turn, and the card ends with the
    // status of the last matching entry. With no match it stays in progress and downloadCards
    // reports it failed.
    for (Filestack filestack : entity.filestack) {
      if (CardTypeUtil.isDocumentMimeType(filestack.mimetype)) {
        updateCardStatus(entity.id, Card.DOWNLOAD_STATUS_IN_PROGRESS);
        int status =
            (helper.getDocumentFile(entity) != null)
                ? downloadFile(helper.getDocumentFile(entity), filestack.url)
                : Card.DOWNLOAD_STATUS_FAILED;
        updateCardStatus(entity.id, status);
      }
    }
  }

  private void downloadPack(Card entity) {
  }

  private void downloadAudio(Card entity) {
    for (Filestack filestack : entity.filestack) {
      if (CardTypeUtil.isAudioMimeType(filestack.mimetype)) {
        updateCardStatus(entity.id, Card.DOWNLOAD_STATUS_IN_PROGRESS);
        File file = helper.getAudioFile(entity);
        int status =
            (file != null)
                ? downloadFile(file, filestack.url)
                : Card.DOWNLOAD_STATUS_FAILED;
        updateCardStatus(entity.id, status);
      }
    }
  }

  private void downloadVideo(Card entity) {
    for (Filestack filestack : entity.filestack) {
      if (CardTypeUtil.isVideoMimeType(filestack.mimetype)) {
        updateCardStatus(entity.id, Card.DOWNLOAD_STATUS_IN_PROGRESS);
        File file = helper.getVideoFile(entity);
        int status =
            (file != null)
                ? downloadFile(file, filestack.url)
                : Card.DOWNLOAD_STATUS_FAILED;
        updateCardStatus(entity.id, status);
      }
    }
  }

  private void downloadVideoStream(Card entity) {
    if (entity.videoStream != null) {
      updateCardStatus(entity.id, Card.DOWNLOAD_STATUS_IN_PROGRESS);
      File file = helper.getPastStreamFile(entity);
      int status =
          (file != null)
              ? downloadFile(file,
                  PresentationUtility.isNonBlank(entity.videoStream.publishUrl) ? entity.videoStream.publishUrl : entity.videoStream.recording.mp4Location)
              : Card.DOWNLOAD_STATUS_FAILED;
      updateCardStatus(entity.id, status);
    }
  }

  /**
   * Text and poll cards have no file, so they are marked complete straight away.
   */
  private void completeTextCard(Card entity) {
    updateCardStatus(entity.id, Card.DOWNLOAD_STATUS_COMPLETE);
  }

  private void completeImageCard(Card entity) {
    // Image cards are marked complete with no file fetched.
    updateCardStatus(entity.id, Card.DOWNLOAD_STATUS_COMPLETE);
  }

  private void handleUnknownCard(Card entity) {
    updateCardStatus(entity.id, Card.DOWNLOAD_STATUS_FAILED);
  }

  /**
   * Used in finally, where a stream may be null or already closed; errors from a second close are
   * ignored so they cannot replace the returned status.
   */
  private static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Returns the complete status on success, the failed status on any exception or low space,
   * and the cancel status when the current card is cancelled mid-transfer.
   */
  private int downloadFile(File target, String url) {
    int status;
    // At least 200 as reported by getAvailableStorageMb is required before any connection is
    // opened; below that no bytes are fetched.
    if (StorageUtility.getAvailableStorageMb(context) >= 200) {
      InputStream input = null;
      FileOutputStream output = null;
      try {
        URL url1 = new URL(url);
        URLConnection connection = URLConnectionInstrumentation.openConnection(url1.openConnection());
        // 30 s limits apply to connecting and to each read. A timeout throws and becomes the failed status.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.connect();
        input = new BufferedInputStream(connection.getInputStream(), 8192);
        connection.connect();
        // An unknown length of -1 keeps progress at 0 for the whole transfer, so no progress
        // events are posted.
        int lenghtOfFile = connection.getContentLength();
        // total starts at 1, so percentages run one byte ahead: a 2048-byte file read in 1024-byte
        // chunks shows (1025*100)/2048 = 50, then (2049*100)/2048 = 100.
        long total = 1;
        output = new FileOutputStream(target);
        byte[] data = new byte[1024];
        int count;
        int progress = 0;
        while ((count = input.read(data)) != -1) {
          // Stop early when the user cancelled the card being downloaded
          if (cancelRequested && currentCard.id.equalsIgnoreCase(cancelledCardId)) {
            cancelRequested = false;
            cancelledCardId = "";
            output.flush();
            output.close();
            input.close();
            return Card.DOWNLOAD_STATUS_CANCEL;
          } else {
            total += count;
            currentCard.downloadProgress = lenghtOfFile > 0 ? (int) ((total * 100) / lenghtOfFile) : 0;
            output.write(data, 0, count);
            // An event is posted only when the whole percentage rises, so a file produces at most
            // about 100 progress events however many reads it takes.
            if (currentCard.downloadProgress > progress + 0) {
              OfflineAccessUpdateEvent event = new OfflineAccessUpdateEvent();
              event.type = "download_progress_update";
              event.card = currentCard;
              updateProgress(currentCard.downloadProgress);
              EventBus.getDefault().post(event);
              progress = currentCard.downloadProgress;
            }
          }
        }
        output.flush();
        output.close();
        input.close();
        status = Card.DOWNLOAD_STATUS_COMPLETE;
      } catch (Exception error) {
        status = Card.DOWNLOAD_STATUS_FAILED;
        if (EdDataConstant.hasLoadedSettings) {
          Timber.e("Error occurred in downloadMedia==>>" + error.getMessage());
        }
      } finally {
        closeQuietly(output);
        closeQuietly(input);
      }
    } else {
      Toast.makeText(context, R.string.out_of_space, Toast.LENGTH_LONG).show();
      hasStorageSpace = false;
      status = Card.DOWNLOAD_STATUS_FAILED;
    }
    return status;
  }

  /**
   * The event is posted before the status is persisted. Statuses other than complete, failed
   * and cancel post an event with no type.
   */
  private void updateCardStatus(String id, int status) {
    // The status is written to currentCard whatever id is passed; id is used only for persisting.
    currentCard.downloadStatus = status;
    OfflineAccessUpdateEvent event = new OfflineAccessUpdateEvent();
    event.card = currentCard;
    if (status == Card.DOWNLOAD_STATUS_COMPLETE) {
      event.type = "download_complete";
    } else if (status == Card.DOWNLOAD_STATUS_FAILED) {
      event.type = "download_failed";
      // Counted per call, so a card with several matching files that fail adds more than once.
      failedCount++;
    } else if (status == Card.DOWNLOAD_STATUS_CANCEL) {
      event.type = "download_cancel";
    }
    EventBus.getDefault().post(event);
    // Success is ignored and errors are only logged, so the download loop carries on whether or
    // not persisting worked.
    helper
        .isContentDownloaded(id, status)
        .subscribe(
            new SingleSubscriber<Boolean>() {
              @Override
              public void onSuccess(Boolean updated) {}

              @Override
              public void onError(Throwable error) {
                Timber.e(error.getMessage());
              }
            });
  }
}
