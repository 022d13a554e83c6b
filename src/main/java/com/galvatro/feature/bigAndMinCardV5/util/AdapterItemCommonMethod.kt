/*
 * Provides stateless helpers that card list items call to bind shared parts of a card: the
 * archived, lock and payment overlays, title, banner, price, level, type, duration, due date,
 * assigner, comment count and completion icon. Every helper is a companion function that takes its
 * views and data as arguments, so no state is kept between calls. For paid cards,
 * handlePaidContent chooses which click handlers to attach. onBuyNowClick and
 * handleSubCardUIPaidContent then run the wallet purchase chain: read the balance, start a
 * transaction, ask for confirmation, then complete or cancel it with the returned token. A
 * successful purchase marks the card paid, tells the listeners and posts an UpdateCardEvent
 * through postUpdateEvent.
 */
package com.galvatro.feature.bigAndMinCardV5.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.JourneySection
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PaymentNewTransaction
import com.galvatro.domain.model.Price
import com.galvatro.domain.model.User
import com.galvatro.domain.model.WalletBalance
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwaySubCardPaymentSuccessCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.payment.misc.PaymentCommonWorkFlow
import com.galvatro.feature.payment.misc.PaymentOrderType
import com.galvatro.feature.payment.misc.PaymentUtility
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DeviceUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import de.greenrobot.event.EventBus
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Has no instance members; all behaviour lives in the companion object, so callers use it as a
 * static utility.
 */
class AdapterItemCommonMethod {

    companion object{

        /**
         * Shows the overlay only when state equals "archived" ignoring case; a null or other state
         * hides it. The click listener is attached whether or not the overlay is visible. A tap
         * sends the content-missing message to whichever listeners are non-null. A null container
         * leaves everything untouched.
         */
        fun bindDisabledState(context : Context?,disableContainer: ConstraintLayout?, state: String?, bigCardListener: BigCardListener?, miniCardListener: MiniCardListener?){
            if(disableContainer!=null){
                disableContainer.setVisibility(if ("archived".equals(state, ignoreCase = true)) View.VISIBLE else View.GONE)
                disableContainer.setOnClickListener { notifyContentMissing(bigCardListener,context,miniCardListener,it)}
            }
        }

        /**
         * Priority on the detailed journey screen is: scheduled in future, then progressively
         * locked, then locked without access, then restricted. The first three use the V3
         * container and return false at once, so even a restricted card is reported as not
         * restricted. The method returns true only on the journey screen when the card is
         * restricted and none of the first three apply. On every other screen it returns false.
         * The parent journey card comes from miniCardListener, not from the card being bound.
         */
        fun bindLockState(context: Context?, lockContainer : ConstraintLayout, tvLockMessageView : AppCompatTextView,card : Card, user : User?,screenType : String?, miniCardListener : MiniCardListener?, journeySectionIndex : Int?, mLockCardV3Container : ConstraintLayout, mLockCardV3TV : AppCompatTextView):Boolean{
            var isCardRestricted = false
            if("detailed_journey_screen".equals(screenType, ignoreCase = true)){
                val cardData : Card? = miniCardListener?.card

                // A missing index becomes -1, and getOrNull(-1) yields null, so the section-based
                // checks run with no journey section.
                val sectionIndex = journeySectionIndex?:-1

                val journeySection = cardData?.journeySection?.getOrNull(sectionIndex)

                val isScheduledInFuture = CommonAdapterMethods.isScheduledInFuture(cardData,user,card.startDate)
                val isProgressiveUnlocked = CommonAdapterMethods.isProgressiveUnlocked(cardData,sectionIndex)
                val canAccessCard = CommonAdapterMethods.canAccessCard(journeySection, card)
                isCardRestricted = isAccessRestricted(card, cardData)
                // A locked card still opens when canAccessCard reports that the section grants
                // access.
                val isCardLocked = if(card.locked && !canAccessCard) true else false
                // The classic container is shown first; the branches below may swap it for the V3
                // container.
                if(isCardLocked || isCardRestricted || isScheduledInFuture || isProgressiveUnlocked){
                    lockContainer.setVisibility(View.VISIBLE)
                    mLockCardV3Container.setVisibility(View.GONE)
                    // Scheduled-in-future wins even when the card is also locked or restricted,
                    // and the time-restricted message replaces the lock message.
                    if(isScheduledInFuture){
                        lockContainer.setVisibility(View.GONE)
                        mLockCardV3Container.setVisibility(View.VISIBLE)
                        mLockCardV3TV.setText(context?.resources?.getString(R.string.time_ristricted_card_message))
                        mLockCardV3Container.setOnClickListener { it-> onTimeRestrictedClick(it) }
                        return false
                    }else if (isProgressiveUnlocked){
                        lockContainer.setVisibility(View.GONE)
                        mLockCardV3Container.setVisibility(View.VISIBLE)
                        mLockCardV3TV.setText(context?.resources?.getString(R.string.lock_card_message_v2))
                        mLockCardV3Container.setOnClickListener { it -> onLockCardClick(it) }
                        return false
                    }else if(isCardLocked){
                        lockContainer.setVisibility(View.GONE)
                        mLockCardV3Container.setVisibility(View.VISIBLE)
                        mLockCardV3TV.setText(context?.resources?.getString(R.string.lock_card_message_v2))
                        mLockCardV3Container.setOnClickListener { it -> onLockedCardClick(it) }
                        return false
                    }else if(isCardRestricted){
                        // Only the restricted case keeps the classic container, now showing the
                        // not-authorized text, and lets the method return true.
                        tvLockMessageView.setVisibility(View.VISIBLE)
                        tvLockMessageView.setText(context?.resources?.getString(R.string.not_authorized_card_message))
                    }else{
                        tvLockMessageView.setVisibility(View.GONE)
                    }
                    // A clickable, focusable view consumes the touches it receives even with no
                    // listener, so taps on the overlay do not reach the card beneath.
                    lockContainer.setClickable(true)
                    lockContainer.setFocusable(true)

                }else {
                    // Both containers are hidden so a recycled view does not keep a lock from a
                    // previous card.
                    lockContainer.setVisibility(View.GONE)
                    mLockCardV3Container.setVisibility(View.GONE)
                }
            }
            else if (CardTypeUtil.isNotAccessible(card) || "You are not authorized to access this card".equals(card.message, ignoreCase = true)) {
                lockContainer.setVisibility(View.VISIBLE)
                lockContainer.setClickable(true)
                tvLockMessageView.setVisibility(View.VISIBLE)
                tvLockMessageView.setText(context?.resources?.getString(R.string.not_authorized_card_message))
            }
            else {
                // Only the classic container is hidden here; the V3 container keeps whatever
                // visibility it already had.
                lockContainer.setVisibility(View.GONE)
            }
            return isCardRestricted
        }

        /**
         * True when the card carries the not-authorized message or its journey section is not visible
         */
        fun isAccessRestricted(card : Card, journeyCard : Card?):Boolean{
            // journeyCard is the parent card passed in from bindLockState; the lookup runs even
            // when the message check alone decides the result.
            val journeySection: JourneySection? = CommonAdapterMethods.findJourneySection(journeyCard, card)
            return "You are not authorized to access this card".equals(card.message, ignoreCase = true) || !isTrue(journeySection?.visible)
        }

        /**
         * Shows a single-button alert whose OK button just dismisses it. The flag picks the text:
         * true gives the web-purchase message, false gives the make-a-payment message. Callers
         * pass 0 as orgId when they have no organization id.
         */
        fun showPaymentDialog(context: Context, orgId: Int, isBuyFromWebDialog: Boolean) {
            val title = context.getString(R.string.card_payment_dialog_title)
            val message: String
            message = if (isBuyFromWebDialog) context.getString(R.string.card_payment_dialog_message) else context.getString(R.string.please_make_payment_to_access_the_content_label)
            val positiveText = context.getString(R.string.ok)
            val positiveClickListener = DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) }
            DialogBuilderUtil.showAlertDialog(context, title, message, positiveText, null, positiveClickListener, null, true, orgId)
        }

        private fun onTimeRestrictedClick(view: View) {}

        private fun onLockCardClick(view: View) {}

        private fun onLockedCardClick(view: View) {}

        /**
         * Has three outcomes. Marketplace-purchasable cards get the enroll label and web-payment
         * dialogs. Cards that need purchase get Buy Now, wired to the wallet flow when a SKILLCOIN
         * price exists and to the web dialog otherwise. All other cards hide the payment
         * container. When user is null in the first or third-path cases, no listener is set, so
         * listeners from an earlier binding of these views stay in place.
         */
        fun handlePaidContent(context: Context?, paymentContainerView : ConstraintLayout, progressBar: ProgressBar?, buyNowBtn : AppCompatButton, card: Card?, organization: Organization?, bigCardListener: BigCardListener?, miniCardListener: MiniCardListener?, user : User?){
            // Returns before touching any view, so the payment container keeps its previous
            // visibility.
            if (context == null || card == null) {
                return
            }
            val cardPriceMetaData = card.priceMetaData
            // Only the SKILLCOIN price drives the in-app wallet path; a card priced only in other
            // currencies falls to the web-payment dialog.
            val price: Price? = CommonAdapterMethods.findPriceByCurrency(cardPriceMetaData?.prices, "SKILLCOIN")
            var priceHandled = false
            if (PresentationUtility.isMarketplacePurchasable(card)) {
                buyNowBtn.setText(context.getString(R.string.enroll_btn_text))
                paymentContainerView.setVisibility(View.VISIBLE)
                if (user != null) {
                    paymentContainerView.setOnClickListener { view -> onPaymentContainerClick(context, user, view) }
                    buyNowBtn.setOnClickListener { view -> onBuyNowWebClick(context, user, view) }
                }
            } else if (PresentationUtility.requiresPurchase(card, organization, user)) {
                buyNowBtn.setText(context.getString(R.string.buy_now_label))
                if (price != null) {
                    // Amount, currency and price id are captured now and used later by the click
                    // handler, not re-read from the card at click time.
                    val cardPriceText = price.amount
                    val cardPriceCurrency = price.currency
                    val cardPriceId = price.id
                    paymentContainerView.setVisibility(View.VISIBLE)
                    // A tap on the container only shows the make-a-payment dialog, using org id 0
                    // when user is null; the button starts the wallet purchase.
                    paymentContainerView.setOnClickListener { view -> onPaidContainerClick(context, user, view) }
                    buyNowBtn.setOnClickListener { view -> onBuyNowClick(context, progressBar, organization, cardPriceText, card, cardPriceId, cardPriceCurrency, bigCardListener, miniCardListener, paymentContainerView, view) }
                    priceHandled = true
                }
                // priceHandled is false here exactly when no SKILLCOIN price was found.
                if (!priceHandled) {
                    paymentContainerView.setVisibility(View.VISIBLE)
                    if (user != null) {
                        paymentContainerView.setOnClickListener { view -> onBannerWebClick(context, user, view) }
                        buyNowBtn.setOnClickListener { view -> onBannerBuyClick(context, user, view) }
                    }
                }
            } else {
                paymentContainerView.setVisibility(View.GONE)
            }
        }

        private fun onPaymentContainerClick(context: Context, user : User, view: View) {
            showPaymentDialog(context, user.organizationId, true)
        }

        /**
         * Unlike the other wrappers, this one passes false, so the dialog shows the make-a-payment
         * text rather than the web-purchase text.
         */
        private fun onPaidContainerClick(context: Context, user : User?, view: View) {
            showPaymentDialog(context, user?.organizationId?:0, false)
        }
        private fun onBuyNowWebClick(context: Context, user : User, view: View) {
            showPaymentDialog(context, user.organizationId, true)
        }

        private fun onBannerWebClick(context: Context, user : User, view: View) {
            showPaymentDialog(context, user.organizationId, true)
        }

        private fun onBannerBuyClick(context: Context, user : User, view: View) {
            showPaymentDialog(context, user.organizationId, true)
        }

        /**
         * Runs the wallet purchase. It loads the balance (null becomes "0") and checks it with
         * canAfford. If affordable, it starts a card order for priceId and shows a confirm dialog
         * with balance, currency and amount. Confirm completes the payment with the returned
         * token; cancel cancels it with the same token. If not affordable, it shows the shortfall
         * instead. A loading indicator is shown before each network call and hidden in every
         * success and error callback.
         */
        private fun onBuyNowClick(context: Context, progressBar: ProgressBar?, organization: Organization?, cardPriceText: String, card: Card, priceId: Int, cardPriceCurrency: String, bigCardListener: BigCardListener?, miniCardListener: MiniCardListener?, paymentContainerView: ConstraintLayout, view: View) {
            try {
                // One workflow instance is shared by every step of this purchase, so initiate,
                // complete and cancel all go through the same object.
                val paymentCommonWorkFlow = PaymentCommonWorkFlow()
                PaymentUtility.showPaymentLoading(context, progressBar, if (organization != null) organization.id else 0)
                paymentCommonWorkFlow.getWallet(object : SingleSubscriber<WalletBalance?>() {
                    override fun onSuccess(walletBalance: WalletBalance?) {
                        PaymentUtility.hidePaymentLoading(progressBar)
                        // A null wallet or balance is treated as the string "0", so canAfford
                        // always gets a value.
                        val balance = walletBalance?.balance ?: "0"
                        val canAfford = PaymentUtility.canAfford(balance, cardPriceText)
                        if (canAfford) {
                            PaymentUtility.showPaymentLoading(context, progressBar, if (organization != null) organization.id else 0)
                            paymentCommonWorkFlow.initiateWalletPayment(object : SingleSubscriber<PaymentNewTransaction?>() {
                                override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
                                    PaymentUtility.hidePaymentLoading(progressBar)
                                    // The token is null when the transaction has no details, and
                                    // it is passed unchanged to completeWalletPayment or
                                    // cancelPayment.
                                    val token = if (paymentNewTransaction?.transactionDetails != null) paymentNewTransaction.transactionDetails.token else null
                                    val title = context.getString(R.string.purchase_content_dialog_title)
                                    val messageFormat = context.getString(R.string.purchase_content_dialog_message)
                                    // The message format receives, in order, the current balance,
                                    // the price currency and the price amount.
                                    val message = String.format(messageFormat, balance, cardPriceCurrency, cardPriceText)
                                    val positiveText = context.getString(R.string.assign_confirm_text)
                                    val negativeText = context.getString(R.string.cancel_label)
                                    val positiveClickListener = DialogInterface.OnClickListener { dialog, which ->
                                        PaymentUtility.showPaymentLoading(context, progressBar, if (organization != null) organization.id else 0)
                                        paymentCommonWorkFlow.completeWalletPayment(object : SingleSubscriber<PaymentNewTransaction?>() {
                                            override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
                                                PaymentUtility.hidePaymentLoading(progressBar)
                                                val transactionDetails = if (paymentNewTransaction?.transactionDetails != null) paymentNewTransaction.transactionDetails else null
                                                val resultMessage =
                                                    if (isNotEmptyString(paymentNewTransaction?.message)) paymentNewTransaction?.message else context.getString(R.string.some_thing_wrong_message)
                                                // Success requires transaction details whose status
                                                // equals SUCCESSFUL_STATUS ignoring case. Any other
                                                // result leaves the card unchanged but still shows
                                                // the server message, or the generic error text when
                                                // that message is empty.
                                                if (isNotNull(transactionDetails) && EdPresentationConstant.SUCCESSFUL_STATUS.equals(transactionDetails?.transactionStatus, ignoreCase = true)) {
                                                    // The paid flag is set before the listeners and the
                                                    // event bus are notified, so they all see the card
                                                    // as paid.
                                                    card.paidByUser=(true)
                                                    if (bigCardListener != null){
                                                        bigCardListener.onCardAction(card)
                                                    }
                                                    if (miniCardListener != null) {
                                                        miniCardListener.onCardAction(card)
                                                    }
                                                    postUpdateEvent(card)
                                                    // Hiding the container stops a second Buy Now tap on
                                                    // the item that was just purchased.
                                                    CommonAdapterMethods.setViewVisibility(paymentContainerView, View.GONE)
                                                }
                                                Toast.makeText(context, resultMessage, Toast.LENGTH_LONG).show()
                                                dialog.dismiss()
                                            }

                                            // A failed completion leaves the card unpaid and only
                                            // shows the generic error toast before closing the
                                            // dialog.
                                            override fun onError(error: Throwable) {
                                                PaymentUtility.hidePaymentLoading(progressBar)
                                                Toast.makeText(context, context.getString(R.string.some_thing_wrong_message), Toast.LENGTH_LONG).show()
                                                dialog.dismiss()
                                            }
                                        }, token)
                                    }
                                    // The cancel result is ignored; the dialog closes on both
                                    // success and error.
                                    val negativeClickListener = DialogInterface.OnClickListener { dialog, which ->
                                        PaymentUtility.showPaymentLoading(context, progressBar, if (organization != null) organization.id else 0)
                                        paymentCommonWorkFlow.cancelPayment(object : SingleSubscriber<Boolean?>() {
                                            override fun onSuccess(isPaymentCancelled: Boolean?) {
                                                PaymentUtility.hidePaymentLoading(progressBar)
                                                dialog.dismiss()
                                            }

                                            override fun onError(error: Throwable) {
                                                PaymentUtility.hidePaymentLoading(progressBar)
                                                dialog.dismiss()
                                            }
                                        }, token)
                                    }
                                    DialogBuilderUtil.showAlertDialog(context, title, message, positiveText, negativeText, positiveClickListener, negativeClickListener, true, if (organization != null) organization.id else 0)
                                }

                                // A failure to start the transaction shows the throwable's own
                                // message and opens no dialog.
                                override fun onError(error: Throwable) {
                                    PaymentUtility.hidePaymentLoading(progressBar)
                                    Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
                                }
                            }, card.id, PaymentOrderType.card.name, priceId.toString())
                        } else {
                            val title = context.getString(R.string.purchase_content_insufficient_fund_dialog_title)
                            val messageFormat = context.getString(R.string.purchase_content_insufficient_fund_dialog_message)
                            // The shortfall shown to the user comes from
                            // PaymentUtility.getBalanceDifference on the same balance and amount
                            // strings used by canAfford.
                            val message = String.format(messageFormat, PaymentUtility.getBalanceDifference(balance, cardPriceText))
                            val positiveText = context.getString(R.string.ok)
                            val positiveClickListener = DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) }
                            DialogBuilderUtil.showAlertDialog(context, title, message, positiveText, null, positiveClickListener, null, true, if (organization != null) organization.id else 0)
                        }
                    }

                    // A wallet-read failure only hides the loader; the user gets no message.
                    override fun onError(error: Throwable) {
                        PaymentUtility.hidePaymentLoading(progressBar)
                    }
                })
            } catch (ex: Throwable) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in Buy Now btn onClick ==>> %s ", ex.message)
                }
            }
        }

        /**
         * Runs the same wallet purchase chain as onBuyNowClick, but immediately rather than from a
         * click. On success it calls the pathway callback instead of the card listeners and does
         * not hide any view. When the card has no SKILLCOIN price and user is non-null, it shows
         * the web-purchase dialog; when user is null, nothing happens.
         */
        @JvmStatic
        fun handleSubCardUIPaidContent(context: Context?, progressBar: ProgressBar?, card: Card?, organization: Organization?, pathwaySubCardPaymentSuccessCallback: PathwaySubCardPaymentSuccessCallback?,user : User?) {
            if (context == null) return
            if (card == null) return

            val cardPriceMetaData = card.priceMetaData
            val price: Price? = CommonAdapterMethods.findPriceByCurrency(cardPriceMetaData.prices, "SKILLCOIN")
            var priceHandled = false

            if(price != null){
                val cardPriceText = price.amount
                val cardPriceCurrency = price.currency
                val cardPriceId = price.id
                try {
                    val paymentCommonWorkFlow = PaymentCommonWorkFlow()
                    PaymentUtility.showPaymentLoading(context, progressBar, if (organization != null) organization.id else 0)
                    paymentCommonWorkFlow.getWallet(object : SingleSubscriber<WalletBalance?>() {
                        override fun onSuccess(walletBalance: WalletBalance?) {
                            PaymentUtility.hidePaymentLoading(progressBar)
                            val balance = walletBalance?.balance ?: "0"
                            val canAfford = PaymentUtility.canAfford(balance, cardPriceText)
                            if (canAfford) {
                                PaymentUtility.showPaymentLoading(context, progressBar, if (organization != null) organization.id else 0)
                                paymentCommonWorkFlow.initiateWalletPayment(object : SingleSubscriber<PaymentNewTransaction?>() {
                                    override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
                                        PaymentUtility.hidePaymentLoading(progressBar)
                                        val token = if (paymentNewTransaction?.transactionDetails != null) paymentNewTransaction.transactionDetails.token else null
                                        val title = context.getString(R.string.purchase_content_dialog_title)
                                        val messageFormat = context.getString(R.string.purchase_content_dialog_message)
                                        val message = String.format(messageFormat, balance, cardPriceCurrency, cardPriceText)
                                        val positiveText = context.getString(R.string.assign_confirm_text)
                                        val negativeText = context.getString(R.string.cancel_label)
                                        val positiveClickListener = DialogInterface.OnClickListener { dialog, which ->
                                            PaymentUtility.showPaymentLoading(context, progressBar, if (organization != null) organization.id else 0)
                                            paymentCommonWorkFlow.completeWalletPayment(object : SingleSubscriber<PaymentNewTransaction?>() {
                                                override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
                                                    PaymentUtility.hidePaymentLoading(progressBar)
                                                    val transactionDetails = if (paymentNewTransaction?.transactionDetails != null) paymentNewTransaction.transactionDetails else null
                                                    val resultMessage =
                                                        if (isNotEmptyString(paymentNewTransaction?.message)) paymentNewTransaction?.message else context.getString(R.string.some_thing_wrong_message)
                                                    if (isNotNull(transactionDetails) && EdPresentationConstant.SUCCESSFUL_STATUS.equals(transactionDetails?.transactionStatus, ignoreCase = true)) {
                                                        card.paidByUser=(true)
                                                        pathwaySubCardPaymentSuccessCallback?.onPaymentSuccess(card)
                                                        postUpdateEvent(card)

                                                    }
                                                    Toast.makeText(context, resultMessage, Toast.LENGTH_LONG).show()
                                                    dialog.dismiss()
                                                }

                                                override fun onError(error: Throwable) {
                                                    PaymentUtility.hidePaymentLoading(progressBar)
                                                    Toast.makeText(context, context.getString(R.string.some_thing_wrong_message), Toast.LENGTH_LONG).show()
                                                    dialog.dismiss()
                                                }
                                            }, token)
                                        }
                                        val negativeClickListener = DialogInterface.OnClickListener { dialog, which ->
                                            PaymentUtility.showPaymentLoading(context, progressBar, if (organization != null) organization.id else 0)
                                            paymentCommonWorkFlow.cancelPayment(object : SingleSubscriber<Boolean?>() {
                                                override fun onSuccess(isPaymentCancelled: Boolean?) {
                                                    PaymentUtility.hidePaymentLoading(progressBar)
                                                    dialog.dismiss()
                                                }

                                                override fun onError(error: Throwable) {
                                                    PaymentUtility.hidePaymentLoading(progressBar)
                                                    dialog.dismiss()
                                                }
                                            }, token)
                                        }
                                        DialogBuilderUtil.showAlertDialog(context, title, message, positiveText, negativeText, positiveClickListener, negativeClickListener, true, if (organization != null) organization.id else 0)
                                    }

                                    override fun onError(error: Throwable) {
                                        PaymentUtility.hidePaymentLoading(progressBar)
                                        Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
                                    }
                                }, card.id, PaymentOrderType.card.name, cardPriceId.toString())
                            } else {
                                val title = context.getString(R.string.purchase_content_insufficient_fund_dialog_title)
                                val messageFormat = context.getString(R.string.purchase_content_insufficient_fund_dialog_message)
                                val message = String.format(messageFormat, PaymentUtility.getBalanceDifference(balance, cardPriceText))
                                val positiveText = context.getString(R.string.ok)
                                val positiveClickListener = DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) }
                                DialogBuilderUtil.showAlertDialog(context, title, message, positiveText, null, positiveClickListener, null, true, if (organization != null) organization.id else 0)
                            }
                        }

                        override fun onError(error: Throwable) {
                            PaymentUtility.hidePaymentLoading(progressBar)
                        }
                    })
                } catch (ex: Throwable) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in handleSubCardUIPaidContent ==>> %s ", ex.message)
                    }
                }
                // Set even when the setup above threw, so the web-payment fallback below is
                // skipped whenever a SKILLCOIN price exists.
                priceHandled = true
            }
            if (!priceHandled && user != null) {
                showPaymentDialog(context, user.organizationId, true)
            }
        }

        /**
         * Shows the label only when the card has at least one comment and the user may create
         * comments; otherwise it hides the label. A tap hands the card to the big-card listener's
         * onCardAction. A null view or card returns without changes.
         */
        fun handleCommentsCount(appCompatTextView: AppCompatTextView?, context: Context?, cardData: Card?, user : User?, bgCardListener: BigCardListener?) {
            if (appCompatTextView == null || cardData == null) {
                return
            }
            if (cardData.commentsCount > 0 && UserPermissionUtil.canCreateComment(user)) {
                appCompatTextView.setVisibility(View.VISIBLE)
                appCompatTextView.text = getCommentsLabel(cardData,context)
                appCompatTextView.setOnClickListener({ view -> onCommentsClick(bgCardListener,cardData, view) })
            } else {
                appCompatTextView.setVisibility(View.GONE)
            }
        }

        private fun onCommentsClick(bigCardListener: BigCardListener?, card: Card, view: View) {
            bigCardListener?.onCardAction(card)
        }

        /**
         * Uses the singular string only when the count is exactly 1. For example, 3 comments
         * formats view_all_comments_label with "3". A null card or context gives an empty string.
         */
        private fun getCommentsLabel(card : Card?,context: Context?): String {
            if(card == null || context == null)
                return ""
            val commentsLabel: String
            commentsLabel = if (card.commentsCount == 1) {
                String.format(context.getString(R.string.view_one_comments_label), card.commentsCount.toString())
            } else {
                String.format(context.getString(R.string.view_all_comments_label), card.commentsCount.toString())
            }
            return commentsLabel
        }

        /**
         * Renders the card title, or its message when the title is empty, as truncated markdown; a
         * null view is skipped.
         */
        fun bindTitle(context: Context?,appCompatTextView : AppCompatTextView?, card : Card?){
            if(appCompatTextView != null)
            MarkDownToHtmlUtil.renderTruncatedText(context, appCompatTextView, getTitleOrMessage(card))
        }

        /**
         * HTML cards use their cover image and all other cards their profile image, with an https
         * prefix added by PresentationUtility. The main image uses the custom placeholder when one
         * is given. The blurred copy always uses the fixed image placeholder drawable, or no
         * drawable when context is null.
         */
        fun bindBannerImage(bannerImageView: AppCompatImageView, bannerBlurImageView: AppCompatImageView, context: Context?, card: Card?, user: User?, customPlaceHolder: Drawable?) {
            val imageUrl = PresentationUtility.addHttpsPrefix(if (CardCreateExtensionUtil.isHtmlCard(card)) ImageDataUtil.getCardCoverImageUrl(card) else ImageDataUtil.getCardProfileImageUrl(card))
            if (customPlaceHolder != null) {
                ImageUtil.getInstance().loadImageWithPlaceholder(context, imageUrl, bannerImageView, customPlaceHolder, false, user)
                ImageUtil.getInstance().loadBlurImage(context, imageUrl, bannerBlurImageView, user, context?.let { ContextCompat.getDrawable(it, R.drawable.image_video_placeholder_bg_drawable) })
            } else {
                ImageUtil.getInstance().loadImage(context, imageUrl, bannerImageView, false, user)
                ImageUtil.getInstance().loadBlurImage(context, imageUrl, bannerBlurImageView, user, context?.let { ContextCompat.getDrawable(it, R.drawable.image_video_placeholder_bg_drawable) })
            }
        }

        /**
         * The title wins over the message; when both are empty or the card is null, the result is
         * an empty string.
         */
        private fun getTitleOrMessage(card : Card?): String {
            var strActualMessage = ""
            if (card == null) {
                return strActualMessage
            }
            if (isNotEmptyString(card.title)) strActualMessage = card.title else if (isNotEmptyString(card.message)) strActualMessage = card.message
            return strActualMessage
        }

        private fun getPriceText(card: Card?): String {
            return card?.priceMetaData?.priceText ?: ""
        }

        /**
         * Runs only when the organization enables smart card prices; otherwise the view is hidden.
         * Text containing Card.FREE hides the view. A label mentioning skillcoins shows the text
         * before the first dot with a coin icon, so "120.50" becomes "120". Other labels clear the
         * icon and format a picked price as symbol then amount, falling back to the truncated
         * text. A null card, or metadata missing a label or text, leaves the view's visibility
         * unchanged.
         */
        fun bindPrice(priceTextView: AppCompatTextView?,twoStringBinder : String,context: Context?,organization: Organization?,cardData: Card?){
            if(OrganizationUtil.isSmartCardPriceEnabled(organization)){
                if (cardData != null) {
                    val priceMetaData = cardData.priceMetaData
                    if (priceMetaData != null && isNotEmptyString(priceMetaData.priceLabel) && isNotEmptyString(priceMetaData.priceText)) {
                        // The view is shown before the FREE check, which may hide it again right
                        // away.
                        showView(priceTextView)
                        var priceText: String = priceMetaData.priceText.orEmpty()
                        if (priceText.contains(Card.FREE, true)) {
                            hideView(priceTextView)
                        } else {
                            val priceLabel: String = priceMetaData.priceLabel.orEmpty()
                            if (priceLabel.contains("skillcoins", true)) {
                                showView(priceTextView)
                                priceText = priceText.substringBefore(".")
                                priceTextView?.text = priceText

                                //set coin drawable
                                priceTextView?.setCompoundDrawablesWithIntrinsicBounds(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_price_skillcoin) }, null, null, null)
                            } else {
                                showView(priceTextView)
                                priceTextView?.setCompoundDrawablesWithIntrinsicBounds(null as Drawable? , null, null, null)
                                if (isNotNullOrEmpty(priceMetaData.prices) && priceMetaData.prices!!.size > 0) {
                                    // PresentationUtility.pickPrice chooses among all prices using
                                    // the context; when it returns null, the server price text is
                                    // used instead.
                                    val price: Price? = PresentationUtility.pickPrice(priceMetaData.prices, context)
                                    if (isNotNull(price)) {
                                        priceText = String.format(twoStringBinder, price?.symbol, price?.amount)
                                        priceTextView?.text = priceText
                                    } else {
                                        priceText = priceText.substringBefore(".")
                                        priceTextView?.text = priceText
                                    }
                                } else {
                                    priceText = priceText.substringBefore(".")
                                    priceTextView?.text = priceText
                                }
                            }
                        }
                    }
                }
            }else priceTextView?.visibility = View.GONE

        }

        /**
         * Maps an action type and outcome to a localized message. An unknown action type or a null
         * context gives null. The table matches the one in showActionToastMessage, so a new action
         * type has to be added in both places.
         */
        @JvmStatic
        fun getActionMessage(context : Context?, actionType: String, didSuccess: Boolean): String? {
            if (context == null) {
                return null
            }
            return when (actionType) {
                "card_action_type_share" -> if (didSuccess) {
                    context.getString(R.string.card_shared_successfully)
                } else {
                    context.getString(R.string.card_shared_unsuccessfully)
                }

                "card_action_type_assign" -> if (didSuccess) {
                    context.getString(R.string.assign_success_message)
                } else {
                    context.getString(R.string.assign_error_message)
                }

                "card_action_type_create" -> if (didSuccess) {
                    context.getString(R.string.create_forum_post_successful_message)
                } else {
                    context.getString(R.string.create_forum_post_failed_message)
                }

                "card_action_type_add_to_pathway" -> if (didSuccess) {
                    context.getString(R.string.snack_bar_added_pathway_label)
                } else {
                    context.getString(R.string.snack_bar_adding_pathway_error_label)
                }

                "card_action_type_edit" -> if (didSuccess) {
                    context.getString(R.string.create_forum_post_updated_message)
                } else {
                    context.getString(R.string.create_forum_post_update_failed_message)
                }

                else -> null
            }
        }

        /**
         * Shows a short toast for the action outcome. It does nothing for a null context, for the
         * home activity, or for an action type it does not recognise.
         */
        @JvmStatic
        fun showActionToastMessage(context : Context?, actionType: String, didSuccess: Boolean) {
            if (context == null) {
                return
            }

            // Don't show toast in HomeV2Activity
            if (!isNotHomeActivity(context)) {
                return
            }

            val strMessage: String? = when (actionType) {
                "card_action_type_share" -> if (didSuccess) {
                    context.getString(R.string.card_shared_successfully)
                } else {
                    context.getString(R.string.card_shared_unsuccessfully)
                }

                "card_action_type_assign" -> if (didSuccess) {
                    context.getString(R.string.assign_success_message)
                } else {
                    context.getString(R.string.assign_error_message)
                }

                "card_action_type_create" -> if (didSuccess) {
                    context.getString(R.string.create_forum_post_successful_message)
                } else {
                    context.getString(R.string.create_forum_post_failed_message)
                }

                "card_action_type_add_to_pathway" -> if (didSuccess) {
                    context.getString(R.string.snack_bar_added_pathway_label)
                } else {
                    context.getString(R.string.snack_bar_adding_pathway_error_label)
                }

                "card_action_type_edit" -> if (didSuccess) {
                    context.getString(R.string.create_forum_post_updated_message)
                } else {
                    context.getString(R.string.create_forum_post_update_failed_message)
                }

                else -> null
            }

            if (isNotEmptyString(strMessage)) {
                Toast.makeText(context, strMessage, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * The check is on the exact context object, so a wrapper context around the home activity
         * does not match and its toast is still shown.
         */
        private fun isNotHomeActivity(context : Context) : Boolean{
            return context !is HomeV2Activity
        }

        /**
         * Appends the count only when it is positive. For example, ("Comments", 3) gives "Comments
         * (3)", while ("Comments", 0) gives "Comments".
         */
        fun getLabelWithCount(label: String, number: Int): String {
            return if (number > 0) "$label ($number)" else label
        }

        /**
         * Posts to the default EventBus an UpdateCardEvent carrying this card, for any subscriber
         * that refreshes its copy of it. The purchase flows call it after setting paidByUser.
         */
        fun postUpdateEvent(card: Card) {
            run {
                val updateCardEvent = UpdateCardEvent()
                updateCardEvent.card = (card)
                EventBus.getDefault().post(updateCardEvent)
            }
        }

        /**
         * Shows the icon only when completionState equals Assignment.TYPE_COMPLETED ignoring case.
         * A null card leaves the icon as it was.
         */
        fun bindCompletionIcon(cardMarkAsCompleteStatusIcon : AppCompatImageView?, card : Card?){
            if (card != null) {
                if (cardMarkAsCompleteStatusIcon != null)
                cardMarkAsCompleteStatusIcon.setVisibility(if (Assignment.TYPE_COMPLETED.equals(card.completionState, ignoreCase = true)) View.VISIBLE else View.GONE)
            }
        }

        /**
         * Sizes the view to the screen width minus the 32dp dimension, with the height following
         * the ratio using integer division. For example, "16:9" with a width of 1048 gives 1048 *
         * 9 / 16 = 589. A ratio without a colon, a null ratio or a null context leaves the view
         * unchanged. Non-numeric parts or a zero width part throw, and the exception is caught and
         * logged.
         */
        fun setLayoutParamsByAspectRatio(context: Context?, view: View, aspectRatio: String?) {
            if (context == null) {
                return
            }
            if (aspectRatio == null) {
                return
            }
            try {
                if (aspectRatio.contains(":")) {
                    // Splits at the first colon, so "4:3:2" gives a height part of "3:2", which
                    // fails toInt and lands in the catch block.
                    val ratioWidth = aspectRatio.substring(0, aspectRatio.indexOf(":")).toInt()
                    val ratioHeight = aspectRatio.substring(aspectRatio.indexOf(":") + 1).toInt()
                    val layoutParams = view.layoutParams
                    layoutParams.width = DeviceUtil.getScreenWidth(context) - context.resources.getDimension(R.dimen.dimen_32dp).toInt()
                    layoutParams.height = layoutParams.width * ratioHeight / ratioWidth
                    view.layoutParams = layoutParams
                }
            } catch (ex: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception inside setLayoutParamsByAspectRatio() ==> Error : " + ex.message)
                }
            }
        }

        /**
         * Shows the due date only on the user-assignment screen for an assigned card with a
         * non-empty dueAt, formatted as "dd MMM yyyy" after the due label. Unlike
         * bindDueAndAssignedBy, it does not fall back to the assignment's due date.
         */
        fun bindDueDate(context : Context?,card : Card?,dueDateContainer : LinearLayout, dueDateValueTv : AppCompatTextView,screenType : String?){
            if(context == null ||card == null)
                return
            if (EdPresentationConstant.ScreenType.USER_ASSIGNMENT.equals(screenType,ignoreCase = true) && card.isAssigned && isNotEmptyString(card.dueAt)) {
                dueDateContainer.setVisibility(View.VISIBLE)
                dueDateValueTv.setText(context.getString(R.string.due_label) + ": " + DateTimeUtil.getRequiredDateFormatForMlp(card.dueAt, "dd MMM yyyy"))
            } else {
                dueDateContainer.setVisibility(View.GONE)
            }
        }

        /**
         * Shown only on the user-assignment screen for an assigned card that has an assigner. The
         * label reads as self-assigned when the current user's id equals the assigner's id, and
         * shows the assigner's name otherwise.
         */
        fun bindAssignedBy(context : Context?, card: Card?, assignedByContainer: LinearLayout, assignedByTv: AppCompatTextView, user: User?, screenType: String?) {
            if (context == null || card == null) {
                return
            }
            if (EdPresentationConstant.ScreenType.USER_ASSIGNMENT.equals(screenType, ignoreCase = true) && card.isAssigned && isNotNull(card.assigner)) {
                assignedByContainer.setVisibility(View.VISIBLE)
                // The text view is made visible explicitly, but the hide path below only hides the
                // container.
                assignedByTv.setVisibility(View.VISIBLE)
                if (user != null && user.id == card.assigner.id) {
                    assignedByTv.setText(context.getString(R.string.manager_assignment_assigned_by_label) + ": " + context.getString(R.string.self_assigned_label))
                } else {
                    assignedByTv.setText(context.getString(R.string.manager_assignment_assigned_by_label) + ": " + card.assigner.name)
                }
            } else {
                assignedByContainer.setVisibility(View.GONE)
            }

        }

        /**
         * A null card or a null title both give an empty string.
         */
        fun getCardTitle(card: Card?): String {
            return if (card == null) "" else card.title ?: ""
        }

        /**
         * A null card or a null message both give an empty string.
         */
        fun getCardMessage(card: Card?): String {
            return if (card == null) "" else card.message ?: ""
        }

        /**
         * Capitalizes the card's skill level, then swaps the three known levels, matched ignoring
         * case, for localized text passed through the organization's custom label. Any other level
         * is returned capitalized as it is. With a null context, only the capitalization applies.
         */
        private fun getSkillLevelText(context: Context?, card: Card?, organization: Organization?): String {
            var levelStr = PresentationUtility.capitalizeWord(card?.skillLevel)
            if (context != null) {
                if ("beginner".equals(levelStr, ignoreCase = true)) {
                    val strOriginalText = context.resources.getString(R.string.beginner_radio_text)
                    levelStr = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, strOriginalText)
                } else if ("intermediate".equals(levelStr, ignoreCase = true)) {
                    val strOriginalText = context.resources.getString(R.string.intermediate_radio_text)
                    levelStr = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, strOriginalText)
                } else if ("advanced".equals(levelStr, ignoreCase = true)) {
                    val strOriginalText = context.resources.getString(R.string.advanced_radio_text)
                    levelStr = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, strOriginalText)
                }
            }
            return levelStr
        }

        /**
         * Only an explicit true for enabledBIA shows the level; null counts as disabled. The
         * divider and the text share one visibility, decided by whether the resolved level text is
         * non-empty.
         */
        fun bindCardLevel(context: Context?,cardLevelTV: AppCompatTextView?, cardLevelDividerTV : View?,card: Card?,enabledBIA: Boolean?,organization: Organization?){
            if(enabledBIA == true){
                val skillLevelOrg = getSkillLevelText(context,card,organization)
                cardLevelDividerTV?.visibility = if (isNotEmptyString(skillLevelOrg)) View.VISIBLE else View.GONE
                cardLevelTV?.let {
                    it.visibility = if (isNotEmptyString(skillLevelOrg)) View.VISIBLE else View.GONE
                    it.text = skillLevelOrg
                }
            }
            else {
                cardLevelTV?.visibility=View.GONE
                cardLevelDividerTV?.visibility = View.GONE
            }
        }

        /**
         * The label comes from CardTypeUtil; an empty label hides the view. A null context returns
         * before the view is touched.
         */
        fun bindCardType(appCompatTextView: AppCompatTextView?, context: Context?, card: Card?, organization: Organization?) {
            if (context == null) {
                return
            }

            val strCardType: String = CardTypeUtil.getCardTypeLabel(context, card, organization)
            appCompatTextView?.let {
                it.visibility =
                    if (isNotEmptyString(strCardType)) View.VISIBLE else View.GONE
                it.text = strCardType
            }
        }

        /**
         * Only for assigned cards on the user-assignment screen. The due date comes from the card,
         * falling back to its assignment's due date. The assigner reads as self when the ids
         * match. The shared container shows when at least one of the two parts is shown. A null
         * context or card returns without changes.
         */
        fun bindDueAndAssignedBy(context: Context?, card: Card?, dueAndAssignedByContainer: ConstraintLayout, dueDateLabelTv: AppCompatTextView, dueDateValueTv: AppCompatTextView, assignedByLabelTv: AppCompatTextView, assignedByValueTv: AppCompatTextView, user: User?, screenType: String?) {
            if (context == null || card == null) {
                return
            }
            val isUserAssignment = EdPresentationConstant.ScreenType.USER_ASSIGNMENT.equals(screenType, ignoreCase = true)

            if (isUserAssignment && card.isAssigned) {

                //Due Date
                var isDueAdded = false
                var dueAt = if (isNotEmptyString(card.dueAt)) {
                    card.dueAt
                } else if (isNotNull(card.assignment)) {
                    card.assignment.dueAt
                } else {
                    ""
                }
                if (isNotEmptyString(dueAt)) {
                    isDueAdded = true
                    dueDateLabelTv.setVisibility(View.VISIBLE)
                    dueDateValueTv.setVisibility(View.VISIBLE)
                    dueDateLabelTv.setText(context.getString(R.string.due_label) + ":")
                    dueDateValueTv.setText(DateTimeUtil.getRequiredDateFormatForMlp(dueAt, "dd MMM yyyy"))
                } else {
                    dueDateLabelTv.setVisibility(View.GONE)
                    dueDateValueTv.setVisibility(View.GONE)
                }

                //Assigned By
                var isAssignedByAdded = false
                if (isNotNull(card.assigner)) {
                    isAssignedByAdded = true
                    assignedByLabelTv.setVisibility(View.VISIBLE)
                    assignedByValueTv.setVisibility(View.VISIBLE)
                    if (user != null && user.id == card.assigner.id) {
                        assignedByValueTv.setText(context.getString(R.string.self_assigned_label))
                    } else {
                        assignedByValueTv.setText(card.assigner.name)
                    }
                } else {
                    assignedByLabelTv.setVisibility(View.GONE)
                    assignedByValueTv.setVisibility(View.GONE)
                }
                // Hides the container when neither part has data, so it takes no space.
                dueAndAssignedByContainer.setVisibility(if (isAssignedByAdded || isDueAdded) View.VISIBLE else View.GONE)
            } else {
                dueAndAssignedByContainer.setVisibility(View.GONE)
            }
        }

        private fun showView(view: View?) {
            view?.visibility = View.VISIBLE
        }

        /**
         * The text comes from getDisplayDuration; an empty result hides the view, and a null view
         * is skipped.
         */
        fun bindDuration(durationTextView: AppCompatTextView?,card: Card?,organization: Organization?,user: User?,context: Context?) {
            val durationValue = getDisplayDuration(card, organization, user,context)
            durationTextView?.let {
                it.visibility = if (isNotEmptyString(durationValue)) View.VISIBLE else View.GONE
                it.text = durationValue
            }
        }

        private fun hideView(view: View?) {
            view?.visibility = View.GONE
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * When the organization enables durations, the card-standardization flag is on and
         * displayDuration is non-empty, that value is returned as it is. Otherwise it uses
         * displayDuration, or the calculated duration only when displayDuration is null, and keeps
         * it only if it contains a digit. So "5 min" is kept, "N/A" becomes "", and an empty
         * displayDuration stays "" without falling back.
         */
        private fun getDisplayDuration(card : Card?, organization: Organization?,user: User?,context: Context?): String {
            return if (OrganizationUtil.isDurationEnabled(organization) && LaunchDarklyManager.isCardStandardization(context, user) && isNotEmptyString(card?.displayDuration)) {
                card?.displayDuration!!
            } else {
                val durationToDisplay = card?.displayDuration ?: (card?.eclDurationMetadata?.calculatedDurationString ?: "")
                (if(Regex(".*\\d.*").containsMatchIn(durationToDisplay)) durationToDisplay else "")
            }
        }

        /**
         * Sends the content-missing text to each non-null listener; with a null context, the
         * listeners receive null.
         */
        private fun notifyContentMissing(bigCardListener: BigCardListener?, context: Context?, miniCardListener: MiniCardListener?, view: View){
            bigCardListener?.showMessage(context?.resources?.getString(R.string.content_does_not_exist))
            miniCardListener?.showMessage(context?.resources?.getString(R.string.content_does_not_exist))
        }
    }
}
