/*
 * Backs a topic search suggestion list with a BaseAdapter and a text filter. updateTopics replaces
 * the list and keeps it as the source the filter searches. Each filter run matches labels against
 * the typed text and swaps the shown list for the matches, while the source list stays whole for
 * the next run. Rows show a check box tinted in the organization's primary color. When custom
 * topics are allowed, the first row instead offers to create a topic from its label, and taps on
 * other rows flip a topic's selected flag and report it to the listener.
 */
package com.galvatro.feature.genpactonboarding.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

public class GenpactTopicSearchAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater inflater;
    private List<Topic> topics;
    private Context context;
    /**
     * When true, row 0 is treated as the create-custom-topic entry rather than a selectable topic.
     */
    private boolean allowCustomTopic;
    private int primaryColor;

    private GenpactTopicSearchAdapterListener listener;
    /**
     * Full list the filter searches; topics holds only what is currently shown.
     */
    private List<Topic> filteredTopics;
    private GenpactTopicSearchAdapter.SearchTopicSelectionFilter filter;

    public GenpactTopicSearchAdapter(Context context, List<Topic> topics, User user) {
        this.context = context;
        this.topics = topics;

        inflater = LayoutInflater.from(context);

        filter = new GenpactTopicSearchAdapter.SearchTopicSelectionFilter();
        // Without a user, organization id 0 is used for the color lookup; Color.parseColor throws
        // if the stored value is not a valid color string.
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, (user != null ? user.organizationId : 0)));
    }

    @Override
    public int getCount() {
        return topics != null ? topics.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Topic getItem(int position) {
        return topics.get(position);
    }

    public void clearTopics() {
        // List changes are guarded by the adapter's monitor because the filter reads the lists on
        // a worker thread.
        synchronized (this) {
            topics.clear();
        }
        notifyDataSetChanged();
    }

    public void setListener(GenpactTopicSearchAdapterListener listener) {
        this.listener = listener;
    }

    public void updateTopics(List<Topic> list, boolean disableCustomTopic) {
        // A null or empty list is ignored, leaving the current list and the custom-topic flag
        // unchanged.
        if (list != null && list.size() > 0) {
            allowCustomTopic = !disableCustomTopic;
            synchronized (this) {
                topics = list;
                // Both fields point at the same list, so the next filter run searches the new list
                // in full.
                filteredTopics = list;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GenpactTopicSearchViewHolder holder;
        // Rows are recycled: the holder is kept in the view's tag, so only new rows are inflated
        // and bound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.genpact_topic_suggestion_item, parent, false);
            holder = new GenpactTopicSearchViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GenpactTopicSearchViewHolder) convertView.getTag();
        }

        if (holder != null) {
            Topic item = getItem(position);
            if (item != null) {
                holder.mTvTopicName.setText(item.topicLabel);
                holder.mCbTopicSelection.setChecked(item.selected);
            }

            // Visibility is set in both branches so that a recycled row that was the custom entry
            // does not keep the add icon.
            if (allowCustomTopic && position == 0) {
                holder.mCbTopicSelection.setVisibility(View.INVISIBLE);
                holder.mIvAddCustomTopic.setVisibility(View.VISIBLE);
            } else {
                holder.mCbTopicSelection.setVisibility(View.VISIBLE);
                holder.mIvAddCustomTopic.setVisibility(View.GONE);
            }

            // Re-applied on every bind, since the row may be a recycled one.
            CompatUtils.tintCheckBox(primaryColor, holder.mDisableColor, holder.mCbTopicSelection);
            holder.mCbTopicSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time picks the topic; the whole list is
                    // redrawn after the flag flips.
                    Topic topic = getItem(position);
                    if (!topic.selected) {
                        topic.selected = true;
                        if (listener != null) {
                            listener.onTopicSelected(topic);
                        }
                    } else {
                        topic.selected = false;
                        if (listener != null) {
                            listener.onTopicDeselected(topic);
                        }
                    }

                    notifyDataSetChanged();
                }
            });

            holder.mClSuggestionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Topic topic = getItem(position);
                    // Tapping the custom-topic row passes its label to the listener instead of
                    // toggling selection.
                    if (allowCustomTopic && position == 0) {
                        if (listener != null) {
                            listener.onCreateCustomTopic(topic.topicLabel);
                        }
                    } else {
                        if (!topic.selected) {
                            topic.selected = true;
                            if (listener != null) {
                                listener.onTopicSelected(topic);
                            }
                        } else {
                            topic.selected = false;
                            if (listener != null) {
                                listener.onTopicDeselected(topic);
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }

        return convertView;
    }

    public interface GenpactTopicSearchAdapterListener {
        void onTopicSelected(Topic topic);

        void onTopicDeselected(Topic topic);

        void onCreateCustomTopic(String query);
    }

    private class SearchTopicSelectionFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = null;
            // A null constraint returns null results, which publishResults ignores, so the shown
            // list stays as it is.
            if (constraint != null) {
                results = new FilterResults();
                final List<Topic> list = new ArrayList<>();

                // keep the original list on first filtering
                List<Topic> source;
                // filteredTopics starts as the full list and is never narrowed here, so every run
                // searches everything; it is copied under the lock so that updates from the main
                // thread cannot disturb the loop.
                synchronized (GenpactTopicSearchAdapter.this) {
                    if (filteredTopics == null) {
                        filteredTopics = topics;
                    }
                    source = filteredTopics != null ? new ArrayList<>(filteredTopics) : null;
                }

                if (source != null) {
                    for (Topic topic : source) {
                        // Matching is a case-sensitive substring test: with the constraint "Data",
                        // the label "Big Data" matches but "database" does not.
                        if (topic.topicLabel.contains(constraint))
                            list.add(topic);
                    }
                }

                results.values = list;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null && results.values != null) {
                synchronized (GenpactTopicSearchAdapter.this) {
                    // Only the shown list is swapped; the cast relies on performFiltering always
                    // storing an ArrayList.
                    topics = (ArrayList<Topic>) results.values;
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Filled by ButterKnife.bind and kept in the row's tag by getView.
     */
    public class GenpactTopicSearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_suggestion_container)
        ConstraintLayout mClSuggestionContainer;

        @BindView(R.id.cb_topic_selection)
        AppCompatCheckBox mCbTopicSelection;

        @BindView(R.id.tv_topic_name)
        AppCompatTextView mTvTopicName;

        @BindView(R.id.iv_add_custom_topic)
        AppCompatImageView mIvAddCustomTopic;

        @BindColor(R.color.grey)
        int mDisableColor;

        public GenpactTopicSearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
