/*
 * Lists filter options (aggregations) in a bottom sheet and lets the user toggle them. Each row
 * shows either a star rating (filter type "Rating") or a name with an optional image; "Filter"
 * rows add a selected-count label and a clear button. Selection lives in the `selectedIds` list
 * the caller hands in, which this adapter edits in place on taps and clears, then reports through
 * the listener. A tap toggles the id, plays an animated icon on the row, and when the animation
 * finishes the row is rebound so `applySelectedStyle` draws its settled look.
 */
package com.galvatro.feature.search.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Aggregation;
import com.galvatro.domain.model.User;
import com.galvatro.util.AVDWrapper;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.List;

public class FilterBottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; `getItemCount` then reports zero rows, but `syncSelectionState` and
     * `bindOption` index it directly.
     */
    public List<Aggregation> aggregations;
    private Context context;
    private User user;
    private FilterBottomSheetAdapterListener listener;
    private String filterType;
    /**
     * The same list object the caller passes in, so every add, remove and clear made here is
     * visible to the caller.
     */
    private List<String> selectedIds;
    /**
     * Parsed from the organization's primary color preference; with no user, organization id 0 is
     * used. `Color.parseColor` throws if the stored string is not a color.
     */
    private int accentColor;
    /**
     * One instance is shared by every row, so each tap restarts this drawable on whichever row was
     * tapped.
     */
    private AnimatedVectorDrawable addIcon;
    private AnimatedVectorDrawable checkIcon;


    public interface FilterBottomSheetAdapterListener {
        /**
         * `list` is true when a row is tapped and false when a "Filter" row's clear button is
         * pressed; `type` is the aggregation's own type.
         */
        void onSelectionChanged(boolean list, String type);
    }


    public FilterBottomSheetAdapter(Context context, List<Aggregation> aggregations, List<String> selectedIds, String filterType, User user) {
        this.context = context;
        this.user = user;
        this.accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0));
        this.aggregations = aggregations;
        this.filterType = filterType;
        this.selectedIds = selectedIds;
        // The casts throw if these resources are not animated vector drawables.
        addIcon = (AnimatedVectorDrawable) context.getResources().getDrawable(R.drawable.ic_add_animatable);
        checkIcon = (AnimatedVectorDrawable) context.getResources().getDrawable(R.drawable.ic_check_animatable);
    }

    /**
     * Sets each aggregation's `isSelected` from whether its id is in `selectedIds`, and returns
     * the same list it just updated.
     */
    public List<Aggregation> syncSelectionState() {
        for (Aggregation aggregation : aggregations) {
            aggregation.isSelected = selectedIds.contains(aggregation.id);
        }
        return aggregations;
    }

    public void setAggregations(List<Aggregation> aggregations) {
        // A null list is ignored and the previous rows stay; otherwise every row is redrawn.
        if (aggregations != null) {
            this.aggregations = aggregations;
            notifyDataSetChanged();
        }
    }

    public void setListener(FilterBottomSheetAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Issues no notify, so visible rows keep their old selection look until they are next bound.
     */
    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; `viewType` is not consulted.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_search_filter_option_list, parent, false);
        return new FilterOptionListAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterOptionListAdapterViewHolder viewHolder = (FilterOptionListAdapterViewHolder) holder;
        // Tints are reapplied on every bind: the add and selected icons take the accent color, the
        // check icon white.
        viewHolder.mAddDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        viewHolder.mCheckDrawable.setColorFilter(viewHolder.mWhiteColor, PorterDuff.Mode.SRC_ATOP);
        viewHolder.mSelectedDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        // The click listener is replaced on each bind; it reads the position at click time, not
        // this bind-time one.
        bindClickListener(viewHolder.mClParentContainer, holder);
        bindOption(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return aggregations != null ? aggregations.size() : 0;
    }

    /**
     * A non-static inner class, so each holder is tied to this adapter instance; all annotated
     * fields are filled by `ButterKnife.bind` in the constructor.
     */
    public class FilterOptionListAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_parent_container)
        public ConstraintLayout mClParentContainer;

        @BindView(R.id.rating_bar)
        public SimpleRatingBar mRatingBar;

        @BindView(R.id.iv_select_item)
        public AppCompatImageView mIvSelectItem;

        @BindView(R.id.selected_text_count_ab)
        public AppCompatTextView mOverAllSelectedTextLabelTV;

        @BindView(R.id.iv_profile_image)
        public AppCompatImageView mIvProfileImage;

        @BindView(R.id.tv_profile_name)
        public AppCompatTextView mTvProfileName;

        @BindView(R.id.iv_clear_filter)
        public AppCompatImageView mClearFilter;

        @BindColor(R.color.black_shade_alpha_00)
        public int mTransparentColor;

        @BindColor(R.color.gold)
        public int mGoldColor;

        @BindColor(R.color.white)
        public int mWhiteColor;

        @BindColor(R.color.black)
        public int mBlackColor;

        @BindColor(R.color.text_secondary_v2)
        public int mLightGrayColor;

        @BindDimen(R.dimen.dimen_16dp)
        public int mPaddingNormal;

        @BindDrawable(R.drawable.ic_add_vector)
        public Drawable mAddDrawable;

        @BindDrawable(R.drawable.ic_check_vector)
        public Drawable mCheckDrawable;

        @BindDrawable(R.drawable.channel_checkmark)
        public Drawable mSelectedDrawable;

        @BindDrawable(R.drawable.channel_check_mark_unchecked)
        public Drawable mSelectedDisabledDrawable;

        @BindString(R.string.total_selected_text)
        public String mTotalSelectedStr;

        @BindString(R.string.select_text)
        public String mSelectStr;


        public FilterOptionListAdapterViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private void bindOption(FilterOptionListAdapterViewHolder viewHolder, int position) {
        Aggregation aggregation = aggregations.get(position);

        // `filterType` must be non-null, since a string switch throws on null.
        switch (filterType) {

            // This match is case-sensitive, unlike the `equalsIgnoreCase` checks below. The id is
            // read as a star count, so id "4" draws four stars, and a non-numeric id throws.
            case "Rating":
                viewHolder.mRatingBar.setVisibility(View.VISIBLE);
                viewHolder.mRatingBar.setIndicator(true);
                viewHolder.mRatingBar.setRating(Float.parseFloat(aggregation.id));
                viewHolder.mRatingBar.setBorderColor(viewHolder.mGoldColor);
                viewHolder.mRatingBar.setPressedBorderColor(viewHolder.mGoldColor);
                viewHolder.mRatingBar.setFillColor(viewHolder.mGoldColor);
                // `INVISIBLE` rather than `GONE`, so the name keeps its layout space beside the
                // stars.
                viewHolder.mTvProfileName.setVisibility(View.INVISIBLE);
                viewHolder.mIvProfileImage.setVisibility(View.GONE);
                viewHolder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE);
                viewHolder.mIvSelectItem.setVisibility(View.VISIBLE);
                break;

            default:
                viewHolder.mRatingBar.setVisibility(View.GONE);

                // Without an image URL the image view is removed so the name takes its place.
                if (aggregation.source_image_url != null) {
                    viewHolder.mIvProfileImage.setVisibility(View.VISIBLE);
                    ImageUtil.getInstance().loadImage(
                            context,
                            aggregation.source_image_url,
                            viewHolder.mIvProfileImage,
                            true,
                            user
                    );
                } else {
                    viewHolder.mIvProfileImage.setVisibility(View.GONE);
                }

                String displayName;
                // For "Type" and "Sources" the count is appended, but only when `isShow` is set.
                // For example, name "Red" with count 12 gives "Red (12)" when shown and "Red (0)"
                // otherwise.
                if ("Type".equalsIgnoreCase(filterType) || "Sources".equalsIgnoreCase(filterType)) {
                    int totalCount = aggregation.isShow ? aggregation.count : 0;
                    displayName = aggregation.display_name + " (" + totalCount + ")";
                } else {
                    displayName = aggregation.display_name;
                }

                viewHolder.mTvProfileName.setText(displayName);
                viewHolder.mTvProfileName.setVisibility(View.VISIBLE);

                // "Filter" rows summarize how many values are selected in place of the per-row
                // select icon.
                if ("Filter".equalsIgnoreCase(filterType)) {
                    viewHolder.mOverAllSelectedTextLabelTV.setVisibility(View.VISIBLE);

                    String selectedText;
                    if (aggregation.count > 0) {
                        // Inside this branch `count` is above zero, so the count itself is what is
                        // formatted into the total-selected text.
                        selectedText = String.format(viewHolder.mTotalSelectedStr,
                                aggregation.count > 0 ? aggregation.count : "");

                        viewHolder.mOverAllSelectedTextLabelTV.setTextColor(viewHolder.mBlackColor);
                        viewHolder.mOverAllSelectedTextLabelTV.setTypeface(null, Typeface.BOLD);
                        viewHolder.mClearFilter.setVisibility(View.VISIBLE);

                        // Removes the entry equal to the display name from `selectedIds` and
                        // reports a clear, but only when a listener is set; with no listener the
                        // click changes nothing.
                        viewHolder.mClearFilter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    selectedIds.remove(aggregation.display_name);
                                    listener.onSelectionChanged(false, aggregation.type);
                                }
                            }
                        });

                    } else {
                        selectedText = viewHolder.mSelectStr;

                        viewHolder.mOverAllSelectedTextLabelTV.setTextColor(viewHolder.mLightGrayColor);
                        viewHolder.mOverAllSelectedTextLabelTV.setTypeface(null, Typeface.NORMAL);

                        // In the "Select" state the label gets a right margin of the normal
                        // padding, in pixels, with the other margins zeroed.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                                viewHolder.mOverAllSelectedTextLabelTV.getLayoutParams();
                        params.setMargins(
                                0,
                                0,
                                viewHolder.mPaddingNormal,
                                0
                        );
                        viewHolder.mOverAllSelectedTextLabelTV.setLayoutParams(params);

                        viewHolder.mClearFilter.setVisibility(View.GONE);
                    }

                    viewHolder.mOverAllSelectedTextLabelTV.setText(selectedText);
                    // `INVISIBLE` keeps the icon's space so the label and clear button stay
                    // aligned with other rows.
                    viewHolder.mIvSelectItem.setVisibility(View.INVISIBLE);

                } else {
                    viewHolder.mClearFilter.setVisibility(View.GONE);
                    viewHolder.mOverAllSelectedTextLabelTV.setVisibility(View.GONE);
                    viewHolder.mIvSelectItem.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Runs for every filter type, so the select icon always reflects the current
        // `selectedIds`, even where it is hidden.
        applySelectedStyle(viewHolder, aggregation.id);
    }


    private void bindClickListener(View itemView, RecyclerView.ViewHolder viewHolder) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time because rows may have moved since binding; `NO_POSITION`
                // means the row is no longer in the adapter, and the click is then ignored.
                final int position = viewHolder.getAdapterPosition();
                final FilterOptionListAdapterViewHolder adapterViewHolder = (FilterOptionListAdapterViewHolder) viewHolder;
                if (aggregations != null && position != RecyclerView.NO_POSITION) {
                    Aggregation aggregation = aggregations.get(position);

                    // The year filter clears earlier selections before a new one is made
                    if ("Year".equalsIgnoreCase(filterType) && !selectedIds.contains(aggregation.id)) {
                        selectedIds.clear();
                        notifyDataSetChanged();
                    }

                    // Toggle: an id already present is removed, otherwise added, so two taps on
                    // the same row restore the original state.
                    if (selectedIds.contains(aggregation.id)) {
                        selectedIds.remove(aggregation.id);
                    } else {
                        selectedIds.add(aggregation.id);
                    }

                    if (listener != null) {
                        listener.onSelectionChanged(true, aggregation.type);
                    }

                    // Receives the state after the toggle, so the animation matches what
                    // `selectedIds` now holds.
                    animateSelection(itemView, adapterViewHolder, selectedIds.contains(aggregation.id), position);
                }
            }
        });
    }


    private void applySelectedStyle(FilterOptionListAdapterViewHolder viewHolder, String id) {
        // The select icon's background must be a `GradientDrawable`; it is restyled on every bind
        // because holders are recycled.
        GradientDrawable backgroundDrawable = (GradientDrawable) viewHolder.mIvSelectItem.getBackground();
        backgroundDrawable.setStroke(PresentationUtility.pxToDp(context, 1), accentColor);
        backgroundDrawable.setColor(viewHolder.mWhiteColor);

        // Selected rows get a white fill with the selected check icon; others get a transparent
        // fill with the add icon.
        if (selectedIds.contains(id)) {
            viewHolder.mIvSelectItem.setEnabled(true);
            viewHolder.mIvSelectItem.setImageDrawable(viewHolder.mSelectedDrawable);
        } else {
            backgroundDrawable.setColor(viewHolder.mTransparentColor);
            viewHolder.mIvSelectItem.setImageDrawable(viewHolder.mAddDrawable);
        }
    }


    private void animateSelection(final View view, FilterOptionListAdapterViewHolder viewHolder, boolean selected, final int position) {

        // The stroke is reset here too, because the animation starts before the row is rebound.
        GradientDrawable backgroundDrawable = (GradientDrawable) viewHolder.mIvSelectItem.getBackground();
        backgroundDrawable.setStroke(PresentationUtility.pxToDp(context, 1), accentColor);

        AnimatedVectorDrawable animation;
        // Selecting fills with the accent color and plays the add animation in white; deselecting
        // fills white and plays the check animation in the accent color.
        if (selected) {
            backgroundDrawable.setColor(accentColor);
            viewHolder.mIvSelectItem.setImageDrawable(addIcon);
            addIcon.setColorFilter(viewHolder.mWhiteColor, PorterDuff.Mode.SRC_ATOP);
            addIcon.start();
            animation = addIcon;
        } else {
            backgroundDrawable.setColor(viewHolder.mWhiteColor);
            viewHolder.mIvSelectItem.setImageDrawable(checkIcon);
            checkIcon.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
            checkIcon.start();
            animation = checkIcon;
        }

        // The `Handler` uses the current thread's looper, which is the UI thread when this runs
        // from a click.
        new AVDWrapper(animation, new Handler(), new AVDWrapper.Callback() {
            @Override
            public void onAnimationFinished() {
                // After the animation ends, the rebind is posted to the view's queue, where
                // `notifyItemChanged` at the clicked position replaces the animated icon with the
                // static style from `applySelectedStyle`.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                });
            }

            @Override
            public void onAnimationStopped() {
            }
        }).startWithDelay(500);
    }
}
