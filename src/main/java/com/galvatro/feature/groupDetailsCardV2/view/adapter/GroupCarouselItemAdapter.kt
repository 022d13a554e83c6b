/*
 * Shows a vertical list of horizontal carousels, each drawing its cards through its own
 * MiniCardAdapter inside a nested RecyclerView. setCarouselItems replaces the whole list, while
 * removeCarouselItem and updateCarouselItem find one carousel by label and notify only that
 * position. updateCard and refreshCardState search each carousel's card list and pass the change
 * to the MiniCardAdapter stored in miniCardAdapters under that carousel's label. onBindViewHolder
 * creates and stores that adapter, so the per-card methods reach only carousels that have been
 * bound. setMiniCardListener must come before binding, because each new MiniCardAdapter gets
 * miniCardListener at bind time; the view-all click reads listener only when tapped.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.ShimmerFrameLayout
import kotlin.jvm.JvmField

class GroupCarouselItemAdapter(
    context: Context,
    screenType: String?,
    user: User?,
    organization: Organization?
) :
    RecyclerView.Adapter<GroupCarouselItemAdapter.HorizontalCarouselItemViewHolder>() {
    val context: Context
    val organization: Organization?
    val carouselItems: MutableList<HorizontalCarouselItem> = ArrayList<HorizontalCarouselItem>()
    /**
     * The context used to inflate rows and build each MiniCardAdapter; init sets it to the
     * constructor's context.
     */
    private var displayContext: Context? = null
    private var user: User? = null
    private var currentOrganization: Organization? = null
    private var miniCardListener: MiniCardListener? = null
    private var screenType: String? = null
    /**
     * Parsed once in init from the organization's stored primary colour and passed to every
     * MiniCardAdapter; Color.parseColor throws IllegalArgumentException if the stored string is
     * not a colour it can parse.
     */
    private var organizationColor: Int
    private var listener: GroupCarouselItemAdapterListener? = null
    /**
     * Keyed by carousel label, so two carousels with the same label share one entry and the one
     * bound last wins; an entry is replaced every time its carousel is bound again.
     */
    private var miniCardAdapters: HashMap<String?, MiniCardAdapter?>? =
        HashMap<String?, MiniCardAdapter?>()
    fun setListener(groupCarouselItemAdapterListener: GroupCarouselItemAdapterListener) {
        listener = groupCarouselItemAdapterListener
    }

    /**
     * Inflates with displayContext rather than the parent's context; attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalCarouselItemViewHolder {
        val view = LayoutInflater.from(displayContext).inflate(
            R.layout.layout_home_v2_horizontal_caraousel_item,
            parent,
            false
        )
        return HorizontalCarouselItemViewHolder(view)
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to carouselItemList do
     * not reach the adapter; every row is then redrawn.
     */
    fun setCarouselItems(carouselItemList: List<HorizontalCarouselItem>) {
        if (carouselItems != null) {
            if (!carouselItems.isEmpty()) {
                carouselItems.clear()
            }
            carouselItems.addAll(carouselItemList)
            notifyDataSetChanged()
        }
    }

    fun removeCarouselItem(carouselType: String?) {
        if (carouselType == null || carouselItems.isEmpty()) {
            return
        }
        var isExist = false
        var position = -1
        // position is incremented before the comparison, so it always equals i; for labels [A, B,
        // C] and "B" it stops at 1. Without a match it ends at size - 1 with isExist false, and
        // nothing is removed.
        for (i in carouselItems.indices) {
            position++
            if (carouselItems.get(i).label == carouselType) {
                isExist = true
                break
            }
        }
        if (position > -1 && isExist) {
            carouselItems.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Every bind builds a new MiniCardAdapter and layout manager for the row, discarding whatever
     * a recycled holder had from another carousel.
     */
    override fun onBindViewHolder(holder: HorizontalCarouselItemViewHolder, position: Int) {
        val horizontalCarouselItem = carouselItems.get(position)

        // Set Background Color
        holder.mConstraintLayout!!.setBackgroundColor(holder.mBackgroundColor)
        bindTitle(holder, horizontalCarouselItem)

        // card list
        val cardList = horizontalCarouselItem.cardList
        val recyclerView = holder.mCarouselItemRecyclerView!!
        val adapter = MiniCardAdapter(
            displayContext,
            cardList,
            screenType,
            organizationColor,
            true,
            user,
            currentOrganization,
            recyclerView,
            false
        )
        adapter.setListener(miniCardListener)
        recyclerView.layoutManager =
            WrapContentLinearLayoutManager(displayContext, RecyclerView.HORIZONTAL, false)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
        // Registers the adapter so that updateCard and refreshCardState can reach this carousel's
        // cards by label.
        miniCardAdapters?.put(horizontalCarouselItem.label, adapter)

        // Set loading status
        if (horizontalCarouselItem.isLoading == true) {
            recyclerView.visibility = View.GONE
            holder.mShimmerEffectContainer!!.visibility = View.VISIBLE
            holder.mShimmerEffectContainer!!.startShimmer()
        } else {
            // set Carousel List
            holder.mShimmerEffectContainer!!.stopShimmer()
            holder.mShimmerEffectContainer!!.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }

        // set card empty layout here
        if (horizontalCarouselItem.isLoading == false && "group_details_screen_type" == screenType && horizontalCarouselItem.cardList != null) {
            if (horizontalCarouselItem.cardList!!.size == 0) {
                holder.mConstraintLayoutContentEmptyView!!.visibility = View.VISIBLE
                bindEmptyState(horizontalCarouselItem, holder)
            } else {
                holder.mConstraintLayoutContentEmptyView!!.visibility = View.GONE
            }
        } else {
            holder.mConstraintLayoutContentEmptyView!!.visibility = View.GONE
        }

        // Set View ALL Cta
        if (horizontalCarouselItem.total >= 10) {
            holder.mCarouselViewAllTv!!.visibility = View.VISIBLE
        } else {
            holder.mCarouselViewAllTv!!.visibility = View.GONE
        }
        // listener is read when tapped rather than when bound, so a listener set after binding
        // still receives clicks; with none set, a tap does nothing.
        holder.mCarouselViewAllTv!!.setOnClickListener(View.OnClickListener {
            if (listener != null) {
                listener!!.onCarouselItemClick(horizontalCarouselItem)
            }
        })
    }

    override fun getItemCount(): Int {
        return carouselItems.size
    }

    /**
     * A positive carouselId means the label is shown as is; otherwise the type picks a built-in
     * string, ignoring case. With a null type the method returns early, so a recycled holder keeps
     * its previous title.
     */
    private fun bindTitle(viewHolder: HorizontalCarouselItemViewHolder, carouselItem: HorizontalCarouselItem) {
        val carouselType = carouselItem.carouselType
        if (carouselType == null) {
            return
        }
        if (carouselItem.carouselId > 0) {
            viewHolder.mCarouselTitleTv!!.text = carouselItem.label
        } else if ("Channels".equals(carouselType, ignoreCase = true)) {
            viewHolder.mCarouselTitleTv!!.text = viewHolder.mChannelsStr
        } else if ("Assigned".equals(carouselType, ignoreCase = true)) {
            // the organization's localized label, falling back to the default string
            viewHolder.mCarouselTitleTv!!.text =
                CustomTabConfigUtil.getLocalizedLabel(
                    context,
                    currentOrganization?.mobile?.feed?.myAssignments?.languages,
                    currentOrganization?.mobile?.feed?.myAssignments?.label,
                    currentOrganization?.mobile?.feed?.myAssignments?.defaultLabel
                ) ?: viewHolder.mAssignedStr
        } else if ("Featured".equals(carouselType, ignoreCase = true)) {
            viewHolder.mCarouselTitleTv!!.text = viewHolder.mFeaturedStr
        } else if ("Shared".equals(carouselType, ignoreCase = true)) {
            viewHolder.mCarouselTitleTv!!.text = viewHolder.mSharedStr
        } else {
            viewHolder.mCarouselTitleTv!!.text = carouselItem.label
        }
    }

    /**
     * Every carousel is searched, not just the first, so a card that appears in several carousels
     * is replaced in each. Within a carousel only the first card whose id matches, ignoring case,
     * is replaced. carouselItems keeps the card as passed, while the MiniCardAdapter gets the
     * result of PresentationUtility.resolveCardUrls at the same index.
     */
    fun updateCard(card: Card) {
        // loop all carousel to find the card id
        var carouselItemPosition = -1
        for (carouselItem in carouselItems) {
            carouselItemPosition++
            var cardList = if (carouselItem.cardList != null && carouselItem.cardList!!.size > 0) {
                carouselItem.cardList
            } else {
                null
            }

            if (cardList != null) {
                // find inside list of card
                var cardPosition = -1
                for (card1 in cardList) {
                    cardPosition++
                    if (card.id.equals(card1!!.id, ignoreCase = true)) {
                        cardList!![cardPosition] = card
                        carouselItem.cardList = cardList
                        // No notifyItemChanged is made for the carousel row; the card is redrawn
                        // only through its MiniCardAdapter, and only if that carousel has been
                        // bound.
                        carouselItems.set(carouselItemPosition, carouselItem)
                        if (miniCardAdapters != null && carouselItem.label != null) {
                            val adapter = miniCardAdapters!![carouselItem.label!!]
                            if (adapter != null) {
                                adapter.updateCardAt(
                                    PresentationUtility.resolveCardUrls(displayContext, card, user),
                                    cardPosition
                                )
                            }
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Gives every carousel holding cardId a call to its MiniCardAdapter's removeCard with
     * emptyString; this method removes nothing from carouselItems itself. A null cardId matches
     * only a card whose id is null.
     */
    fun refreshCardState(cardId: String?, emptyString: String) {
        // find the card inside carousel
        var carouselItemPosition = -1
        for (carouselItem in carouselItems) {
            carouselItemPosition++
            var cardList = if (carouselItem.cardList != null && carouselItem.cardList!!.size > 0) {
                carouselItem.cardList
            } else {
                null
            }

            if (cardList != null) {
                // find inside list of card
                for (card in cardList) {
                    if (cardId.equals(card!!.id, ignoreCase = true)) {
                        carouselItem.cardList = cardList
                        carouselItems[carouselItemPosition] = carouselItem
                        // Without a registered adapter or label there is nothing to tell, so the
                        // search moves on to the next carousel.
                        if (miniCardAdapters == null || carouselItem.label == null) {
                            break
                        }
                        val adapter = miniCardAdapters!![carouselItem.label!!]
                        if (adapter != null) {
                            adapter.removeCard(cardId, emptyString, null)
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Replaces the first carousel whose label equals the new item's label and redraws only that
     * row; an item with an unknown label is ignored rather than added.
     */
    fun updateCarouselItem(horizontalCarouselItem: HorizontalCarouselItem) {
        var carouselItemPosition = -1
        var isCarouselFound = false
        for (carouselItemValue in carouselItems) {
            carouselItemPosition++
            if (carouselItemValue.label == horizontalCarouselItem.label) {
                carouselItems.set(carouselItemPosition, horizontalCarouselItem)
                isCarouselFound = true
                break
            }
        }

        // update carousel
        if (carouselItemPosition >= 0 && isCarouselFound) {
            // No payload-aware onBindViewHolder is overridden, so the payload is ignored and the
            // row is fully rebound, which builds and registers a new MiniCardAdapter for it.
            notifyItemChanged(carouselItemPosition, carouselItems)
        }
    }

    fun setMiniCardListener(miniCardListener: MiniCardListener) {
        this.miniCardListener = miniCardListener
    }

    interface GroupCarouselItemAdapterListener {
        fun onCarouselItemClick(carouselItem: HorizontalCarouselItem)
    }

    /**
     * Holds one carousel row's views and resources, filled in by ButterKnife when the holder is
     * created.
     */
    class HorizontalCarouselItemViewHolder(itemViewHolder: View) :
        RecyclerView.ViewHolder(itemViewHolder) {
        @JvmField
        @BindView(R.id.constraintLayout_homeTabV2_horizontalCarouseItem)
        var mConstraintLayout: ConstraintLayout? = null

        @JvmField
        @BindView(R.id.shimmer_homeTabV2_container)
        var mShimmerEffectContainer: ShimmerFrameLayout? = null

        @JvmField
        @BindView(R.id.appCompatTextView_homeTabV2_carouselTitle)
        var mCarouselTitleTv: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.appCompatTextView_homeTabV2_carouselViewAll)
        var mCarouselViewAllTv: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.recyclerView_homeTabV2_horizontalCarouseItem)
        var mCarouselItemRecyclerView: RecyclerView? = null

        /**
         * Applied as the row background on every bind.
         */
        @JvmField
        @BindColor(R.color.default_background)
        var mBackgroundColor = 0

        @JvmField
        @BindView(R.id.constraintLayout_contentTab_emptyView)
        var mConstraintLayoutContentEmptyView: ConstraintLayout? = null

        @JvmField
        @BindView(R.id.appCompactTextView_contentTabV2_emptyTitle)
        var mTextViewEmptyTitle: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.appCompactTextView_contentTabV2_EmptyMessage)
        var mTextViewEmptyMessage: AppCompatTextView? = null

        @JvmField
        @BindDrawable(R.drawable.shimmer_bg)
        var mShimmerBg: Drawable? = null

        /**
         * Assigned by the binding during init; reading any of these lateinit strings before that
         * throws.
         */
        @BindString(R.string.no_card_shared_title_group)
        lateinit var mNoCardSharedGroupTitle: String

        @BindString(R.string.no_card_shared_message_group)
        lateinit var mNoCardSharedGroupMessage: String

        @BindString(R.string.no_assigned_card_title_group)
        lateinit var mNoAssignedCardGroupTitle: String

        @BindString(R.string.no_assigned_card_message_group)
        lateinit var mNoAssignedCardGroupMessage: String

        @BindString(R.string.no_channel_title_group)
        lateinit var mNoChannelsGroupTitle: String

        @BindString(R.string.no_channel_message_group)
        lateinit var mNoChannelGroupMessage: String

        @BindString(R.string.no_featured_card_title)
        lateinit var mNoFeaturedCardTitle: String

        @BindString(R.string.featured_content_message)
        lateinit var mNoFeaturedContentMessage: String

        @BindString(R.string.screen_label_featured)
        lateinit var mFeaturedStr: String

        @BindString(R.string.assigned_card_string)
        lateinit var mAssignedStr: String

        @BindString(R.string.shared_card_string)
        lateinit var mSharedStr: String

        @BindString(R.string.channels_label)
        lateinit var mChannelsStr: String

        init {
            ButterKnife.bind(this, itemViewHolder)
        }
    }

    /**
     * Sets the empty-state title and message by carousel type, ignoring case; "Channels" also
     * needs the label to be "Channels". Any other type leaves the texts from the holder's previous
     * bind.
     */
    private fun bindEmptyState(
        carouselItem: HorizontalCarouselItem,
        horizontalCarouselItemViewHolder: HorizontalCarouselItemViewHolder
    ) {
        if ("Channels".equals(carouselItem.carouselType, ignoreCase = true) &&
            "Channels".equals(carouselItem.label, ignoreCase = true)
        ) {
            horizontalCarouselItemViewHolder.mTextViewEmptyTitle!!.text =
                horizontalCarouselItemViewHolder.mNoChannelsGroupTitle
            horizontalCarouselItemViewHolder.mTextViewEmptyMessage!!.text =
                horizontalCarouselItemViewHolder.mNoChannelGroupMessage
        } else if ("Assigned".equals(carouselItem.carouselType, ignoreCase = true)) {
            horizontalCarouselItemViewHolder.mTextViewEmptyTitle!!.text =
                horizontalCarouselItemViewHolder.mNoAssignedCardGroupTitle
            horizontalCarouselItemViewHolder.mTextViewEmptyMessage!!.text =
                horizontalCarouselItemViewHolder.mNoAssignedCardGroupMessage
        } else if ("Featured".equals(carouselItem.carouselType, ignoreCase = true)) {
            horizontalCarouselItemViewHolder.mTextViewEmptyTitle!!.text =
                horizontalCarouselItemViewHolder.mNoFeaturedCardTitle
            horizontalCarouselItemViewHolder.mTextViewEmptyMessage!!.text =
                horizontalCarouselItemViewHolder.mNoFeaturedContentMessage
        } else if ("Shared".equals(carouselItem.carouselType, ignoreCase = true)) {
            horizontalCarouselItemViewHolder.mTextViewEmptyTitle!!.text =
                horizontalCarouselItemViewHolder.mNoCardSharedGroupTitle
            horizontalCarouselItemViewHolder.mTextViewEmptyMessage!!.text =
                horizontalCarouselItemViewHolder.mNoCardSharedGroupMessage
        }
    }

    /**
     * A null user, or a user without an organizationId, falls back to organization id 0 when the
     * colour preference is looked up.
     */
    init {
        displayContext = context
        this.screenType = screenType
        this.context = context
        this.organization = organization
        this.user = user
        currentOrganization = organization
        organizationColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                context,
                if (user == null) 0 else (user.organizationId ?: 0)
            )
        )
    }
}
