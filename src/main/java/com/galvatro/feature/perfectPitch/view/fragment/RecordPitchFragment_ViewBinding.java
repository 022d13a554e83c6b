/*
 * Connects RecordPitchFragment to its recording-screen layout through ButterKnife. After the
 * parent LoadDataFragment_ViewBinding binds the inherited views, the constructor resolves the
 * required views. It wires two click targets, the stop-recording image and the close button, to
 * fragment methods. It also loads one color, one drawable and the fragment's localized strings.
 * The two clickable views are kept in fields so that unbind can remove their listeners. unbind
 * clears target first, then the view fields, then detaches the listeners, and lets the parent
 * unbind last. A second call throws.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class RecordPitchFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind. Its null value is what marks this binding as
   * already cleared.
   */
  private RecordPitchFragment target;

  /**
   * Kept only so that unbind can detach the listener. The fragment's mPYPStopRecordingIV field
   * refers to the same view.
   */
  private View viewStopRecording;

  /**
   * The close button has no fragment field, so this is the binding's only reference to it.
   */
  private View viewCloseRecording;

  @UiThread
  public RecordPitchFragment_ViewBinding(final RecordPitchFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for the two views that need a click handler, so each one can be stored and given its
    // listener.
    View view;
    target.mMainContainerLayout = Utils.findRequiredViewAsType(source, R.id.pyp_main_container, "field 'mMainContainerLayout'", ConstraintLayout.class);
    target.mScriptListGroupView = Utils.findRequiredViewAsType(source, R.id.hide_recycler_view_and_start_button_group, "field 'mScriptListGroupView'", Group.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.pyp_camera_recording_surface_view, "field 'mSurfaceView'", SurfaceView.class);
    target.mPYPScriptRecyclerView = Utils.findRequiredViewAsType(source, R.id.pyp_script_list_recycler_view, "field 'mPYPScriptRecyclerView'", RecyclerView.class);
    target.mStartPYPButtonView = Utils.findRequiredViewAsType(source, R.id.start_pitch_button_view, "field 'mStartPYPButtonView'", AppCompatButton.class);
    target.mStopRecordingGroupView = Utils.findRequiredViewAsType(source, R.id.pyp_stop_recording_layout_group_view, "field 'mStopRecordingGroupView'", Group.class);
    target.mStopRecordingLabelView = Utils.findRequiredViewAsType(source, R.id.pyp_stop_recording_label_view, "field 'mStopRecordingLabelView'", AppCompatTextView.class);
    target.mPYPRecordingTimerView = Utils.findRequiredViewAsType(source, R.id.pyp_recording_timer_view, "field 'mPYPRecordingTimerView'", AppCompatTextView.class);
    target.mPYPVerticalMarqueeScrollView = Utils.findRequiredViewAsType(source, R.id.pyp_vertical_marquee_scroll_view, "field 'mPYPVerticalMarqueeScrollView'", ScrollView.class);
    target.mPYPVerticalMarqueeTextView = Utils.findRequiredViewAsType(source, R.id.pyp_vertical_marquee_text_view, "field 'mPYPVerticalMarqueeTextView'", AppCompatTextView.class);
    // The untyped lookup comes first because the same View is both cast for the field and given a
    // listener. The message names both uses for the error report.
    view = Utils.findRequiredView(source, R.id.pyp_stop_recording_image_view, "field 'mPYPStopRecordingIV' and method 'onClickStopRecordingButton'");
    // castView throws IllegalStateException if the view found is not an AppCompatImageView.
    target.mPYPStopRecordingIV = Utils.castView(view, R.id.pyp_stop_recording_image_view, "field 'mPYPStopRecordingIV'", AppCompatImageView.class);
    viewStopRecording = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it. Rapid
    // taps therefore do not call onClickStopRecordingButton repeatedly in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStopRecordingButton();
      }
    });
    target.mLandingInfoConstraintLayout = Utils.findRequiredViewAsType(source, R.id.landing_info_constraint_layout, "field 'mLandingInfoConstraintLayout'", ConstraintLayout.class);
    // The message names only the method, because no fragment field is bound to this view.
    view = Utils.findRequiredView(source, R.id.pyp_close_recording_button_view, "method 'onClickCloseScreenButton'");
    viewCloseRecording = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseScreenButton();
      }
    });

    // A Context is needed because ContextCompat resolves the color and the drawable against the
    // context's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // mBlackColor holds a resolved ARGB int, not a resource id.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mPublishButtonStr = res.getString(R.string.publish_label);
    target.mReryButtonStr = res.getString(R.string.retry_label);
    target.mDoneButtonStr = res.getString(R.string.done);
    // This reads the same resource as mAddNewScript below, so the two fields hold identical text.
    target.mAddScriptButtonStr = res.getString(R.string.add_script_label);
    target.mPermissionMissingForCameraAndAudio = res.getString(R.string.publishvideostream_hardware_permission_camera_audio);
    target.mPermissionMissingForCameraAndStorage = res.getString(R.string.publishvideostream_hardware_permission_camera_storage);
    target.mCannotStartRecording = res.getString(R.string.cannot_start_recording);
    target.mCannotStopRecordingMessage = res.getString(R.string.cannot_stop_recording);
    target.mRecordingShortMessage = res.getString(R.string.recording_is_short_error_message);
    target.mBottomSheetTitleStr = res.getString(R.string.finish_pitching_label);
    target.mBottomSheetMessageStr = res.getString(R.string.save_your_pitch_alert_label);
    target.mBottomSheetSaveButtonStr = res.getString(R.string.save_label);
    target.mBottomSheetDiscardButtonStr = res.getString(R.string.discard_label);
    target.mPitchUploadedSuccessStr = res.getString(R.string.pitch_uploaded_success_msg);
    target.mSettingStr = res.getString(R.string.action_settings);
    target.mStopPitchingMessage = res.getString(R.string.stop_pitching_dialog_message);
    target.mSelectOneScriptErrorMessage = res.getString(R.string.select_script_message);
    target.mYesText = res.getString(R.string.yes);
    target.mNoText = res.getString(R.string.no);
    target.mRecordingDefaultTime = res.getString(R.string.publishvideostream_stopwatch_reset);
    // Reads add_script_label again, the same string already stored in mAddScriptButtonStr.
    target.mAddNewScript = res.getString(R.string.add_script_label);
    target.mAddNewScriptTitle = res.getString(R.string.compose_or_paste_label);
    target.mSampleScriptContentText = res.getString(R.string.select_script_sample_script_content_text);
    target.mSampleScriptText = res.getString(R.string.select_script_sample_script_text);
    target.mScriptDeletedMsg = res.getString(R.string.script_deleted_succssfully);
  }

  @Override
  public void unbind() {

    // The local copy lets the method keep using the fragment after the field has been nulled.
    RecordPitchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before any clearing makes a repeated call fail at the check above rather than
    // half-run.
    this.target = null;

    // The string, color and drawable fields are not reset; only the view references are released.
    target.mMainContainerLayout = null;
    target.mScriptListGroupView = null;
    target.mSurfaceView = null;
    target.mPYPScriptRecyclerView = null;
    target.mStartPYPButtonView = null;
    target.mStopRecordingGroupView = null;
    target.mStopRecordingLabelView = null;
    target.mPYPRecordingTimerView = null;
    target.mPYPVerticalMarqueeScrollView = null;
    target.mPYPVerticalMarqueeTextView = null;
    target.mPYPStopRecordingIV = null;
    target.mLandingInfoConstraintLayout = null;

    // The anonymous listeners hold target, so detaching them stops the views from keeping the
    // fragment reachable.
    viewStopRecording.setOnClickListener(null);
    viewStopRecording = null;
    viewCloseRecording.setOnClickListener(null);
    viewCloseRecording = null;

    // The parent unbinds last, reversing the constructor's order.
    super.unbind();
  }
}
