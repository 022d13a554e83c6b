/*
 * Builds and shows the app's dialogs and bottom sheets: themed alerts, custom-layout prompts, a
 * two-step badge dialog, experience and time pickers, and a live-stream user card. Each show
 * method builds or inflates its views, wires clicks to a caller's listener, sets the window
 * background and shows the dialog. Most of them run inside a try that logs through Timber only
 * once EdDataConstant.hasLoadedSettings is true. The badge dialog alone shares state:
 * showUserBadgeDialog stores its views in static fields that populateUserBadgeDialog fills later.
 * The time handlers parse and rewrite the pattern 'dd MMM yyyy, hh:mm  aa', with two spaces before
 * the marker.
 */
package com.galvatro.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment.AddAndUpdateSkillsPassportFragment;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraDialogListener;
import com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamDialogListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.browser.view.AuthDialogListener;
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventFragment;
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventV2Fragment;
import com.galvatro.feature.detailedCard.LeapAndLockCallbackListener;
import com.galvatro.feature.detailedCard.MarkAsCompleteBottomSheetActionListener;
import com.galvatro.feature.diagnosis.view.DiagnosisFragment;
import com.galvatro.feature.fspregistration.view.FspEligibleDialogListener;
import com.galvatro.feature.settings.view.LogoutDialogListener;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.newrelic.agent.android.NewRelic;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;


/**
 * All methods are static and create or touch views, so they must run on the main thread. The only
 * state kept between calls is the badge-dialog group of fields below.
 */
public class DialogBuilderUtil {
    /**
     * Builder for the badge dialog. It is created in showUserBadgeDialog and set to null with the
     * other fields when the dialog's view detaches.
     */
    private static AlertDialog.Builder dialogBuilder;
    /**
     * The badge dialog currently on screen. populateUserBadgeDialog attaches its dismiss and view
     * listeners only while this is non-null, so filling the dialog after it closed leaves those
     * clicks unwired.
     */
    private static AlertDialog userBadgeDialog;
    /**
     * Root view inflated from user_badge_dialog_layout. The detach listener compares the detaching
     * view against this field, so an older view that detaches after a newer dialog was shown does
     * not wipe the newer dialog's references.
     */
    private static View userBadgeView;
    /**
     * Spinner shown while badge data loads; populateUserBadgeDialog hides it as its first step.
     */
    private static ProgressBar badgeProgressBar;
    /**
     * This and the view references below are looked up once per showUserBadgeDialog call and read
     * by populateUserBadgeDialog. Each may be null if the dialog was never shown or has already
     * detached, which is why every use is null-checked.
     */
    private static AppCompatImageView badgeImage;
    private static AppCompatTextView badgeNameTextView;
    private static AppCompatTextView cancelTextView;
    private static AppCompatTextView viewPathwayTextView;
    private static AppCompatTextView messageTextView;
    /**
     * Made visible only for the viewer's own card badge that has an identifier, and only when the
     * caller allows it.
     */
    private static AppCompatButton shareLinkedinButton;


    /**
     * Shows a themed AlertDialog with a positive button, an optional negative button, and an
     * optional title and message. The context must be an Activity: it is cast to check
     * isFinishing, and any other context throws ClassCastException, which the catch swallows, so
     * no dialog appears. Nothing is shown when the context is null or the activity is finishing,
     * so no window is added to an activity that is going away.
     */
    public static void showAlertDialog(Context context,
                                       String title,
                                       String message,
                                       String positiveButtonTitle,
                                       String negativeButtonTitle,
                                       DialogInterface.OnClickListener positiveButtonClickListener,
                                       DialogInterface.OnClickListener negativeButtonClickListener,
                                       boolean cancelable,
                                       int buttonTitleColor) {
        try {
            if (context != null && !((Activity) context).isFinishing()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                if (title != null) {
                    alertDialogBuilder.setTitle(title);
                }
                if (message != null) {
                    alertDialogBuilder.setMessage(message);
                }
                // The listener is wrapped so callers may pass null. Builder buttons still close
                // the dialog after a click, with or without a listener.
                alertDialogBuilder.setPositiveButton(positiveButtonTitle, (dialog, which) -> {
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, which);
                    }
                });

                // A null negative title leaves only the positive action, and the negative listener
                // is then never used.
                if (negativeButtonTitle != null) {
                    alertDialogBuilder.setNegativeButton(negativeButtonTitle, (dialog, which) -> {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, which);
                        }
                    });
                }
                // When cancelable is false, back presses and outside taps do not close the dialog,
                // so one of the buttons must be used.
                alertDialogBuilder.setCancelable(cancelable);

                AlertDialog alertDialog = alertDialogBuilder.create();
                // Replaces the style's window background with the secondary theme color, so the
                // dialog body uses that color instead of the theme default.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                // Buttons are styled only after show(), because AlertDialog creates its button
                // views when it is first shown and getButton returns null before that.
                alertDialog.show();

                // Both buttons lose their background and get flat text colors: the negative button
                // uses text_secondary_v2 and the positive button uses the organization color.
                Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setBackground(null);
                    negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                }
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setBackground(null);
                    // getOrgPrimaryColorPref turns the given int into a color string.
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse. The catch below absorbs that after the dialog is already visible, and
                    // the button keeps its default color.
                    positiveButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, buttonTitleColor)));
                }
            }
        } catch (Exception e) {
            // Failures are logged only once settings have loaded and are dropped silently
            // otherwise. An exception thrown after show() leaves the dialog on screen.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createAlertDialog ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Variant of showAlertDialog whose title and message are plain TextViews built here, so their
     * size, weight, padding and color come from code rather than the dialog theme.
     * textColorSecondary is a resolved color int applied directly to both. buttonTitleColor goes
     * through the organization color lookup instead.
     */
    public static void showAlertDialogWithCustomColor(Context context,
                                       String title,
                                       String message,
                                       String positiveButtonTitle,
                                       String negativeButtonTitle,
                                       DialogInterface.OnClickListener positiveButtonClickListener,
                                       DialogInterface.OnClickListener negativeButtonClickListener,
                                       boolean cancelable,
                                       int textColorSecondary,
                                       int buttonTitleColor) {
        try {
            if (context != null && !((Activity) context).isFinishing()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                if (title != null) {
                    // Custom title with 18sp bold text and 16dp padding on every side;
                    // setCustomTitle replaces the theme's title area.
                    TextView titleTextView = new TextView(context);
                    // getDimension returns pixels for the current density as a float, truncated
                    // here to int. At density 2.0, 16dp becomes 32 px.
                    int padding = (int) context.getResources().getDimension(R.dimen.dimen_16dp);
                    titleTextView.setPadding(padding, padding, padding, padding);
                    titleTextView.setTextSize(18);
                    titleTextView.setText(title);
                    titleTextView.setTypeface(null,Typeface.BOLD);
                    titleTextView.setTextColor(textColorSecondary);
                    alertDialogBuilder.setCustomTitle(titleTextView);
                }
                if (message != null) {
                    // The message is installed as the dialog's content view rather than through
                    // setMessage, so it uses the padding set here: 16dp left and right, 8dp top
                    // and bottom.
                    TextView messageTextView = new TextView(context);
                    int padding = (int) context.getResources().getDimension(R.dimen.dimen_16dp);
                    int topPadding = (int) context.getResources().getDimension(R.dimen.dimen_8dp);
                    messageTextView.setPadding(padding, topPadding, padding, topPadding);
                    messageTextView.setTextSize(16);
                    messageTextView.setText(message);
                    messageTextView.setTextColor(textColorSecondary);
                    alertDialogBuilder.setView(messageTextView);
                }
                alertDialogBuilder.setPositiveButton(positiveButtonTitle, (dialog, which) -> {
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, which);
                    }
                });

                if (negativeButtonTitle != null) {
                    alertDialogBuilder.setNegativeButton(negativeButtonTitle, (dialog, which) -> {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, which);
                        }
                    });
                }
                alertDialogBuilder.setCancelable(cancelable);

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                alertDialog.show();

                Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setBackground(null);
                    negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                }
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setBackground(null);
                    positiveButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, buttonTitleColor)));
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createAlertDialogWithCustomColor ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Like showAlertDialog, except the message is parsed as HTML with Html.fromHtml and placed in
     * a padded TextView content view. Tags such as <b> therefore render as styling rather than as
     * literal text.
     */
    public static void showHtmlAlertDialog(Context context,
                                       String title,
                                       String message,
                                       String positiveButtonTitle,
                                       String negativeButtonTitle,
                                       DialogInterface.OnClickListener positiveButtonClickListener,
                                       DialogInterface.OnClickListener negativeButtonClickListener,
                                       boolean cancelable,
                                       int buttonTitleColor) {
        try {
            if (context != null && !((Activity) context).isFinishing()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                if (title != null) {
                    alertDialogBuilder.setTitle(title);
                }
                if (message != null) {
                    TextView messageTextView = new TextView(context);
                    // 16dp padding on all four sides around the HTML body.
                    int padding = (int) context.getResources().getDimension(R.dimen.dimen_16dp);
                    messageTextView.setPadding(padding, padding, padding, padding);
                    messageTextView.setTextSize(16);
                    messageTextView.setText(Html.fromHtml(message));
                    alertDialogBuilder.setView(messageTextView);
                }
                alertDialogBuilder.setPositiveButton(positiveButtonTitle, (dialog, which) -> {
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, which);
                    }
                });

                if (negativeButtonTitle != null) {
                    alertDialogBuilder.setNegativeButton(negativeButtonTitle, (dialog, which) -> {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, which);
                        }
                    });
                }
                alertDialogBuilder.setCancelable(cancelable);

                AlertDialog alertDialog = alertDialogBuilder.create();
                // The window is null-checked here, so a missing window only skips the background
                // color and show() still runs.
                if(alertDialog.getWindow()!=null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                }
                alertDialog.show();

                Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setBackground(null);
                    negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                }
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setBackground(null);
                    positiveButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, buttonTitleColor)));
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createAlertDialog ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Builds, styles and shows the same dialog as showAlertDialog, and also returns it so the
     * caller can dismiss it later. Returns null when the context is null, the activity is
     * finishing, the context is not an Activity, or any step throws, so callers must handle null.
     */
    public static DialogInterface createAlertDialog(Context context,
                                                    String title,
                                                    String message,
                                                    String positiveButtonTitle,
                                                    String negativeButtonTitle,
                                                    DialogInterface.OnClickListener positiveButtonClickListener,
                                                    DialogInterface.OnClickListener negativeButtonClickListener,
                                                    boolean cancelable,
                                                    int buttonTitleColor) {
        try {
            if (context != null && !((Activity) context).isFinishing()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                if (title != null) {
                    alertDialogBuilder.setTitle(title);
                }
                if (message != null) {
                    alertDialogBuilder.setMessage(message);
                }
                alertDialogBuilder.setPositiveButton(positiveButtonTitle, (dialog, which) -> {
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, which);
                    }
                });

                if (negativeButtonTitle != null) {
                    alertDialogBuilder.setNegativeButton(negativeButtonTitle, (dialog, which) -> {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, which);
                        }
                    });
                }
                alertDialogBuilder.setCancelable(cancelable);

                AlertDialog alertDialog = alertDialogBuilder.create();
                if(alertDialog.getWindow()!=null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                }
                alertDialog.show();

                Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setBackground(null);
                    negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                }
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setBackground(null);
                    positiveButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, buttonTitleColor)));
                }

                // The dialog returned here is already visible.
                return alertDialog;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createAlertDialog ==>> " + e.getMessage());
            }
        }
        // Reached on every path that did not return above, including a caught exception after
        // show() had already run. In that case a dialog is visible but the caller receives null.
        return null;
    }

    /**
     * Shows an alert whose message is an already-styled Spanned, so spans built by the caller,
     * such as bold or colored ranges, are kept. Layout, window and negative-button styling follow
     * showAlertDialog.
     */
    public static void showSpannedAlertDialog(Context context,
                                       String title,
                                       Spanned message,
                                       String positiveButtonTitle,
                                       String negativeButtonTitle,
                                       DialogInterface.OnClickListener positiveButtonClickListener,
                                       DialogInterface.OnClickListener negativeButtonClickListener,
                                       boolean cancelable,
                                       int buttonTitleColor) {
        try {
            if (context != null && !((Activity) context).isFinishing()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                if (title != null) {
                    alertDialogBuilder.setTitle(title);
                }
                if (message != null) {
                    alertDialogBuilder.setMessage(message);
                }
                alertDialogBuilder.setPositiveButton(positiveButtonTitle, (dialog, which) -> {
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, which);
                    }
                });

                if (negativeButtonTitle != null) {
                    alertDialogBuilder.setNegativeButton(negativeButtonTitle, (dialog, which) -> {
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, which);
                        }
                    });
                }
                alertDialogBuilder.setCancelable(cancelable);

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                alertDialog.show();

                Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setBackground(null);
                    negativeButton.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                }
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setBackground(null);
                    // The positive button text is fixed to red; only the negative button follows
                    // the secondary text color.
                    positiveButton.setTextColor(Color.RED);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createSpannedAlertDialog ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Opens a two-wheel picker for skill experience: years labelled by getYearLabels and months
     * labelled by getMonthLabels. On Done, the readable label goes into editText and a server
     * value from resource arrays goes to callback.onExperienceSelected. The server value is read
     * with the same wheel index as the label. A previously saved selectedText preselects the
     * wheels.
     */
    public static void showExperienceDialog(Context context, AppCompatEditText editText, String selectedText, int colorResId, AddAndUpdateSkillsPassportFragment.ExperienceLevelCallBack callback) {
        if(context!=null) {
            // One-element array so the lambdas below can change it. It holds the server string for
            // the case where both wheels are at zero. The preset parsing sets it, and so does
            // turning either wheel back to index 0; the last write wins.
            final String[] yearMonthString = new String[1];
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.skills_passport_experience_dialogbox, null, false);
            alertDialog.setView(dialogView);

            // Set the dialog box title
            alertDialog.setTitle(context.getResources().getString(R.string.skill_experience));

            NumberPicker pickerYear = dialogView.findViewById(R.id.picker_year);
            NumberPicker pickerMonth = dialogView.findViewById(R.id.picker_month);
            Button doneButton = dialogView.findViewById(R.id.done_action_button);
            Button cancelButton = dialogView.findViewById(R.id.cancel_action_button);

            // Values sent to the callback. On Done the wheel index picks from these, so entry i
            // pairs with label i of the matching label array.
            String[] yearList = context.getResources().getStringArray(R.array.skill_experience_years_list);
            String[] monthList = context.getResources().getStringArray(R.array.skill_experience_month_list);

            // Display labels: 7 year entries (index 0 is the under-one-year text, index 6 the
            // over-five text) and 11 month entries covering 1 to 11 months.
            String[] optionsLabelYear = getYearLabels(context);
            String[] optionsLabelMonth = getMonthLabels(context);

            // Wrapping lets the user scroll from the last label straight back to the first.
            pickerYear.setWrapSelectorWheel(true);
            pickerMonth.setWrapSelectorWheel(true);

            // Year wheel positions run from 0 to 6, one per label.
            pickerYear.setMaxValue(optionsLabelYear.length - 1);
            pickerYear.setMinValue(0);

            pickerYear.setDisplayedValues(optionsLabelYear);
            // Month wheel positions run from 0 to 10, one per label.
            pickerMonth.setMaxValue((optionsLabelMonth.length - 1));
            pickerMonth.setMinValue(0);

            pickerMonth.setDisplayedValues((optionsLabelMonth));

            doneButton.setText(context.getResources().getString(R.string.done));
            cancelButton.setText(context.getResources().getString(R.string.cancel));

            // Both action buttons use the organization color resolved from colorResId.
            cancelButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, colorResId)));
            doneButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, colorResId)));
            // The saved text is matched against lowercase phrases with contains, so the match is
            // case-sensitive and only lowercase saved text hits these branches.
            if (selectedText != null) {
                try {
                    // 'over 5 years' moves the year wheel to its last index, yearList.length − 1,
                    // and clears the month wheel.
                    if (selectedText.contains(("over 5 years").toLowerCase())) {
                        pickerYear.setValue(yearList.length - 1);
                        pickerMonth.setValue(0);
                    } else if (selectedText.contains(("less than a month").toLowerCase())) {
                        pickerYear.setValue(0);
                        pickerMonth.setValue(0);
                        yearMonthString[0] = monthList[0];

                    } else if (selectedText.contains(("less than a year").toLowerCase())) {
                        pickerYear.setValue(0);
                        pickerMonth.setValue(0);
                        yearMonthString[0] = yearList[0];

                    } else {
                        // Free-form text is parsed by splitting on the word. For example, '2 years
                        // 3 months' split on 'year' gives ['2 ', 's 3 months'], so index 0 holds
                        // the year count, which setPickerValue trims and parses to 2.
                        if (selectedText.contains(("Year").toLowerCase())) {
                            String value = selectedText;
                            String[] yearValue = value.toLowerCase().split(("Year").toLowerCase());
                            // Set picker year Value
                            setPickerValue(pickerYear, yearList, yearValue, yearValue[0]);

                            // The text after 'year' carries the month part; with no remainder, the
                            // whole string is reused. Continuing the example, 's 3 months' split
                            // on 'month' gives ['s 3 ', 's']. Removing every 's' leaves ' 3 ',
                            // which parses to 3, and 3 becomes the month wheel position.
                            String monthValue = (yearValue.length > 1) ? yearValue[1] : selectedText;
                            String[] monthLabelValue = monthValue.toLowerCase().split(("Month").toLowerCase());
                            // Set picker month Value
                            setPickerValue(pickerMonth, monthList, monthLabelValue, monthLabelValue[0].replace("s", ""));

                        } else {
                            // Month-only text such as '4 months' splits to ['4 ', 's']; '4 '
                            // parses to 4 and the year wheel stays at 0.
                            String value = selectedText;
                            String[] monthLabelValue = value.toLowerCase().split(("Month").toLowerCase());
                            // Set picker month Value
                            setPickerValue(pickerMonth, monthList, monthLabelValue, monthLabelValue[0].replace("s", ""));
                        }
                    }
                } catch (Exception e) {
                    // A non-numeric fragment throws NumberFormatException. The wheels keep
                    // whatever was set before the failure, and the dialog still opens.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception during set month & Year value %s", e.getMessage());
                    }
                }
            }

            // Back presses and outside taps close the dialog without calling the callback or
            // touching editText.
            alertDialog.setCancelable(true);
            // Create the alert dialog
            AlertDialog dialog = alertDialog.create();
            if(dialog.getWindow()!=null) {
                // Transparent window so the inflated layout's own background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            // Only a return to index 0 is recorded. Non-zero positions need no extra state because
            // Done reads the wheel values directly.
            pickerYear.setOnValueChangedListener((numberPicker, i, i1) -> {
                if (pickerYear.getValue() == 0) {
                    yearMonthString[0] = yearList[0];
                }
            });
            pickerMonth.setOnValueChangedListener((numberPicker, i, i1) -> {
                if (pickerMonth.getValue() == 0) {
                    yearMonthString[0] = monthList[0];
                }
            });
            cancelButton.setOnClickListener(v -> dialog.dismiss());
            // Dismisses first, then builds selectedValue for the text field and serverValue for
            // the callback. The rules run in order, and later ones overwrite earlier ones: both
            // wheels zero, year above 0, month above 0, year above 5.
            doneButton.setOnClickListener(v -> {
                dialog.dismiss();
                String selectedValue = "";
                String serverValue = "";

                // set picker month Value when both (year & month) value as 0
                if (pickerYear.getValue() == 0 && pickerMonth.getValue() == 0) {

                    // With both wheels at 0, the label depends on the remembered value. 'less than
                    // a year', compared ignoring case, shows year label 0; anything else,
                    // including null, shows month label 0. serverValue is the remembered string
                    // and stays null if neither the preset nor a wheel change set it.
                    if (yearMonthString[0] != null && "less than a year".equalsIgnoreCase(yearMonthString[0])) {
                        selectedValue = optionsLabelYear[0];
                    } else {
                        selectedValue = optionsLabelMonth[0];
                    }
                    serverValue = yearMonthString[0];
                }

                // set the year and month values based on the selection.
                if (pickerYear.getValue() > 0) {
                    // Example: year index 2 gives the label '2 ' plus the plural year text, and
                    // yearList[2] as the server value.
                    selectedValue = optionsLabelYear[pickerYear.getValue()];
                    serverValue = yearList[pickerYear.getValue()];
                }
                if (pickerMonth.getValue() > 0) {
                    // The month part is appended after a space. With year 2 and month 3, the label
                    // becomes '2 <years> 4 <months>', because month index i is labelled i + 1, and
                    // the server value is yearList[2] + ' ' + monthList[3].
                    selectedValue = selectedValue + " " + optionsLabelMonth[pickerMonth.getValue()];
                    serverValue = serverValue + " " + monthList[pickerMonth.getValue()];
                }
                // Index 6, the over-five-years entry, overrides everything and discards any month
                // choice. The test is > 5 because 6 is the only index above 5.
                if (pickerYear.getValue() > 5) {
                    selectedValue = optionsLabelYear[optionsLabelYear.length - 1];
                    serverValue = yearList[yearList.length - 1];
                }
                // The callback runs before the text field is updated; a null callback only skips
                // the notification.
                if (callback != null) {
                    callback.onExperienceSelected(serverValue);
                }
                editText.setText(selectedValue); // show selected value in EditText
            });

            // Show the alert dialog
            dialog.show();
        }
    }

    /**
     * Builds 11 month labels. Index 0 is '1 ' plus the singular month text, and indices 1 to 10
     * are (i + 1) + ' ' plus the plural text. For example, index 3 is '4 <months>'.
     */
    public static String[] getMonthLabels(Context context) {
        String month = context.getString(R.string.timestamp_month);
        String months = context.getString(R.string.months_label);
        String[] arrVal = new String[11];
        for (int i = 0; i < arrVal.length; i++) {
            if (i == 0) {
                arrVal[i] = 1 + " " + month;
            } else {
                arrVal[i] = (i + 1) + " " + months;
            }
        }
        return arrVal;
    }

   /**
    * Sets the picker to the trimmed number in monthValue. A number above the array length is
    * replaced by the length: with an array of n entries, any larger number becomes n. An empty
    * split result sets 0. parseInt throws NumberFormatException on blank or non-numeric text, and
    * callers must catch it.
    */
   public static void setPickerValue(NumberPicker picker, String[] month, String[] monthLabelValue, String monthValue) {
        if (monthLabelValue.length > 0) {
            if (Integer.parseInt(monthValue.trim()) > month.length) {
                picker.setValue(month.length);
            } else {
                picker.setValue(Integer.parseInt(monthValue.trim()));
            }
        } else {
            picker.setValue(0);
        }
    }
   /**
    * Builds 7 year labels. Index 0 is the under-one-year text, index 1 is '1 ' plus the singular
    * year text, indices 2 to 5 are i + ' ' plus the plural text, and index 6 is the
    * over-five-years text. For 1 to 5 years, the index equals the year count, so a parsed count
    * can serve directly as a wheel position.
    */
   public static String[] getYearLabels(Context context) {
        String lessThanAYear = context.getString(R.string.less_than_a_year_label);
        String overAYear = context.getString(R.string.over_five_years);
        String year = context.getString(R.string.year_label);
        String years = context.getString(R.string.years_label);
        String[] arrVal = new String[7];
        for (int i = 0; i < arrVal.length; i++) {
            if (i == 0) {
                arrVal[i] = lessThanAYear;
            } else if (i == 1) {
                arrVal[i] = i + " " + year;
            } else if (i == arrVal.length - 1) {
                arrVal[i] = overAYear;
            } else {
                arrVal[i] = i + " " + years;
            }
        }
        return arrVal;
    }

    /**
     * Returns the card's title when it is non-null and non-blank, otherwise its message. Returns
     * an empty string when the card is null or has neither, so the result is never null.
     */
    public static String getCardTitleOrMessage(Card card) {
        if (card != null) {
            String title = card.title;
            if (title != null && PresentationUtility.isNonBlank(title)) {
                return card.title;
            }
        }
        String message = card != null ? card.message : null;
        if (message == null) {
            message = "";
        }
        return message;
    }

    /**
     * First step of the badge dialog. It inflates the layout, stores the views in the static
     * fields, shows a tinted spinner and shows the dialog at once, so the user sees progress while
     * badge data loads. populateUserBadgeDialog must be called afterwards to fill it. The argument
     * must be an Activity: it is cast without a try, and any other context throws
     * ClassCastException to the caller.
     */
    public static void showUserBadgeDialog(Context applicationContext, int primaryColor) {
        if (applicationContext != null && !((Activity) applicationContext).isFinishing()) {
            userBadgeView = LayoutInflater.from(applicationContext).inflate(R.layout.user_badge_dialog_layout, null);
            dialogBuilder = new AlertDialog.Builder(applicationContext);

            badgeProgressBar = (ProgressBar) userBadgeView.findViewById(R.id.progressBar_userBadgeDialog_badgeProgressBar);
            badgeImage = (AppCompatImageView) userBadgeView.findViewById(R.id.appCompatImageView_userBadgeDialog_badgeImage);
            badgeNameTextView = (AppCompatTextView) userBadgeView.findViewById(R.id.appCompatTextView_userBadgeDialog_badgeName);
            cancelTextView = (AppCompatTextView) userBadgeView.findViewById(R.id.appCompatTextView_userBadgeDialog_cancel);
            viewPathwayTextView = (AppCompatTextView) userBadgeView.findViewById(R.id.appCompatTextView_userBadgeDialog_viewPathway);
            messageTextView = (AppCompatTextView) userBadgeView.findViewById(R.id.appCompatTextView_userBadgeDialog_message);
            shareLinkedinButton = (AppCompatButton) userBadgeView.findViewById(R.id.appCompatButton_userBadgeDialog_shareLinkedinButton);

            // SRC_IN keeps the spinner's shape and replaces its color with the organization
            // primary color.
            badgeProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(applicationContext,primaryColor)), PorterDuff.Mode.SRC_IN);
            badgeProgressBar.setVisibility(View.VISIBLE);

            // The fields are cleared once the dialog's view leaves the window, on dismiss or when
            // the activity's windows are torn down.
            userBadgeView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Clearing only when the detaching view is the current one keeps a newer
                    // dialog's references intact if an older badge view detaches later. It also
                    // releases the views, so the static fields stop referring to them once the
                    // dialog is gone.
                    if (v == userBadgeView) {
                        dialogBuilder = null;
                        userBadgeDialog = null;
                        userBadgeView = null;
                        badgeProgressBar = null;
                        badgeImage = null;
                        badgeNameTextView = null;
                        cancelTextView = null;
                        viewPathwayTextView = null;
                        messageTextView = null;
                        shareLinkedinButton = null;
                    }
                }
            });

            dialogBuilder.setView(userBadgeView);
            // Builder.show() creates and shows the dialog in one call; the cancel and view actions
            // later dismiss the dialog it returns.
            userBadgeDialog = dialogBuilder.show();
            if(userBadgeDialog.getWindow()!=null) {
                userBadgeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /**
     * Second step: fills the dialog opened by showUserBadgeDialog. Every view is null-checked
     * because the fields are cleared when the view detaches, so data that arrives after the dialog
     * closed changes nothing visible. userBadge must be non-null. Its type selects the card-badge
     * or clc-badge texts, and any other type keeps the layout's default message with a CANCEL
     * action.
     */
    public static void populateUserBadgeDialog(Context applicationContext,
                                               UserBadges userBadge,
                                               UserBadgeCustomDialogListener dialogListener,
                                               User userToBeEvaluated,
                                               User loggedInUser,
                                               int primaryColor,
                                               boolean showLinkedButton) {
        if (badgeProgressBar != null) {
            badgeProgressBar.setVisibility(View.GONE);
        }

        if (badgeNameTextView != null) {
            badgeNameTextView.setText(userBadge.title);
        }

        // Cancel is first labelled with the uppercased cancel string; the badge branches below may
        // relabel it OK.
        if (cancelTextView != null) {
            cancelTextView.setText(applicationContext.getResources().getString(R.string.cancel).toUpperCase());
            cancelTextView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(applicationContext,primaryColor)));
        }

        // The image URL is given an https prefix through addHttpsPrefix before loading, and
        // loggedInUser is passed through to the image loader.
        String imageUrl = PresentationUtility.addHttpsPrefix(userBadge.imageUrl);
        if (badgeImage != null) {
            ImageUtil.getInstance().loadImage(applicationContext, imageUrl, badgeImage, true, loggedInUser);
        }

        // userFullName stays null when the badge belongs to the viewer or no user is given. A null
        // name selects the messages without a name prefix below; a non-null name is placed in
        // front of the message.
        String userFullName = null;
        // Name fallback order is first name, then last name, then the name field, then an empty
        // string. An evaluated user other than the viewer therefore always yields a non-null name.
        if (userToBeEvaluated != null && !EdDataUtility.isSameUser(userToBeEvaluated, loggedInUser)) {
            userFullName = userToBeEvaluated.firstName;
            if(userFullName==null){
                userFullName = userToBeEvaluated.lastName;
                if(userFullName==null){
                    userFullName = userToBeEvaluated.name;
                    if(userFullName==null){
                        userFullName = "";
                    }
                }
            }
        }

        if ("CardBadge".equalsIgnoreCase(userBadge.type) && userBadge.card != null) {
            String prefix = "";
            // only journeys and pathways get a "view" action
            String cardTypeLabel = null;
            if ("journey".equalsIgnoreCase(userBadge.card.cardType)) {
                cardTypeLabel = applicationContext.getResources().getString(R.string.screen_label_journey);
            } else if ("pack".equalsIgnoreCase(userBadge.card.cardType)) {
                cardTypeLabel = applicationContext.getResources().getString(R.string.screen_label_pathway);
            } else {
                prefix = applicationContext.getResources().getString(R.string.smartcard_label);
            }
            // Example: a 'pack' card titled 'Intro' gives '<pathway label>: <b>Intro</b> ', which
            // Html.fromHtml renders with the title in bold. Cards of any other type use the
            // smart-card label as the prefix.
            String cardText = (cardTypeLabel != null ? cardTypeLabel : prefix) + ": <b>" + PresentationUtility.getCardTitleOrMessage(userBadge.card) + "</b> ";

            if (messageTextView != null) {
                if (userFullName != null) {
                    // With another user's name, the text reads '<name> <earned_badge_message>
                    // <cardText>'. Otherwise user_earned_badge_message is used without a name.
                    messageTextView.setText(Html.fromHtml(userFullName + " " + applicationContext.getResources().getString(R.string.earned_badge_message) + " " + cardText));
                } else {
                    messageTextView.setText(Html.fromHtml(applicationContext.getResources().getString(R.string.user_earned_badge_message) + " " + cardText));
                }
            }

            // Users with a non-empty relatedOrgs list get a single OK action and no view button,
            // whatever the card type. Only when that list is null or empty is the view button
            // offered, and then only for journeys and pathways.
            if(loggedInUser!=null && loggedInUser.relatedOrgs!=null && loggedInUser.relatedOrgs.size()>0){
                if(cancelTextView!=null){
                    cancelTextView.setText(applicationContext.getResources().getString(R.string.ok).toUpperCase());
                }
                if(viewPathwayTextView!=null){
                    viewPathwayTextView.setVisibility(View.GONE);
                }
            }else if(viewPathwayTextView!=null) {
                if (cardTypeLabel != null) {
                    // Example: a journey card shows the pathway_badge_view text, a space and the
                    // journey label, all uppercased.
                    String badge = applicationContext.getResources().getString(R.string.pathway_badge_view) + " " + cardTypeLabel;
                    viewPathwayTextView.setText(badge.toUpperCase());
                    viewPathwayTextView.setVisibility(View.VISIBLE);
                    viewPathwayTextView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(applicationContext,primaryColor)));
                } else {
                    viewPathwayTextView.setVisibility(View.GONE);
                }
            }
        } else if ("ClcBadge".equalsIgnoreCase(userBadge.type)) {

            String badgeMessage = null;

            if (userBadge.clc != null) {
                // The clc message takes one of three forms. A positive target score with both
                // dates fills three format arguments (score, from date, to date). A positive score
                // without both dates fills only the score. A zero or negative score uses a fixed
                // string.
                if (userBadge.clc.targetScore > 0) {
                    if (userBadge.clc.fromDate != null && userBadge.clc.toDate != null) {
                        String formatter = applicationContext.getResources().getString(R.string.clc_badge_message);
                        if (userFullName != null) {
                            // When another user's name is known, the user_badge_message resource
                            // is used instead, with the name and a space in front.
                            formatter = userFullName + " " + applicationContext.getResources().getString(R.string.user_badge_message);
                        }
                        badgeMessage = String.format(formatter, userBadge.clc.targetScore, userBadge.clc.fromDate, userBadge.clc.toDate);
                    } else {
                        String formatter = applicationContext.getResources().getString(R.string.clc_badge_message2);
                        if (userFullName != null) {
                            formatter = userFullName + " " + applicationContext.getResources().getString(R.string.user_badge_message2);
                        }
                        badgeMessage = String.format(formatter, userBadge.clc.targetScore);
                    }
                } else {
                    if (userFullName != null) {
                        badgeMessage = userFullName + " " + applicationContext.getResources().getString(R.string.user_badge_message3);
                    } else {
                        badgeMessage = applicationContext.getResources().getString(R.string.clc_badge_message3);
                    }
                }
            }

            // With no clc data, badgeMessage stays null and the layout's default message is kept.
            if (messageTextView != null && badgeMessage != null) {
                messageTextView.setText(badgeMessage);
            }

            // Clc badges carry no card to open, so the dismiss action reads OK and the view button
            // is hidden.
            if (cancelTextView != null) {
                cancelTextView.setText(applicationContext.getResources().getString(R.string.ok).toUpperCase());
            }

            if (viewPathwayTextView != null) {
                viewPathwayTextView.setVisibility(View.GONE);
            }
        }

        // Listeners are attached only while the dialog reference is live, so a call after
        // dismissal leaves both actions unwired.
        if (cancelTextView != null && userBadgeDialog != null) {
            cancelTextView.setOnClickListener(v -> userBadgeDialog.dismiss());
        }

        if (viewPathwayTextView != null && userBadgeDialog != null) {
            // The dialog is dismissed before the listener is notified, so the listener's response
            // runs with the dialog closed.
            viewPathwayTextView.setOnClickListener(v -> {
                userBadgeDialog.dismiss();
                if (dialogListener != null) {
                    dialogListener.onBadgeCardSelected(userBadge.card);
                }
            });
        }

        if (shareLinkedinButton != null) {
            // Sharing is offered only when all of these hold: the caller allows it, the badge
            // belongs to the logged-in user, it is a card badge, and it has an identifier. The
            // listener receives the identifier, and the dialog stays open.
            if (showLinkedButton && EdDataUtility.isSameUser(userToBeEvaluated, loggedInUser) && "CardBadge".equalsIgnoreCase(userBadge.type) && userBadge.identifier != null) {
                shareLinkedinButton.setVisibility(View.VISIBLE);
                shareLinkedinButton.setOnClickListener(v -> {
                    if (dialogListener != null) {
                        dialogListener.onBadgeTextSubmitted(userBadge.identifier);
                    }
                });
            } else {
                shareLinkedinButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the logout confirmation from a custom layout. Back presses and outside taps are
     * ignored, so the user must choose a button. The context must be an Activity; otherwise the
     * cast throws and the catch only logs.
     */
    public static void showLogoutDialog(Context context, int primaryColor, LogoutDialogListener listener) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Activity) context);
            View dialogBoxView = ((Activity) context).getLayoutInflater().inflate(R.layout.logout_dialogbox, null);
            AppCompatTextView okButton = (AppCompatTextView) dialogBoxView.findViewById(R.id.logout_button);
            okButton.setTextColor(primaryColor);
            AppCompatTextView cancelButton = (AppCompatTextView) dialogBoxView.findViewById(R.id.cancel_button);
            dialogBuilder.setView(dialogBoxView);
            dialogBuilder.setCancelable(false);
            AlertDialog alertDialog = dialogBuilder.create();
            // The listener receives the still-open dialog and runs before it is dismissed.
            okButton.setOnClickListener(v -> {
                listener.onLogoutClick(alertDialog);
                alertDialog.dismiss();
            });
            cancelButton.setOnClickListener(v -> alertDialog.dismiss());
            // Window styling has its own try, so a failure there still lets show() run below.
            try {
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in logoutDialog in Window ==>> %s ", e.getMessage());
                }
            }
            alertDialog.show();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in logoutDialog ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Non-cancellable confirmation whose message is parsed as HTML. The positive listener goes
     * straight to the builder, and the negative button only dismisses. primaryColor is a resolved
     * color int applied as it is, not through the organization color lookup.
     */
    public static void showUnregisterUserDialog(Context context,
                                                String title,
                                                String msg,
                                                String postiveButton,
                                                String negativeButton,
                                                int primaryColor, DialogInterface.OnClickListener onClickListener) {
        try {
            if (context != null && !((Activity) context).isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                builder.setTitle(title)
                        .setMessage(Html.fromHtml(msg))
                        .setCancelable(false)
                        .setPositiveButton(postiveButton, onClickListener)
                        .setNegativeButton(negativeButton, (dialog, which) -> dialog.dismiss());
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                alertDialog.show();

                // Styled after show() for the same reason as in showAlertDialog; the negative
                // button keeps the theme's default look.
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(primaryColor);
                positiveButton.setBackground(null);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showUnregisterUserDialog ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Shows a non-cancellable notice for a lost session. sessionError 1 selects the
     * session-expired texts and 2 the suspended-user texts; any other value keeps the layout's
     * default title and message. Throwable is caught, so even errors such as a failed inflation
     * are only logged.
     */
    public static void showSessionExpiredDialog(Context context, int sessionError) {
        try {
            if (context != null && !((Activity) context).isFinishing()) {
                Dialog sessionDialog = new Dialog(context, R.style.TransparentWindowStyle);
                sessionDialog.setContentView(R.layout.session_expired_dialog_layout);
                sessionDialog.setCancelable(false);
                // Both cancel paths are off, so the OK button is the only way to close the notice.
                sessionDialog.setCanceledOnTouchOutside(false);

                AppCompatTextView dialogTitle = (AppCompatTextView) sessionDialog.findViewById(R.id.dialog_title);
                AppCompatTextView dialogMsg = (AppCompatTextView) sessionDialog.findViewById(R.id.dialog_message);
                AppCompatButton okButton = (AppCompatButton) sessionDialog.findViewById(R.id.ok_button);

                String title = null;
                String message = null;
                // When a display name is available it is formatted into the message; otherwise the
                // default message without a name is used.
                String userDisplayName = PresentationUtility.consumeSessionExpiredTeam(context);

                if (sessionError == 1) {
                    title = context.getResources().getString(R.string.session_expired_title);
                    if (userDisplayName != null) {
                        message = String.format(context.getResources().getString(R.string.session_expired_message), userDisplayName);
                    } else {
                        message = context.getResources().getString(R.string.session_expired_default_message);
                    }
                } else if (sessionError == 2) {
                    title = context.getResources().getString(R.string.user_suspended_title);
                    if (userDisplayName != null) {
                        message = String.format(context.getResources().getString(R.string.user_suspended_message), userDisplayName);
                    } else {
                        message = context.getResources().getString(R.string.user_suspended_default_message);
                    }
                }

                if (title != null) {
                    dialogTitle.setText(title);
                }
                if (message != null) {
                    dialogMsg.setText(message);
                }

                okButton.setOnClickListener(v -> sessionDialog.dismiss());
                sessionDialog.show();
            }
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in sessionExpiredDialog ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Shows a username and password prompt for a page that requests authentication. The dialog
     * cannot be cancelled, and neither button dismisses it: both pass the dialog to the listener,
     * which decides when to close it. Failures are logged and also reported through NewRelic as
     * handled exceptions.
     */
    public static void showBrowserAuthDialog(
            String url,
            Activity activity,
            AuthDialogListener listener) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogBoxView = activity.getLayoutInflater().inflate(R.layout.galvatro_browser_dialogbox, null);

            AppCompatEditText usernameEditText = dialogBoxView.findViewById(R.id.user_name_edit_text);
            AppCompatEditText passwordEditText = dialogBoxView.findViewById(R.id.password_edit_text);
            AppCompatTextView signInButton = dialogBoxView.findViewById(R.id.auth_sign_in_button);
            AppCompatTextView cancelButton = dialogBoxView.findViewById(R.id.auth_cancel_button);
            AppCompatTextView userRequestInfoTextView = dialogBoxView.findViewById(R.id.dauth_requsertext);

            // Puts the URL's host into the prompt text; a blank URL keeps the layout's default
            // text.
            if (PresentationUtility.isNonBlank(url)) {
                userRequestInfoTextView.setText(String.format(activity.getString(R.string.website_authentication_require), PresentationUtility.getHostFromUrl2(url)));
            }

            dialogBuilder.setView(dialogBoxView);
            dialogBuilder.setCancelable(false);

            AlertDialog alertDialog = dialogBuilder.create();
            if(alertDialog.getWindow()!=null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            signInButton.setOnClickListener(view -> {
                if (listener != null) {
                    // Field text is read at click time. A null field or null text is sent as null
                    // rather than as an empty string.
                    listener.onClickPositiveButton(alertDialog, usernameEditText != null && usernameEditText.getText() != null ? usernameEditText.getText().toString() : null, passwordEditText != null && passwordEditText.getText() != null ? passwordEditText.getText().toString() : null);
                }
            });

            cancelButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickNegativeButton(alertDialog);
                }
            });

            alertDialog.show();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showBrowserAuthenticationDialogue ==>> %s ", e.getMessage());
            }
            NewRelic.recordHandledException(e);
        }
    }

    /**
     * Single-field text prompt, driven like showBrowserAuthDialog: both buttons pass the dialog to
     * the listener without closing it. The URL fills the header line, the message fills the title
     * line, and defaultString pre-fills the input. Blank values keep the layout defaults.
     */
    public static void showBrowserPromptDialog(
            String url,
            String message,
            String defaultString,
            int primaryColor,
            Activity activity,
            AuthDialogListener listener) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogBoxView = activity.getLayoutInflater().inflate(R.layout.galvatro_browser_promptbox, null);
            AppCompatEditText inputEditText = dialogBoxView.findViewById(R.id.input_edit_text);
            AppCompatTextView positiveButton = dialogBoxView.findViewById(R.id.positive_button);
            AppCompatTextView cancelButton = dialogBoxView.findViewById(R.id.negative_button);
            AppCompatTextView messageTextView = dialogBoxView.findViewById(R.id.title_bar_text_view);
            AppCompatTextView messageSubTextView = dialogBoxView.findViewById(R.id.header_text_view);

            if (PresentationUtility.isNonBlank(url)) {
                messageSubTextView.setText(url);
            }
            if (PresentationUtility.isNonBlank(message)) {
                messageTextView.setText(message);
            }
            if (PresentationUtility.isNonBlank(defaultString)) {
                inputEditText.setText(defaultString);
            }
            dialogBuilder.setView(dialogBoxView);
            dialogBuilder.setCancelable(false);
            AlertDialog alertDialog = dialogBuilder.create();
            if(alertDialog.getWindow()!=null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            positiveButton.setOnClickListener(view -> {
                if (listener != null) {
                    // The second value is always null because this prompt has only one field.
                    listener.onClickPositiveButton(alertDialog, inputEditText != null && inputEditText.getText() != null ? inputEditText.getText().toString() : null, null);
                }
            });

            cancelButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickNegativeButton(alertDialog);
                }
            });

            alertDialog.show();

            // Colors are applied after show(). These views come from the custom layout and exist
            // from inflation onward, so the order does not affect them.
            cancelButton.setTextColor(ContextCompat.getColor(activity, R.color.text_secondary_v2));
            positiveButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activity, primaryColor)));
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showBrowserAuthenticationDialogue ==>> %s ", e.getMessage());
            }
            NewRelic.recordHandledException(e);
        }
    }

    /**
     * Shows a badge notice with an optional attachment. An image file is loaded into badgeImage;
     * any other file type shows its name and formatted size in the PDF container; with no file,
     * both are hidden. OK calls listener.onDialogAction with the dialog and then dismisses it, and
     * the dialog is not cancellable.
     */
    public static void showClcBadgeDialog(Context context, String titleDialogText, String messageDialogText, Filestack filestack, int primaryColor, FspEligibleDialogListener listener){
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Activity) context);
            View dialogBoxView = ((Activity) context).getLayoutInflater().inflate(R.layout.clc_badge_dialogbox, null);

            AppCompatImageView badgeImage = dialogBoxView.findViewById(R.id.badge_image);
            ConstraintLayout pdfContainer = dialogBoxView.findViewById(R.id.pdf_container);

            if (filestack != null && filestack.url != null) {
                // This is a substring test on the MIME type, so 'image/png' and 'image/jpeg' both
                // take the image path. A null mimetype with a non-null URL throws
                // NullPointerException, the outer catch logs it, and nothing is shown.
                if (filestack.mimetype.contains("image")) {
                    badgeImage.setVisibility(View.VISIBLE);
                    pdfContainer.setVisibility(View.GONE);
                    String imageUrl = PresentationUtility.addHttpsPrefix(filestack.url);
                    // The default badge drawable is passed as the placeholder for the remote
                    // image.
                    ImageUtil.getInstance().loadImageWithPlaceholder(context, imageUrl, badgeImage, R.drawable.ic_default_badge, null);
                } else {
                    badgeImage.setVisibility(View.GONE);
                    pdfContainer.setVisibility(View.VISIBLE);

                    AppCompatTextView pdfFileName = dialogBoxView.findViewById(R.id.pdf_name);
                    pdfFileName.setText(filestack.filename);

                    AppCompatTextView pdfSize = dialogBoxView.findViewById(R.id.pdf_size);
                    DataUtils.setFormattedFileSize(context, pdfSize, filestack.size);
                }
            }else {
                badgeImage.setVisibility(View.GONE);
                pdfContainer.setVisibility(View.GONE);
            }

            AppCompatTextView titleDialog = dialogBoxView.findViewById(R.id.dialog_title);
            AppCompatTextView messageDialog = dialogBoxView.findViewById(R.id.dialog_message);
            AppCompatTextView okButton = dialogBoxView.findViewById(R.id.ok_button);
            // primaryColor is a resolved color int used directly.
            okButton.setTextColor(primaryColor);

            if (PresentationUtility.isNonBlank(titleDialogText)) {
                titleDialog.setText(titleDialogText);
            }
            if (PresentationUtility.isNonBlank(messageDialogText)) {
                messageDialog.setText(messageDialogText);
            }
            dialogBuilder.setView(dialogBoxView);
            dialogBuilder.setCancelable(false);
            AlertDialog alertDialog = dialogBuilder.create();
            okButton.setOnClickListener(v -> {
                listener.onDialogAction(alertDialog);
                alertDialog.dismiss();
            });
            try {
                if(alertDialog.getWindow()!=null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in showFspEligibleDialog in Window ==>> %s ", e.getMessage());
                }
            }
            alertDialog.show();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showFspEligibleDialog ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Same shape as showClcBadgeDialog without the attachment. Title and message are set only when
     * non-blank, otherwise the layout text stays. The listener must be non-null, because OK calls
     * it without a check before dismissing.
     */
    public static void showFspEligibleDialog(Context context, String titleDialogText, String messageDialogText, int primaryColor, FspEligibleDialogListener listener) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Activity) context);
            View dialogBoxView = ((Activity) context).getLayoutInflater().inflate(R.layout.fsp_eligible_dialogbox, null);
            AppCompatTextView titleDialog = dialogBoxView.findViewById(R.id.dialog_title);
            AppCompatTextView messageDialog = dialogBoxView.findViewById(R.id.dialog_message);
            AppCompatTextView okButton = dialogBoxView.findViewById(R.id.ok_button);
            okButton.setTextColor(primaryColor);
            if (PresentationUtility.isNonBlank(titleDialogText)) {
                titleDialog.setText(titleDialogText);
            }
            if (PresentationUtility.isNonBlank(messageDialogText)) {
                messageDialog.setText(messageDialogText);
            }
            dialogBuilder.setView(dialogBoxView);
            dialogBuilder.setCancelable(false);
            AlertDialog alertDialog = dialogBuilder.create();
            okButton.setOnClickListener(v -> {
                listener.onDialogAction(alertDialog);
                alertDialog.dismiss();
            });
            try {
                if(alertDialog.getWindow()!=null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in showFspEligibleDialog in Window ==>> %s ", e.getMessage());
                }
            }
            alertDialog.show();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showFspEligibleDialog ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Both actions dismiss the sheet before calling the listener.
     */
    public static void showAddToPathwayBottomSheet(Context context,
                                                   int primaryColor,
                                                   String title,
                                                   String description,
                                                   String positiveButtonText,
                                                   String negativeButtonText,
                                                   AddToPathwayBottomSheetCallbackListener listener) {
        // A null context skips everything. Every text argument is optional, and a null keeps the
        // layout's text.
        if (context != null) {
            try {
                LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View addToPathwaySheetView = li.inflate(R.layout.add_to_pathway_alert_bottom_sheet, null);
                AppCompatTextView titleTextView = addToPathwaySheetView.findViewById(R.id.title_view);
                AppCompatTextView descTextView = addToPathwaySheetView.findViewById(R.id.description_view);
                AppCompatTextView cancelView = addToPathwaySheetView.findViewById(R.id.cancel_view);
                AppCompatTextView yesView = addToPathwaySheetView.findViewById(R.id.yes_view);
                if (positiveButtonText != null) {
                    yesView.setText(positiveButtonText);
                }
                if (negativeButtonText != null) {
                    cancelView.setText(negativeButtonText);
                }
                if (title != null) {
                    titleTextView.setText(title);
                }
                if (description != null) {
                    descTextView.setText(description);
                }
                // Both actions share the organization color resolved from primaryColor.
                cancelView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,primaryColor)));
                yesView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,primaryColor)));
                // The inflated view becomes the whole content of the bottom sheet.
                BottomSheetDialog alertDialog = new BottomSheetDialog(context);
                alertDialog.setContentView(addToPathwaySheetView);
                alertDialog.show();
                yesView.setOnClickListener(v -> {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onPathwayAdded();
                    }
                });
                cancelView.setOnClickListener(v -> {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onDismissed();
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in showBottomSheetAlertDialog ==>> %s ", e.getMessage());
                }
            }
        }
    }

    /**
     * Shows the report-an-issue consent dialog. OK is gated by the disclaimer checkbox: checking
     * it enables OK and paints it with text_primary_v2, and unchecking disables OK and turns it
     * grey. Both buttons call the same listener, with which = 1 for OK and 0 for cancel, and
     * neither button closes the dialog itself.
     */
    public static void showReportIssueDialog(Activity activity,
                                             DialogInterface.OnClickListener okButtonClickListener,
                                             boolean cancelable,
                                             int primaryColor) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogBoxView = activity.getLayoutInflater().inflate(R.layout.report_an_issue_dialogbox_layout, null);
            AppCompatTextView okButton = dialogBoxView.findViewById(R.id.ok_button);
            AppCompatTextView cancelButton = dialogBoxView.findViewById(R.id.cancel_button);
            AppCompatTextView subTitle = dialogBoxView.findViewById(R.id.sub_title);
            CheckBox disclaimerCheckBox = dialogBoxView.findViewById(R.id.disclaimer_checkbox);

            // Until the checkbox is first toggled, OK keeps whatever enabled state the layout
            // declares.
            disclaimerCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                try {
                    okButton.setEnabled(isChecked);
                    if (isChecked) {
                        okButton.setTextColor(ContextCompat.getColor(activity, R.color.text_primary_v2));
                    } else {
                        okButton.setTextColor(ContextCompat.getColor(activity, R.color.grey));
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in disclaimerCheckbox setOnCheckedChangeListener ==>> " + e.getMessage());
                    }
                }
            });

            dialogBuilder.setView(dialogBoxView);
            dialogBuilder.setCancelable(cancelable);
            AlertDialog alertDialog = dialogBuilder.create();
            if(alertDialog.getWindow()!=null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            okButton.setOnClickListener(v -> {
                if (okButtonClickListener != null) {
                    // These are codes of this dialog, not the AlertDialog.BUTTON_* constants: 1
                    // means OK and 0 means cancel.
                    okButtonClickListener.onClick(alertDialog, 1);
                }
            });
            cancelButton.setOnClickListener(v -> {
                if (okButtonClickListener != null) {
                    okButtonClickListener.onClick(alertDialog, 0);
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showReportAnIssueDialogue ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Shows a mandatory-field warning. When isMultipleField is true, a literal 's' is appended to
     * the title resource, so a title 'X' becomes 'Xs'. The action button is hidden when
     * isNeedToHideGoToSettingButton is true. When shown, it dismisses the dialog and then calls
     * onMarkAsCompleteClicked.
     */
    public static void showValidationAlertDialog(Context context, int primaryColorValue, String desc, MarkAsCompleteBottomSheetActionListener listener, boolean isNeedToHideGoToSettingButton, boolean isMultipleField) {
        if(context!=null) {
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View sheetView = inflater.inflate(R.layout.card_creation_alert_bottom_sheet, null, false);
                alertDialog.setView(sheetView);
                String errorTitle = context.getString(R.string.mandatory_field);
                if (isMultipleField) {
                    errorTitle = errorTitle + "s";
                }
                AppCompatTextView titleTextView = sheetView.findViewById(R.id.card_creation_alert_title_view);
                titleTextView.setText(errorTitle);
                // The title and the action button are both tinted with the organization color.
                titleTextView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,primaryColorValue)));
                AppCompatTextView descTextView = sheetView.findViewById(R.id.card_creation_alert_description_view);
                AppCompatTextView gotItButton = sheetView.findViewById(R.id.go_to_setting_tv);
                gotItButton.setVisibility(isNeedToHideGoToSettingButton? View.GONE : View.VISIBLE);
                descTextView.setText(desc);
                gotItButton.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, primaryColorValue)));
                AlertDialog mDialog = alertDialog.create();

                if(mDialog.getWindow()!=null) {
                    mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                gotItButton.setOnClickListener(v -> {
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.onMarkAsCompleteClicked();
                    }
                });
                mDialog.show();
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in showValidationAlertDialog ==>> %s ", e.getMessage());
                }
            }
        }
    }

    /**
     * Asks the user to confirm a language change. Yes calls BaseNavigator.openReception(context,
     * true) and then dismisses; cancel only dismisses. The description is rendered through
     * HtmlUtils.fromHtml, and failures are also reported as handled exceptions.
     */
    public static void showChangeLanguageDialog(Context context, String description, String positiveText, String negativeText, int primaryColor) {
        try {
            if (context != null && !((Activity) context).isFinishing()) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogBoxView = inflater.inflate(R.layout.change_language_dialog_layout, null, false);
                TextView languageMessage = dialogBoxView.findViewById(R.id.layout_homeV2_changeLanguageMessage);
                TextView yesTextView = dialogBoxView.findViewById(R.id.layout_homeV2_changeLanguageYesTextView);
                TextView cancelTextView = dialogBoxView.findViewById(R.id.layout_homeV2_changeLanguageCancelTextView);
                dialogBuilder.setView(dialogBoxView);

                languageMessage.setText(HtmlUtils.INSTANCE.fromHtml(description));
                yesTextView.setText(positiveText);
                cancelTextView.setText(negativeText);
                yesTextView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, primaryColor)));

                AlertDialog alertDialog = dialogBuilder.create();
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                alertDialog.show();

                // Listeners are attached after show(). They refer to the custom layout's views,
                // which exist from inflation on.
                yesTextView.setOnClickListener(view -> {
                    BaseNavigator.openReception(context, true);
                    alertDialog.dismiss();
                });
                cancelTextView.setOnClickListener(view -> {
                    alertDialog.dismiss();
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createChangeLanguageDialog ==>> %s ", e.getMessage());
            }
            NewRelic.recordHandledException(e);
        }
    }

    /**
     * Shows a bottom-anchored, non-cancellable hint dialog with an icon, a 'new' label, a title
     * and a description; blank strings keep the layout text. Before building anything, it calls
     * PresentationUtility.setFeatureG7Flag(context, true, primaryColor). Got it passes the dialog
     * to listener.onClickPositiveButton and then dismisses it, so the listener must be non-null.
     */
    public static void showRaiseHandDialog(Activity activity,
                                           Context context,
                                           int primaryColor,
                                           boolean newLabelVisibility,
                                           String newLabelText,
                                           String title,
                                           String label,
                                           Drawable raiseHandDrawable,
                                           AgoraDialogListener listener) {
        try {
            PresentationUtility.setFeatureG7Flag(context, true, primaryColor);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogBoxView = activity.getLayoutInflater().inflate(R.layout.agora_livestream_raise_hand_dialogbox, null);
            AppCompatImageView icon = dialogBoxView.findViewById(R.id.image_view);
            AppCompatTextView newTextView = dialogBoxView.findViewById(R.id.new_text_view);
            AppCompatTextView titleTextView = dialogBoxView.findViewById(R.id.raise_your_hand_text_view);
            AppCompatTextView descTextView = dialogBoxView.findViewById(R.id.description_text_view);
            TextView gotItTextView = dialogBoxView.findViewById(R.id.got_it_text_view);

            icon.setImageDrawable(raiseHandDrawable);

            if (PresentationUtility.isNonBlank(newLabelText)) {
                newTextView.setText(newLabelText);
            }

            if (PresentationUtility.isNonBlank(title)) {
                titleTextView.setText(title);
            }

            if (PresentationUtility.isNonBlank(label)) {
                descTextView.setText(label);
            }
            dialogBuilder.setView(dialogBoxView);
            dialogBuilder.setCancelable(false);
            AlertDialog alertDialog = dialogBuilder.create();
            gotItTextView.setOnClickListener(v -> {
                if (newLabelVisibility) {
                    listener.onClickPositiveButton(alertDialog);
                } else {
                    listener.onClickPositiveButton(alertDialog);
                }
                alertDialog.dismiss();
            });
            try {
                Window window = alertDialog.getWindow();
                if (window != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    WindowManager.LayoutParams wlp = window.getAttributes();
                    // Places the window at the bottom with a 16-pixel lift. y is in raw pixels,
                    // not dp, so the visible gap is smaller on denser screens.
                    wlp.gravity = Gravity.BOTTOM;
                    wlp.y = 16;
                    // This assignment replaces every existing window flag, leaving FLAG_DIM_BEHIND
                    // as the only one set.
                    wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(wlp);
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in showBrowserAuthenticationDialogue in Window ==>> %s ", e.getMessage());
                }
            }
            alertDialog.show();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showBrowserAuthenticationDialogue ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Shows a live-stream participant card at the bottom of the screen: photo, host tag, name,
     * bio, job title when the mobileIsShowUserJob setting is on, and following and follower
     * counts. A follow button appears only when the viewer does not already follow the user, is
     * not that user, and is not barred by canDisableUserFollow. Its click goes through
     * toggleFollowState. The card can be closed by back press or an outside tap.
     */
    public static void showLiveUserInfoDialog(Activity activity,
                                              Context context,
                                              User user,
                                              int primaryColor,
                                              boolean host,
                                              boolean isUserSelf,
                                              User loggedInUser,
                                              LiveStreamDialogListener listener) {

        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogBoxView = activity.getLayoutInflater().inflate(R.layout.agora_livestream_custom_user_info_dialog, null);
            AppCompatImageView profileImage = dialogBoxView.findViewById(R.id.image_view);
            AppCompatTextView hostTextView = dialogBoxView.findViewById(R.id.host_text_view);
            AppCompatTextView nameTextView = dialogBoxView.findViewById(R.id.name_text_view);
            AppCompatTextView designationTextView = dialogBoxView.findViewById(R.id.designation_text_view);
            ReadMoreTextView descTextView = dialogBoxView.findViewById(R.id.description_text_view);
            AppCompatButton followUnfollowButton = dialogBoxView.findViewById(R.id.follow_unfollow_view);
            AppCompatTextView followingCountTextView = dialogBoxView.findViewById(R.id.following_count_text);
            AppCompatTextView followerCountTextView = dialogBoxView.findViewById(R.id.followers_count_text);

            // The profile image URL comes from ImageUtil.getProfileImageUrl and is loaded with the
            // user passed through.
            String profileImageUrl = ImageUtil.getProfileImageUrl(user);
            ImageUtil.getInstance().loadImage(context, profileImageUrl, profileImage, true, user);

            // host - visibility
            if (host) {
                hostTextView.setVisibility(View.VISIBLE);
            } else {
                hostTextView.setVisibility(View.GONE);
            }

            // nameTextView - name
            if (PresentationUtility.isNonBlank(user.name)) {
                nameTextView.setText(user.name);
            }

            // descTextView - text
            if (PresentationUtility.isNonBlank(user.bio)) {
                descTextView.setText(user.bio);
            }

            // designationTextView - value
            if (PresentationUtility.isFeatureEnabledInSettings(context, "mobileIsShowUserJob", primaryColor)) {
                if (PresentationUtility.isNonBlank(user.jobTitle)) {
                    designationTextView.setText(user.jobTitle);
                    designationTextView.setVisibility(View.VISIBLE);
                } else {
                    designationTextView.setVisibility(View.GONE);
                }
            } else {
                designationTextView.setVisibility(View.GONE);
            }

            followingCountTextView.setText(String.valueOf(user.followingCount));
            followerCountTextView.setText(String.valueOf(user.followersCount));

            // The button background is replaced with a fresh drawable before styling. The cast
            // requires feed_card_button_selected to inflate as a GradientDrawable; otherwise
            // ClassCastException ends in the outer catch and no card is shown.
            Drawable filledDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
            followUnfollowButton.setBackground(filledDrawable);
            GradientDrawable buttonDrawable = (GradientDrawable) followUnfollowButton.getBackground();

            // followUnfollowButton - visibility
            if (user.following || isUserSelf || UserPermissionUtil.canDisableUserFollow(loggedInUser)) {
                CommonAdapterMethods.setViewVisibility(followUnfollowButton, View.GONE);
            } else {
                CommonAdapterMethods.setViewVisibility(followUnfollowButton, View.VISIBLE);
                // When visible, the button is filled and outlined with the organization color,
                // with a 1-pixel stroke and white text.
                buttonDrawable.setColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activity, primaryColor)));
                buttonDrawable.setStroke(1, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activity, primaryColor)));
                followUnfollowButton.setTextColor(Color.WHITE);
            }

            // The click handler receives this same user object, so a successful toggle changes the
            // caller's User in place.
            followUnfollowButton.setOnClickListener(view -> toggleFollowState(listener, followUnfollowButton, user, followerCountTextView, context, activity, primaryColor, view));

            dialogBuilder.setView(dialogBoxView);
            dialogBuilder.setCancelable(true);
            Dialog alertDialog = dialogBuilder.create();
            try {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window window = alertDialog.getWindow();
                // The card spans the full width at the bottom, and its flags are replaced by
                // FLAG_DIM_BEHIND alone.
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in showBrowserAuthenticationDialogue in Window ==>> %s ", e.getMessage());
                }
            }
            alertDialog.show();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showBrowserAuthenticationDialogue ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Sends a follow or unfollow request through the listener and updates the card when it
     * succeeds. The button is disabled while the request runs, so a second tap cannot send a
     * duplicate. The request runs on the io scheduler and the result arrives on the main thread,
     * where views may be touched. A null listener makes the click do nothing.
     */
    private static void toggleFollowState(LiveStreamDialogListener listener, AppCompatButton followUnfollowButton, User user, AppCompatTextView followerCountTextView, Context context, Activity activity, int primaryColor, View view) {
        if (listener != null) {
            followUnfollowButton.setEnabled(false);
            // The requested state is the opposite of the current one: a user with following false
            // is asked to be followed.
            listener.onFollowToggled(user, !user.following).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    followUnfollowButton.setEnabled(true);
                    // XOR with true flips the flag. Example: not following with 10 followers
                    // becomes following with 11, and unfollowing from 11 gives 10.
                    user.following ^= true;
                    user.followersCount = user.following ? user.followersCount + 1 : user.followersCount - 1;
                    user.followersCount = user.followersCount;
                    followerCountTextView.setText(String.valueOf(user.followersCount));

                    Drawable filledDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
                    followUnfollowButton.setBackground(filledDrawable);
                    GradientDrawable buttonDrawable = (GradientDrawable) followUnfollowButton.getBackground();

                    // Once the user is followed, the button is hidden, matching the visibility
                    // rule used when the card opened.
                    if (user.following) {
                        CommonAdapterMethods.setViewVisibility(followUnfollowButton, View.GONE);
                    } else {
                        CommonAdapterMethods.setViewVisibility(followUnfollowButton, View.VISIBLE);
                        buttonDrawable.setColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activity, primaryColor)));
                        buttonDrawable.setStroke(1, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(activity, primaryColor)));
                        followUnfollowButton.setTextColor(Color.WHITE);
                    }

                    // Post event to notify update on followingCount/followerCount
                    UserUpdateEvent userUpdateEvent = new UserUpdateEvent();
                    // The changed user is posted on the default EventBus inside a UserUpdateEvent,
                    // so subscribers holding this user can refresh their follow counts.
                    userUpdateEvent.user = user;
                    EventBus.getDefault().post(userUpdateEvent);
                }

                @Override
                public void onError(Throwable throwable) {
                    // On failure only the button is re-enabled. The user object and counts stay
                    // unchanged, so the user can tap again.
                    followUnfollowButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * Lets the user choose which diagnostics to send: system logs, screen recording and audio.
     * Initial switch states come from the preferences system_logs (default on), record_screen
     * (default on) and record_audio (default off); this method only reads them. Audio can be
     * chosen only together with video, and sending needs system logs or video switched on.
     */
    public static void showReportIssueSettingsDialog(Activity activity,
                                                     Context context,
                                                     DiagnosisFragment.FragmentDialogueListener listener,
                                                     boolean cancelable,
                                                     int primaryColor) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View dialogBoxView = activity.getLayoutInflater().inflate(R.layout.report_an_issue_settings_dialogbox_layout, null);
            TextView okButton = dialogBoxView.findViewById(R.id.ok_button);
            TextView cancelButton = dialogBoxView.findViewById(R.id.cancel_button);
            AppCompatTextView titleTextView = dialogBoxView.findViewById(R.id.title);
            CheckBox checkBox = dialogBoxView.findViewById(R.id.disclaimer_checkbox);

            RelativeLayout systemLogsLayout = dialogBoxView.findViewById(R.id.system_logs_layout);
            RelativeLayout videoLogsLayout = dialogBoxView.findViewById(R.id.video_logs_layout);
            RelativeLayout rlAudioLogs = dialogBoxView.findViewById(R.id.audio_logs_layout);

            SwitchCompat systemLogsSwitch = dialogBoxView.findViewById(R.id.system_logs_switch);
            SwitchCompat videoLogsSwitch = dialogBoxView.findViewById(R.id.video_logs_switch);
            SwitchCompat switchAudioLogs = dialogBoxView.findViewById(R.id.audio_logs_switch);

            boolean showSystemLogs = PresentationUtility.getPreferenceBoolean(context, "system_logs", true);
            boolean showVideoLogs = PresentationUtility.getPreferenceBoolean(context, "record_screen", true);
            boolean showAudioLogs = PresentationUtility.getPreferenceBoolean(context, "record_audio", false);

            // The audio row is shown only when video recording starts out checked.
            if (showVideoLogs) {
                rlAudioLogs.setVisibility(View.VISIBLE);
            } else {
                rlAudioLogs.setVisibility(View.GONE);
            }

            systemLogsSwitch.setChecked(showSystemLogs);
            videoLogsSwitch.setChecked(showVideoLogs);
            switchAudioLogs.setChecked(showAudioLogs);

            videoLogsSwitch.setOnCheckedChangeListener((buttonView, isChecked)->{
                try {
                    if(isChecked){
                        rlAudioLogs.setVisibility(View.VISIBLE);
                    }else{
                        // Turning video off also unchecks audio before hiding its row, so a hidden
                        // audio switch is never sent as checked.
                        switchAudioLogs.setChecked(false);
                        rlAudioLogs.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in videoLogsSwitch setOnCheckedChangeListener ==>> " + e.getMessage());
                    }
                }
            });

            dialogBuilder.setView(dialogBoxView);
            dialogBuilder.setCancelable(cancelable);
            AlertDialog dialog = dialogBuilder.create();

            if(dialog.getWindow()!=null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            okButton.setOnClickListener(view -> {
                // At least one of system logs or video must be on; otherwise a toast asks for a
                // selection and the dialog stays open. The dialog closes only after a non-null
                // listener has received the three switch states.
                if (systemLogsSwitch.isChecked() || videoLogsSwitch.isChecked()) {
                    if (listener != null) {
                        listener.onSendLogs(systemLogsSwitch.isChecked(), videoLogsSwitch.isChecked(), switchAudioLogs.isChecked());
                        dialog.dismiss();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.diagnosis_select_one_option), Toast.LENGTH_LONG).show();
                }
            });
            // Cancel notifies the listener first and only then dismisses.
            cancelButton.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onDismissDialog();
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showReportAnIssueDialogue ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Non-cancellable confirmation with an HTML message, styled like the other alerts. The
     * negative button only dismisses, the positive listener goes to the builder unchanged, and the
     * positive text is painted red.
     */
    public static void showLeaveGroupDialog(Context context, String title, String msg, String
            postiveButton, String negativeButton, int buttonColor, DialogInterface.OnClickListener onPositiveClickListener) {
        if (context != null) {
            try {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                alertDialogBuilder.setTitle(title).setMessage(Html.fromHtml(msg)).setCancelable(false)
                        .setPositiveButton(postiveButton, onPositiveClickListener)
                        .setNegativeButton(negativeButton, (dialog, which) -> dialog.dismiss());
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
                alertDialog.show();
                // Buttons are styled after show(), once AlertDialog has created them; both are
                // null-checked.
                Button negativeButtonResponse = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButtonResponse != null) {
                    negativeButtonResponse.setBackground(null);
                    negativeButtonResponse.setTextColor(ContextCompat.getColor(context, R.color.text_secondary_v2));
                }
                Button positiveButtonResponse = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButtonResponse != null) {
                    positiveButtonResponse.setBackground(null);
                    positiveButtonResponse.setTextColor(Color.RED);
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in showLeaveAndDeleteGroupDialog ==>> %s ", e.getMessage());
                }
            }
        }
    }

    /**
     * Shows a single-action dialog with an icon, an optional title and an optional description,
     * each hidden when null, plus a call-to-action button. The button passes the dialog to
     * listener.onDialogAction and does not dismiss it. Closing is left to the listener or, when
     * isSetCancelAble is true, to back presses and outside taps.
     */
    public static void showLeapAndLockDialog(Context context, Drawable titleIcon, String title, String desc, String cta
            , boolean isSetCancelAble, LeapAndLockCallbackListener listener) {
        if(context!=null) {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            View dialogBoxView = LayoutInflater.from(context).inflate(R.layout.layout_leap_lock_view_dialog, null, false);
            dialogBuilder.setView(dialogBoxView);
            AppCompatImageView leapAndLockTitleIcon = dialogBoxView.findViewById(R.id.leap_and_lock_dialog_icon_IV);
            TextView leapAndLockTitle = dialogBoxView.findViewById(R.id.leap_and_lock_dialog_title_TV);
            TextView leapAndLockDesc = dialogBoxView.findViewById(R.id.leap_and_lock_dialog_message_TV);
            Button leapAndLockCta = dialogBoxView.findViewById(R.id.leap_and_lock_dialog_button);
            if (title != null) {
                leapAndLockTitle.setText(title);
            } else {
                leapAndLockTitle.setVisibility(View.GONE);
            }
            if (desc != null) {
                leapAndLockDesc.setText(desc);
            } else {
                leapAndLockDesc.setVisibility(View.GONE);
            }
            leapAndLockTitleIcon.setImageDrawable(titleIcon);
            leapAndLockCta.setText(cta);

            dialogBuilder.setCancelable(isSetCancelAble);
            final AlertDialog alertDialog = dialogBuilder.create();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }

            leapAndLockCta.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onDialogAction(alertDialog);
                }
            });

            alertDialog.show();
        }
    }

    /**
     * Opens an hour and AM/PM picker for a live event's start or end time, seeded from dateTime.
     * dateTime must use the pattern 'dd MMM yyyy, hh:mm  aa', with two spaces before the marker.
     * Nothing happens unless the context, both time views and the fragment are non-null. Done
     * passes everything to onLiveEventTimeSetClick, which validates the choice and writes the
     * result.
     */
    public static void showLiveEventTimePicker(Context context, String dateTime, AppCompatTextView startTimeView,
                                               AppCompatTextView endTimeView, boolean isStartTime,
                                               CreateLiveEventFragment fragment, String minimumDateTime) {
        if (context != null && startTimeView != null && endTimeView != null && fragment != null) {
            try {
                AlertDialog.Builder timePickerBuilder = new AlertDialog.Builder(context);
                View dialogView = LayoutInflater.from(context).inflate(R.layout.time_picker_dialog_for_live_event, null, false);
                timePickerBuilder.setView(dialogView);
                timePickerBuilder.setTitle(context.getResources().getString(R.string.set_time));
                NumberPicker hourPicker = dialogView.findViewById(R.id.np_liveEvent_timerPickerHour);
                NumberPicker amPmPicker = dialogView.findViewById(R.id.np_liveEvent_timerPickerAMPM);
                Button doneButton = dialogView.findViewById(R.id.done_action_button);
                Button cancelButton = dialogView.findViewById(R.id.cancel_action_button);
                doneButton.setText(context.getResources().getString(R.string.done));
                cancelButton.setText(context.getResources().getString(R.string.cancel));
                // The hour options are built around the current 'hh:mm aa' part of dateTime, and
                // the AM/PM order around its marker. On Done, the wheel positions index these same
                // arrays.
                String[] timeValues = PresentationUtility.getHourOptions(context, DateTimeUtil.reformatDate(dateTime, "dd MMM yyyy, hh:mm  aa", "hh:mm aa"));
                hourPicker.setDisplayedValues(timeValues);
                hourPicker.setMinValue(0);
                // The range 0 to length − 1 gives one wheel position per option.
                hourPicker.setMaxValue(timeValues.length - 1);
                String[] amPmValues = PresentationUtility.getAmPmOrder(context, DateTimeUtil.reformatDate(dateTime, "dd MMM yyyy, hh:mm  aa", "aa"));
                amPmPicker.setDisplayedValues(amPmValues);
                amPmPicker.setMinValue(0);
                amPmPicker.setMaxValue(amPmValues.length - 1);
                timePickerBuilder.setCancelable(true);
                AlertDialog dialog = timePickerBuilder.create();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                cancelButton.setOnClickListener(v -> dialog.dismiss());
                doneButton.setOnClickListener(view -> onLiveEventTimeSetClick(dialog, timeValues, hourPicker, amPmValues, amPmPicker, dateTime, isStartTime, minimumDateTime, startTimeView, endTimeView, fragment, context, view));
                dialog.show();
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in createCustomTimePickerForLiveEvent ==>> %s ", e.getMessage());
                }
            }
        }
    }

    /**
     * Same picker as showLiveEventTimePicker, for CreateLiveEventV2Fragment. Done goes to
     * onLiveEventTimeSetClickV2, which shows only the time in the text views and keeps the full
     * date-times in their tags.
     */
    public static void showLiveEventTimePickerV2(Context context, String dateTime, AppCompatTextView startTimeView,
                                                 AppCompatTextView endTimeView, boolean isStartTime,
                                                 CreateLiveEventV2Fragment fragment, String minimumDateTime) {
        if (context != null && startTimeView != null && endTimeView != null && fragment != null) {
            try {
                AlertDialog.Builder timePickerBuilder = new AlertDialog.Builder(context);
                View dialogView = LayoutInflater.from(context).inflate(R.layout.time_picker_dialog_for_live_event, null, false);
                timePickerBuilder.setView(dialogView);
                timePickerBuilder.setTitle(context.getResources().getString(R.string.set_time));
                NumberPicker hourPicker = dialogView.findViewById(R.id.np_liveEvent_timerPickerHour);
                NumberPicker amPmPicker = dialogView.findViewById(R.id.np_liveEvent_timerPickerAMPM);
                Button doneButton = dialogView.findViewById(R.id.done_action_button);
                Button cancelButton = dialogView.findViewById(R.id.cancel_action_button);
                doneButton.setText(context.getResources().getString(R.string.done));
                cancelButton.setText(context.getResources().getString(R.string.cancel));
                String[] timeValues = PresentationUtility.getHourOptions(context, DateTimeUtil.reformatDate(dateTime, "dd MMM yyyy, hh:mm  aa", "hh:mm aa"));
                hourPicker.setDisplayedValues(timeValues);
                hourPicker.setMinValue(0);
                hourPicker.setMaxValue(timeValues.length - 1);
                String[] amPmValues = PresentationUtility.getAmPmOrder(context, DateTimeUtil.reformatDate(dateTime, "dd MMM yyyy, hh:mm  aa", "aa"));
                amPmPicker.setDisplayedValues(amPmValues);
                amPmPicker.setMinValue(0);
                amPmPicker.setMaxValue(amPmValues.length - 1);
                timePickerBuilder.setCancelable(true);
                AlertDialog dialog = timePickerBuilder.create();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                cancelButton.setOnClickListener(v -> dialog.dismiss());
                doneButton.setOnClickListener(view -> onLiveEventTimeSetClickV2(dialog, timeValues, hourPicker, amPmValues, amPmPicker, dateTime, isStartTime, minimumDateTime, startTimeView, endTimeView, fragment, context, view));
                dialog.show();
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in createCustomTimePickerForLiveEvent ==>> %s ", e.getMessage());
                }
            }
        }
    }

    /**
     * Applies the picked time to the date in dateTime. The dialog is dismissed first, so a parse
     * failure below closes the picker with no change except a log entry. A start time must not
     * come before minimumDateTime and also sets the end time. An end time must not come before the
     * current start text. Equal times pass both checks, because compareTo <= 0 accepts equality.
     */
    private static void onLiveEventTimeSetClick(AlertDialog dialog, String[] timeValues, NumberPicker hourPicker, String[] amPmValues, NumberPicker amPmPicker, String dateTime, boolean isStartTime, String minimumDateTime, AppCompatTextView startTimeView, AppCompatTextView endTimeView, CreateLiveEventFragment fragment, Context context, View v) {
        try {
            dialog.dismiss();
            // Example: the wheel values '09:30' and 'PM' give '09:30 PM'.
            String selectedTime = timeValues[hourPicker.getValue()] + " " + amPmValues[amPmPicker.getValue()];
            // The same pattern both parses and formats, so values written back to the views keep
            // the shape they were read in.
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.getDefault());
            Date date = format.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The converted time is split on ':' into hour and minute. For example, '21:30' sets
            // HOUR_OF_DAY to 21 and MINUTE to 30 on the day parsed from dateTime. Seconds stay at
            // the parsed value, 0, because the pattern has no seconds field.
            String[] hourAndMinute = DateTimeUtil.convertTo24HourFormat(selectedTime).split(":");
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourAndMinute[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(hourAndMinute[1]));
            Date time = calendar.getTime();
            String formattedTime = format.format(time);
            if (isStartTime) {
                // minimumDateTime is first rewritten by formatDateTimeDefault into the same
                // pattern, so both sides parse the same way before comparing.
                Date minimumDate = format.parse(DateTimeUtil.formatDateTimeDefault(minimumDateTime));
                if (minimumDate != null && minimumDate.compareTo(time) <= 0) {
                    startTimeView.setText(formattedTime);
                    // the end time defaults to one hour after the start time
                    endTimeView.setText(DateTimeUtil.addMillisToDate(startTimeView.getText().toString(), 3600000L, "dd MMM yyyy, hh:mm  aa"));
                    // Lets the fragment re-evaluate its submit button after both time texts
                    // changed.
                    fragment.updateSubmitButtonState();
                } else {
                    Toast.makeText(context, context.getString(R.string.start_date_error_message), Toast.LENGTH_LONG).show();
                }
            } else {
                // End times are validated against the start text currently shown in startTimeView.
                Date startDate = format.parse(startTimeView.getText().toString());
                if (startDate != null && startDate.compareTo(time) <= 0) {
                    endTimeView.setText(formattedTime);
                } else {
                    Toast.makeText(context, String.format(context.getString(R.string.end_date_error_message), startTimeView.getText().toString()), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createCustomTimePickerForLiveEvent listner==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * V2 of the handler, with the same parsing and validation. Here the text views show only
     * 'hh:mm', and the full date-time is kept in each view's tag, which later checks read.
     */
    private static void onLiveEventTimeSetClickV2(AlertDialog dialog, String[] timeValues, NumberPicker hourPicker, String[] amPmValues, NumberPicker amPmPicker, String dateTime, boolean isStartTime, String minimumDateTime, AppCompatTextView startTimeView, AppCompatTextView endTimeView, CreateLiveEventV2Fragment fragment, Context context, View v) {
        try {
            dialog.dismiss();
            String selectedTime = timeValues[hourPicker.getValue()] + " " + amPmValues[amPmPicker.getValue()];
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.getDefault());
            Date date = format.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            String[] hourAndMinute = DateTimeUtil.convertTo24HourFormat(selectedTime).split(":");
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourAndMinute[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(hourAndMinute[1]));
            Date time = calendar.getTime();
            String formattedTime = format.format(time);
            if (isStartTime) {
                Date minimumDate = format.parse(DateTimeUtil.formatDateTimeDefault(minimumDateTime));
                if (minimumDate != null && minimumDate.compareTo(time) <= 0) {
                    // the view shows only the time part, the full date-time is kept in the tag
                    startTimeView.setText(formattedTime.split(",")[1].trim().split(" ")[0]);
                    startTimeView.setTag(formattedTime);
                    String endTime = DateTimeUtil.addMillisToDate(formattedTime, 3600000L, "dd MMM yyyy, hh:mm  aa");
                    endTimeView.setText(endTime.split(",")[1].trim().split(" ")[0]);
                    endTimeView.setTag(endTime);
                    // restoreDateTimes lets the fragment re-read the views after both tags were
                    // updated.
                    fragment.restoreDateTimes();
                } else {
                    Toast.makeText(context, context.getString(R.string.start_date_error_message), Toast.LENGTH_LONG).show();
                }
            } else {
                // The start tag must hold a full date-time string. String.valueOf turns a missing
                // tag into the text 'null', which fails to parse and ends in the catch.
                Date startDate = format.parse(String.valueOf(startTimeView.getTag()));
                if (startDate != null && startDate.compareTo(time) <= 0) {
                    endTimeView.setText(formattedTime.split(",")[1].trim().split(" ")[0]);
                    endTimeView.setTag(formattedTime);
                    fragment.restoreDateTimes();
                } else {
                    // The error message quotes the start view's text, which in this version is the
                    // time only.
                    Toast.makeText(context, String.format(context.getString(R.string.end_date_error_message), startTimeView.getText().toString()), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in createCustomTimePickerForLiveEvent listner==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Public entry to the V2 Done handler, so callers can apply a selection from their own pickers
     * with the same validation and tag handling.
     */
    public static void updateLiveEventTimeV2(AlertDialog dialog, String[] timeValues, NumberPicker hourPicker, String[] amPmValues, NumberPicker amPmPicker, String dateTime, boolean isStartTime, String minimumDateTime, AppCompatTextView startTimeView, AppCompatTextView endTimeView, CreateLiveEventV2Fragment createLiveEventFragment, Context context, View v) {
        onLiveEventTimeSetClickV2(dialog, timeValues, hourPicker, amPmValues, amPmPicker, dateTime, isStartTime, minimumDateTime, startTimeView, endTimeView, createLiveEventFragment, context, v);
    }

    /**
     * Public entry to the original Done handler; the dialog passed in is dismissed first, as in
     * the picker flow.
     */
    public static void updateLiveEventTime(AlertDialog dialog, String[] timeValues, NumberPicker hourPicker, String[] amPmValues, NumberPicker amPmPicker, String dateTime, boolean isStartTime, String minimumDateTime, AppCompatTextView startTimeView, AppCompatTextView endTimeView, CreateLiveEventFragment createLiveEventFragment, Context context, View v) {
        onLiveEventTimeSetClick(dialog, timeValues, hourPicker, amPmValues, amPmPicker, dateTime, isStartTime, minimumDateTime, startTimeView, endTimeView, createLiveEventFragment, context, v);
    }

    /**
     * Public entry to the follow toggle. On success, the same user object is changed in place and
     * an update event is posted.
     */
    public static void updateFollowState(LiveStreamDialogListener listener, AppCompatButton followUnfollowButton, User user, AppCompatTextView followerCountTextView, Context context, Activity activity, int primaryColor, View v) {
        toggleFollowState(listener, followUnfollowButton, user, followerCountTextView, context, activity, primaryColor, v);
    }

}
