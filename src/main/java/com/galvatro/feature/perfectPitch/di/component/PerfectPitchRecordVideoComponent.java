/*
 * Declares the activity-scoped component through which the pitch recording and analysis fragments
 * and the search option bottom sheet receive their dependencies, along with the activity itself.
 */
package com.galvatro.feature.perfectPitch.di.component;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeFragment;
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeV2Fragment;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchFragment;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchV2Fragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
@PerActivity
public interface PerfectPitchRecordVideoComponent extends ActivityComponent {

    void injectPitchAnalyzeV2Fragment(PitchAnalyzeV2Fragment pitchAnalyzeV2Fragment);

    void injectRecordPitchV2Fragment(RecordPitchV2Fragment recordPitchV2Fragment);

    /**
     * Redeclares the inherited accessor; the implementation returns the single activity held by
     * its scoped provider.
     */
    @Override
    Activity getActivity();

    void injectSearchOptionBottomSheetFragment(SearchOptionBottomSheetFragment searchOptionBottomSheetFragment);

    void injectPitchAnalyzeFragment(PitchAnalyzeFragment pitchAnalyzeFragment);

    void injectRecordPitchFragment(RecordPitchFragment recordPitchFragment);
}
