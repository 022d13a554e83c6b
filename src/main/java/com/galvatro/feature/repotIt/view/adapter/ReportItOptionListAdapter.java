/*
 * Shows report reasons as radio buttons in a RecyclerView and tracks the user's pick as a single
 * selected value. Each bind checks every row whose value matches that value, ignoring case. A tap
 * stores the tapped row's value and tells the listener whether it was the last row. It then
 * redraws all rows so the old check clears. The owner reads the choice back through
 * getSelectedValue.
 */
package com.galvatro.feature.repotIt.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ReportItData;
import com.galvatro.domain.model.User;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.PresentationUtility;

import java.util.List;

import timber.log.Timber;

public  class ReportItOptionListAdapter extends RecyclerView.Adapter<ReportItOptionListAdapter.ReportItViewHolder> {

    private Context context;
    private List<ReportItData> items;
    private ReportItOptionAdapterListener listener;
    /**
     * Null until the first tap, so no row starts checked.
     */
    private String selectedValue;
    private User user;
    private int themeColor;


    public ReportItOptionListAdapter(Context context, List<ReportItData> items, User user) {
        this.context = context;
        this.items = items;
        this.user = user;
        // Parsed once from the organisation's stored primary colour, with organisation id 0 when
        // there is no user. Color.parseColor throws IllegalArgumentException on a malformed
        // string, which would fail construction.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,user != null?user.organizationId:0));
    }

    public class ReportItViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rb_report_it_option)
        public AppCompatRadioButton mRbReportItOption;

        @BindColor(R.color.grey)
        public int mDisableColor;

        public ReportItViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    @NonNull
    public ReportItViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_it_option, parent, false);
        return new ReportItViewHolder(view);
    }

    public void setListener(ReportItOptionAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ReportItViewHolder reportItViewHolder, int pos) {
        final ReportItData data = items.get(pos);
        if (data != null) {
            reportItViewHolder.mRbReportItOption.setText(data.label);
            // Calling equalsIgnoreCase on data.value behind a null check keeps a null value from
            // throwing; rows whose value is null are never checked.
            reportItViewHolder.mRbReportItOption.setChecked(data.value != null && data.value.equalsIgnoreCase(selectedValue));
            CompatUtils.applyRadioButtonColors(themeColor, reportItViewHolder.mDisableColor, reportItViewHolder.mRbReportItOption);
            // The listener is set again on every bind because holders are recycled. The handler
            // reads the holder's current position rather than pos, which can be stale by the time
            // of the click.
            reportItViewHolder.mRbReportItOption.setOnClickListener(view -> ReportItOptionListAdapter.this.onOptionClick(reportItViewHolder, view));
        }
    }

    private void onOptionClick(ReportItViewHolder viewHolder, View view) {
        try {
            int adapterPosition = viewHolder.getAdapterPosition();
            // getAdapterPosition returns -1 while the holder is detached or a layout is pending.
            // Such clicks, and out-of-range positions, are ignored.
            if (items != null && adapterPosition != -1 && adapterPosition < items.size()) {
                selectedValue = items.get(adapterPosition).value;
                // Example: with five reasons, tapping position 4 passes true and any other
                // position passes false. setListener must be called before taps arrive, or this
                // call throws and the catch below only logs it.
                listener.onLastOptionSelected(adapterPosition == (items.size() - 1));
                // A full refresh lets the previously checked row uncheck as well as the new row
                // check.
                notifyDataSetChanged();
            }
        } catch(Exception e) {
            // Errors are logged only once settings have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside onClick in ReportItOptionListAdapter ==>> Error : " + e.getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return items != null ? items.size() : 0;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public interface ReportItOptionAdapterListener {
        void onLastOptionSelected(boolean isLastOptionSelected);
    }
}
