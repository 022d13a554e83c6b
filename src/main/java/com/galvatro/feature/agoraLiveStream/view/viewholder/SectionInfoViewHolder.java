/*
 * Holds an info panel's icon, message, action text and container, which ButterKnife.bind fills
 * from the given view. It is a plain object, not a RecyclerView holder, and it also keeps the root
 * view.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class SectionInfoViewHolder {

    /**
     * This field has no binding annotation, so unbind never clears it.
     */
    public View rootView;
    @BindView(R.id.panel_image_view)
    public AppCompatImageView mIcon;

    @BindView(R.id.panel_text_view)
    public AppCompatTextView mMessage;

    @BindView(R.id.panel_action_text_view)
    public AppCompatTextView mMessageAction;

    @BindView(R.id.panel_view)
    public RelativeLayout mMessagePanelView;

    public SectionInfoViewHolder(View view) {
        this.rootView = view;
        ButterKnife.bind(this, rootView);
    }
}
