/*
 * A LinearLayoutManager built with the default vertical, non-reversed layout and nothing added.
 */
package com.galvatro.feature.learningqueue.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context);
    }
}
