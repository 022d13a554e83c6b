package com.galvatro.feature.publishVideoStreaming.view.fragment;

import com.galvatro.view.BaseFragment;

/**
 * Recording settings screen of the stream publisher. Only the publishing component refers to it
 * (an injection target without injected members); no screen opens it, so it has no members of its
 * own.
 */
public class RecordVideoSettingFragment extends BaseFragment {
}
