/*
 * Shows a course description as HTML in a scrollable text view under a fixed label title. When its
 * view is created it asks the hosting activity, through DescriptionListener, for the description
 * text and a flag. It then binds the views with ButterKnife and fills them. The binding is
 * released again in onDestroyView.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.view.BaseFragment;

public class CourseDescriptionFragment extends BaseFragment {

    private Unbinder unbinder;

    public String description;
    public int descriptionFlag;
    public DescriptionListener descriptionListener;

    @BindView(R.id.description)
    public AppCompatTextView mDescriptionTextView;

    @BindString(R.string.description_label)
    public String mDescriptionStr;

    @BindView(R.id.description_title)
    public AppCompatTextView mDescriptionLableTextView;

    public static CourseDescriptionFragment newInstance() {
        return new CourseDescriptionFragment();
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
            R.layout.detailed_course_description_fragment,
            container, false);
        // The host activity must implement DescriptionListener, because this cast is unchecked and
        // fails with ClassCastException otherwise; it yields null only when getActivity() returns
        // null.
        descriptionListener = (DescriptionListener) getActivity();
        if (descriptionListener != null) {
            description = descriptionListener.getDescription();
            descriptionFlag = descriptionListener.getDescriptionFlag();
        }
        // Binding has to come before the text views are used below, since both view fields stay
        // null until this call.
        unbinder = ButterKnife.bind(this, view);
        // With a null description the text view keeps whatever the layout gives it; only the label
        // is set.
        if (description != null) {
            // ScrollingMovementMethod lets the TextView scroll long descriptions by itself,
            // without a surrounding ScrollView.
            mDescriptionTextView.setMovementMethod(new ScrollingMovementMethod());
            mDescriptionTextView.setText(Html.fromHtml(description));
        }
        mDescriptionLableTextView.setText(mDescriptionStr);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if onCreateView never ran, so the guard skips unbinding in that
        // case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface DescriptionListener {

        String getDescription();

        int getDescriptionFlag();
    }
}
