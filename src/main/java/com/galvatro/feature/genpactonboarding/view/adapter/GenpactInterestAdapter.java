/*
 * Shows onboarding topics as selectable cards in a RecyclerView. Each bind loads the topic image
 * and label and draws the selected border and check mark from the topic's selected flag. Tapping a
 * card flips that flag, counted by a static selection counter on the interest fragment and capped
 * at maxSelection. markSelectedTopics lets the caller pre-select topics by id. The adapter changes
 * flags on the Topic objects in the list it was handed.
 */
package com.galvatro.feature.genpactonboarding.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment;
import com.galvatro.util.ImageUtil;

import java.util.List;

public class GenpactInterestAdapter extends RecyclerView.Adapter<GenpactInterestAdapter.GenpactInterestViewHolder> {

    private List<Topic> topics;
    private Context context;
    /**
     * Upper bound for the shared selection counter; a tap that would push the counter above it is
     * undone.
     */
    private int maxSelection;
    private GenpactInterestAdapterListener listener;
    private User user;

    public GenpactInterestAdapter(Context context, List<Topic> topics, int maxSelection, User user) {
        this.context = context;
        this.topics = topics;
        this.maxSelection = maxSelection;
        this.user = user;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return topics != null ? topics.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull GenpactInterestViewHolder holder, int i) {
        Topic item = topics.get(i);

        if (item != null) {
            ImageUtil.getInstance().loadImage(context, item.topicImageUrl, holder.mIvTopicImage, false, user);
            holder.mTvTopicName.setText(item.topicLabel);

            // Both branches set the background and check mark because holders are recycled;
            // without the else, a reused card would keep a stale border.
            if (item.selected) {
                holder.mCvTopicContainer.setBackground(holder.mTopicSelectBg);
                holder.mIvSelectedCheckMark.setVisibility(View.VISIBLE);
            } else {
                holder.mCvTopicContainer.setBackground(null);
                holder.mIvSelectedCheckMark.setVisibility(View.GONE);
            }
        }

        holder.mCvTopicContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, since items may
                // have moved; NO_POSITION means the holder is detached or awaiting layout, so the
                // tap is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Topic topic = topics.get(position);

                if (item != null) {
                    topic.selected = !item.selected;

                    if (topic.selected) {
                        // Example with maxSelection 3 and the counter at 3: the counter goes to 4,
                        // exceeds the cap, so the flag and counter return to false and 3 and the
                        // listener is told; no redraw is needed because nothing changed.
                        GenpactInterestFragment.selectedCount++;
                        if (GenpactInterestFragment.selectedCount > maxSelection) {
                            topic.selected = false;
                            GenpactInterestFragment.selectedCount--;
                            if (listener != null) {
                                listener.onMaxSelectionReached();
                            }
                        } else {
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    } else {
                        // Deselecting always decrements the counter and redraws the card.
                        GenpactInterestFragment.selectedCount--;
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }
            }
        });
    }

    public void setListener(GenpactInterestAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GenpactInterestViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.genpact_interest_list_item, viewGroup, false);
        return new GenpactInterestViewHolder(view);
    }

    /**
     * For each passed topic, finds the adapter entry with the same id, ignoring case, marks it
     * selected and writes it back at its index. Passed topics with a null id or no match are
     * skipped, and the whole list is redrawn once at the end.
     */
    public void markSelectedTopics(List<Topic> topics) {
        Topic fullTopic;

        for (Topic topic : topics) {
            fullTopic = null;
            int index = -1;
            for (Topic item : this.topics) {
                if (topic.topicId != null && topic.topicId.equalsIgnoreCase(item.topicId)) {
                    index = this.topics.indexOf(item);
                    item.selected = true;
                    fullTopic = item;
                    break;
                }
            }

            if (index != -1)
                this.topics.set(index, fullTopic);
        }
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor.
     */
    public class GenpactInterestViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_topic_image)
        AppCompatImageView mIvTopicImage;

        @BindView(R.id.tv_topic_name)
        AppCompatTextView mTvTopicName;

        @BindView(R.id.cv_topic_container)
        CardView mCvTopicContainer;

        @BindView(R.id.iv_selected_check_mark)
        AppCompatImageView mIvSelectedCheckMark;

        @BindDimen(R.dimen.dimen_4dp)
        int mTopicSelectedStrokeSize;

        @BindDrawable(R.drawable.genpact_selected_topic_border)
        Drawable mTopicSelectBg;

        public GenpactInterestViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Lets the host react when a tap is refused for exceeding maxSelection.
     */
    public interface GenpactInterestAdapterListener {
        void onMaxSelectionReached();
    }
}
