/*
 * Wires a topic search row's views into the search adapter's view holder. The constructor finds
 * the row container, selection check box, topic name and add-custom-topic icon by id, and loads
 * the grey used as the check box's disabled tint; unbind releases the view references.
 */
package com.galvatro.feature.genpactonboarding.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class GenpactTopicSearchAdapter$GenpactTopicSearchViewHolder_ViewBinding implements Unbinder {
    private GenpactTopicSearchAdapter.GenpactTopicSearchViewHolder holder;

    @UiThread
    public GenpactTopicSearchAdapter$GenpactTopicSearchViewHolder_ViewBinding(
            GenpactTopicSearchAdapter.GenpactTopicSearchViewHolder holder, View source) {
        this.holder = holder;

        // Each lookup throws when the id is absent or has another view type, so the suggestion
        // layout must define all four.
        holder.mClSuggestionContainer = Utils.findRequiredViewAsType(source, R.id.cl_suggestion_container, "field 'mClSuggestionContainer'", ConstraintLayout.class);
        holder.mCbTopicSelection = Utils.findRequiredViewAsType(source, R.id.cb_topic_selection, "field 'mCbTopicSelection'", AppCompatCheckBox.class);
        holder.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", AppCompatTextView.class);
        holder.mIvAddCustomTopic = Utils.findRequiredViewAsType(source, R.id.iv_add_custom_topic, "field 'mIvAddCustomTopic'", AppCompatImageView.class);

        Context context = source.getContext();
        // Stored as a resolved color value, not a resource id.
        holder.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    }

    @Override
    @CallSuper
    public void unbind() {
        GenpactTopicSearchAdapter.GenpactTopicSearchViewHolder holder = this.holder;
        // A second unbind fails here, because the first one cleared the holder link.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // The color value stays on the holder; only views are cleared.
        holder.mClSuggestionContainer = null;
        holder.mCbTopicSelection = null;
        holder.mTvTopicName = null;
        holder.mIvAddCustomTopic = null;
    }
}
