/*
 * Callback that receives the clicked view, its context, the tagged User and the clicked text.
 */
package com.galvatro.feature.detailedCard.interfaces;

import android.content.Context;
import android.view.View;

import com.galvatro.domain.model.User;

public interface TagUserClickListener {
    void onClickUser(View view, Context context, User user, String clickedText);
}
