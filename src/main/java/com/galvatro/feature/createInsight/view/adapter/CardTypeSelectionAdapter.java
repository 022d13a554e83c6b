/*
 * Lists type labels as rows and highlights the one that matches selectedType, ignoring case, with
 * the organisation's primary colour and a visible check icon. Clicking a row's label or its
 * container reports that label to the listener and rebinds every row. This class never changes
 * selectedType, so the highlight stays on the value passed to the constructor. For the
 * content-type filter, when the organisation has standardisation on, labels missing from its
 * standard list are shown disabled and greyed.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.view.CardTypeCallbackListener;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class CardTypeSelectionAdapter extends RecyclerView.Adapter<CardTypeSelectionAdapter.CardTypeViewHolder> {

    private Context context;
    private final LayoutInflater inflater;
    private List<String> items;
    private String selectedType;
    private CardTypeCallbackListener listener;
    private User user;

    /**
     * Keys compared with filterType, ignoring case. Only contentTypeDropdown changes behaviour in
     * this adapter.
     */
    public static String contentTypeDropdown = "content_type_dropdown";
    public static String priceTypeDropdown = "price_type_dropdown";
    public static String attendeesTypeDropdown = "attendees_type_dropdown";
    public static String curateChannelFilterTypeDropdown ="curate_channel_filter_type_dropdown";

    private String filterType;
    private Organization organization;

    public CardTypeSelectionAdapter(Context context, List<String> items, String selectedType, CardTypeCallbackListener listener, User user, Organization organization, String filterType) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.selectedType = selectedType;
        this.listener = listener;
        this.user = user;
        this.organization = organization;
        this.filterType = filterType;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id changes whenever rows shift.
        return position;
    }

    @Override
    public void onBindViewHolder(CardTypeViewHolder holder, int position) {
        String cardType = items.get(position);
        // A blank label clears the text view, so a recycled row does not show its old text.
        if (PresentationUtility.isNonBlank(cardType)) {
            holder.cardTypeNameTV.setText(cardType);
        } else {
            holder.cardTypeNameTV.setText("");
        }
        if (selectedType != null && selectedType.equalsIgnoreCase(cardType)) {
            // With no user, organisation id 0 is used for the colour lookup. Color.parseColor
            // throws on a malformed colour string.
            holder.cardTypeNameTV.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
        } else {
            holder.cardTypeNameTV.setTextColor(holder.mBlackColor);
        }
        // Uses the same case-insensitive test as the text colour, so the icon shows only on the
        // highlighted row.
        holder.cardTypeNameSelectionIV.setVisibility(selectedType != null && selectedType.equalsIgnoreCase(cardType) ? View.VISIBLE : View.GONE);
        holder.cardTypeNameTV.setOnClickListener((view -> onNameClicked(cardType, view)));
        holder.cardTypeItemContainer.setOnClickListener(view -> onContainerClicked(cardType, view));
        // The divider is hidden only under the last row: with three items it shows at positions 0
        // and 1.
        holder.mDividerViewLine.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        // Enabled state and tint change only inside this branch. Outside it, a reused row keeps
        // whatever enabled state an earlier bind left.
        if(organization != null && organization.isContentTypeStandardizationEnable && contentTypeDropdown.equalsIgnoreCase(filterType)){
            List<String> standardTypes = PresentationUtility.getStandardTypeLabels(organization);
            // indexOf matches exactly and is case-sensitive, unlike the selection test, which
            // ignores case.
            int position1 = standardTypes.indexOf(cardType);
            if(position1 > -1){
                holder.cardTypeItemContainer.setEnabled(true);
                holder.cardTypeNameTV.setEnabled(true);
                holder.cardTypeNameSelectionIV.clearColorFilter();
            }else{
                holder.cardTypeItemContainer.setEnabled(false);
                holder.cardTypeNameTV.setEnabled(false);
                // The grey replaces the colour set above, including the highlight when the
                // selected label is not a standard one.
                holder.cardTypeNameTV.setTextColor(holder.mDisableGreyColor);
                // The colour filter is cleared when a recycled row is enabled again.
                holder.cardTypeNameSelectionIV.setColorFilter(holder.mDisableGreyColor);
            }
        }
    }

    /**
     * Reports the label and rebinds all rows; container clicks do the same.
     */
    private void onNameClicked(String cardType, View view) {
        listener.onCardTypeSelected(cardType);
        notifyDataSetChanged();
    }

    private void onContainerClicked(String cardType, View view) {
        listener.onCardTypeSelected(cardType);
        notifyDataSetChanged();
    }

    @Override
    public CardTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_card_type_selection_row, parent, false);
        return new CardTypeViewHolder(view);
    }

    /**
     * Card type row holder. ButterKnife.bind fills the four views and two colours from the row
     * layout and resources.
     */
    public static class CardTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_type_name)
        public AppCompatTextView cardTypeNameTV;

        @BindView(R.id.card_type_item_container)
        public ConstraintLayout cardTypeItemContainer;

        @BindView(R.id.card_type_name_selection_iv)
        public AppCompatImageView cardTypeNameSelectionIV;

        @BindView(R.id.divider_view_line)
        public View mDividerViewLine;

        @BindColor(R.color.text_primary_v2)
        public int mBlackColor;
        @BindColor(R.color.disable_state_grey)
        public int mDisableGreyColor;


        public CardTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
