/*
 * Renders a vertical list of titled carousels on the home screen, each holding its own horizontal
 * RecyclerView of either course items or mini cards. Callers fill it with setItems, and each bind
 * picks a child adapter, then shows a shimmer, an empty message or the content, depending on the
 * item's loading flag and lists. Card child adapters are kept in adaptersByLabel, keyed by
 * carousel label, so that deleteCardWithMsg and updateCard can reach the adapter currently showing
 * a card. After a delete, replaceCarouselItem swaps the carousel item back in and asks
 * RecyclerView to rebind that row.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.interfaces.CardDeleteCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.learning.adapters.ELearningItemAdapter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.ShimmerFrameLayout

import java.util.ArrayList
import java.util.HashMap

class HorizontalCarouselItemAdapter(
    context: Context, private var screenType: String?, private var user: User?,
    private var organization: Organization?
) :
    RecyclerView.Adapter<HorizontalCarouselItemAdapter.HorizontalCarouselItemViewHolder>() {
    /**
     * Internal list backing every position; setItems fills it, and the remove, replace and update
     * methods change it in place.
     */
    private var carouselItems: MutableList<HorizontalCarouselItem> = ArrayList<HorizontalCarouselItem>()
    private var context: Context? = context
    /**
     * Parsed once, at construction, from the organization's stored primary colour, using
     * organization id 0 when there is no user; Color.parseColor throws IllegalArgumentException if
     * that stored string is not a colour.
     */
    private var themeColor: Int = Color.parseColor(
        PresentationUtility.getOrgPrimaryColorPref(
            context,
            user?.organizationId ?: 0
        )
    )
    /**
     * Filled in onBindViewHolder for card carousels only, so course carousels and rows not yet
     * bound have no entry; a later bind of the same label overwrites the earlier adapter.
     */
    private var adaptersByLabel: HashMap<String, MiniCardAdapter>? = HashMap()
    private var miniCardListener: MiniCardListener? = null

    /**
     * Views and strings are injected by ButterKnife in init, so every lateinit field is set before
     * onBindViewHolder reads it.
     */
    class HorizontalCarouselItemViewHolder(itemViewHolder: View) :
        RecyclerView.ViewHolder(itemViewHolder) {

        @BindView(R.id.appCompatTextView_homeTabV2_carouselTitle)
        lateinit var mCarouselTitleTv: AppCompatTextView

        @BindView(R.id.appCompatTextView_homeTabV2_carouselViewAll)
        lateinit var mCarouselViewAllTv: AppCompatTextView

        @BindView(R.id.recyclerView_homeTabV2_horizontalCarouseItem)
        lateinit var mCarouselItemRecyclerView: RecyclerView

        @BindView(R.id.shimmer_homeTabV2_container)
        lateinit var mShimmerEffectContainer: ShimmerFrameLayout

        @BindDrawable(R.drawable.shimmer_bg)
        lateinit var mShimmerBg: Drawable

        @BindView(R.id.constraintLayout_contentTab_emptyView)
        lateinit var mEmptyContainer: ConstraintLayout

        @BindView(R.id.appCompactTextView_contentTabV2_emptyTitle)
        lateinit var mEmptyMessageTitleTV: AppCompatTextView

        @BindView(R.id.appCompactTextView_contentTabV2_EmptyMessage)
        lateinit var mEmptyMessageSubTitleTV: AppCompatTextView

        @BindString(R.string.thats_all_for_now_label)
        lateinit var mEmptyMessageTitleLabel: String

        @BindString(R.string.follow_user_channel_to_see_smartcards)
        lateinit var mStringFollowUserChannelToSeSmartCards: String

        @BindString(R.string.check_back_tomorrow_for_a_fresh_set_of_smartcards)
        lateinit var mEmptyMessageSubTitleLabel: String

        @BindString(R.string.There_is_no_content_available_based_on_the_criteria_you_selected)
        lateinit var mThereIsNoContentMessage: String

        @BindString(R.string.no_smartbites_message)
        lateinit var mStringNoSmartCards: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen; the full notify redraws every row.
     */
    fun setItems(carouselItemList: List<HorizontalCarouselItem>) {
        if (carouselItems.isNotEmpty()) {
            carouselItems.clear()
        }
        carouselItems.addAll(carouselItemList)
        notifyDataSetChanged()
    }

    /**
     * Hands back the live internal list, not a copy, so changes made through it bypass the
     * adapter's notify calls.
     */
    fun getCarouselItemList(): List<HorizontalCarouselItem>? = carouselItems

    fun setMiniCardListener(miniCardListener: MiniCardListener) {
        this.miniCardListener = miniCardListener
    }

    /**
     * Scans every carousel for a card whose id matches, ignoring case; a null cardId matches
     * nothing. Each break inside the card loop ends only that carousel's scan, so the outer loop
     * still goes on to later carousels.
     */
    fun deleteCardWithMsg(cardId: String?, mDismissSuccessMessage: String) {
        for (item in carouselItems) {
            val cardList: MutableList<Card>? = if (!item.cardList.isNullOrEmpty()) item.cardList else null
            if (cardList != null) {
                for (card in cardList) {
                    if (cardId != null && cardId.equals(card.id, ignoreCase = true)) {
                        // No label or no registered adapter ends this carousel's scan without
                        // removing the card.
                        val label = item.label ?: break
                        val adapter = adaptersByLabel?.get(label) ?: break
                        adapter.removeCard(cardId, mDismissSuccessMessage, object : CardDeleteCallback {
                            override fun onCardDeleted() {
                                // The result of this comparison is not used.
                                item.cardList == ArrayList<Card>()
                                // Runs once the child adapter reports the card deleted; it
                                // rematches the carousel and rebinds its row.
                                replaceCarouselItem(item)
                            }
                        })
                        break
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = carouselItems.size

    override fun onBindViewHolder(viewHolder: HorizontalCarouselItemViewHolder, position: Int) {
        val carouselItem = carouselItems[position]
        // The translated label is shown when it is non-empty; otherwise the raw label is used,
        // both passed through capitalizeWord.
        viewHolder.mCarouselTitleTv.text =
            if (carouselItem.translationLabel.isNotEmptyString()) PresentationUtility.capitalizeWord(carouselItem.translationLabel) else PresentationUtility.capitalizeWord(carouselItem.label)
        // Course items win: a carousel with any course item uses ELearningItemAdapter even if it
        // also has cards, and is not added to adaptersByLabel.
        if (carouselItem.courseItemList.isNotNullOrEmpty()) {
            val rv = viewHolder.mCarouselItemRecyclerView
            rv.layoutManager = WrapContentLinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            rv.setNestedScrollingEnabled(false)
            val adapter = ELearningItemAdapter(rv.context, rv, user, true)
            rv.adapter = adapter
            adapter.setAdapterListener(null)
            adapter.addItems(carouselItem.courseItemList)

        } else {
            // A new MiniCardAdapter is built on every bind, and registering it by label lets
            // deleteCardWithMsg and updateCard reach the adapter now on screen.
            val cardAdapter = MiniCardAdapter(
                context, carouselItem.cardList, screenType, themeColor, true,
                user, organization, viewHolder.mCarouselItemRecyclerView, false
            )
            cardAdapter.setListener(miniCardListener)
            viewHolder.mCarouselItemRecyclerView.layoutManager = WrapContentLinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            viewHolder.mCarouselItemRecyclerView.isNestedScrollingEnabled = false
            viewHolder.mCarouselItemRecyclerView.adapter = cardAdapter
            adaptersByLabel?.put(carouselItem.label, cardAdapter)
        }
        // While loading, only the shimmer is visible; the recycler, the empty view and View All
        // stay hidden.
        if (carouselItem.isLoading) {
            viewHolder.mCarouselItemRecyclerView.visibility = View.GONE
            viewHolder.mShimmerEffectContainer.visibility = View.VISIBLE
            viewHolder.mEmptyContainer.visibility = View.GONE
            viewHolder.mCarouselViewAllTv.visibility = View.GONE
            viewHolder.mShimmerEffectContainer.startShimmerAnimation()
        } else {
            viewHolder.mShimmerEffectContainer.stopShimmerAnimation()
            viewHolder.mShimmerEffectContainer.visibility = View.GONE
            // Empty only when both lists are null or empty; for example, a carousel with no cards
            // but two course items shows its content.
            if (carouselItem.cardList.isNullOrEmpty() && carouselItem.courseItemList.isNullOrEmpty()) {
                viewHolder.mEmptyContainer.visibility = View.VISIBLE
                viewHolder.mCarouselItemRecyclerView.visibility = View.GONE
                viewHolder.mCarouselViewAllTv.visibility = View.GONE
                // Titles by type, case-insensitive: "TeamLearning" gets the no-smartbites message,
                // "todaysLearningSearch" gets the that's-all label, and any other type gets a
                // blank title.
                viewHolder.mEmptyMessageTitleTV.text = when {
                    "todayslearningsearch".equals(
                        carouselItem.carouselType,
                        ignoreCase = true
                    ) -> viewHolder.mEmptyMessageTitleLabel
                    "teamlearning".equals(carouselItem.carouselType, ignoreCase = true) -> viewHolder.mStringNoSmartCards
                    else -> ""
                }
                // The subtitle follows the same types, but other types fall back to the no-content
                // message instead of blank text.
                viewHolder.mEmptyMessageSubTitleTV.text = when {
                    "todayslearningsearch".equals(
                        carouselItem.carouselType,
                        ignoreCase = true
                    ) -> viewHolder.mEmptyMessageSubTitleLabel
                    "teamlearning".equals(carouselItem.carouselType, ignoreCase = true) -> viewHolder.mStringFollowUserChannelToSeSmartCards
                    else -> viewHolder.mThereIsNoContentMessage
                }
            } else {
                viewHolder.mEmptyContainer.visibility = View.GONE
                viewHolder.mCarouselItemRecyclerView.visibility = View.VISIBLE
                viewHolder.mCarouselViewAllTv.visibility = View.VISIBLE
                // View All is tinted with the organization colour for text views, again using
                // organization id 0 when there is no user.
                viewHolder.mCarouselViewAllTv.setTextColor(
                    PresentationUtility.getOrgPrimaryColorForTv(
                        context, user?.organizationId ?: 0
                    )
                )
                viewHolder.mCarouselViewAllTv.setOnClickListener {
                    // The lambda captures this bind's carouselItem, so a click acts on the item
                    // that was bound into this row.
                    onItemClick(
                        carouselItem,
                        this,
                        carouselItem,
                        it
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int
    ): HorizontalCarouselItemViewHolder {
        // Inflates with the adapter's stored context, not the parent's, and with attachToRoot
        // false as RecyclerView requires.
        val itemViewHolder = LayoutInflater.from(context).inflate(
            R.layout.layout_home_v2_horizontal_caraousel_item, viewGroup, false
        )
        return HorizontalCarouselItemViewHolder(itemViewHolder)
    }

    /**
     * Removes the first item whose label equals the given string; a null argument or an empty list
     * does nothing, and the found flag keeps a run with no match from removing the last item.
     */
    fun removeCarouselItem(carouselType: String?) {
        if (carouselType != null && carouselItems.isNotEmpty()) {
            var index = -1
            var found = false
            for (item in carouselItems) {
                index++
                if (item.label == carouselType) {
                    found = true
                    break
                }
            }
            if (index > -1 && found) {
                carouselItems.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * Replaces every card whose id matches, ignoring case, in each carousel that holds it, since
     * only the inner loop breaks after a match. The list is changed in place and written back to
     * the item, and the card's registered child adapter, if any, gets a copy with resolved URLs at
     * the same index.
     */
    fun updateCard(card: Card) {
        var index = -1
        for (item in carouselItems) {
            index++
            val cardList: MutableList<Card>? = if (!item.cardList.isNullOrEmpty()) item.cardList else null
            if (cardList != null) {
                var cardIndex = -1
                for (cardData in cardList) {
                    cardIndex++
                    if (card.id.equals(cardData.id, ignoreCase = true)) {
                        cardList[cardIndex] = card
                        item.cardList = cardList
                        carouselItems[index] = item
                        if (adaptersByLabel == null || item.label == null) {
                            break
                        }
                        // A missing adapter for this label leaves the data updated but the
                        // on-screen card unchanged until the row is bound again.
                        val adapter = adaptersByLabel!![item.label] ?: break
                        adapter.updateCardAt(
                            PresentationUtility.resolveCardUrls(context, card, user), cardIndex
                        )
                        break
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Course carousels open the e-learning View All screen; all others open the card View All
         * screen with the item's type, label, translated label and url. Both use the adapter's
         * stored context.
         */
        private fun onItemClick(
            horizontalCarouselItem: HorizontalCarouselItem, adapter: HorizontalCarouselItemAdapter,
            item: HorizontalCarouselItem, view: View
        ) {
            if (horizontalCarouselItem.courseItemList.isNotNullOrEmpty()) {
                BaseNavigator.openELearningViewAll(adapter.context)
            } else {
                CardNavigator.openHorizontalCarouselViewAll(
                    adapter.context, item.carouselType, item.label, item.translationLabel, item.url
                )
            }
        }
    }

    /**
     *   Replace existing carousel item in list and notify data changes.
     */
    fun replaceCarouselItem(horizontalCarouselItem: HorizontalCarouselItem) {
        // Items of type "customtab" match by label; all others match by carouselType, so only the
        // first item of a given type is replaced, and nothing changes if none matches.
        var index = -1
        for (item in carouselItems) {
            index++
            if (item.carouselType == "customtab") {
                if (item.label == horizontalCarouselItem.label) {
                    updateItem(horizontalCarouselItem, index, item.label, item.url)
                    break
                }
            } else {
                if (item.carouselType == horizontalCarouselItem.carouselType) {
                    updateItem(horizontalCarouselItem, index, item.label, item.url)
                    break
                }
            }
        }
    }

    /**
     * The stored item's label and url are copied onto the new item before it takes the slot.
     * Passing the list as a payload still rebinds in full, because only the two-argument
     * onBindViewHolder is overridden and RecyclerView's default payload version calls it.
     */
    private fun updateItem(
        horizontalCarouselItem: HorizontalCarouselItem, pos: Int, label: String?, url: String?
    ) {
        if (pos >= 0) {
            horizontalCarouselItem.label = label
            horizontalCarouselItem.url = url
            carouselItems[pos] = horizontalCarouselItem
            notifyItemChanged(pos, carouselItems)
        }
    }
}
