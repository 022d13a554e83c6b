/*
 * Binds one item holder of the search filter sheet. The constructor finds eleven required views: a
 * selection counter, a clear icon, two year pickers, a divider, a date card, a container, a
 * checkbox, a profile picture and name, and a rating bar. It also reads three colours, a padding
 * size and a set of strings from the item view's resources. unbind() nulls the eleven views,
 * leaves the colours, padding and strings in place, and throws IllegalStateException on a second
 * call.
 */
package com.galvatro.feature.searchV3.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * ButterKnife binding for {@link SearchV3BottomSheetAdapterViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class SearchV3BottomSheetAdapterViewHolder_ViewBinding implements Unbinder {
  private SearchV3BottomSheetAdapterViewHolder target;

  @UiThread
  public SearchV3BottomSheetAdapterViewHolder_ViewBinding(SearchV3BottomSheetAdapterViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so the layout behind this holder must hold all eleven ids, the
    // year pickers and the profile row alike. A missing id or a view of another type makes the
    // constructor throw, and the error names the quoted field.
    target.overAllSelectedTextLabelTV = Utils.findRequiredViewAsType(source, R.id.selected_text_count_ab, "field 'overAllSelectedTextLabelTV'", AppCompatTextView.class);
    target.clearFilter = Utils.findRequiredViewAsType(source, R.id.iv_clear_filter, "field 'clearFilter'", AppCompatImageView.class);
    target.fromYear = Utils.findRequiredViewAsType(source, R.id.np_smartsearch_from_year, "field 'fromYear'", NumberPicker.class);
    target.toYear = Utils.findRequiredViewAsType(source, R.id.np_smartsearch_to_year, "field 'toYear'", NumberPicker.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", View.class);
    target.cardViewDatePicker = Utils.findRequiredViewAsType(source, R.id.cardView_date_picker, "field 'cardViewDatePicker'", CardView.class);
    target.clParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'clParentContainer'", ConstraintLayout.class);
    target.ivSelectItem = Utils.findRequiredViewAsType(source, R.id.iv_select_item_checkBox, "field 'ivSelectItem'", AppCompatCheckBox.class);
    target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'ivProfileImage'", AppCompatImageView.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", AppCompatTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", SimpleRatingBar.class);

    // Resources are read once per holder, from the item view's context, after all views are found.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGoldColor = ContextCompat.getColor(context, R.color.gold);
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    // getDimensionPixelSize converts the dimension to whole pixels for the screen's density. It
    // rounds, and it gives at least 1 for a non-zero size.
    target.mPaddingNormal = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.selectStr = res.getString(R.string.select_text);
    target.totalSelectedStr = res.getString(R.string.total_selected_text);
    target.clearAll = res.getString(R.string.clear_all_text);
    target.contentLibrary = res.getString(R.string.content_library);
    target.contentUnderScoreLibrary = res.getString(R.string.content_underscore_library);
    target.video = res.getString(R.string.screen_label_video);
    target.videoStream = res.getString(R.string.video_stream_label);
    target.audio = res.getString(R.string.screen_label_audio);
    target.article = res.getString(R.string.screen_label_article);
    target.eBook = res.getString(R.string.e_book);
    target.course = res.getString(R.string.screen_label_course);
    target.assessment = res.getString(R.string.assessment);
    target.liveEvent = res.getString(R.string.live_event_text);
    target.journey = res.getString(R.string.screen_label_journey);
    target.pathway = res.getString(R.string.screen_label_pathway);
    target.classroom = res.getString(R.string.classroom);
    target.poll = res.getString(R.string.poll);
    target.project = res.getString(R.string.screen_label_project);
    target.training = res.getString(R.string.training);
    target.curriculum = res.getString(R.string.curriculum);
    target.quiz = res.getString(R.string.screen_label_quiz);
    target.text = res.getString(R.string.screen_label_text);
    target.other = res.getString(R.string.edbot_string_other);
    // The string is stored as its raw resource text, with no format arguments applied here.
    target.searchFilterTextWithCount = res.getString(R.string.search_filter_text_with_count);
  }

  @Override
  public void unbind() {
    SearchV3BottomSheetAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eleven views are nulled; the colours, padding and strings keep their values after
    // unbind.
    target.overAllSelectedTextLabelTV = null;
    target.clearFilter = null;
    target.fromYear = null;
    target.toYear = null;
    target.divider = null;
    target.cardViewDatePicker = null;
    target.clParentContainer = null;
    target.ivSelectItem = null;
    target.ivProfileImage = null;
    target.tvProfileName = null;
    target.ratingBar = null;
  }
}
