/*
 * Manages offline copies of cards for one user. It lays out a private folder tree on the device,
 * maps each card to the file its media is saved as, decides which cards can be stored offline, and
 * passes status queries and writes on to the offline content use case. The constructor injects
 * that use case through a freshly built component, so every other method can use it at once.
 * Requests that add or reset downloads start the download service only after the use case reports
 * success. Results reach the UI through EventBus events or listener callbacks, and the folder
 * getters create any missing folders as a side effect.
 */
package com.galvatro.feature.offlineAccess.helper;

import android.content.Context;
import android.content.Intent;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.offlineAccess.di.component.DaggerOfflineAccessComponent;
import com.galvatro.feature.offlineAccess.di.component.OfflineAccessComponent;
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent;
import com.galvatro.service.OfflineAccessDownloadService;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.PresentationUtility;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class OfflineAccessHelper {

    public static final String downloadsFolder = "downloads";
    public static final float defaultSize = 200;
    private static final String cardsFolder = "cards";
    private static final String mp3Extension = ".mp3";
    private static final String mpegExtension = ".mpeg";
    private static final String m4aExtension = ".m4a";
    /**
     * These are base file names inside a card's folder; each getter appends an extension chosen
     * from the card's mimetype.
     */
    public final String cardVideoName = "card_video";
    public final String cardDocumentName = "card_document";
    public final String cardPastStreamName = "card_past_stream";
    public final String cardAudioName = "card_audio";
    @Inject
    public
    OfflineContentUseCase mOfflineContentUseCase;
    private final String usersFolder = "users";
    private final String coursesFolder = "courses";
    private Context context;
    /**
     * Fixed at construction; every instance path and every use case query is scoped to this user
     * id.
     */
    private int userId;
    private OfflineAccessComponent component;

    public OfflineAccessHelper(Context context, int userId) {
        this.context = context;
        this.userId = userId;
        initInjector();
    }

    /**
     * Posts the current count of cards with download status 1 as an event whose only set field is
     * count. It then starts the service with the user id as the user_id extra. The service start
     * is not chained to the count query, so the two run independently.
     */
    private void startDownloadService() {
        getDownloadCount(1).subscribe(new SingleSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                OfflineAccessUpdateEvent offlineAccessUpdateEvent = new OfflineAccessUpdateEvent();
                offlineAccessUpdateEvent.count = count;
                EventBus.getDefault().post(offlineAccessUpdateEvent);
            }

            @Override
            public void onError(Throwable error) {
                // Errors are logged only once settings have loaded; before that they are ignored.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Error occurred in OfflineHelper:startService==>>>" + error.getMessage());
                }
            }
        });
        Intent intent = OfflineAccessDownloadService.getStartIntent(context);
        intent.putExtra("user_id", userId);
        context.startService(intent);
    }

    /**
     * Static entry point that the subscribers and callbacks use to start the service for a given
     * helper.
     */
    public static void triggerDownloadService(OfflineAccessHelper offlineAccessHelper) {
        offlineAccessHelper.startDownloadService();
    }

    /**
     * Example: card id abc with .mp3 gives downloads/<userId>/cards/abc/card_audio.mp3 under the
     * app's private downloads directory, and the card folder is created if it is missing.
     */
    private File getCardAudioFile(Card card, String extension) {
        File cardFolder = getCardDirectory(card.id);
        return new File(cardFolder, cardAudioName + extension);
    }

    /**
     * Deletes depth first, because File.delete fails on a directory that still has entries.
     * Results are not checked, so a child that stays behind also keeps its parents.
     */
    public static void deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            File[] fileArray = dir.listFiles();

            for (File child : fileArray) {
                deleteRecursively(child);
            }
        }

        dir.delete();
    }

    /**
     * Resolves downloads/<userId>/cards/<name> for any user id and creates missing levels; because
     * it is static, no helper instance is needed.
     */
    public static File getUserSubdirectory(Context context, int userId, String name) {
        File cardFolder = getUserCardsDirectory(context, userId);
        File dir = new File(cardFolder.getAbsolutePath() + File.separator + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Same cards folder as getUserCardsDirectory, but for the user id this helper was built with.
     */
    private File getCardsDirectory() {
        File usersFolder = getUserRootDirectory(context);
        File dir = new File(usersFolder.getAbsolutePath() + File.separator + cardsFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File getUserCardsDirectory(Context context, int userId) {
        File usersFolder = getUserDirectory(context, userId);
        File dir = new File(usersFolder.getAbsolutePath() + File.separator + cardsFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private File getCoursesDirectory() {
        File usersFolder = getUserRootDirectory(context);
        File dir = new File(usersFolder.getAbsolutePath() + File.separator + coursesFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The private app directory downloads plus the user id. It matches getUserDirectory except
     * that it reads the instance user id, and every instance folder path starts here.
     */
    private File getUserRootDirectory(Context context) {
        File onlineDocsFolder = context.getDir(downloadsFolder, Context.MODE_PRIVATE);
        File dir = new File(onlineDocsFolder.getAbsolutePath() + File.separator + userId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getUserDirectory(Context context, int userId) {
        File onlineDocsFolder = context.getDir(downloadsFolder, Context.MODE_PRIVATE);
        File dir = new File(onlineDocsFolder.getAbsolutePath() + File.separator + userId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Divides total bytes by 1024*1024, so 3,145,728 bytes gives 3.0; null or missing input gives
     * 0.
     */
    public static float getFileSizeMb(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }

        long fileSize = 0;

        if (!file.isDirectory()) {
            fileSize = file.length();
        } else {
            // Walks directories breadth first with a queue instead of recursion: each listed
            // child's length is added, and subdirectories are queued for later listing.
            final List<File> dirs = new LinkedList<>();
            dirs.add(file);
            while (!dirs.isEmpty()) {
                final File dir;
                dir = dirs.remove(0);
                if (!dir.exists()) {
                    continue;
                }

                final File[] listFiles = dir.listFiles();
                // listFiles returns null for entries it cannot list; those entries and empty
                // folders add nothing.
                if (listFiles == null || listFiles.length == 0) {
                    continue;
                }

                for (final File child : listFiles) {
                    fileSize += child.length();
                    if (child.isDirectory()) {
                        dirs.add(child);
                    }
                }
            }
        }

        float p = 1024F * 1024F;
        return fileSize / p;
    }

    /**
     * Gives downloads/<userId>/users, which sits beside the cards and courses folders.
     */
    private File getUsersDirectory() {
        File onlineDocsFolder = getUserRootDirectory(context);
        File dir = new File(onlineDocsFolder.getAbsolutePath() + File.separator + usersFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Builds a component on top of the application component and injects this helper, which fills
     * mOfflineContentUseCase; each helper gets its own component.
     */
    private void initInjector() {
        this.component = DaggerOfflineAccessComponent.builder()
                .applicationComponent(GalvaTroApplication.getApplicationComponent())
                .build();

        component.inject(this);
    }

    /**
     * Null cards are ignored. On a true result the card object is switched to pending in place, a
     * pending-status event carrying it is posted, and only then is the service started; a false
     * result does nothing.
     */
    public void retryDownload(Card card) {
        if (card == null) {
            return;
        }

        // The pending status is requested from the lookup and is also what the card is reset to
        // before the service restarts.
        isContentDownloaded(card.id, Card.DOWNLOAD_STATUS_PENDING).subscribe(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean isDownloaded) {
                if (isDownloaded) {
                    card.downloadStatus = Card.DOWNLOAD_STATUS_PENDING;
                    OfflineAccessUpdateEvent updateEvent = new OfflineAccessUpdateEvent();
                    updateEvent.type = OfflineAccessUpdateEvent.downloadStatusChangedPending;
                    updateEvent.card = card;
                    EventBus.getDefault().post(updateEvent);
                    triggerDownloadService(OfflineAccessHelper.this);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Error occurred in OfflineHelper:onRetryClick==>>>" + error.getMessage());
                }
            }
        });
    }

    public void clearSubscriptions() {
        if (mOfflineContentUseCase != null) {
            mOfflineContentUseCase.unsubscribe();
        }
    }

    /**
     * Returns the use case's Single without subscribing. contentType is passed through as given,
     * and retryDownload passes a download status here.
     */
    public Single<Boolean> isContentDownloaded(String contentId, int contentType) {
        return mOfflineContentUseCase.getOfflineAccessStatus(contentId, userId, contentType);
    }

    public File getAudioFile(Card card) {
        if (card == null || card.filestack == null) {
            return null;
        }

        // The first audio entry whose type code is 1, 2 or 3 decides the file. Audio entries with
        // other codes are skipped, and null is returned if none qualify.
        for (Filestack ff : card.filestack) {
            if (CardTypeUtil.isAudioMimeType(ff.mimetype)) {
                // audio type codes: 1 = mp3, 2 = mpeg, 3 = m4a; others are skipped
                switch (PresentationUtility.getAudioType(ff.mimetype)) {
                    case 1:
                        return getCardAudioFile(card, mp3Extension);
                    case 2:
                        return getCardAudioFile(card, mpegExtension);
                    case 3:
                        return getCardAudioFile(card, m4aExtension);
                }
            }
        }
        return null;
    }

    /**
     * Returns the count as a Single for the caller to subscribe to, whereas requestDownloadStatus
     * runs the same key lookup inside the use case and reports through a listener.
     */
    public Single<Integer> getDownloadStatus(String nodeKey) {
        return mOfflineContentUseCase.getOfflineCountByKey(nodeKey, userId);
    }

    public void requestDownloadStatus(String nodeKey, OfflineAccessStatusListener offlineAccessStatusListener) {
        mOfflineContentUseCase
                .executeGetOfflineCountByKey(new OfflineAccessStatusSubscriber(offlineAccessStatusListener),
                        nodeKey, userId);
    }

    /**
     * Folder for one card under this user's cards folder, created if missing. Every card media
     * file lives here, so asking for a file path also creates the folder.
     */
    public File getCardDirectory(String cardId) {
        File cardFolder = getCardsDirectory();
        File dir = new File(cardFolder.getAbsolutePath() + File.separator + cardId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Folder for a course path under downloads/<userId>/courses; path may contain separators, and
     * mkdirs creates every missing level.
     */
    public File getCourseDirectory(String path) {
        File cardFolder = getCoursesDirectory();
        File dir = new File(cardFolder.getAbsolutePath() + File.separator + path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getDocumentFile(Card card) {
        if (card == null || card.filestack == null) {
            return null;
        }

        // Checks run in order and the first match wins. Presentation and spreadsheetml must stay
        // ahead of the document test, because their officedocument mimetypes also contain
        // document. A document mimetype that matches no branch sends the loop on to the next
        // entry.
        for (Filestack ff : card.filestack) {
            if (CardTypeUtil.isDocumentMimeType(ff.mimetype)) {
                File cardFolder = getCardDirectory(card.id);
                if (ff.mimetype.contains("application/pdf")) {
                    return new File(cardFolder, cardDocumentName + ".pdf");
                } else if (ff.mimetype.contains("presentation") || ff.mimetype.contains("powerpoint")) {
                    return new File(cardFolder, cardDocumentName + ".pptx");
                } else if (ff.mimetype.contains("excel")) {
                    return new File(cardFolder, cardDocumentName + ".xls");
                } else if (ff.mimetype.contains("openxmlformats-officedocument.spreadsheetml")) {
                    return new File(cardFolder, cardDocumentName + ".xlsx");
                } else if (ff.mimetype.contains("document") || ff.mimetype.contains("application/msword")) {
                    return new File(cardFolder, cardDocumentName + ".docx");
                }
            }
        }
        return null;
    }

    /**
     * A positive count asks for a page of that many cards; zero or a negative count returns every
     * offline card for the user.
     */
    public Single<List<Card>> getDownloadedCards(int count) {
        return count > 0 ? mOfflineContentUseCase.getOfflineCardsPage(userId, count) :
                mOfflineContentUseCase.getOfflineCards(userId);
    }

    public Single<Integer> getDownloadCount(int downloadStatus) {
        return mOfflineContentUseCase.getOfflineCardCount(downloadStatus);
    }

    /**
     * A path is returned when either the publish URL or the recording's mp4 location is non-blank,
     * and null only when both are missing. The file is always named card_past_stream.mp4.
     */
    public File getPastStreamFile(Card card) {
        if (card == null || card.videoStream == null) {
            return null;
        }

        if (!PresentationUtility.isNonBlank(card.videoStream.publishUrl) &&
                (card.videoStream.recording == null ||
                        !PresentationUtility.isNonBlank(card.videoStream.recording.mp4Location))) {
            return null;
        }

        File cardFolder = getCardDirectory(card.id);
        return new File(cardFolder, cardPastStreamName + ".mp4");
    }

    public File getUserFolder(String path) {
        File cardFolder = getUsersDirectory();
        File dir = new File(cardFolder.getAbsolutePath() + File.separator + path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getVideoFile(Card card) {
        if (card == null || card.filestack == null) {
            return null;
        }

        // An mp4 entry counts only if isVideoMimeType also accepts it, while quicktime is accepted
        // on its mimetype alone; both are stored as card_video.mp4. isAvailableOffline repeats
        // this test, so the two must change together.
        for (Filestack ff : card.filestack) {
            if ((CardTypeUtil.isVideoMimeType(ff.mimetype) &&
                    "video/mp4".equalsIgnoreCase(ff.mimetype))
                    || ("video/quicktime".equalsIgnoreCase(ff.mimetype))) {
                File cardFolder = getCardDirectory(card.id);
                return new File(cardFolder, cardVideoName + ".mp4");
            }
        }
        return null;
    }

    /**
     * Switching on a null String throws NullPointerException, so cardType and templateType are
     * checked before each switch. Only past video streams and media cards with template image,
     * text, audio, video or file can qualify; every other card type falls through to false.
     */
    public boolean isAvailableOffline(User user, Card card) {
        if (card == null || card.cardType == null) {
            return false;
        }

        switch (card.cardType)
        {
            case "video_stream":
                return (card.videoStream != null && "past".equalsIgnoreCase(card.videoStream.status));

            case "media":
                if (card.templateType == null) {
                    return false;
                }

                switch (card.templateType) {
                    case "image":
                    case "text":
                        return true;

                    // Only the first audio entry is examined, and its type code must be positive;
                    // later entries are not tried.
                    case "audio":
                        if (card.filestack != null) {
                            for (Filestack ff : card.filestack) {
                                if (CardTypeUtil.isAudioMimeType(ff.mimetype)) {
                                    return (PresentationUtility.getAudioType(ff.mimetype) > 0);
                                }
                            }
                        }
                        break;

                    case "video":
                        if (card.filestack != null) {
                            for (Filestack ff : card.filestack) {
                                if ((CardTypeUtil.isVideoMimeType(ff.mimetype) &&
                                        "video/mp4".equalsIgnoreCase(ff.mimetype))
                                        || ("video/quicktime".equalsIgnoreCase(ff.mimetype))) {
                                    return true;
                                }
                            }
                        }
                        break;

                    // A file card qualifies only with a PDF entry; blank mimetypes are skipped
                    // before contains is called.
                    case "file":
                        if (card.filestack != null) {
                            for (Filestack ff : card.filestack) {
                                if (PresentationUtility.isNonBlank(ff.mimetype) &&
                                        ff.mimetype.contains("application/pdf")) {
                                    return true;
                                }
                            }
                        }
                        break;

                    default:
                        return false;
                }
                break;
        }
        return false;
    }

    /**
     * Stores the content through the use case; AddOfflineContentSubscriber starts the service only
     * when the store reports that the content was added.
     */
    public void addOfflineContent(OfflineContent offlineContent) {
        mOfflineContentUseCase
                .executeAddOfflineContent(new AddOfflineContentSubscriber(),
                        offlineContent);
    }

    public void restartPendingDownloads() {
        // Failed and cancelled downloads are set back to pending; the download service starts only
        // once that update succeeds.
        mOfflineContentUseCase.updateOfflineContentStatusToPending().subscribe(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean isUpdated) {
                if (isUpdated) {
                    triggerDownloadService(OfflineAccessHelper.this);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Error occurred in OfflineHelper:onRetryClick==>>>" + error.getMessage());
                }
            }
        });
    }

    /**
     * Callbacks for requestDownloadStatus: they receive either the status integer from the key
     * lookup or the error's message.
     */
    public interface OfflineAccessStatusListener {
        void onStatusChanged(int status);

        void onError(String message);
    }

    /**
     * The private constructor keeps creation inside the helper. Because it is an inner class, it
     * starts the service of the helper that created it.
     */
    public final class AddOfflineContentSubscriber extends SingleSubscriber<Boolean> {
        private AddOfflineContentSubscriber() {}

        @Override
        public void onSuccess(Boolean isAdded) {
            if (isAdded) {
                triggerDownloadService(OfflineAccessHelper.this);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Error occurred in OfflineHelper:AddOfflineContentSubscriber==>>>" + error.getMessage());
            }
        }
    }

    /**
     * Forwards the result and the error message to the listener unchanged; the listener must not
     * be null, since neither callback checks it.
     */
    public final class OfflineAccessStatusSubscriber extends SingleSubscriber<Integer> {
        public OfflineAccessStatusListener listener;

        public OfflineAccessStatusSubscriber(OfflineAccessStatusListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(Integer status) {
            listener.onStatusChanged(status);
        }

        @Override
        public void onError(Throwable error) {
            listener.onError(error.getMessage());
        }
    }
}
