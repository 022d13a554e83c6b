/*
 * Copies two colors and one string from the app's resources into fields of a
 * SearchV3BottomSheetTabDialogue. The View constructor hands its Context to the Context
 * constructor. No views or listeners are held, so unbind has nothing to clear.
 */
package com.galvatro.feature.searchV3.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class SearchV3BottomSheetTabDialogue_ViewBinding implements Unbinder {

  @Deprecated
  @UiThread public SearchV3BottomSheetTabDialogue_ViewBinding(SearchV3BottomSheetTabDialogue target, View source) {
    // Only the view's Context is used; the view itself is not kept.
    this(target, source.getContext());
  }

  @UiThread
  public SearchV3BottomSheetTabDialogue_ViewBinding(SearchV3BottomSheetTabDialogue target,
                                                    Context context) {
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_found);
  }

  @Override
  public void unbind() {
  }
}
