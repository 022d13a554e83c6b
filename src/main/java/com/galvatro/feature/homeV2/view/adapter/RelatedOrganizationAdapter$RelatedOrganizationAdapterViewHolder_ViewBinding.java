package com.galvatro.feature.homeV2.view.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link RelatedOrganizationAdapter.RelatedOrganizationAdapterViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class RelatedOrganizationAdapter$RelatedOrganizationAdapterViewHolder_ViewBinding implements Unbinder {
  private RelatedOrganizationAdapter.RelatedOrganizationAdapterViewHolder target;

  @UiThread
  public RelatedOrganizationAdapter$RelatedOrganizationAdapterViewHolder_ViewBinding(RelatedOrganizationAdapter.RelatedOrganizationAdapterViewHolder target, View source) {
    this.target = target;

    target.mTvRelatedOrganizationName = Utils.findRequiredViewAsType(source, R.id.tv_relatedOrg_name, "field 'mTvRelatedOrganizationName'", AppCompatTextView.class);
    target.mTvRelatedOrganizationHostUrl = Utils.findRequiredViewAsType(source, R.id.tv_relatedOrg_hostUrl, "field 'mTvRelatedOrganizationHostUrl'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RelatedOrganizationAdapter.RelatedOrganizationAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRelatedOrganizationName = null;
    target.mTvRelatedOrganizationHostUrl = null;
  }
}
