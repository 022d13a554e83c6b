/*
 * Shows a list of date labels from AssignDateModel entries and marks one as selected by comparing
 * each date with the static ShareAssignOptionAdapter.selectedDateMillis, which is shared with that
 * adapter. The selected row gets a filled background in the organization's primary color and white
 * text. A tap resets the shared value to 0, rebinds every row, and sends the tapped model, the
 * label's pixel size and its window x position to the listener, together with the option holder
 * given at construction. Until setListener is called, a tap only changes styling.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.AssignDateModel;
import com.galvatro.domain.model.User;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class ShareAssignRecentDateListAdapter extends RecyclerView.Adapter<ShareAssignRecentDateListAdapter.ShareAssignRecentListAdapterViewHolder> {

    private Context context;
    private List<AssignDateModel> dateModels;
    /**
     * Parsed once in the constructor and used for both the fill and the border of the selected
     * row. Color.parseColor throws IllegalArgumentException if the stored preference is not a
     * parseable color string.
     */
    private int color;
    private ShareAssignRecentDateListAdapterListener listener;
    /**
     * Not used for drawing; it is passed back unchanged in every onDateSelected call.
     */
    private ShareAssignOptionAdapter.ShareAssignOptionViewHolder optionViewHolder;

    public ShareAssignRecentDateListAdapter(Context context, List<AssignDateModel> dateModels, ShareAssignOptionAdapter.ShareAssignOptionViewHolder optionViewHolder, User user) {
        this.context = context;
        this.dateModels = dateModels;
        // A null user falls back to organization id 0 when the color preference is looked up.
        this.color = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0));
        this.optionViewHolder = optionViewHolder;
    }

    @NonNull
    @Override
    public ShareAssignRecentListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ShareAssignRecentListAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.assign_recent_date_list_item, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShareAssignRecentListAdapterViewHolder holder, int position) {
        AssignDateModel assignDateModel = dateModels.get(position);
        holder.mTvDate.setText(assignDateModel.dateLabel);
        // Both branches set the background and the text color, because holders are recycled and
        // would otherwise keep the styling of a previously bound date.
        if (DateTimeUtil.isSameDayOfMonth(assignDateModel.dateInMillis, ShareAssignOptionAdapter.selectedDateMillis)) {
            holder.mTvDate.setBackgroundDrawable(holder.mSelectedBackground);
            holder.mTvDate.setTextColor(holder.mWhiteColor);
            // The cast holds only while selected_date_background inflates to a GradientDrawable.
            // Recoloring it replaces the drawable's own fill and border colors with the
            // organization color.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.mTvDate.getBackground();
            gradientDrawable.setColor(color);
            gradientDrawable.setStroke(holder.mStrokeWidth, color);
        } else {
            holder.mTvDate.setBackgroundDrawable(null);
            holder.mTvDate.setTextColor(holder.mTextPrimaryColor);
        }
        // The listener is attached on every bind and reads the position when the click happens,
        // not the position captured at bind time.
        holder.mTvDate.setOnClickListener(v -> {
            int position1 = holder.getAdapterPosition();
            // NO_POSITION means the holder has been removed or the data changed before layout, so
            // the click is ignored.
            if (position1 != RecyclerView.NO_POSITION) {
                // Clear the previously picked date so no item is drawn as selected
                ShareAssignOptionAdapter.selectedDateMillis = 0;
                notifyDataSetChanged();
                AssignDateModel model = dateModels.get(position1);
                int[] location = new int[2];
                // getLocationInWindow writes {x, y} into the array; only x is passed on, as the
                // last argument.
                holder.mTvDate.getLocationInWindow(location);
                int padding = location[0];
                if (listener != null) {
                    listener.onDateSelected(optionViewHolder, model, holder.mTvDate.getWidth(), holder.mTvDate.getHeight(), padding);
                }
                // The tapped label's text turns white, but its background is not changed here.
                holder.mTvDate.setTextColor(holder.mWhiteColor);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items instead of throwing.
        return dateModels != null ? dateModels.size() : 0;
    }

    public void setListener(ShareAssignRecentDateListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind in the constructor fills every annotated field through the matching
     * _ViewBinding class.
     */
    public class ShareAssignRecentListAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        public AppCompatTextView mTvDate;

        @BindColor(R.color.white)
        public int mWhiteColor;

        @BindColor(R.color.text_primary_v2)
        public int mTextPrimaryColor;

        @BindDimen(R.dimen.dimen_1dp)
        public int mStrokeWidth;

        @BindDrawable(R.drawable.selected_date_background)
        public Drawable mSelectedBackground;

        public ShareAssignRecentListAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ShareAssignRecentDateListAdapterListener {
        /**
         * width and height are the label's measured size in pixels; x is the label's left edge in
         * window coordinates.
         */
        void onDateSelected(ShareAssignOptionAdapter.ShareAssignOptionViewHolder optionViewHolder, AssignDateModel assignDateModel, int width, int height, int x);
    }
}
