/*
 * A LinearLayoutManager subclass that adds nothing, so lists keep the default vertical, unreversed
 * layout.
 */
package com.galvatro.feature.userProfile.common.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context);
    }
}
