/*
 * Callbacks for taps on a grid item or its close button, and for looking up the User at a
 * position.
 */
package com.galvatro.feature.agoraLiveStream;

import com.galvatro.domain.model.User;

public interface GridItemListener {
    void onClickGridItem(int position);
    void onClickGridItemCloseButton();
    User getGridItemUser(int position, boolean fromScreenShare);
}
