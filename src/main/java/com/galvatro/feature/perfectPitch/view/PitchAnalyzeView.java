/*
 * Callbacks a pitch-analysis screen implements for status, progress, recording controls and video
 * playback.
 */
package com.galvatro.feature.perfectPitch.view;

import java.io.File;

public interface PitchAnalyzeView {

  void showStatus(boolean error, String s);

  void hideProgress();

  void setRecordingEnabled(boolean uploaded, boolean failed);

  void showVideo(File file);
}
