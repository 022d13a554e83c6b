package com.galvatro.feature.smartSearch.view.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * One filter option row of the smart search filter bar: the option's name, the value selected
 * for it and a clear icon. Its views are set by SmartSearchFilterViewHolder_ViewBinding.
 */
public class SmartSearchFilterViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout mSmartSearchOptionItem;
    public AppCompatTextView mFilterOption;
    public AppCompatTextView mSelectFilterItem;
    public AppCompatImageView mClearFilterOption;
    public AppCompatTextView mFilterOptionTV;
    public String mClearAllStr;

    public SmartSearchFilterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
