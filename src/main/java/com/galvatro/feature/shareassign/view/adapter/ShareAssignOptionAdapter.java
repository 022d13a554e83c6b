/*
 * Shows one list row per ShareOption: a label with a "select" summary or a count of chosen
 * entries, plus, on the due-date row, a horizontal strip of recent dates and a picker icon. Row
 * clicks, the clear icon and the picker are all passed to a ShareAssignOptionAdapterListener,
 * which also reports how many entries each option has selected; nothing reacts until setListener
 * is called. A date tapped in the nested recent-date adapter slides a highlight to it, then stores
 * the date in the static selectedDateMillis and reports it. Each row's look depends on
 * ShareOption.selectedCount, which markSelected and markSelectedByLabel set to 1 and the due-date
 * clear resets to 0.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.AssignDateModel;
import com.galvatro.domain.model.ShareOption;
import com.galvatro.domain.model.User;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class ShareAssignOptionAdapter extends RecyclerView.Adapter<ShareAssignOptionAdapter.ShareAssignOptionViewHolder> {
    /**
     * Static, so every adapter instance shares it; it is written only when a recent date is
     * committed and is never reset in this class.
     */
    public static long selectedDateMillis;
    /**
     * X position of the previous date tap, also static; 0 means there was no earlier tap, so the
     * next selection is placed without animating.
     */
    public static int lastDateX;
    private ShareAssignOptionAdapterListener listener;
    /**
     * Held by reference; markSelected and the clear handler change selectedCount on these same
     * objects.
     */
    private List<ShareOption> options;
    private Context context;
    private User user;
    /**
     * Organization primary color, used to tint the clear icon and fill the date highlight.
     */
    private int accentColor;
    /**
     * Given to each due-date row's nested adapter, which reports the tapped date view's width,
     * height and x position; with no listener set, nothing changes, including lastDateX.
     */
    private ShareAssignRecentDateListAdapter.ShareAssignRecentDateListAdapterListener recentDateListener = new ShareAssignRecentDateListAdapter.ShareAssignRecentDateListAdapterListener() {
        @Override
        public void onDateSelected(ShareAssignOptionViewHolder holder, AssignDateModel model,
                                   int dateViewWidth, int dateViewHeight, int x) {
            if (listener != null) {
                // Sizes the highlight to match the tapped date view so it can sit over it.
                holder.mTvSelectedDateWrapper.setWidth(dateViewWidth);
                holder.mTvSelectedDateWrapper.setHeight(dateViewHeight);
                holder.mTvSelectedDateWrapper.setVisibility(View.VISIBLE);
                if (lastDateX != 0) {
                    // Start point depends on direction. Example: lastDateX 300, width 100, new x
                    // 100 means a move left, so the slide starts at 200. The end is x minus three
                    // paddings, so with 16 px padding it ends at 52.
                    int fromX = lastDateX > x ? lastDateX - dateViewWidth : lastDateX;
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(holder.mTvSelectedDateWrapper, View.X,
                            fromX, x - (holder.mSelectedDatePadding * 3));
                    objectAnimator.setDuration(200);
                    objectAnimator.setInterpolator(new LinearInterpolator());
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Posted so that storing the date, calling the listener and hiding the
                            // highlight wait until the slide has finished.
                            holder.mTvSelectedDateWrapper.post(new Runnable() {
                                @Override
                                public void run() {
                                    selectedDateMillis = model.dateInMillis;
                                    listener.onDateSelected(model);
                                    holder.mTvSelectedDateWrapper.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                    objectAnimator.start();
                } else {
                    // First tap: the date is stored and reported at once, and the highlight is
                    // placed but hidden right away.
                    selectedDateMillis = model.dateInMillis;
                    holder.mTvSelectedDateWrapper.setX(x - (holder.mSelectedDatePadding * 3));
                    holder.mTvSelectedDateWrapper.setVisibility(View.GONE);
                    listener.onDateSelected(model);
                }
                // Set at tap time, before any slide ends, so a quick second tap starts from this
                // tap's position.
                lastDateX = x;
            }
        }
    };

    public ShareAssignOptionAdapter(Context context, List<ShareOption> options, User user) {
        this.options = options;
        this.context = context;
        this.user = user;
        // Color.parseColor throws IllegalArgumentException if the stored preference is not a color
        // it can parse; organization id 0 is used when user is null.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0));
    }

    /**
     * First sets the summary text by comparing the label, ignoring case, with the member,
     * direct-reports and group labels. Any other label falls through to the channel branch, and
     * the due-date block further down then overrides that row. Click listeners are set again on
     * every bind and look up the option by position only when clicked.
     */
    @Override
    public void onBindViewHolder(@NonNull ShareAssignOptionViewHolder holder, int position) {
        final ShareOption option = options.get(position);
        holder.mIvOptionImage.setImageResource(option.imageResource);
        holder.mTvOptionLabel.setText(option.label);
        holder.mIvClearSelection.setImageDrawable(DrawableUtil.applyThemeTint(holder.mCloseItemDrawable, accentColor));
        // Each branch asks the listener for the same list up to three times; a null or empty list
        // shows the plain "select" text.
        if (option.label != null && option.label.equalsIgnoreCase(holder.mIndividualLabel)) {
            // Update label for USERS option
            if (listener != null && listener.getSelectedPositions(holder.mIndividualLabel) != null
                    && listener.getSelectedPositions(holder.mIndividualLabel).size() > 0) {
                holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor);
                holder.mTvSelect.setTypeface(null, Typeface.BOLD);
                // The count is the only format argument. Example: three selected members give
                // mTotalSelectedText formatted with 3.
                holder.mTvSelect.setText(String.format(holder.mTotalSelectedText,
                        listener.getSelectedPositions(holder.mIndividualLabel).size()));
                holder.mIvClearSelection.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSelect.setTypeface(null, Typeface.NORMAL);
                holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor);
                holder.mTvSelect.setText(holder.mSelectText);
                holder.mIvClearSelection.setVisibility(View.GONE);
            }
        } else if (option.label != null && option.label.equalsIgnoreCase(holder.mDirectReportsLabel)) {
            // Update label for DIRECT REPORTS option
            if (listener != null && listener.getSelectedPositions(holder.mDirectReportsLabel) != null
                    && listener.getSelectedPositions(holder.mDirectReportsLabel).size() > 0) {
                holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor);
                holder.mTvSelect.setTypeface(null, Typeface.BOLD);
                holder.mTvSelect.setText(String.format(holder.mTotalSelectedText,
                        listener.getSelectedPositions(holder.mDirectReportsLabel).size()));
                holder.mIvClearSelection.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSelect.setTypeface(null, Typeface.NORMAL);
                holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor);
                holder.mTvSelect.setText(holder.mSelectText);
                holder.mIvClearSelection.setVisibility(View.GONE);
            }
        } else if (option.label != null && option.label.equalsIgnoreCase(holder.mGroupLabel)) {
            // Update label for GROUPS option
            if (listener != null && listener.getSelectedPositions(holder.mGroupLabel) != null
                    && listener.getSelectedPositions(holder.mGroupLabel).size() > 0) {
                holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor);
                holder.mTvSelect.setTypeface(null, Typeface.BOLD);
                holder.mTvSelect.setText(String.format(holder.mTotalSelectedText,
                        listener.getSelectedPositions(holder.mGroupLabel).size()));
                holder.mIvClearSelection.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor);
                holder.mTvSelect.setTypeface(null, Typeface.NORMAL);
                holder.mTvSelect.setText(holder.mSelectText);
                holder.mIvClearSelection.setVisibility(View.GONE);
            }
        } else {
            // Update label for Channels option
            if (listener != null && listener.getSelectedPositions(holder.mChannelLabel) != null
                    && listener.getSelectedPositions(holder.mChannelLabel).size() > 0) {
                // The due-date row also reaches this branch, so its summary depends on what the
                // listener returns for the channel label until the block below replaces it.
                holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor);
                holder.mTvSelect.setTypeface(null, Typeface.BOLD);
                holder.mTvSelect.setText(String.format(holder.mTotalSelectedText,
                        listener.getSelectedPositions(holder.mChannelLabel).size()));
                holder.mIvClearSelection.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor);
                holder.mTvSelect.setTypeface(null, Typeface.NORMAL);
                holder.mTvSelect.setText(holder.mSelectText);
                holder.mIvClearSelection.setVisibility(View.GONE);
            }
        }

        // Called on the holder's string, so a null option label is simply no match.
        if (holder.mDueDateLabel.equalsIgnoreCase(option.label)) {
            holder.mRlRecentDateContainer.setVisibility(View.VISIBLE);
            // A fresh nested adapter is built on every bind from the fragment's static dateModels;
            // it receives this holder so date taps can move this row's highlight.
            ShareAssignRecentDateListAdapter recentDateListAdapter = new ShareAssignRecentDateListAdapter(context,
                    ShareAssignCardFragment.dateModels, holder, user);
            recentDateListAdapter.setListener(recentDateListener);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.mRvRecentDateList.setLayoutManager(linearLayoutManager);
            holder.mRvRecentDateList.setAdapter(recentDateListAdapter);
            holder.mTvSelectedDateWrapper.setBackground(holder.mSelectedBackground);
            // The cast requires the background drawable to be a GradientDrawable; its fill and
            // border are both set to the accent color.
            GradientDrawable background = (GradientDrawable) holder.mTvSelectedDateWrapper.getBackground();
            background.setColor(accentColor);
            background.setStroke(holder.mStrokeWidth, accentColor);
            // With no date chosen, the picker icon shows in place of the summary. Otherwise the
            // fragment's static selectedDate is formatted as the summary, so it must be non-null
            // whenever selectedCount is non-zero.
            if (option.selectedCount == 0) {
                holder.mTvSelect.setVisibility(View.GONE);
                holder.mIvDatePicker.setVisibility(View.VISIBLE);
                holder.mIvClearSelection.setVisibility(View.GONE);
                holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor);
                holder.mTvSelect.setTypeface(null, Typeface.NORMAL);
            } else {
                holder.mTvSelect.setVisibility(View.VISIBLE);
                holder.mTvSelect.setText(DateTimeUtil.formatShortDate(ShareAssignCardFragment.selectedDate.dateInMillis));
                holder.mIvDatePicker.setVisibility(View.GONE);
                holder.mIvClearSelection.setVisibility(View.VISIBLE);
                holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor);
                holder.mTvSelect.setTypeface(null, Typeface.BOLD);
            }
        } else {
            // Resets what a recycled due-date row may have hidden or shown, because holders are
            // reused across positions.
            holder.mTvSelect.setVisibility(View.VISIBLE);
            holder.mIvDatePicker.setVisibility(View.GONE);
            holder.mRlRecentDateContainer.setVisibility(View.GONE);
        }

        holder.mClSelectContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    ShareOption option = options.get(holder.getAdapterPosition());
                    // The due-date row passes its position to the listener; every other row passes
                    // its label.
                    if (!holder.mDueDateLabel.equalsIgnoreCase(option.label)) {
                        listener.onOptionSelected(option.label);
                    } else {
                        listener.onDueDateSelected(holder.getAdapterPosition());
                    }
                }
            }
        });

        holder.mIvClearSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Non-date rows leave clearing to the listener. The due-date row resets its
                    // own count and rebinds, which brings the picker icon back.
                    ShareOption option = options.get(holder.getAdapterPosition());
                    if (!holder.mDueDateLabel.equalsIgnoreCase(option.label)) {
                        listener.onOptionCleared(option.label);
                    } else {
                        option.selectedCount = 0;
                        listener.onSelectionCleared();
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }
            }
        });
        // Tapping the picker icon does the same as tapping the due-date row itself.
        holder.mIvDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDueDateSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public ShareAssignOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.share_assign_option_item, parent, false);
        return new ShareAssignOptionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null option list is shown as an empty list.
        return options != null ? options.size() : 0;
    }

    public void setListener(ShareAssignOptionAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the row as chosen and rebinds it; set writes the same object back. A position outside
     * the list throws.
     */
    public void markSelected(int position) {
        ShareOption option = options.get(position);
        option.selectedCount = 1;
        options.set(position, option);
        notifyItemChanged(position);
    }

    /**
     * A null label or no match changes nothing. Because the loop never stops early, the last
     * option whose label matches is the one marked.
     */
    public void markSelectedByLabel(String label) {
        int position = 0;
        ShareOption shareOption = null;
        for (ShareOption option : options) {
            if (label != null && label.equalsIgnoreCase(option.label)) {
                position = options.indexOf(option);
                shareOption = option;
            }
        }
        if (shareOption != null) {
            shareOption.selectedCount = 1;
            options.set(position, shareOption);
            notifyItemChanged(position);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind through the companion binding class; they are public
     * so this adapter and the recent-date adapter can reach them.
     */
    public class ShareAssignOptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_select_container)
        public ConstraintLayout mClSelectContainer;
        @BindView(R.id.iv_option_image)
        public AppCompatImageView mIvOptionImage;
        @BindView(R.id.tv_option_label)
        public AppCompatTextView mTvOptionLabel;
        @BindView(R.id.tv_select)
        public AppCompatTextView mTvSelect;
        @BindView(R.id.iv_clear_selection)
        public AppCompatImageView mIvClearSelection;
        @BindView(R.id.iv_date_picker)
        public AppCompatImageView mIvDatePicker;
        @BindView(R.id.rl_recent_date_container)
        public RelativeLayout mRlRecentDateContainer;
        @BindView(R.id.rv_recent_date_list)
        public RecyclerView mRvRecentDateList;
        @BindView(R.id.tv_selected_date_wrapper)
        public AppCompatTextView mTvSelectedDateWrapper;
        @BindString(R.string.user_assign_dialog_member_message)
        public String mIndividualLabel;
        @BindString(R.string.direct_reports_label)
        public String mDirectReportsLabel;
        @BindString(R.string.user_assign_dialog_group_message)
        public String mGroupLabel;
        @BindString(R.string.home_actionbar_title_channel)
        public String mChannelLabel;
        @BindString(R.string.due_date_text)
        public String mDueDateLabel;
        @BindString(R.string.select_text)
        public String mSelectText;
        @BindString(R.string.total_selected_text)
        public String mTotalSelectedText;
        @BindDrawable(R.drawable.selected_date_background)
        public Drawable mSelectedBackground;
        @BindDrawable(R.drawable.ic_search_close)
        public Drawable mCloseItemDrawable;
        @BindColor(R.color.text_secondary_v2)
        public int mSelectTextDefaultColor;
        @BindColor(R.color.text_primary_v2)
        public int mClearImageBackgroundColor;
        /**
         * Pixel value, used three times over as the left offset of the date highlight.
         */
        @BindDimen(R.dimen.dimen_8dp)
        public
        int mSelectedDatePadding;
        /**
         * Pixel width of the highlight's border.
         */
        @BindDimen(R.dimen.dimen_1dp)
        public
        int mStrokeWidth;

        public ShareAssignOptionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks from the option rows. getSelectedPositions is keyed by the localized option label,
     * and only the size of the list it returns is used here.
     */
    public interface ShareAssignOptionAdapterListener {
        void onOptionSelected(String optionLabel);

        void onOptionCleared(String optionLabel);

        List<Integer> getSelectedPositions(String optionLabel);

        void onDueDateSelected(int adapterPosition);

        void onSelectionCleared();

        /**
         * Called after selectedDateMillis already holds the new date.
         */
        void onDateSelected(AssignDateModel assignDateModel);
    }
}
