/*
 * Lists topic labels in a RecyclerView, one text row per topic, and lets more topics be appended
 * later through addTopics. Each bound row gets a click handler that calls the listener's
 * onTopicClick without saying which topic was tapped. When no listener is set, clicks do nothing.
 * The list given at construction is used and changed in place.
 */
package com.galvatro.feature.profile.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Topic;

import java.util.List;

public class UserLearningTopicsAdapter extends RecyclerView.Adapter<UserLearningTopicsAdapter.UserLearningTopicsHolder> {

    private Context context;
    private List<Topic> topics;
    private UserLearningTopicsAdapterListener listener;

    public UserLearningTopicsAdapter(Context context, List<Topic> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public void onBindViewHolder(final UserLearningTopicsHolder holder, final int position) {
        // Null elements are allowed and handled below, but the list itself must be non-null
        // whenever getItemCount reports rows.
        Topic topic = topics.get(position);
        // A null topic or label clears the text, so a recycled row does not keep the previous
        // topic's label.
        if (topic != null && topic.topicLabel != null) {
            holder.mLearningTopic.setText(topic.topicLabel);
        } else {
            holder.mLearningTopic.setText(null);
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.mLearningTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopicClick();
                }
            }
        });
    }

    @Override
    public UserLearningTopicsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.learning_topic_item, parent, false);
        return new UserLearningTopicsHolder(view);
    }

    public void addTopics(List<Topic> moreTopics) {
        // Appends to the list passed to the constructor, so that list must be non-null and
        // modifiable, and a null moreTopics makes addAll throw. notifyDataSetChanged then rebinds
        // every row.
        topics.addAll(moreTopics);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (topics != null ? topics.size() : 0);
    }


    public class UserLearningTopicsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.learning_topic)
        public AppCompatTextView mLearningTopic;

        public UserLearningTopicsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(UserLearningTopicsAdapterListener listener) {
        this.listener = listener;
    }

    public interface UserLearningTopicsAdapterListener {
        void onTopicClick();
    }

}
