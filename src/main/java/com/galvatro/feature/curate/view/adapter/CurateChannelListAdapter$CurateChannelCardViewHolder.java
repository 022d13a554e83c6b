/*
 * Holds the views and resources of one curation channel card in a RecyclerView list, so each card
 * can be filled without repeated view lookups. The constructor passes the row view to ButterKnife,
 * which finds the matching _ViewBinding class by name and uses it to assign every annotated field
 * before the constructor returns. The fields are public and carry no logic of their own, so
 * callers read and set them directly.
 */
package com.galvatro.feature.curate.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class CurateChannelListAdapter$CurateChannelCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.curate_channel_main_container)
    public ConstraintLayout mMainContainer;
    @BindView(R.id.curate_channel_card_title_TV)
    public AppCompatTextView mCurateChannelCardTitleTV;
    @BindView(R.id.curate_channel_card_adapter_IV)
    public AppCompatImageView mCurateChannelCardImageView;
    @BindView(R.id.curate_channel_card_empty_placeholder_IV)
    public AppCompatImageView mCurateChannelCardPlaceHolderImageView;
    @BindView(R.id.curate_channel_card_author_icon_IV)
    public AppCompatImageView mCurateChannelCardAuthorIconTV;
    @BindView(R.id.curate_channel_card_author_custom_icon_IV)
    public AppCompatImageView mCurateChannelCardAuthorCustomIconTV;
    @BindView(R.id.curate_channel_card_author_custom_text_TV)
    public AppCompatTextView mCurateChannelCardAuthorCustomTextTV;
    /**
     * This is a ConstraintLayout Group, so setting its visibility changes the visibility of every
     * view it references at once.
     */
    @BindView(R.id.curate_channel_card_author_custom_view_group)
    public Group mCurateChannelCardAuthorCustomViewGroup;
    @BindView(R.id.curate_channel_card_author_name_TV)
    public AppCompatTextView mCurateChannelCardAuthorNameTV;
    @BindView(R.id.curate_channel_card_blinker_icon_IV)
    public AppCompatImageView mCurateChannelCardTypeBlinkerIV;
    @BindView(R.id.curate_channel_card_type_TV)
    public AppCompatTextView mCurateChannelCardTypeTV;
    @BindView(R.id.curate_channel_card_reject_btn)
    public AppCompatButton mCurateChannelCardRejectBtn;
    @BindView(R.id.curate_channel_card_publish_btn)
    public AppCompatButton mCurateChannelCardPublishBtn;

    /**
     * Loaded once per holder from the row view's context, and it is not cleared when the bindings
     * are released.
     */
    @BindDrawable(R.drawable.feed_card_button_selected)
    public Drawable mCurateCardPublishBtnDrawable;

    @BindString(R.string.pathway_label_publish)
    public String mPublishBtnLabel;

    @BindString(R.string.next_button_skip)
    public String mSkipLabel;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmActionLabel;

    @BindString(R.string.cancel)
    public String mCancelActionLabel;

    @BindString(R.string.rejected_content_alert_msg)
    public String mRejectContentAlertMsg;

    public CurateChannelListAdapter$CurateChannelCardViewHolder(@NonNull View itemView) {
        super(itemView);

        // Binding throws IllegalStateException if the inflated row lacks any required id or a view
        // has the wrong type. The returned Unbinder is not kept, so these references stay set for
        // the holder's whole life.
        ButterKnife.bind(this, itemView);
    }
}
