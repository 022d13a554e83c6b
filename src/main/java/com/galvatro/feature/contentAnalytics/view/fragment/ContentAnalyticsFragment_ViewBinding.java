/*
 * ButterKnife binding for ContentAnalyticsFragment, returned as the Unbinder the fragment stores
 * in onCreateView. It binds the tab bar, the pager and two colors after the parent binding; unbind
 * nulls the two views.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class ContentAnalyticsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ContentAnalyticsFragment target;

  @UiThread
  public ContentAnalyticsFragment_ViewBinding(ContentAnalyticsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either view is missing from the inflated layout or has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.content_analytics_view_pager, "field 'mViewPager'", ViewPager.class);
    Context context = source.getContext();
    target.mWhite = ContextCompat.getColor(context, R.color.white);
    target.mBlack = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  public void unbind() {
    ContentAnalyticsFragment target = this.target;
    // The fragment's onDestroyView checks its Unbinder for null but not whether it was already
    // unbound; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
