/*
 * Connects the bottom sheet's import and record buttons to its onClickImportAudio and
 * onClickRecordAudio handlers. The constructor runs on the UI thread with the inflated sheet as
 * source, and unbind later releases both buttons and the sheet.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link PodcastPreviewBottomSheet}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class PodcastPreviewBottomSheet_ViewBinding implements Unbinder {
  private PodcastPreviewBottomSheet target;

  /**
   * Kept only so that unbind can remove the click listener, because the sheet gets no field for
   * this view.
   */
  private View importAudioView;

  private View recordAudioView;

  @UiThread
  public PodcastPreviewBottomSheet_ViewBinding(final PodcastPreviewBottomSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.importAudio is absent from source, and the quoted text names
    // the handler in that error.
    view = Utils.findRequiredView(source, R.id.importAudio, "method 'onClickImportAudio'");
    importAudioView = view;
    // The debouncing listener drops a tap that arrives before the previous click has been
    // re-enabled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImportAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.recordAudio, "method 'onClickRecordAudio'");
    recordAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecordAudio();
      }
    });
  }

  @Override
  public void unbind() {
    PodcastPreviewBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind stops at the null check above instead of
    // reaching the nulled view fields.
    this.target = null;

    // Removing each listener drops its reference to the sheet, so the views no longer keep the
    // sheet alive.
    importAudioView.setOnClickListener(null);
    importAudioView = null;
    recordAudioView.setOnClickListener(null);
    recordAudioView = null;
  }
}
