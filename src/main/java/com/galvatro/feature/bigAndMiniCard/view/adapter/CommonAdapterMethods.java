/*
 * Static helpers shared by card list adapters: they bind a card's type label, duration, title and
 * registration status into text views, size views as a percentage of the display width, guard
 * visibility reads and writes against null views and exceptions, and decide from completion data
 * whether journey sections and their cards are reachable. The class holds no state; each method
 * reads the card, section or view it is passed and writes results straight onto views, with title
 * clicks sent on through a MiniCardListener.
 */
package com.galvatro.feature.bigAndMiniCard.view.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.JourneySection;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;

import de.greenrobot.event.EventBus;

import java.util.List;

import timber.log.Timber;

public class CommonAdapterMethods {
    /**
     * Wraps the card in an UpdateCardEvent and posts it on the default EventBus, so every
     * registered subscriber receives it.
     */
    private static void postUpdateCardEvent(Card card){
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        EventBus.getDefault().post(event);
    }

    /**
     * Returns the first price whose currency appears inside the given currency string, or null for
     * a null or empty list or no match; currency must be non-null once the list has entries.
     * Example: "INR" against prices USD, INR returns the INR price.
     */
    public static Price findPriceByCurrency(List<Price> pricesList, String currency) {

        if (pricesList != null && pricesList.size() > 0) {
            for (Price price : pricesList) {
                if (currency.contains(price.currency)) {
                    return price;
                }
            }
        }
        return null;
    }


    /**
     * Returns the parent card's first journey section whose cardId matches the child's
     * parentJourneySectionId, or null when the parent has no sections or none match.
     */
    public static JourneySection findJourneySection(Card card, Card childCard) {
        if (null != card.journeySection) {
            for (JourneySection journeySection : card.journeySection) {
                if (journeySection.cardId == childCard.parentJourneySectionId) {
                    return journeySection;
                }
            }
        }
        return null;
    }

    public static int getMargin12dp(Context context) {
        // getDimension yields pixels as a float; the cast truncates the fraction.
        return (int) context.getResources().getDimension(R.dimen.dimen_12dp);
    }

    /**
     * A null view reports VISIBLE, and so does a view whose getVisibility throws; the error is
     * logged only once settings have loaded.
     */
    public static int getViewVisibility(View view) {

        int viewVisibility = View.VISIBLE;

        if(view != null) {

            try {
                viewVisibility = view.getVisibility();
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in getViewVisibilityStatus ==>> " + e.getMessage());
                }
            }
        }

        return viewVisibility;

    }

    private static int getScreenWidthPercent(WindowManager wm, int percent) {
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Multiplying before dividing keeps integer precision: width 1080 at 80 gives 864, and
        // 1081 at 33 gives 356 after truncation.
        return size.x * percent / 100;
    }

    /**
     * Does nothing for a null card. Duration shows only when calculatedDuration is above zero,
     * preferring displayDuration, then calculatedDurationString, else empty text on a
     * still-visible view.
     */
    public static void bindCardTypeAndDuration(Context context, Card card, AppCompatTextView textView, AppCompatTextView cardDuration, Organization organization) {
        if(card != null) {
            if(textView != null) {
                textView.setText(CardTypeUtil.getCardTypeLabel(context, card, organization));
            }
            if (cardDuration != null) {
                if (card.eclDurationMetadata != null && card.eclDurationMetadata.calculatedDuration > 0) {
                    cardDuration.setVisibility(View.VISIBLE);
                    cardDuration.setText(PresentationUtility.isNonBlank(card.displayDuration) ? card.displayDuration :
                            PresentationUtility.isNonBlank(card.eclDurationMetadata.calculatedDurationString) ? card.eclDurationMetadata.calculatedDurationString : "");
                } else {
                    cardDuration.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Counterpart of getViewVisibility: null views are ignored and exceptions are logged only
     * after settings load.
     */
    public static void setViewVisibility(View view, int visibility) {
        if(view != null) {
            try {
                view.setVisibility(visibility);
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in handleViewVisibility ==>> " + e.getMessage());
                }
            }
        }
    }

    /**
     * Only progressive_unlocking cards at positions 1 to size-1 can return true;
     * card.journeySection must be non-null for such cards.
     */
    public static boolean isProgressiveUnlocked(Card card, int position) {

        boolean isProgressiveUnLocked = false;

        if(card != null && "progressive_unlocking".equalsIgnoreCase(card.templateType) && position > 0 && position < card.journeySection.size()) {

            // Starts at -1 so that it becomes non-negative once an earlier incomplete section is found
            int totalUnlockedCount = -1;
            int unlockPosition = position - 1;

            // Counts each non-null earlier section not fully complete; null sections are skipped.
            for(int index = unlockPosition; index >= 0; index--) {

                JourneySection journeySection = card.journeySection.get(index);

                if (journeySection != null) {
                    if (journeySection.completedPercentage != 100) {
                        totalUnlockedCount++;
                    }
                }
            }

            // The count can never exceed unlockPosition, so the result is true exactly when some
            // earlier section is incomplete. Example: position 3 with sections at 100, 50 and 100
            // percent gives count 0, so true; all at 100 leaves -1, so false.
            if(totalUnlockedCount > -1 && totalUnlockedCount <= unlockPosition) {
                isProgressiveUnLocked = true;
            }
        }

        return isProgressiveUnLocked;
    }

    /**
     * Returns true only for a non-null card whose start date parses to a value other than -1 that
     * is later than the current time.
     */
    public static boolean isScheduledInFuture(Card card, User user, String startDateAsString) {
        final long startDate = DateTimeUtil.parseDateMillis(startDateAsString);
        return (card != null && startDate != -1 && startDate > System.currentTimeMillis());
    }

    /**
     * False when any input or the card list is null, or the card is absent from the section; true
     * for the first card, and otherwise only when every card before it is completed. Example: at
     * index 2, cards 0 and 1 completed gives true, card 1 not completed gives false.
     */
    public static boolean canAccessCard(JourneySection journeySection, Card card) {

        boolean isSectionVisible = false;

        if(journeySection == null || journeySection.cardList == null || card == null) {
            return isSectionVisible;
        }

        int selectedIndex = -1;

        for(Card item : journeySection.cardList) {
            if(item == null) continue;
            // A card with a null id never matches, so it is reported inaccessible.
            if(card.id != null) {
                if(card.id.equalsIgnoreCase(item.id)) {
                    selectedIndex = journeySection.cardList.indexOf(item);
                    break;
                }
            }
        }

        if(selectedIndex != -1) {
            if(selectedIndex == 0){
                isSectionVisible = true;
            }else{
                for(int index = 0; index < selectedIndex; index++) {
                    if(!CardTypeUtil.isCompleted(journeySection.cardList.get(index))){
                        isSectionVisible = false;
                        break;
                    }else{
                        isSectionVisible = true;
                    }
                }
            }
        }

        return isSectionVisible;

    }

    /**
     * With a null listener nothing happens and the card's video flag stays as it was.
     */
    private static void notifyCardClick(MiniCardListener listener, Card card, View view) {

        if(listener == null) {
            return;
        }

        // Cleared before forwarding, so the listener receives the card with direct video play
        // switched off.
        card.isNeedToPlayDirectVideo = false;
        listener.onCardAction(card);

    }

    /**
     * viewWidth is a percentage of the display width, not pixels, while viewHeight and viewMargin
     * are raw values; the same margin goes on all four sides. The view's layout params are
     * replaced with LinearLayout ones; a null context leaves the view unchanged.
     */
    public static void setViewWidthAndMargin(View view, Context context, int viewMargin, int viewWidth, int viewHeight) {

        if(context != null) {

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getScreenWidthPercent(windowManager, viewWidth), viewHeight);
                layoutParams.setMargins(viewMargin, viewMargin, viewMargin, viewMargin);
                view.setLayoutParams(layoutParams);

            }
        }
    }

    /**
     * Falls back to the card message when the title is blank; textView must be non-null for a
     * non-null card.
     */
    public static void bindCardTitle(Context context, Card card, AppCompatTextView textView, MiniCardListener miniCardListener, int moreTextVisibility) {
        if(card == null) {
            return;
        }

        String title = PresentationUtility.isNonBlank(card.title) ? card.title : card.message;
        textView.setOnClickListener(v -> notifyCardClick(miniCardListener, card, v));
        MarkDownToHtmlUtil.renderTruncatedText(context, textView, title);

    }

    /**
     * Missing context, card, training details or view hides the label. Otherwise precedence is
     * author or approved, then pending, then rejected, else hidden; without shouldSetColor the
     * existing text color is kept.
     */
    public static void bindRegistrationStatus(Context context, Card card, User user, AppCompatTextView textView, boolean shouldSetColor) {

        if(context == null || card == null || card.trainingDetails == null || textView == null) {
            if(textView != null) {
                textView.setVisibility(View.GONE);
            }
            return;
        }

        textView.setVisibility(View.VISIBLE);

        if((user != null && CardTypeUtil.isAuthor(card, user)) || CardTypeUtil.isRegistrationApproved(card)) {
            textView.setText(context.getString(R.string.registered_label));
            if(shouldSetColor) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.green));
            }
        } else if(CardTypeUtil.isRegistrationPending(card)) {
            textView.setText(context.getString(R.string.pending_approval_label));
            if(shouldSetColor) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.grey));
            }
        } else if(CardTypeUtil.isRegistrationRejected(card)) {
            textView.setText(context.getString(R.string.denied_label));
            if(shouldSetColor) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Like setViewWidthAndMargin but with no margins and wrap-content height; viewWidth is again a
     * percentage of the display width.
     */
    public static void setViewWidth(View view, Context context, int viewWidth) {

        if(context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                view.setLayoutParams(new LinearLayout.LayoutParams(getScreenWidthPercent(windowManager, viewWidth), LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

}
