package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.TextCardCreatePresenter;
import com.galvatro.view.LoadDataFragment;

import javax.inject.Inject;

/**
 * First version of the text card creation screen, superseded by TextCardCreationV2Fragment; only
 * the card creation component injects it (its presenter, through
 * TextCardCreationFragment_MembersInjector). No screen opens it.
 */
public class TextCardCreationFragment extends LoadDataFragment {

    @Inject
    TextCardCreatePresenter mTextCardCreatePresenter;
}
