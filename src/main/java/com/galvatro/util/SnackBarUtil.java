package com.galvatro.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.galvatro.R;
import com.galvatro.feature.offlineAccess.view.activity.OfflineActivity;
import com.galvatro.navigator.BaseNavigator;
import com.google.android.material.snackbar.Snackbar;

import timber.log.Timber;

/**
 * <p><b>Description : </b>A utility class for Snackbar</p>
 */
public class SnackBarUtil {

    /**
     * Opens offline section
     *
     * @param context is the context of the calling class
     * @param view is the view on which the user has clicked
     */
    private static void onOfflineNavigatorClick(Context context, View view) {
        BaseNavigator.openOffline(context);
    }


    /**
     * Opens (phone) settings
     *
     * @param context is the context of the calling class
     * @param view is the view on which the user has clicked
     */
    private static void onOfflineSettingsClick(Context context, View view) {
        SystemUtil.openSettings(context);
    }


    /**
     * Opens offline section
     *
     * @param context is the context of the calling class
     * @param view is the view on which the user has clicked
     */
    private static void onOfflineActivityNavigatorClick(Context context, View view) {
        BaseNavigator.openOffline(context);
    }


    /**
     * Opens (phone) settings
     *
     * @param context is the context of the calling class
     * @param view is the view on which the user has clicked
     */
    private static void onOfflineActivitySettingsClick(Context context, View view) {
        SystemUtil.openSettings(context);
    }


    public static void showNoInternetSnackBar(CoordinatorLayout view, Context context, int moduleId) {
        showNoInternetSnackBarWithAnchor(view, context, moduleId, -1);
    }


    public static void showNoInternetSnackBarWithAnchor(CoordinatorLayout view, Context context,
            int moduleId, int anchor) {

        if (context == null || view == null) return;

        // The message text is empty because the stock text view is hidden below and a custom
        // layout supplies the visible content.
        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = (TextView) layout.findViewById(R.id.snackbar_text);
        // INVISIBLE rather than GONE keeps the stock text view's space in the layout, so the
        // custom view added at index 0 sits over it.
        textView.setVisibility(View.INVISIBLE);

        // Inflated with a null parent, so the layout's own root params are dropped; the snackbar
        // layout supplies params when the view is added.
        View customView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_no_internet, null);

        Drawable noWifiIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_no_wifi);
        // SRC_IN tints every opaque pixel of the icon white and keeps its shape. This mutates the
        // drawable returned by getDrawable.
        noWifiIcon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN));

        ImageView imgNoInternet = customView.findViewById(R.id.imageView_layoutNoInternet_noWifi);
        imgNoInternet.setImageDrawable(noWifiIcon);

        Drawable nextIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_next_navigation);
        ImageView imgNext = customView.findViewById(R.id.imageView_layoutNoInternet_next);
        imgNext.setImageDrawable(nextIcon);

        String titleText = context.getString(R.string.you_are_offline);
        String subTitleText = context.getString(R.string.offline_bottom_sheet_message);
        String settingsSubTitle = context.getString(R.string.setting_snackbar_message);

        TextView txtTitle = customView.findViewById(R.id.textView_layoutNoInternet_title);
        TextView txtSubTitle = customView.findViewById(R.id.textView_layoutNoInternet_subTitle);
        ConstraintLayout constraintLayout = customView.findViewById(R.id.constraintLayout_layoutNoInternet_parent);

        txtTitle.setText(titleText);

        // The flag is read per module. When downloads are not disabled, the banner leads to the
        // offline section; otherwise it leads to the phone settings.
        if (!PresentationUtility.isFeatureEnabledInSettings(context, "is_disable_download_content", moduleId)) {

            txtSubTitle.setText(subTitleText);

            // Inside OfflineActivity no click listener is set, so tapping does nothing rather than
            // reopening the screen already shown.
            if (!(context instanceof OfflineActivity)) {
                constraintLayout.setOnClickListener(v -> onOfflineNavigatorClick(context, v));
            }

        } else {
            txtSubTitle.setText(settingsSubTitle);
            constraintLayout.setOnClickListener(v -> onOfflineSettingsClick(context, v));
        }


        // -1 means no anchor, which is what showNoInternetSnackBar passes. Any other value must be
        // a view id inside the same CoordinatorLayout.
        if (anchor != -1) {
            CoordinatorLayout.LayoutParams dynamicLayout;

            View snackbarView = snackbar.getView();

            // The cast holds only because the snackbar was made on a CoordinatorLayout parameter.
            dynamicLayout = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
            dynamicLayout.setAnchorId(anchor);
            dynamicLayout.anchorGravity = (Gravity.TOP);
            dynamicLayout.gravity = (Gravity.TOP);
            dynamicLayout.setMargins(0, 0, 0, 0);
            // The same params object is shared with the snackbar view and then set on the custom
            // view as well.
            customView.setLayoutParams(dynamicLayout);
        }

        // Padding is cleared so the custom layout fills the snackbar edge to edge.
        layout.setPadding(0, 0, 0, 0);
        layout.addView(customView, 0);
        snackbar.show();
    }


    /**
     * Same banner as showNoInternetSnackBarWithAnchor, but accepts any view; Snackbar.make walks
     * up from it to find a suitable parent. It has no anchor support.
     */
    public static void showNoInternetSnackBarOnView(View view, Context context, int moduleId) {

        if (context == null || view == null) return;

        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);

        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = (TextView) layout.findViewById(R.id.snackbar_text);

        textView.setVisibility(View.INVISIBLE);

        View customView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_no_internet, null);

        Drawable noWifiIcon = AppCompatResources.getDrawable(context, R.drawable.ic_no_wifi);
        noWifiIcon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN));

        ImageView imgNoInternet = customView.findViewById(R.id.imageView_layoutNoInternet_noWifi);
        imgNoInternet.setImageDrawable(noWifiIcon);

        Drawable nextIcon = AppCompatResources.getDrawable(context, R.drawable.ic_next_navigation);
        ImageView imgNext = customView.findViewById(R.id.imageView_layoutNoInternet_next);
        imgNext.setImageDrawable(nextIcon);

        String titleText = context.getString(R.string.you_are_offline);
        String subTitleText = context.getString(R.string.offline_bottom_sheet_message);
        String settingsSubTitle = context.getString(R.string.setting_snackbar_message);

        TextView txtTitle = customView.findViewById(R.id.textView_layoutNoInternet_title);
        TextView txtSubTitle = customView.findViewById(R.id.textView_layoutNoInternet_subTitle);
        ConstraintLayout constraintLayout = customView.findViewById(R.id.constraintLayout_layoutNoInternet_parent);

        txtTitle.setText(titleText);

        if (!PresentationUtility.isFeatureEnabledInSettings(context, "is_disable_download_content", moduleId)) {

            txtSubTitle.setText(subTitleText);

            if (!(context instanceof OfflineActivity)) {
                constraintLayout.setOnClickListener(v -> onOfflineActivityNavigatorClick(context, v));
            }

        } else {

            txtSubTitle.setText(settingsSubTitle);
            constraintLayout.setOnClickListener(v -> onOfflineActivitySettingsClick(context, v));
        }

        layout.setPadding(0, 0, 0, 0);
        layout.addView(customView, 0);
        snackbar.show();
    }


    /**
     * Shows the html snackbar for a time duration of [Snackbar.LENGTH_LONG]
     *
     * @param context should be context of calling class
     * @param view is the coordinator layout
     * @param message is the message
     */
    public static void showHtmlSnackBar(Context context, CoordinatorLayout view, String message) {

        if (view == null || context == null || message == null) {
            return;
        }

        // Html.fromHtml renders simple markup in the message, such as bold text or links.
        Snackbar.make(view, Html.fromHtml(message), Snackbar.LENGTH_LONG).show();
    }


    /**
     * Displays a snackbar with an action button
     *
     * @param context should be context of calling class
     * @param view is the coordinator layout
     * @param message is the message
     * @param longDuration is a flag to show snackbar longer
     * @param actionText is the text to be displayed in the action button
     * @param onActionClick is called when the action button is clicked
     */
    public static void showSnackBarWithAction(Context context, CoordinatorLayout view, String message, boolean longDuration, String actionText, View.OnClickListener onActionClick) {

        // Any failure, including a null context or view, is only logged, so no snackbar appears
        // and nothing is thrown to the caller.
        try {

            int messageTextColor = ContextCompat.getColor(context, R.color.white);
            final int actionColor = ContextCompat.getColor(context, R.color.snackbar_button_color);

            Snackbar snackbar = Snackbar.make(view, message, longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
            // The wrapper lets a null onActionClick still show the action button, which then only
            // dismisses the snackbar.
            snackbar.setAction(actionText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onActionClick != null) {
                        onActionClick.onClick(v);
                    }
                }
            });

            snackbar.setActionTextColor(actionColor);

            View sbView = snackbar.getView();
            TextView snackbarText = sbView.findViewById(R.id.snackbar_text);
            snackbarText.setTextColor(messageTextColor);

            snackbar.show();

        } catch (Exception e) {
            Timber.e("Exception Caught ==>> " + e.getMessage());
        }
    }
}
