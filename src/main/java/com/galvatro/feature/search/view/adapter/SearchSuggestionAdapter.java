/*
 * Shows search suggestion strings in a RecyclerView, one row per string, and reports taps on a
 * row's title or arrow to a listener. The constructor removes duplicates from the caller's list in
 * place, so the adapter and the caller share one list. getFilter lazily builds a SearchFilter that
 * copies the list as it is at that moment. Each filter run matches that copy by case-insensitive
 * substring, and publishResults replaces the shared list's contents and redraws every row.
 */
package com.galvatro.feature.search.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.util.DrawableUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public List<String> suggestions;
    public SearchFilter searchFilter;
    /**
     * Holds only the most recently inflated row, because each onCreateViewHolder call overwrites
     * it.
     */
    public View inflatedView;


    /**
     * Must be set through setListener before any row is tapped, because the click handlers call it
     * without checking for null.
     */
    public SearchSuggestionAdapterListener listener;

    public SearchSuggestionAdapter(List<String> suggestions, Context context) {
        this.suggestions = suggestions;
        // The list is deduplicated in place, so the caller's own list changes too.
        removeDuplicates();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item,
                parent, false);
        return new CategoryViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CategoryViewHolder rows.
        bindCategory((CategoryViewHolder) holder, position);
    }

    private void bindCategory(final CategoryViewHolder viewHolder, int position) {
        final String suggestion = suggestions.get(position);
        viewHolder.mSearchTitleView.setText(suggestion);
        viewHolder.mSearchItemImageView.setImageDrawable(viewHolder.mDrawableSearchIcon);
        // The handler captures the string bound at this position, and rebinding the holder
        // replaces the handler with one for the new string.
        viewHolder.mSearchTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (suggestions != null) {
                    listener.onSuggestionSelected(suggestion);
                }
            }
        });
        viewHolder.mSuggestionArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (suggestions != null) {
                    listener.onSuggestionArrowClicked(suggestion);
                }
            }
        });

    }

    /**
     * remove duplicate entries in suggestion
     *
     */
    private void removeDuplicates() {
        if (suggestions != null) {
            // A LinkedHashSet drops duplicates and keeps the first-seen order of the list. For
            // example, ["b","a","b"] comes back as ["b","a"].
            Set<String> set = new LinkedHashSet<>();
            set.addAll(suggestions);
            suggestions.clear();
            suggestions.addAll(set);
        }
    }


    public void setListener(SearchSuggestionAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once, and only from a non-empty list. On a null or empty list this
        // returns null. Once created, the filter keeps its first copy, so strings added later
        // never appear in filter results.
        if (searchFilter == null && (suggestions != null && !suggestions.isEmpty())) {
            searchFilter = new SearchFilter(this, suggestions);
        }
        return searchFilter;
    }

    @Override
    public int getItemCount() {
        return suggestions != null ? suggestions.size() : 0;
    }

    public interface SearchSuggestionAdapterListener {
        void onSuggestionSelected(String query);

        void onSuggestionArrowClicked(String query);
    }

    public static class SearchFilter extends Filter {
        private final SearchSuggestionAdapter adapter;

        private final List<String> originalItems;

        public SearchFilter(SearchSuggestionAdapter adapter, List<String> originalItems) {
            this.adapter = adapter;
            // The copy keeps the full set, because publishResults clears adapter.suggestions and
            // refills it with only the matches.
            this.originalItems = new LinkedList<>(originalItems);
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // A new list is built on every call and handed out as results.values.
            final List<String> filteredItems = new ArrayList<>();
            final FilterResults results = new FilterResults();


            // An empty query restores every item from the copy.
            if (constraint.length() == 0) {
                filteredItems.addAll(originalItems);
            } else {
                // Both the pattern and the items are lowercased, so matching ignores case. For
                // example, "Java" matches the pattern "java".
                final String filterPattern = constraint.toString().toLowerCase(Locale.getDefault()).trim();

                // Trimming happens after lowercasing, so the query " Ja " matches "Java". A query
                // of only spaces trims to an empty pattern, which every item contains.
                for (final String item : originalItems) {
                    if (item.toLowerCase(Locale.getDefault()).contains(filterPattern)) {
                        filteredItems.add(item);
                    }
                }

            }

            results.values = filteredItems;
            results.count = filteredItems.size();


            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The cast below holds because performFiltering always stores an ArrayList in
            // results.values.
            adapter.suggestions.clear();
            adapter.suggestions.addAll((ArrayList<String>) results.values);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The constructor binds the views and resources with ButterKnife, then tints the search icon
     * with the bound black color.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindDrawable(R.drawable.ic_search)
        public Drawable mDrawableSearchIcon;

        @BindColor(R.color.black)
        public int mBlackColor;

        @BindView(R.id.category_item_image)
        public AppCompatImageView mSearchItemImageView;

        @BindView(R.id.row_title_view)
        public TextView mSearchTitleView;
        @BindView(R.id.arrow_set_search)
        public AppCompatImageView mSuggestionArrow;


        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This must follow bind, which loads both the drawable and the color. The tinted
            // result replaces the drawable that bind loaded.
            mDrawableSearchIcon = DrawableUtil.applyThemeTint(mDrawableSearchIcon,
                    mBlackColor);
        }


    }
}
