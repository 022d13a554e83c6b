/*
 * Shows the options of a poll or quiz being created as an editable list, and keeps the caller's
 * options list in step with what the user types, removes or marks as correct. The pollMode flag,
 * set once, picks the row layout and holder type for every row, and binding casts to that same
 * type. Text watchers write labels back into options and call the listener's onAddOption on each
 * change. The close icon removes an option and rebinds every row. In quiz mode, checkedPositions
 * records the marked options by adapter position and is copied into each option's isCorrect on
 * bind.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.PollOption;
import com.galvatro.feature.createInsight.view.OnPollQuizAdapterCallbackListener;

import java.util.List;

public class CardCreationPollQuizCardOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy. Adds and removals here change that list, and
     * getOptions returns it.
     */
    private List<PollOption> options;
    private OnPollQuizAdapterCallbackListener listener;
    /**
     * Keyed by adapter position, not by option. A missing key reads as unchecked.
     */
    public SparseBooleanArray checkedPositions = new SparseBooleanArray();

    /**
     * Both onCreateViewHolder and onBindViewHolder branch on this flag, so it must not differ
     * between creating and binding a row.
     */
    private boolean pollMode;
    private boolean editable;

    public CardCreationPollQuizCardOptionAdapter(Context context, List<PollOption> options, boolean pollMode, OnPollQuizAdapterCallbackListener listener, boolean editable) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.options = options;
        this.pollMode = pollMode;
        this.listener = listener;
        this.editable = editable;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PollOption option = options.get(position);
        // This cast only holds because onCreateViewHolder built the holder type for the same
        // pollMode.
        if (pollMode)
            bindPollOption((CardCreationPollCardOptionViewHolder) holder, option, position);
        else
            bindQuizOption((CardCreationQuizCardOptionViewHolder) holder, option, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (pollMode) {
            View view = inflater.inflate(R.layout.card_creation_poll_option_item, parent, false);
            holder = new CardCreationPollCardOptionViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.card_creation_quiz_option_item, parent, false);
            holder = new CardCreationQuizCardOptionViewHolder(view);
        }
        return holder;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return options != null ? options.size() : 0;
    }

    /**
     * Appends to the shared list and animates only the new last row. With three options, the new
     * one lands at index 3.
     */
    public void addOption(PollOption pollOption) {
        options.add(pollOption);
        notifyItemInserted(options.size() - 1);
    }

    public List<PollOption> getOptions() {
        return options;
    }

    /**
     * Swaps the list reference and rebinds every row, since counts and positions may all differ.
     */
    public void setOptions(List<PollOption> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    /**
     * Resets the text to empty when the label is null, so a reused row does not show the previous
     * option's text.
     */
    private void bindPollOption(CardCreationPollCardOptionViewHolder holder, PollOption cardOption, int position) {
        if (cardOption.label != null) {
            holder.mCardCreatePollEditText.setText(cardOption.label);
        } else {
            holder.mCardCreatePollEditText.setText("");
        }
        // Hints count from 1: position 0 shows the option label string followed by " 1".
        String hint = holder.mPollOptionText + " " + (position + 1);
        holder.mCardCreatePollEditText.setHint(hint);
        holder.mCardCreatePollEditText.setHighlightColor(holder.mTextThemeSecondayColor);
        // The icon shows only at positions 2 to 4. Position 1 gives 2 > 2, which is false;
        // position 2 gives 3 > 2 and 2 < 5, both true; position 5 fails 5 < 5. The first two poll
        // options therefore offer no removal.
        holder.mCardCreatePollCloseIcon.setVisibility((position + 1 > 2 && position < 5) ? View.VISIBLE : View.INVISIBLE);
        holder.mCardCreatePollCloseIcon.setOnClickListener((view -> removePollOption(holder, view)));
        holder.mCardCreatePollEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String label = s.toString();
                // Blank text is not written back, so clearing a field keeps the option's last
                // stored label. The position is read at each change, since the row may have moved
                // since it was bound.
                if (!label.trim().isEmpty() && (holder.getAdapterPosition() < options.size())) {
                    options.get(holder.getAdapterPosition()).label = label;
                }
                // The listener is notified on every change, even when no label was stored.
                listener.onAddOption();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Resets the text to empty when the label is null, so a reused row does not show the previous
     * option's text. The hint counts from 1, as in poll rows.
     */
    private void bindQuizOption(CardCreationQuizCardOptionViewHolder holder, PollOption cardOption, int position) {
        if (cardOption.label != null) {
            holder.mCardCreateQuizEditText.setText(cardOption.label);
        } else {
            holder.mCardCreateQuizEditText.setText("");
        }
        String hint = holder.mAnswerOptionText + " " + (position + 1);
        holder.mCardCreateQuizEditText.setHint(hint);
        holder.mCardCreateQuizEditText.setHighlightColor(holder.mTextPrimaryV2);
        // From position 2 onward the icon is visible with no upper limit, unlike poll rows, which
        // stop at position 4.
        holder.mCardCreateQuizCloseIcon.setVisibility(position + 1 > 2 ? View.VISIBLE : View.INVISIBLE);
        // The bind-time position is captured here; removeQuizOption uses it only for the size
        // check and removes at the holder's current position.
        holder.mCardCreateQuizCloseIcon.setOnClickListener((view -> removeQuizOption(position, holder, view)));

        // checkedPositions decides the checkbox and overwrites the option's isCorrect on every
        // bind, so the map, not the option, holds the correct-answer state.
        boolean isChecked = checkedPositions.get(position, false);
        holder.mCardCreateQuizRadioBtn.setChecked(isChecked);
        cardOption.isCorrect = isChecked;

        holder.mCardCreateQuizEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String label = s.toString();
                // Unlike poll rows, blank text is stored too. The option captured at bind is
                // written into the list at the row's current position, with isCorrect refreshed
                // from the map at that position.
                if (holder.getAdapterPosition() < options.size()) {
                    cardOption.label = label;
                    cardOption.isCorrect = checkedPositions.get(holder.getAdapterPosition(), false);
                    options.set(holder.getAdapterPosition(), cardOption);
                }
                listener.onAddOption();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The toggle gets the bind-time position for options.set, while it reads the map at the
        // current adapter position.
        holder.mCardCreateQuizRadioBtn.setOnClickListener((view -> toggleCorrectOption(holder, cardOption, position, view)));
    }

    /**
     * Calls onOptionRemoved before removing and onOptionsChanged with the shortened list after.
     * Rebinding all rows renumbers the hints: removing position 2 of 4 turns the old fourth row
     * into number 3.
     */
    private void removePollOption(CardCreationPollCardOptionViewHolder holder, View view) {
        if (options.size() > holder.getAdapterPosition()) {
            PollOption removeOption = options.get(holder.getAdapterPosition());
            listener.onOptionRemoved(removeOption);
            options.remove(holder.getAdapterPosition());
            notifyDataSetChanged();
            listener.onOptionsChanged(options);
        }
    }

    /**
     * Reports through onAddOption, via the private onOptionsChanged, rather than the listener's
     * onOptionsChanged.
     */
    private void removeQuizOption(int position, CardCreationQuizCardOptionViewHolder holder, View view) {
        if (options.size() > position) {
            PollOption removedOption = options.get(holder.getAdapterPosition());
            listener.onOptionRemoved(removedOption);
            options.remove(holder.getAdapterPosition());
            notifyDataSetChanged();
            onOptionsChanged();

        }
    }

    /**
     * Forwards to the listener's onAddOption, not to its onOptionsChanged.
     */
    private void onOptionsChanged() {
        listener.onAddOption();
    }

    /**
     * Flips the mark for one row and sets the checkbox, option and map to the opposite state.
     * Other entries are left alone, so several options can be marked correct at once.
     */
    private void toggleCorrectOption(CardCreationQuizCardOptionViewHolder holder, PollOption cardOption, int position, View view) {
        int adapterPosition = holder.getAdapterPosition();
        boolean isChecked = checkedPositions.get(adapterPosition, false);
        if (isChecked) {
            cardOption.isCorrect = false;
            options.set(position, cardOption);
            holder.mCardCreateQuizRadioBtn.setChecked(false);
            checkedPositions.put(adapterPosition, false);
        } else {
            holder.mCardCreateQuizRadioBtn.setChecked(true);
            cardOption.isCorrect = true;
            options.set(position, cardOption);
            checkedPositions.put(adapterPosition, true);
        }
        // The listener hears about the change 200 ms later, through a Handler on the calling
        // thread's looper, after this click has been handled.
        if (listener != null) {
            new Handler().postDelayed(() -> {
                onOptionsChanged();
            }, 200);
        }
    }

    /**
     * Poll row holder. ButterKnife.bind fills the views, colour and string from the row layout and
     * resources when the holder is built.
     */
    public static class CardCreationPollCardOptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_create_poll_option_edit_text)
        public AppCompatEditText mCardCreatePollEditText;
        @BindView(R.id.card_create_poll_option_close_icon)
        public AppCompatImageView mCardCreatePollCloseIcon;
        @BindColor(R.color.themeDefaultSecondaryColor)
        public int mTextThemeSecondayColor;
        @BindString(R.string.poll_card_option)
        public String mPollOptionText;

        public CardCreationPollCardOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Quiz row holder. ButterKnife.bind fills the checkbox, edit text, close icon, colours,
     * drawables and label string when the holder is built.
     */
    public static class CardCreationQuizCardOptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_create_quiz_option_edit_text)
        public AppCompatEditText mCardCreateQuizEditText;
        @BindView(R.id.card_create_quiz_option_close_icon)
        public AppCompatImageView mCardCreateQuizCloseIcon;
        @BindView(R.id.card_create_quiz_option_radio_button)
        public CheckBox mCardCreateQuizRadioBtn;
        @BindColor(R.color.green)
        public int mGreenColor;
        @BindColor(R.color.text_primary_v2)
        public int mTextPrimaryV2;
        @BindDrawable(R.drawable.unchecked_drawable)
        public Drawable mUncheckedDrawable;
        @BindDrawable(R.drawable.checkbox_checked)
        public Drawable mcheckedDrawable;
        @BindString(R.string.answer_label)
        public String mAnswerOptionText;

        public CardCreationQuizCardOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
