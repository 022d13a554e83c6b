package com.galvatro.feature.card.view.configureCard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.util.PresentationUtility;

/**
 * Sets up the "loading more" row of a list: the spinner takes the organisation's primary colour
 * (the organisation of the given user).
 */
public class ConfigureProgressViewHolder {

    private final Context context;
    private final User user;

    public ConfigureProgressViewHolder(Context context, User user) {
        this.context = context;
        this.user = user;
    }

    /** Shows the loading row and tints its spinner. */
    public void configure(ProgressViewHolder holder) {
        if (holder == null) {
            return;
        }
        if (holder.mProgressBarLayout != null) {
            holder.mProgressBarLayout.setVisibility(View.VISIBLE);
        }
        if (holder.mProgress != null) {
            holder.mProgress.setVisibility(View.VISIBLE);
            holder.mProgress.setIndeterminate(true);
        }
        tintProgress(holder);
    }

    /** Tints the spinner of the loading row with the organisation's primary colour. */
    public void tintProgress(ProgressViewHolder holder) {
        if (holder == null || holder.mProgress == null || context == null) {
            return;
        }
        int orgId = user != null ? user.organizationId : 0;
        int color = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, orgId));
        if (holder.mProgress.getIndeterminateDrawable() != null) {
            holder.mProgress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
