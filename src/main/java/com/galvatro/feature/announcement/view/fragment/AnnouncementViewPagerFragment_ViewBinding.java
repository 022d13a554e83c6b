package com.galvatro.feature.announcement.view.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RichEditor;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds the view-pager page fragment's layout root and its RichEditor label from a root view, and
 * reads one text color. Superclass bindings are set before these and cleared after them, and
 * unbind nulls both view fields so the fragment releases its views.
 */
public final class AnnouncementViewPagerFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private AnnouncementViewPagerFragment target;

  @UiThread
  public AnnouncementViewPagerFragment_ViewBinding(AnnouncementViewPagerFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the view with this id is missing or not a CoordinatorLayout; the field name
    // appears in the error.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.annoumcement_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAnnouncementLabel = Utils.findRequiredViewAsType(source, R.id.announcement_label, "field 'mAnnouncementLabel'", RichEditor.class);
    Context context = source.getContext();
    // Resolved once through ContextCompat at bind time; an int, so unbind leaves it as is.
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
  }

  @Override
  public void unbind() {
    AnnouncementViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mAnnouncementLabel = null;

    super.unbind();
  }
}
