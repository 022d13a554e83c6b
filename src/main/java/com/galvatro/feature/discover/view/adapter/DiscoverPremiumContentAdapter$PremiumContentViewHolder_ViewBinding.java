/*
 * Binds a PremiumContentViewHolder to its item layout by looking up the ripple card, the provider
 * layout and the content image by id. unbind() clears those three references. A second unbind()
 * throws, because the first one nulls the stored target.
 */
package com.galvatro.feature.discover.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class DiscoverPremiumContentAdapter$PremiumContentViewHolder_ViewBinding implements Unbinder {

    private DiscoverPremiumContentAdapter.PremiumContentViewHolder target;

    @UiThread
    public DiscoverPremiumContentAdapter$PremiumContentViewHolder_ViewBinding(DiscoverPremiumContentAdapter.PremiumContentViewHolder target, View source) {
        this.target = target;

       // Each lookup fails with the quoted field description if its id is missing or the view
       // found has another type.
       target.mContentImageRippleView = Utils.findRequiredViewAsType(source, R.id.card_ripple_view, "field 'mContentImageRippleView'", RippleView.class);
       target.mFeaturedProviderRV = Utils.findRequiredViewAsType(source, R.id.featured_provider_rv, "field 'mFeaturedProviderRV'", RelativeLayout.class);
       target.mContentImage = Utils.findRequiredViewAsType(source, R.id.content_image, "field 'mContentImage'", AppCompatImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DiscoverPremiumContentAdapter.PremiumContentViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before clearing the fields is what lets the check above catch a
        // repeated call.
        this.target = null;

        target.mContentImageRippleView = null;
        target.mFeaturedProviderRV = null;
        target.mContentImage = null;
    }
}
