package com.galvatro.feature.card.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link CardDetailGroupChannelBottomSheetFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class CardDetailGroupChannelBottomSheetFragment_ViewBinding implements Unbinder {
  private CardDetailGroupChannelBottomSheetFragment target;

  @UiThread
  public CardDetailGroupChannelBottomSheetFragment_ViewBinding(CardDetailGroupChannelBottomSheetFragment target, View source) {
    this.target = target;

    target.mRvGroupChannelList = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupChannelBottomSheet_list, "field 'mRvGroupChannelList'", RecyclerView.class);
    target.mTvBottomSheetHeaderLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupChannelBottomSheet_headerLabel, "field 'mTvBottomSheetHeaderLabel'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPeekHeight = res.getDimensionPixelSize(R.dimen.dimen_384dp);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mUnAuthorizedErrorMessage = res.getString(R.string.channel_group_un_authorized_access_error_message);
    target.mNotAuthorizedAccessChannelMessage = res.getString(R.string.not_authorized_access_channel_message);
  }

  @Override
  public void unbind() {
    CardDetailGroupChannelBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGroupChannelList = null;
    target.mTvBottomSheetHeaderLabel = null;
  }
}
