/*
 * Looks up the four views of a featured-provider row in an inflated row view and stores them in
 * the holder's fields, then clears those fields again on unbind. Each lookup uses
 * findRequiredViewAsType, which fails when the id is absent or its view has another type. unbind
 * nulls the fields and works only once per binding.
 */
package com.galvatro.feature.featuredProvider.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class FeaturedProviderVerticalListAdapter$FeaturedProviderVerticalListViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; a null value marks the binding as already cleared.
     */
    private FeaturedProviderVerticalListAdapter.FeaturedProviderVerticalListViewHolder boundHolder;

    @UiThread
    public FeaturedProviderVerticalListAdapter$FeaturedProviderVerticalListViewHolder_ViewBinding(FeaturedProviderVerticalListAdapter.FeaturedProviderVerticalListViewHolder featuredProviderVerticalListViewHolder, View view) {
        this.boundHolder = featuredProviderVerticalListViewHolder;
        // The field name in each message lets a missing or mistyped view in the row layout be
        // reported by the field it was meant for.
        featuredProviderVerticalListViewHolder.mFeaturedProviderRv = Utils.findRequiredViewAsType(view, R.id.featured_provider_rv, "field 'mFeaturedProviderRv'", RelativeLayout.class);
        featuredProviderVerticalListViewHolder.mCardRippleView = Utils.findRequiredViewAsType(view, R.id.card_ripple_view, "field 'mCardRippleView'", RippleView.class);
        featuredProviderVerticalListViewHolder.mContentImage = Utils.findRequiredViewAsType(view, R.id.content_image, "field 'mContentImage'", AppCompatImageView.class);
        featuredProviderVerticalListViewHolder.mContentTitle = Utils.findRequiredViewAsType(view, R.id.content_title, "field 'mContentTitle'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeaturedProviderVerticalListAdapter.FeaturedProviderVerticalListViewHolder featuredProviderVerticalListViewHolder = this.boundHolder;
        if (featuredProviderVerticalListViewHolder != null) {
            // The holder reference is cleared before the fields, so a second unbind call finds
            // null and reaches the exception below instead of clearing the fields again.
            this.boundHolder = null;
            featuredProviderVerticalListViewHolder.mFeaturedProviderRv = null;
            featuredProviderVerticalListViewHolder.mCardRippleView = null;
            featuredProviderVerticalListViewHolder.mContentImage = null;
            featuredProviderVerticalListViewHolder.mContentTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
