/*
 * Wires a topic card's views and resources into the interest adapter's view holder. The
 * constructor finds the image, name, card container and check mark by id, and loads the
 * selected-border drawable and a 4dp size in pixels; unbind later drops the view references.
 */
package com.galvatro.feature.genpactonboarding.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class GenpactInterestAdapter$GenpactInterestViewHolder_ViewBinding implements Unbinder {
    private GenpactInterestAdapter.GenpactInterestViewHolder holder;

    @UiThread
    public GenpactInterestAdapter$GenpactInterestViewHolder_ViewBinding(
            GenpactInterestAdapter.GenpactInterestViewHolder holder, View source) {
        this.holder = holder;

        // Each lookup throws if the id is missing or the view has another type, so the item layout
        // must contain all four.
        holder.mIvTopicImage = Utils.findRequiredViewAsType(source, R.id.iv_topic_image, "field 'mIvTopicImage'", AppCompatImageView.class);
        holder.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", AppCompatTextView.class);
        holder.mCvTopicContainer = Utils.findRequiredViewAsType(source, R.id.cv_topic_container, "field 'mCvTopicContainer'", CardView.class);
        holder.mIvSelectedCheckMark = Utils.findRequiredViewAsType(source, R.id.iv_selected_check_mark, "field 'mIvSelectedCheckMark'", AppCompatImageView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Resolved through the item view's own context, so density and theme come from there.
        holder.mTopicSelectedStrokeSize = res.getDimensionPixelSize(R.dimen.dimen_4dp);
        holder.mTopicSelectBg = ContextCompat.getDrawable(context, R.drawable.genpact_selected_topic_border);
    }

    @Override
    @CallSuper
    public void unbind() {
        GenpactInterestAdapter.GenpactInterestViewHolder holder = this.holder;
        // A second unbind is rejected, because the first one cleared the holder link.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Only view references are cleared; the pixel size and drawable stay on the holder.
        holder.mIvTopicImage = null;
        holder.mTvTopicName = null;
        holder.mCvTopicContainer = null;
        holder.mIvSelectedCheckMark = null;
    }
}
