/*
 * Holds the views and strings of one pathway card in a RecyclerView list: a ripple wrapper, three
 * images, a title, two text buttons and three localized strings. The constructor hands the item
 * view to ButterKnife.bind, which fills every annotated field from that view and its resources.
 * The adapter can use the fields only after construction has finished.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class AddToPathwayListAdapter$PathwaysViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.pathway_card_ripple_view)
    public RippleView mPathwayImageRippleView;
    @BindView(R.id.pathway_image1)
    public AppCompatImageView mPathwayImage1;
    @BindView(R.id.pathway_image2)
    public AppCompatImageView mPathwayImage2;
    @BindView(R.id.pathway_image3)
    public AppCompatImageView mPathwayImage3;
    @BindView(R.id.pathway_title)
    public AppCompatTextView mPathwayTitle;
    @BindView(R.id.add_into_pathway_btn)
    public AppCompatTextView mAddIntoPathwayBtn;
    @BindView(R.id.plus_button)
    public AppCompatTextView mPlusButton;
    @BindString(R.string.new_text)
    public String mNewText;
    @BindString(R.string.create_new_pathway_text)
    public String mCreateNewPathwayText;

    @BindString(R.string.screen_label_add)
    public String mScreenLabelAdd;

    public AddToPathwayListAdapter$PathwaysViewHolder(View itemView) {
        super(itemView);
        // A holder is built once and then reused, so binding here looks up the fields a single
        // time rather than on every rebind. A missing required view makes construction fail.
        ButterKnife.bind(AddToPathwayListAdapter$PathwaysViewHolder.this, itemView);
    }
}
