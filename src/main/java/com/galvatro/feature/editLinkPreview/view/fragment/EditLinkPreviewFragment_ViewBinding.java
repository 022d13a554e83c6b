/*
 * Wires the edit-link-preview fragment's views, two click handlers, a drawable and three strings
 * onto the fragment, after the parent LoadDataFragment binding has done its own binding in
 * super(). Clicks on the update and change-image buttons reach updateButtonClick() and
 * changeImageClick() through debouncing listeners, which drop rapid repeat clicks. unbind() nulls
 * the view fields and detaches both listeners, and only then lets the parent unbind, reversing the
 * construction order. The drawable and strings are left on the fragment.
 */
package com.galvatro.feature.editLinkPreview.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class EditLinkPreviewFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private EditLinkPreviewFragment target;

    /**
     * Both views are kept so unbind() can remove their listeners. The change-image button has no
     * field on the fragment, so changeImageButtonView is the only reference to it.
     */
    private View updateButtonView;
    private View changeImageButtonView;

    @UiThread
    public EditLinkPreviewFragment_ViewBinding(final EditLinkPreviewFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mLinkTitleField = Utils.findRequiredViewAsType(source, R.id.edt_editLinkPreview_titleField, "field 'mLinkTitleField'", AppCompatEditText.class);
        target.mLinkBlurImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mLinkBlurImageView'", AppCompatImageView.class);
        target.mLinkImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mLinkImageView'", AppCompatImageView.class);
        target.mLinkDescriptionField = Utils.findRequiredViewAsType(source, R.id.edt_editLinkPreview_descriptionField, "field 'mLinkDescriptionField'", AppCompatEditText.class);
        // The view is fetched untyped first because it serves both the mUpdateButton field and the
        // click listener. castView then throws if it is not a MaterialButton.
        View view = Utils.findRequiredView(source, R.id.mb_editLinkPreview_updateButton, "field 'mUpdateButton' and method 'updateButtonClick'");
        target.mUpdateButton = Utils.castView(view, R.id.mb_editLinkPreview_updateButton, "field 'mUpdateButton'", MaterialButton.class);
        updateButtonView = view;
        updateButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateButtonClick();
            }
        });
        target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.cl_editLinkPreview_imageContainer, "field 'mMainContainer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.mb_editLinkPreview_changeImage, "method 'changeImageClick'");
        changeImageButtonView = view;
        changeImageButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeImageClick();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();

        // ContextCompat.getDrawable resolves the drawable with the context's theme applied.
        target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context,
                R.drawable.button_white_bg);
        target.mSomethingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
        target.mDescriptionRequiredLabel = res.getString(R.string.description_required_label);
        target.mShowNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    }

    @Override
    public void unbind() {
        EditLinkPreviewFragment target = this.target;
        // A second unbind() throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinkTitleField = null;
        target.mLinkBlurImageView = null;
        target.mLinkImageView = null;
        target.mLinkDescriptionField = null;
        target.mUpdateButton = null;
        target.mMainContainer = null;

        updateButtonView.setOnClickListener(null);
        updateButtonView = null;
        changeImageButtonView.setOnClickListener(null);
        changeImageButtonView = null;

        // The parent unbinds last, after this class has released its own fields and listeners.
        super.unbind();
    }
}
