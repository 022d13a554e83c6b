/*
 * Shows one row per Aggregation in a search-filter list. onCreateViewHolder inflates
 * search_option_item into a SearchOptionViewHolder, whose fields are bound when it is constructed.
 * onBindViewHolder fills the holder in one of two layouts: a single text row when the display name
 * matches the clear-all string, or otherwise a filter row with a name, an optional summary of
 * selected items, a clear icon and a dropdown icon, greyed out when isShow is false. Clicks reach
 * the listener given to setListener as onFilterClicked or onFilterCleared, keyed by display_name.
 * Clearing also zeroes that aggregation's count and rebinds its row.
 */
package com.galvatro.feature.search.view.adapter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Aggregation;

import java.util.List;

public class SearchOptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, held by reference as passed in. It may be null, and getItemCount then reports
     * zero rows.
     */
    private List<Aggregation> aggregations;
    /**
     * Receives row clicks. It stays null until setListener is called.
     */
    private SearchOptionListAdapterListener listener;

    public SearchOptionListAdapter(List<Aggregation> aggregations) {
        this.aggregations = aggregations;
    }

    @Override
    public int getItemCount() {
        return aggregations != null ? aggregations.size() : 0;
    }

    public interface SearchOptionListAdapterListener {
        void onFilterClicked(String filterName);

        void onFilterCleared(String filterName);
    }

    public void setListener(SearchOptionListAdapterListener
                                    searchOptionListAdapterListener) {
        listener = searchOptionListAdapterListener;
    }

    /**
     * Replaces the whole list and redraws every row, because no per-item change is computed.
     */
    public void setAggregations(List<Aggregation> aggregationList) {
        this.aggregations = aggregationList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SearchOptionViewHolder.
        bindOption((SearchOptionViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_option_item, parent, false);
        return new SearchOptionViewHolder(view);
    }

    /**
     * Each branch sets the visibility of every view it relies on because holders are recycled. A
     * holder that last showed a clear-all row may next show a filter row, and the reverse.
     */
    private void bindOption(SearchOptionViewHolder holder, int position) {
        final Aggregation aggregation = aggregations.get(position);
        // The match against the localized clear_all_text string ignores case. A null display_name
        // never matches and falls through to the filter-row layout.
        if (holder.mClearAllStr.equalsIgnoreCase(aggregation.display_name)) {
            holder.mSearchFilterOptiontv.setVisibility(View.VISIBLE);
            holder.mSearchFilterOptionab.setVisibility(View.GONE);
            holder.mClearFilterListOption.setVisibility(View.GONE);
            holder.mSelectedFilterItemTV.setVisibility(View.GONE);
            holder.mFilterContainer.setVisibility(View.GONE);
            holder.mSearchFilterOptiontv.setText(aggregation.display_name);
            holder.mSearchFilterOptiontv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (aggregations != null && aggregation.isShow) {
                        listener.onFilterClicked(aggregation.display_name);
                    }
                }
            });
        } else {
            holder.mFilterContainer.setVisibility(View.VISIBLE);
            holder.mSearchFilterOptiontv.setVisibility(View.GONE);
            holder.mSearchFilterOptionab.setVisibility(View.VISIBLE);
            holder.mSearchFilterOptionab.setText(aggregation.display_name);
            // The summary and clear icon appear only when at least one item is selected and the
            // first selected item's name is known.
            if (aggregation.count > 0 && aggregation.mFirstSelectedItemFromList != null) {
                holder.mSelectedFilterItemTV.setVisibility(View.VISIBLE);
                holder.mClearFilterListOption.setVisibility(View.VISIBLE);
                // The first item is HTML-escaped because the text goes through Html.fromHtml. With
                // count 3 and first item "Video" the text is "Video, +2". With count 1 it is just
                // "Video".
                String filerItemList = TextUtils.htmlEncode(aggregation.mFirstSelectedItemFromList) + (aggregation.count > 1 ? ", " + "+" + (aggregation.count - 1) : "");
                // Rating rows put a colored star between the value and the "+n" suffix. For
                // example, count 2 with first item "4" shows "4", the star, then ", +1".
                if ("Rating".equalsIgnoreCase(aggregation.display_name)) {
                    filerItemList = TextUtils.htmlEncode(aggregation.mFirstSelectedItemFromList) + " " + "<span style=\"color:#f4aa2a;\">&starf;</span>" + (aggregation.count > 1 ? ", " + "+" + (aggregation.count - 1) : "");
                }
                holder.mSelectedFilterItemTV.setText(Html.fromHtml(filerItemList));
                holder.mClearFilterListOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onFilterCleared(aggregation.display_name);
                            // count is zeroed on the shared Aggregation object, so the rebind
                            // triggered next takes the else branch and hides the summary and the
                            // clear icon.
                            aggregation.count = 0;
                            notifyItemChanged(position);
                        }
                    }
                });
            } else {
                holder.mClearFilterListOption.setVisibility(View.GONE);
                holder.mSelectedFilterItemTV.setVisibility(View.GONE);
            }

            // The color filters change only this holder's drawables, because the constructor
            // mutated them. Other rows using the same resources are not affected.
            if (aggregation.isShow) {
                holder.mSearchFilterOptionab.setTextColor(holder.mBlackColor);
                holder.mSelectedFilterItemTV.setTextColor(holder.mBlackColor);
                holder.mSearchFilterOptionab.setTextColor(holder.mBlackColor);
                holder.mDropDrawable.setColorFilter(holder.mBlackColor, PorterDuff.Mode.MULTIPLY);
                holder.mDeleteButtonDrawable.setColorFilter(holder.mBlackColor, PorterDuff.Mode.MULTIPLY);
            } else {
                holder.mSearchFilterOptionab.setTextColor(holder.mGrayColor);
                holder.mSelectedFilterItemTV.setTextColor(holder.mGrayColor);
                holder.mSearchFilterOptionab.setTextColor(holder.mGrayColor);
                holder.mDropDrawable.setColorFilter(holder.mGrayColor, PorterDuff.Mode.MULTIPLY);
                holder.mDeleteButtonDrawable.setColorFilter(holder.mGrayColor, PorterDuff.Mode.MULTIPLY);
            }
            // The tinted drawables are attached after their color filters are set, so both icons
            // reflect the current isShow state.
            holder.mClearFilterListOption.setBackgroundDrawable(holder.mDeleteButtonDrawable);
            holder.mSearchFilterOptionab
                    .setCompoundDrawablesWithIntrinsicBounds(null, null,
                            holder.mDropDrawable, null);
            holder.mFilterContentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && aggregation.isShow) {
                        listener.onFilterClicked(aggregation.display_name);
                    }
                }
            });
        }
    }

    /**
     * Holds a row's views, its two colors, two drawables and the clear-all string.
     * ButterKnife.bind fills these from the annotated fields.
     */
    public static class SearchOptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.filter_option_ab)
        public AppCompatTextView mSearchFilterOptionab;

        @BindView(R.id.filter_container)
        public RelativeLayout mFilterContainer;

        @BindView(R.id.filter_main_container_layout)
        public RelativeLayout mFilterContentContainer;

        @BindView(R.id.filter_option_tv)
        public AppCompatTextView mSearchFilterOptiontv;

        @BindView(R.id.selected_filter_item_tv)
        public AppCompatTextView mSelectedFilterItemTV;

        @BindView(R.id.clear_filter_option_iv)
        public AppCompatImageView mClearFilterListOption;

        @BindColor(R.color.grey)
        public int mGrayColor;
        @BindColor(R.color.black)
        public int mBlackColor;
        @BindDrawable(R.drawable.ic_expand)
        public Drawable mDropDrawable;

        @BindDrawable(R.drawable.delete_black)
        public Drawable mDeleteButtonDrawable;

        @BindString(R.string.clear_all_text)
        public String mClearAllStr;

        public SearchOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // mutate gives each holder drawable state of its own. Without it, the color filters
            // set in bindOption on one row could tint the same drawable shown in other rows.
            mDropDrawable = mDropDrawable.mutate();
            mDeleteButtonDrawable = mDeleteButtonDrawable.mutate();
        }
    }
}
