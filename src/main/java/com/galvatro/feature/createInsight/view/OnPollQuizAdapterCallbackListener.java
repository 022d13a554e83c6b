/*
 * Callbacks from a poll or quiz option list: an option added, the changed list, or one option
 * removed.
 */
package com.galvatro.feature.createInsight.view;

import com.galvatro.domain.model.PollOption;

import java.util.List;

public interface OnPollQuizAdapterCallbackListener {
    void onAddOption();

    void onOptionsChanged(List<PollOption> items);

    void onOptionRemoved(PollOption item);
}
