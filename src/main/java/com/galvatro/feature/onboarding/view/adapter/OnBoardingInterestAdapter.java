package com.galvatro.feature.onboarding.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows topics as tags in a {@link CloudTagLayout}, one inflated label per topic. Opened from the
 * bot ("from_edbot"), a tap hands the topic's label and type to the listener; elsewhere a tap
 * toggles the topic's selection.
 */
public class OnBoardingInterestAdapter {
    private final LayoutInflater inflater;
    private Context context;
    private CloudTagLayout cloudTagLayout;
    private List<Topic> topics;
    private User user;
    private String source;
    private OnItemClickListener onItemClickListener;
    public CloudTagLayout.LayoutParams layoutParams;

    public OnBoardingInterestAdapter(Context context, CloudTagLayout cloudTagLayout, List<Topic> topics, User user, String source) {
        this.context = context;
        this.cloudTagLayout = cloudTagLayout;
        this.inflater = LayoutInflater.from(context);
        // Each tag keeps an 8dp gap on its right and bottom as the tags wrap.
        int margin = (int) context.getResources().getDimension(R.dimen.dimen_8dp);
        this.layoutParams = new CloudTagLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.layoutParams.setMargins(0, 0, margin, margin);
        this.topics = topics;
        this.user = user;
        this.source = source;
    }

    /**
     * Replaces the topics and adds one tag per topic to the layout. A null or empty list is
     * ignored.
     */
    public void setTopics(List<Topic> topics) {
        if (topics != null && topics.size() > 0) {
            this.topics = topics;
            for (Topic topic : topics) {
                bindTopic(topic);
            }
        }
    }

    /**
     * Drops the topics and removes their tags, so a reused layout starts empty.
     */
    public void clear() {
        topics = new ArrayList<>();
        if (cloudTagLayout != null)
            cloudTagLayout.removeAllViews();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void bindTopic(final Topic topic) {
        View tagView = inflater.inflate(R.layout.learning_topic_item, null);
        tagView.setLayoutParams(layoutParams);
        final AppCompatTextView topicName = tagView.findViewById(R.id.learning_topic);
        topicName.setText(topic.topicLabel != null ? topic.topicLabel : topic.topicName);
        topicName.setSelected(topic.selected);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener == null) return;
                if (EdDataConstant.fromEdbotKey.equalsIgnoreCase(source)) {
                    // The bot takes the tapped text as the user's reply and the type as its kind.
                    onItemClickListener.onEdBotTopicClicked(topicName.getText().toString(), topic.type);
                } else {
                    topic.selected = !topic.selected;
                    topicName.setSelected(topic.selected);
                    if (topic.selected) {
                        onItemClickListener.onTopicSelected(topic);
                    } else {
                        onItemClickListener.onTopicDeselected(topic);
                    }
                }
            }
        });
        cloudTagLayout.addView(tagView);
    }

    public interface OnItemClickListener {
        void onTopicSelected(Topic topic);

        void onTopicDeselected(Topic topic);

        void onEdBotTopicClicked(String topicLabel, String topicType);
    }
}
