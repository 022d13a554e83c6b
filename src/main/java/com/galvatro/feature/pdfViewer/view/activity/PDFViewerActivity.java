/*
 * Displays a PDF file from local storage, with its path and title taken from intent extras.
 * onCreate injects dependencies, binds the views, sets up the toolbar from an optional serialized
 * "user" extra, reads the extras and then calls loadUserSession. loadUserSession fetches the
 * session user without blocking; on success or failure it calls init, which shows the progress
 * views and starts loading the file. A finished load hides the progress views, while a load error,
 * a null path or a missing file shows an error message and closes the screen. The filePath, title,
 * user and context fields carry state between these steps.
 */
package com.galvatro.feature.pdfViewer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Shows a local PDF file, whose path and title come from the intent extras,
 * in a {@link com.github.barteksc.pdfviewer.PDFView} with a loading indicator.
 */
public class PDFViewerActivity extends BaseActivity {

  /**
   * createIntent does not add these keys, so callers put the path and title on the returned intent
   * themselves.
   */
  public static final String EXTRA_FILE_PATH = "pdf_viewer_file_path";
  public static final String EXTRA_TITLE = "pdf_viewer_title";
  /**
   * Gap between rendered pages, passed to the viewer's spacing option in init.
   */
  private final int pageSpacing = 8;
  @BindView(R.id.pdf_view)
  public PDFView mPdfView;
  @BindView(R.id.toolbar)
  public Toolbar mToolbar;
  @BindView(R.id.pb_pdfViewer)
  public ProgressBar mProgressBar;
  @BindView(R.id.tv_pdfViewer_progressDescription)
  public AppCompatTextView mTextViewProgress;
  private Unbinder unbinder;
  private String filePath;
  private String title;

  @BindString(R.string.loading_the_file)
  public String mStringLoading;

  @BindString(R.string.error_loading_file)
  public String mStringErrorLoadingFile;

  /**
   * Holds the activity itself, assigned in onCreate before any toolbar setup or colour lookup uses
   * it.
   */
  private Context context;
  /**
   * First read from the "user" extra, then replaced by whatever the session fetch returns, which
   * may be null.
   */
  private User user;

  public static Intent createIntent(Context context) {
    return new Intent(context, PDFViewerActivity.class);
  }

  /**
   * On success, the stored user is replaced and the toolbar is set up again, this time with the
   * title and with the user's organization id (0 when the user is null). On error, the failure is
   * logged only once settings have loaded. Both paths call init, so the PDF loads whatever the
   * session result is. Nothing happens when no session service was injected.
   */
  private void loadUserSession() {
    SessionManagerService mSessionManagerService = this.mSessionManagerService;
    if (mSessionManagerService != null) {
      mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User user) {
          PDFViewerActivity.this.user = user;
          ActionBarUtil.setupBackToolbar(context, mToolbar, title, true,
              true, null, PDFViewerActivity.this.user == null ? 0 : PDFViewerActivity.this.user.organizationId);
          init();
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Unable to get user from session manager "
                + error.getMessage());
          init();
        }
      });
    }
  }

  /**
   * The page count is not used; a finished load only hides the loading views.
   */
  private void onPdfLoadComplete(int numberOfPages) {
    setProgressVisible(false);
  }

  private void onPdfLoadError(Throwable t) {
    if (EdDataConstant.hasLoadedSettings) {
      Timber.e("Error loading PDF: " + t.getMessage());
    }
    showErrorAndFinish();
  }

  /**
   * Shared by every failure path: a missing intent, a null path, a missing file and a load error.
   */
  private void showErrorAndFinish() {
    showMessage(mStringErrorLoadingFile);
    finish();
    overridePendingTransition(R.anim.activity_transition_in,
        R.anim.activity_transition_stay_still);
  }

  private void setProgressVisible(boolean visible) {
    if (visible) {
      mProgressBar.setVisibility(View.VISIBLE);
      mTextViewProgress.setVisibility(View.VISIBLE);
    } else {
      mProgressBar.setVisibility(View.GONE);
      mTextViewProgress.setVisibility(View.GONE);
    }
  }

  /**
   * The progress views are shown before loading starts and stay visible until onPdfLoadComplete or
   * onPdfLoadError runs. FitPolicy.BOTH fits each page to both width and height, and the scroll
   * handle adds a draggable page indicator.
   */
  private void init() {
    mTextViewProgress.setText(mStringLoading);
    setProgressVisible(true);
    mPdfView.setBackgroundColor(ContextCompat.getColor(context,
        R.color.default_background));

    if (filePath != null) {
      File file = new File(filePath);
      // A path that does not exist ends the screen without calling the viewer at all.
      if (file.exists()) {
        mPdfView.fromFile(file)
            .onLoad(this::onPdfLoadComplete)
            .spacing(pageSpacing)
            .pageFitPolicy(FitPolicy.BOTH)
            .scrollHandle(new DefaultScrollHandle(this))
            .onError(this::onPdfLoadError)
            .load();
      } else {
        showErrorAndFinish();
      }
    } else {
      showErrorAndFinish();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Order matters here: ButterKnife.bind must run after setContentView so that mToolbar exists
   * before setupBackToolbar uses it. The toolbar title is null at first and is only filled in once
   * the session fetch succeeds.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getApplicationComponent().injectBaseActivity(this);

    setContentView(R.layout.activity_pdf_viewer);
    unbinder = ButterKnife.bind(this);
    this.context = this;

    // When the extra is missing, user is null and the toolbar gets organization id 0.
    user = (User) getIntent().getSerializableExtra("user");
    ActionBarUtil.setupBackToolbar(context, mToolbar, null, true,
        true, null, user == null ? 0 : user.organizationId);

    Intent i = getIntent();
    if (i != null) {
      this.filePath = i.getStringExtra(EXTRA_FILE_PATH);
      this.title = i.getStringExtra(EXTRA_TITLE);
    } else {
      showErrorAndFinish();
    }

    this.loadUserSession();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      // Clears the bound view references; the null check covers an activity destroyed before
      // binding ran.
      unbinder.unbind();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up button closes the screen without the custom transition used in
      // showErrorAndFinish.
      case android.R.id.home:
        finish();

        return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
