/*
 * Connects CreatePodcastFragment's annotated fields and click handlers to its inflated layout, and
 * is created by ButterKnife.bind in the fragment's onCreateView. The constructor looks up each
 * required view and casts it into the fragment's field. For the six clickable views it installs
 * listeners that call micRecordClick or importAudioFileButtonClick, and it then reads the
 * dimension, drawable and strings from resources. unbind, called from onDestroyView, nulls the
 * view fields and detaches the listeners, and it may run only once.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.createPodcast.helper.PulseCircularAnimationView;

public class CreatePodcastFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CreatePodcastFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View recordPodcastView;

  private View importAudioView;

  private View mikeRecordImageView;

  private View importAudioImageView;

  private View recordPodcastContainerView;

  private View importPodcastContainerView;

  @UiThread
  public CreatePodcastFragment_ViewBinding(final CreatePodcastFragment target, View source) {
    this.target = target;

    View view;
    target.mPlaceHolderMikeView = Utils.findRequiredViewAsType(source, R.id.place_holder_mike_view, "field 'mPlaceHolderMikeView'", AppCompatImageView.class);
    target.mPodcastHintView = Utils.findRequiredViewAsType(source, R.id.podcast_hint_view, "field 'mPodcastHintView'", AppCompatTextView.class);
    // findRequiredView followed by castView is used for views that both fill a field and get a
    // click handler; the description names both so an error message points at each.
    view = Utils.findRequiredView(source, R.id.record_podcast_view, "field 'mStartRecordTextView' and method 'micRecordClick'");
    target.mStartRecordTextView = Utils.castView(view, R.id.record_podcast_view, "field 'mStartRecordTextView'", AppCompatTextView.class);
    recordPodcastView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main loop moves on, so a quick double tap does not run micRecordClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.micRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.import_audio_view, "field 'mImportAudioTextView' and method 'importAudioFileButtonClick'");
    target.mImportAudioTextView = Utils.castView(view, R.id.import_audio_view, "field 'mImportAudioTextView'", AppCompatTextView.class);
    importAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.importAudioFileButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mike_record_image_view, "field 'mStartRecordImageView' and method 'micRecordClick'");
    target.mStartRecordImageView = Utils.castView(view, R.id.mike_record_image_view, "field 'mStartRecordImageView'", AppCompatImageView.class);
    mikeRecordImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.micRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.import_audio_image_view, "field 'mImportAudioImageView' and method 'importAudioFileButtonClick'");
    target.mImportAudioImageView = Utils.castView(view, R.id.import_audio_image_view, "field 'mImportAudioImageView'", AppCompatImageView.class);
    importAudioImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.importAudioFileButtonClick();
      }
    });
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.timer_view, "field 'mTimerView'", AppCompatTextView.class);
    target.mRecordingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.recording_toolbar_layout, "field 'mRecordingToolbarLayout'", ConstraintLayout.class);
    target.mRedOvalImageView = Utils.findRequiredViewAsType(source, R.id.red_oval, "field 'mRedOvalImageView'", AppCompatImageView.class);
    target.mRecordingToolbarText = Utils.findRequiredViewAsType(source, R.id.recording_text_view, "field 'mRecordingToolbarText'", AppCompatTextView.class);
    target.mAudioStopButton = Utils.findRequiredViewAsType(source, R.id.stop_button, "field 'mAudioStopButton'", PulseCircularAnimationView.class);
    target.mRecordAudioImportContainer = Utils.findRequiredViewAsType(source, R.id.record_audio_import_container, "field 'mRecordAudioImportContainer'", Group.class);
    // The V2 containers route to the same handlers as the legacy text and icon views, so both
    // layout variants behave alike.
    view = Utils.findRequiredView(source, R.id.cl_createPodCast_recordPodCastContainer, "field 'mRecordPodCastV2Container' and method 'micRecordClick'");
    target.mRecordPodCastV2Container = Utils.castView(view, R.id.cl_createPodCast_recordPodCastContainer, "field 'mRecordPodCastV2Container'", ConstraintLayout.class);
    recordPodcastContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.micRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_createPodCast_importPodCastContainer, "field 'mImportPodCastV2Container' and method 'importAudioFileButtonClick'");
    target.mImportPodCastV2Container = Utils.castView(view, R.id.cl_createPodCast_importPodCastContainer, "field 'mImportPodCastV2Container'", ConstraintLayout.class);
    importPodcastContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.importAudioFileButtonClick();
      }
    });

    // Resources come from the view's context; the 20dp dimension is converted to whole pixels for
    // the amplitude radius.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDimen20Px = res.getDimensionPixelSize(R.dimen.dimen_20dp);
    // The drawable and strings are read once here and are not cleared by unbind.
    target.mIcStopRecord = ContextCompat.getDrawable(context, R.drawable.ic_stop_record);
    target.mPodcastHintMessgae = res.getString(R.string.podcast_hint_message);
    target.mStopRecordingText = res.getString(R.string.stop_recording_label);
    target.mPodcastRecordHint = res.getString(R.string.podcast_record_hint);
    target.mRecordPodcastText = res.getString(R.string.record_podcast);
    target.mPodcastRecording = res.getString(R.string.podcast_recording_text);
    target.mImportAudioPodcastText = res.getString(R.string.import_audio_podcast);
    target.mExternalStorageUnavailable = res.getString(R.string.podcast_external_storage_unavailable);
    target.mOutOfSpace = res.getString(R.string.out_of_space);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mRecordAudioPermissionDeniedMsg = res.getString(R.string.record_audio_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePodcastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment's null checks, such as the one on the timer label,
    // see the views as gone.
    target.mPlaceHolderMikeView = null;
    target.mPodcastHintView = null;
    target.mStartRecordTextView = null;
    target.mImportAudioTextView = null;
    target.mStartRecordImageView = null;
    target.mImportAudioImageView = null;
    target.mTimerView = null;
    target.mRecordingToolbarLayout = null;
    target.mRedOvalImageView = null;
    target.mRecordingToolbarText = null;
    target.mAudioStopButton = null;
    target.mRecordAudioImportContainer = null;
    target.mRecordPodCastV2Container = null;
    target.mImportPodCastV2Container = null;

    // The listeners are removed so the detached views no longer reference the fragment.
    recordPodcastView.setOnClickListener(null);
    recordPodcastView = null;
    importAudioView.setOnClickListener(null);
    importAudioView = null;
    mikeRecordImageView.setOnClickListener(null);
    mikeRecordImageView = null;
    importAudioImageView.setOnClickListener(null);
    importAudioImageView = null;
    recordPodcastContainerView.setOnClickListener(null);
    recordPodcastContainerView = null;
    importPodcastContainerView.setOnClickListener(null);
    importPodcastContainerView = null;
  }
}
