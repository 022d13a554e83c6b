package com.galvatro.feature.card.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.MaxHeightControlRecyclerView;

/**
 * ButterKnife binding for {@link CardDetailFooterFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class CardDetailFooterFragment_ViewBinding implements Unbinder {
  private CardDetailFooterFragment target;

  private View footerBookmarkBtnImageViewView;

  private View footerCommentBtnImageViewView;

  private View footerLikeBtnImageViewView;

  private View closeCommentBoxIconView;

  private View postButtonView;

  @UiThread
  public CardDetailFooterFragment_ViewBinding(final CardDetailFooterFragment target, View source) {
    this.target = target;

    View view;
    target.mUserSuggestionRV = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRV'", MaxHeightControlRecyclerView.class);
    target.mACTPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment_et, "field 'mACTPostComment'", AppCompatAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.detail_card_bookmark_footer_icon, "field 'mFooterBookmarkBtnImageView' and method 'clickOnBookmarkIcon'");
    target.mFooterBookmarkBtnImageView = Utils.castView(view, R.id.detail_card_bookmark_footer_icon, "field 'mFooterBookmarkBtnImageView'", AppCompatImageView.class);
    footerBookmarkBtnImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnBookmarkIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_card_comment_footer_icon, "field 'mFooterCommentBtnImageView' and method 'onClickOfCommentIcon'");
    target.mFooterCommentBtnImageView = Utils.castView(view, R.id.detail_card_comment_footer_icon, "field 'mFooterCommentBtnImageView'", AppCompatImageView.class);
    footerCommentBtnImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOfCommentIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_card_like_footer_icon, "field 'mFooterLikeBtnImageView' and method 'onClickOfLikeIcon'");
    target.mFooterLikeBtnImageView = Utils.castView(view, R.id.detail_card_like_footer_icon, "field 'mFooterLikeBtnImageView'", AppCompatImageView.class);
    footerLikeBtnImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOfLikeIcon();
      }
    });
    target.mVoterCommentCountTextView = Utils.findRequiredViewAsType(source, R.id.voters_comment_count_tv, "field 'mVoterCommentCountTextView'", AppCompatTextView.class);
    target.mVoterLikeCountTextView = Utils.findRequiredViewAsType(source, R.id.voters_like_count_tv, "field 'mVoterLikeCountTextView'", AppCompatTextView.class);
    target.mEmptyVotersListMsgTV = Utils.findRequiredViewAsType(source, R.id.empty_voter_count_msg_tv, "field 'mEmptyVotersListMsgTV'", AppCompatTextView.class);
    target.mVoterViewContainerRV = Utils.findRequiredViewAsType(source, R.id.voter_container_layout, "field 'mVoterViewContainerRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close_icon, "field 'mCloseCommentBoxIcon' and method 'onClickOfCloseCommentIcon'");
    target.mCloseCommentBoxIcon = Utils.castView(view, R.id.close_icon, "field 'mCloseCommentBoxIcon'", AppCompatImageView.class);
    closeCommentBoxIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOfCloseCommentIcon();
      }
    });
    target.mFooterContainerLayout = Utils.findRequiredViewAsType(source, R.id.footer_container_layout, "field 'mFooterContainerLayout'", ConstraintLayout.class);
    target.mCommentBoxLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout_card_detail_expand_comment_box, "field 'mCommentBoxLayout'", ConstraintLayout.class);
    target.mCommentPostContainer = Utils.findRequiredViewAsType(source, R.id.comment_post_container, "field 'mCommentPostContainer'", CardView.class);
    view = Utils.findRequiredView(source, R.id.post_button, "field 'mPostButton' and method 'onPostCommentClick'");
    target.mPostButton = Utils.castView(view, R.id.post_button, "field 'mPostButton'", AppCompatTextView.class);
    postButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostCommentClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBookmarkText = res.getString(R.string.bookmark_text);
    target.mBookmarkSmartCardMessage = res.getString(R.string.card_footer_bookmark_successful_message);
    target.mUnBookmarkSmartCardMessage = res.getString(R.string.card_footer_un_bookmark_successful_message);
    target.mCommentFailureMessage = res.getString(R.string.comment_post_permission_error_message);
    target.mBookmarkFailureMessage = res.getString(R.string.card_footer_bookmark_failure_message);
    target.mBeTheFirstOneToComment = res.getString(R.string.be_the_first_one_to_comment);
    target.mBeTheFirstOneToLike = res.getString(R.string.be_the_first_one_to_like);
    target.mBeTheFirstOneToLikeAndComment = res.getString(R.string.be_the_first_one_to_like_amp_comment);
    target.mLikeLabel = res.getString(R.string.detailedcard_like_label);
    target.mCommentLabel = res.getString(R.string.detailedcard_comment_label);
    target.mUnbookmarkConfirmLabel = res.getString(R.string.unbookmark_confirm_message);
    target.mYesLable = res.getString(R.string.yes);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mUnBookmarkText = res.getString(R.string.card_footer_un_book_mark_text);
    target.mWriteComment = res.getString(R.string.write_a_comment);
    target.mBookmarkBlackDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_v2);
    target.mBookmarkedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_selected_v2);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like_v2);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_selected_v2);
    target.mColorLightGray = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorBlack = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mDisableColor = ContextCompat.getColor(context, R.color.button_background_color_disabled);
    target.mInteger_14 = res.getInteger(R.integer.integer_14);
  }

  @Override
  public void unbind() {
    CardDetailFooterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserSuggestionRV = null;
    target.mACTPostComment = null;
    target.mFooterBookmarkBtnImageView = null;
    target.mFooterCommentBtnImageView = null;
    target.mFooterLikeBtnImageView = null;
    target.mVoterCommentCountTextView = null;
    target.mVoterLikeCountTextView = null;
    target.mEmptyVotersListMsgTV = null;
    target.mVoterViewContainerRV = null;
    target.mCloseCommentBoxIcon = null;
    target.mFooterContainerLayout = null;
    target.mCommentBoxLayout = null;
    target.mCommentPostContainer = null;
    target.mPostButton = null;

    footerBookmarkBtnImageViewView.setOnClickListener(null);
    footerBookmarkBtnImageViewView = null;
    footerCommentBtnImageViewView.setOnClickListener(null);
    footerCommentBtnImageViewView = null;
    footerLikeBtnImageViewView.setOnClickListener(null);
    footerLikeBtnImageViewView = null;
    closeCommentBoxIconView.setOnClickListener(null);
    closeCommentBoxIconView = null;
    postButtonView.setOnClickListener(null);
    postButtonView = null;
  }
}
