/*
 * Shows a vertical list of card creation choices and turns a tap on a row into navigation to the
 * matching creation screen. Each row is bound from a CardCreateOption, showing its name and
 * drawable, with the divider hidden under the last row. A tap reads the option's card type and
 * opens a creator through CardNavigator, VideoNavigator or BaseNavigator, except camera and
 * gallery, which are handed back to the listener. LaunchDarklyManager flags pick between
 * alternative editors. The source screen name is passed along with the navigation and decides
 * whether the hosting activity is finished afterwards.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.CardCreateOption;
import com.galvatro.domain.model.User;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.VideoNavigator;

import java.util.List;

public class CardCreateOptionItemAdapter extends RecyclerView.Adapter<CardCreateOptionItemAdapter.CardCreateOptionViewHolder> {

    // When opened from this screen, the hosting activity is closed after navigating
    private static final String SCREEN_NAME_CREATE_PATHWAY = "create_pathway_screen";

    private final LayoutInflater layoutInflater;
    /**
     * Read directly by the holders. A null list gives zero rows, so bind is only reached when the
     * list is set.
     */
    private List<CardCreateOption> cardCreateOptions;
    /**
     * May be null. Only CAMERA and GALLERY taps use it, and those taps do nothing when it is
     * missing.
     */
    private CreateCardOptionItemListener listener;
    /**
     * Used to start the next screen. On the create pathway screen it is also cast to
     * AppCompatActivity and finished, so in that case it must be that activity.
     */
    private Context context;
    private String sourceScreen;
    /**
     * Feeds the rich text flag check and live streaming. currentUser feeds the card creation V2
     * flag instead.
     */
    private int sourceId;
    private User currentUser;

    public CardCreateOptionItemAdapter(int id, Context context, List<CardCreateOption> cardCreateOptions, String sourceScreen,
                                       CreateCardOptionItemListener listener, User currentUser) {
        this.context = context;
        this.cardCreateOptions = cardCreateOptions;
        this.sourceScreen = sourceScreen;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.sourceId = id;
        this.currentUser = currentUser;
    }

    @Override
    public int getItemCount() {
        return cardCreateOptions != null ? cardCreateOptions.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull CardCreateOptionViewHolder holder, int position) {
        // The position is passed along so the holder can tell whether this row is the last one.
        holder.bind(cardCreateOptions.get(position), position);
    }

    @NonNull
    @Override
    public CardCreateOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = layoutInflater.inflate(R.layout.layout_card_create_option_item, parent, false);
        return new CardCreateOptionViewHolder(view);
    }

    public class CardCreateOptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_create_option_item_container_cl)
        public ConstraintLayout cardCreateOptionContainerCL;

        @BindView(R.id.card_create_option_item_background_color_iv)
        public AppCompatImageView cardCreateOptionBackGroundImageView;

        @BindView(R.id.card_create_option_item_name_tv)
        public AppCompatTextView cardCreateOptionNameTV;

        @BindView(R.id.card_create_option_item_divider)
        public View mDividerLine;

        @BindView(R.id.card_create_option_item_arrow_iv)
        public AppCompatImageView mExpandCollapseArrowIV;


        public CardCreateOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            // The fields must be bound here, before bind() first touches them.
            ButterKnife.bind(this, itemView);
        }

        public void bind(CardCreateOption cardCreateOption, int position) {
            cardCreateOptionNameTV.setText(cardCreateOption.mDynamicCardTypeName);
            cardCreateOptionBackGroundImageView.setImageDrawable(cardCreateOption.mCardTypeDrawable);
            // The click listener is replaced on every bind, so a recycled row reports the option
            // it currently shows.
            cardCreateOptionContainerCL.setOnClickListener(v -> onItemClick(cardCreateOption, v));
            // With 4 options, position 3 gets INVISIBLE and positions 0 to 2 get VISIBLE.
            // INVISIBLE keeps the divider's space, so the last row keeps the same height.
            mDividerLine.setVisibility((cardCreateOptions.size() - 1 == position) ? View.INVISIBLE : View.VISIBLE);
        }

        private void onItemClick(CardCreateOption cardCreateOption, View v) {
            handleOptionClick(cardCreateOption);
        }

        private void handleOptionClick(CardCreateOption cardCreateOption) {
            CardCreateOption.CardTypeOption cardTypeOption = cardCreateOption.mCardTypeOption;
            // An option with no card type makes the tap do nothing.
            if (cardTypeOption != null) {
                switch (cardTypeOption) {
                    case TEXT_LINK_VIDEO:
                        CardNavigator.openCardCreation(context, cardCreateOption.mDynamicCardTypeName, sourceScreen, null, null, null, false);
                        // Most navigating cases repeat this check. Only when opened from the
                        // create pathway screen (matched ignoring case) is the host finished after
                        // starting the new screen.
                        if (SCREEN_NAME_CREATE_PATHWAY.equalsIgnoreCase(sourceScreen)) {
                            closeActivity();
                        }
                        break;
                    case TEXT:
                        // The flag is checked per sourceId. When it is on, the rich text editor
                        // opens; otherwise the generic card creator opens with the same name and
                        // source screen.
                        if (LaunchDarklyManager.isRichTextEditorEnable(context, sourceId)) {
                            CardNavigator.openTextCardCreation(context, null, cardCreateOption.mDynamicCardTypeName, sourceScreen, null, false);
                        } else {
                            CardNavigator.openCardCreation(context, cardCreateOption.mDynamicCardTypeName, sourceScreen, null, null, null, false);
                        }
                        if (SCREEN_NAME_CREATE_PATHWAY.equalsIgnoreCase(sourceScreen)) {
                            closeActivity();
                        }
                        break;
                    case LINK:
                        CardNavigator.openLinkCardCreation(context, null, cardCreateOption.mDynamicCardTypeName, sourceScreen, null, false);
                        if (SCREEN_NAME_CREATE_PATHWAY.equalsIgnoreCase(sourceScreen)) {
                            closeActivity();
                        }
                        break;
                    case UPLOAD:
                        CardNavigator.openUploadCardCreation(context, null, cardCreateOption.mDynamicCardTypeName, sourceScreen, null, false, null, null, null);
                        if (SCREEN_NAME_CREATE_PATHWAY.equalsIgnoreCase(sourceScreen)) {
                            closeActivity();
                        }
                        break;
                    case POLL:
                        // Example: with the flag on and sourceScreen "CREATE_PATHWAY_SCREEN", the
                        // generic creator opens and the activity finishes. With the flag on and
                        // any other screen, the poll creator opens and the activity stays open.
                        if (LaunchDarklyManager.isCardCreationV2UiEnable(context, currentUser) && !SCREEN_NAME_CREATE_PATHWAY.equalsIgnoreCase(sourceScreen)) {
                            CardNavigator.openPollCreation(context, null, cardCreateOption.mDynamicCardTypeName, sourceScreen, null, false);
                        } else {
                            CardNavigator.openCardCreation(context, cardCreateOption.mDynamicCardTypeName, sourceScreen, null, null, null, false);
                        }
                        if (SCREEN_NAME_CREATE_PATHWAY.equalsIgnoreCase(sourceScreen)) {
                            closeActivity();
                        }
                        break;
                    case QUIZ:
                        // Same rule as POLL: the V2 quiz creator is never used from the create
                        // pathway screen.
                        if (LaunchDarklyManager.isCardCreationV2UiEnable(context, currentUser) && !SCREEN_NAME_CREATE_PATHWAY.equalsIgnoreCase(sourceScreen)) {
                            CardNavigator.openQuizCreation(context, null, cardCreateOption.mDynamicCardTypeName, sourceScreen, null, false);
                        } else {
                            CardNavigator.openCardCreation(context, cardCreateOption.mDynamicCardTypeName, sourceScreen, null, null, null, false);
                        }
                        if (SCREEN_NAME_CREATE_PATHWAY.equalsIgnoreCase(sourceScreen)) {
                            closeActivity();
                        }
                        break;
                    case CAMERA:
                        // Camera and gallery neither navigate nor close the activity. What follows
                        // is left entirely to the listener.
                        if (listener != null) {
                            listener.onCameraSelected(cardTypeOption);
                        }
                        break;
                    case GALLERY:
                        if (listener != null) {
                            listener.onGallerySelected(cardTypeOption);
                        }
                        break;
                    case LIVE_STREAM:
                        // Live streaming takes the numeric sourceId rather than the source screen
                        // name.
                        VideoNavigator.startStreaming(context, sourceId);
                        if (SCREEN_NAME_CREATE_PATHWAY.equalsIgnoreCase(sourceScreen)) {
                            closeActivity();
                        }
                        break;
                    case PYP:
                        // The pitch recorder receives no source screen, but the host is still
                        // closed when on the create pathway screen.
                        BaseNavigator.openRecordPitch(context, false, null);
                        if (SCREEN_NAME_CREATE_PATHWAY.equalsIgnoreCase(sourceScreen)) {
                            closeActivity();
                        }
                        break;
                    case AMA:
                        VideoNavigator.openScheduleStream(context, sourceScreen);
                        if (SCREEN_NAME_CREATE_PATHWAY.equalsIgnoreCase(sourceScreen)) {
                            closeActivity();
                        }
                        break;
                    case PODCAST:
                        CardNavigator.openCreatePodcast(context, sourceScreen);
                        if (SCREEN_NAME_CREATE_PATHWAY.equalsIgnoreCase(sourceScreen)) {
                            closeActivity();
                        }
                        break;
                    case LIVE_EVENT:
                        CardNavigator.openCreateLiveEvent(context, null, sourceScreen, false);
                        if (SCREEN_NAME_CREATE_PATHWAY.equalsIgnoreCase(sourceScreen)) {
                            closeActivity();
                        }
                        break;
                }
            }
        }


        /**
         * Relies on context being an AppCompatActivity. Any other Context fails the cast when this
         * runs.
         */
        private void closeActivity() {
            ((AppCompatActivity) context).finish();
        }
    }

    /**
     * Receives the camera and gallery choices, which this adapter does not handle itself. The
     * tapped card type is passed through unchanged.
     */
    public interface CreateCardOptionItemListener {
        void onCameraSelected(CardCreateOption.CardTypeOption cardTypeOption);

        void onGallerySelected(CardCreateOption.CardTypeOption cardTypeOption);
    }
}
