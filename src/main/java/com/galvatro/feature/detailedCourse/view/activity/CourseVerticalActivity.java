/*
 * Hosts the list of verticals for one course sequential and handles downloading its content items.
 * onCreate reads the sequential and ids from the intent, builds the course DI component, and
 * fetches the session user to set the toolbar. It then asks the session manager for the verticals
 * and adds CourseVerticalFragment once that succeeds. The fragment calls back through
 * CourseContentItemFragmentListener: downloadItem starts DownloadService for files not yet on
 * disk, the registered receiver counts finished downloads to close the dialog and report the
 * batch, and onContentItemsLoaded opens an item when a local copy or a connection allows it.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VimeoUrls;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent;
import com.galvatro.feature.detailedCourse.view.fragment.CourseVerticalFragment;
import com.galvatro.service.DownloadService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;

import java.io.File;
import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CourseVerticalActivity extends BaseActivity
    implements HasComponent<CourseComponent>, CourseVerticalFragment.CourseContentItemFragmentListener {

    /**
     * Read from the intent's "course_sequential" extra and may be null, which turns off vertical
     * loading and the cleanup in onDestroy.
     */
    public CourseSequential courseSequential;
    @BindString(R.string.exception_message_no_connection_try_later) public String mNoInternetConnectionErrorLabel;

    @Override
    public int getCourseId() {
        return courseId;
    }

    public int courseId;
    public int savannahCourseId;
    private Context context;
    private CourseComponent courseComponent;
    @BindView(R.id.toolbar) public Toolbar mToolbar;
    private User user;
    /**
     * These batch counters are shared between downloadItem and the receiver: downloadTotal counts
     * started downloads, downloadedCount counts finished ones, and downloadFailed records whether
     * any finished one failed.
     */
    private int downloadTotal = 0;
    private int downloadedCount = 0;
    private boolean downloadFailed = false;
    private ProgressDialog progressDialog;
    private CourseVerticalFragment fragment;
    /**
     * Only the subscriber passed to the latest downloadItem call is kept, and it receives the
     * result of the whole batch.
     */
    private SingleSubscriber subscriber;
    /**
     * Receives one broadcast per finished download under the "service receiver" action registered
     * in onCreate.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle results = intent.getExtras();
            if (results != null) {
                results.getString("filename");
                int result = results.getInt("result");
                int responseCode = results.getInt("response code");

                downloadedCount++;
                // OR-ing keeps the flag set once any download fails. For example, with three
                // downloads started and the second one failing, the third broadcast brings
                // downloadedCount to 3 with downloadFailed true, so the subscriber gets false.
                downloadFailed |= result != Activity.RESULT_OK;
                progressDialog.setMessage("Downloading files: " + downloadedCount + "/" + downloadTotal);
                // The batch succeeds only if every download in it succeeded.
                if (downloadedCount == downloadTotal) {
                    progressDialog.dismiss();
                    boolean batchFailed = downloadFailed;
                    // The counters are reset before the callbacks run, so a download started from
                    // a callback begins a new batch at zero.
                    downloadTotal = 0;
                    downloadedCount = 0;
                    downloadFailed = false;
                    if (!batchFailed) {
                        if (subscriber != null) {
                            subscriber.onSuccess(true);
                        }
                        showDownloadComplete("Download complete");
                    } else {
                        if (subscriber != null) {
                            subscriber.onSuccess(false);
                        }
                        // The code shown comes from the last broadcast of the batch, which is not
                        // necessarily the one that failed.
                        showDownloadFailed("Download failed: " + responseCode);
                    }
                }
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CourseVerticalActivity.class);
    }

    private Unbinder unbinder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Binding must precede loadUserAndToolbar, since its toolbar setup uses mToolbar.
        unbinder = ButterKnife.bind(this);
        getApplicationComponent().injectBaseActivity(this);

        context = this;
        // Extras are read before the user fetch, because its callbacks use courseSequential for
        // the title and for loading verticals.
        readIntentExtras();
        initComponent();
        loadUserAndToolbar();

        // The dialog is created before the receiver is registered, because onReceive and
        // downloadItem both use it.
        setupProgressDialog();
        registerReceiver(downloadReceiver, new IntentFilter("service receiver"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate.
        unregisterReceiver(downloadReceiver);
        // Runs even when onCreate stopped early; a null courseSequential is skipped here.
        if (courseSequential != null) {
            unsubscribeVerticals();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void loadVerticals() {
        // A Boolean result of either value adds the fragment; only an error shows the
        // no-connection message instead.
        SingleSubscriber subscriber = new SingleSubscriber<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                addVerticalFragment();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("inside onError " + error.getMessage());
                }
                showMessage(mNoInternetConnectionErrorLabel);
            }
        };
        // Needs courseSequential and its verticals to be non-null, and both call sites check this
        // first.
        mSessionManagerService.fetchVerticalsForCourse(subscriber, courseSequential.verticals, courseSequential.id);
    }

    private void unsubscribeVerticals() {
        // Calls fetchByLabel with the sequential's id and ignores both the result and any error.
        mSessionManagerService.fetchByLabel(new SingleSubscriber<Boolean>() {

            @Override
            public void onSuccess(Boolean success) {
            }

            @Override
            public void onError(Throwable error) {
            }
        }, courseSequential.id);
    }

    private void readIntentExtras() {
        // Absent extras give null for the sequential and 0 for both ids.
        courseSequential = (CourseSequential) getIntent().getSerializableExtra("course_sequential");
        courseId = getIntent().getIntExtra("courseId", 0);
        savannahCourseId = getIntent().getIntExtra("savannahCourseId", 0);
    }

    private void loadUserAndToolbar() {
        // Without a session manager service, no toolbar is set and no verticals are loaded.
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchSessionState(new rx.SingleSubscriber<User>() {

                @Override
                public void onSuccess(User user) {
                    CourseVerticalActivity.this.user = user;
                    // The title falls back to null when there is no sequential, and the
                    // organization id falls back to 0 when no user was returned.
                    ActionBarUtil.setupBackToolbar(context, mToolbar, courseSequential != null ? courseSequential.name : null,
                        true, true, null, CourseVerticalActivity.this.user != null ? CourseVerticalActivity.this.user.organizationId : 0);
                    if (courseSequential != null && courseSequential.verticals != null) {
                        loadVerticals();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // A failed user fetch still loads the verticals, leaving the toolbar unset.
                    if (courseSequential != null && courseSequential.verticals != null) {
                        loadVerticals();
                    }
                }
            });
        }
    }

    /**
     * Picks one download URL in this order: HLS video, SD video, first PDF, student view URL, then
     * video URL. For example, an item with no Vimeo URLs and two PDFs yields the first PDF.
     * Returns null for a null item or when none of these is set.
     */
    private String getContentUrl(CourseContentItem contentItem) {
        if (contentItem != null) {
            VimeoUrls videoUrls = contentItem.urls;
            String url = null;
            if (videoUrls != null && videoUrls.hls != null) {
                url = videoUrls.hls;
            } else if (videoUrls != null && videoUrls.sd != null) {
                url = videoUrls.sd;
            } else if (contentItem.pdfs != null && contentItem.pdfs.size() > 0) {
                url = contentItem.pdfs.get(0);
            } else if (contentItem.studentViewUrl != null) {
                url = contentItem.studentViewUrl;
            } else if (contentItem.videoUrl != null) {
                url = contentItem.videoUrl;
            }
            return url;
        }
        return null;
    }

    private void initComponent() {
        // Builds the course component from the application component and this activity's module;
        // getComponent hands it out afterwards.
        courseComponent = DaggerCourseComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build();
    }

    /**
     * Sets up a non-cancelable indeterminate spinner. downloadItem shows it, and the receiver
     * updates its message and dismisses it when a batch finishes.
     */
    private void setupProgressDialog() {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_download);
        if (drawable != null) {
            // Tints the download icon black before it is used as the dialog icon.
            drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        }

        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("In progress...");
        progressDialog.setMessage("Downloading files...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setIcon(drawable);
        progressDialog.setCancelable(false);

    }

    private void addVerticalFragment() {
        // Reuses a fragment already in the container, such as one restored after recreation, so
        // the fragment field is set either way for onContentItemsLoaded.
        fragment = (CourseVerticalFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_common_container);
        if (fragment == null) {
            fragment = CourseVerticalFragment.newInstance();
            addFragment(R.id.fragment_common_container, fragment);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getViewType() {
        return savannahCourseId;
    }

    @Override
    public void downloadItem(Context context, int position, CourseContentItem contentItem, SingleSubscriber subscriber) {
        String url = getContentUrl(contentItem);
        String id = contentItem.id;
        // The file name is the part of the id after its last '@', or the whole id when there is
        // none. For id "x@y@a1" it is "a1", which becomes "a1.pdf" or "a1.mp4" below.
        String filename = id.substring(id.lastIndexOf("@") + 1);

        File file;
        // Any item carrying PDFs is saved as .pdf even when its type is not "pdf". Items without
        // PDFs whose type is not pdf, vimeo or s3 are not downloaded.
        if (contentItem.type.equalsIgnoreCase("pdf")
            || (contentItem.pdfs != null && contentItem.pdfs.size() > 0)) {
            filename = filename + ".pdf";
            file = new File(this.context.getFilesDir(), filename);
        } else if (contentItem.type.equalsIgnoreCase("vimeo") ||
            contentItem.type.equalsIgnoreCase("s3")) {
            filename = filename + ".mp4";
            file = new File(this.context.getFilesDir(), filename);
        } else {
            return;
        }

        // A file already in the app's files directory is skipped without showing the dialog or
        // counting toward the batch.
        if (file.exists()) {
            return;
        }
        this.subscriber = subscriber;
        progressDialog.show();
        // The total is counted before the service starts, so the receiver compares against the
        // right total.
        downloadTotal ++;
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("filename", filename);
        intent.putExtra("urlpath", url);
        intent.putExtra("file", file);
        // DownloadService receives the name, source URL and target file, and its result comes back
        // through the receiver.
        startService(intent);
    }

    @Override
    public CourseComponent getComponent() {
        return courseComponent;
    }

    @Override
    public CourseSequential getSequential() {
        return courseSequential;
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public void onContentItemsLoaded(String itemId,List<CourseContentItem> contentItemList) {
        if (contentItemList != null && contentItemList.size() > 0) {
            for (int i = 0; i < contentItemList.size(); i++) {
                if (contentItemList.get(i).id != null
                        && contentItemList.get(i).id.equalsIgnoreCase(itemId)) {
                    if (contentItemList.get(i).type != null && (contentItemList.get(i).type
                            .equalsIgnoreCase("vimeo") ||
                            contentItemList.get(i).type.equalsIgnoreCase("s3"))) {
                        // Downloaded videos can be played without a connection
                        File file = mDownloadManagerService.getDownloadedFile(context, contentItemList.get(i));
                        if (file != null && file.exists()) {
                            mCourseNavigator.openCourseContentItem(this, itemId,contentItemList, savannahCourseId,
                                    courseSequential.id);
                        } else if (!SystemUtil.hasInternetConnection(context)) {
                            // Uses the fragment field set by addVerticalFragment.
                            fragment.showSnackBar();
                        } else {
                            mCourseNavigator.openCourseContentItem(this, itemId,contentItemList, savannahCourseId,
                                    courseSequential.id);
                        }
                    } else if (!SystemUtil.hasInternetConnection(context)) {
                        fragment.showSnackBar();
                    } else {
                        mCourseNavigator.openCourseContentItem(this, itemId,contentItemList, savannahCourseId,
                                courseSequential.id);
                    }
                }
            }
        }
    }

    /**
     * Both download outcomes show their text through showMessage.
     */
    private void showDownloadComplete(String message) {
        showMessage(message);
    }

    private void showDownloadFailed(String message) {
        showMessage(message);
    }

}
