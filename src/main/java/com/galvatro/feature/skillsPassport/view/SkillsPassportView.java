/*
 * Screen contract for the skills passport: list display, loading and upload progress, messages,
 * dialogs, completion, and the screen's Context.
 */
package com.galvatro.feature.skillsPassport.view;

import android.content.Context;

import com.galvatro.domain.model.SkillsPassportItem;

import java.util.List;

public interface SkillsPassportView {

    Context getContext();

    /**
     * SkillsPassportPresenter passes null here after a failed load.
     */
    void showSkillsList(List<SkillsPassportItem> list);

    void showLoading();

    void showMessage(String message);

    void hideUploadProgress();

    void onLoadComplete();

    void dismissDialog();

    void showUnavailable();

}
