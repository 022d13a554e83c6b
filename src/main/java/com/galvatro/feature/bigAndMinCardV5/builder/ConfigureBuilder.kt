package com.galvatro.feature.bigAndMinCardV5.builder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.curate.interfaces.CurateContentCardActionListener

/**
 * Holds the inputs needed to set up one big or mini card row. Every property is a mutable var, so
 * whoever holds an instance can change it after build(); the constructor takes its arguments by
 * position in the order build() passes them.
 */
data class ConfigureBuilder(
    /**Context*/
    var context: Context?,
    /**Holder which is needed to setup the layout*/
    var holder: RecyclerView.ViewHolder?,
    /**Index of the current card in the list*/
    var cardIndex: Int? = 0,
    /** Card to be setup*/
    var card: Card? = null,
    /**Listener to be setup for setting action listeners to cards*/
    var bigCardListener: BigCardListener?,
    /**User*/
    var user: User?,
    /**Screen Type*/
    var screenType: String?,
    /**Organization*/
    var organization: Organization?,
    /**Organization Color Code*/
    var orgColorCode: Int? = 0,
    /**Big Card Adapter to be set up in BigCardsList*/
    var bigCardAdapter: BigCardAdapter?,
    /**Listener to be setup for setting action listeners to mini cards*/
    var miniCardListener: MiniCardListener?,
    /**Mini Card Adapter to be setup in MiniCardsList*/
    var miniCardAdapter: MiniCardAdapter?,
    /**Is it Curate Content Feed*/
    var isContentCurateEnable: Boolean,
    /**Listener to be setup for setting action listeners while content curate*/
    var curateContentCardActionListener: CurateContentCardActionListener?,
    /**Position of the current journey section*/
    var journeySectionIndex: Int,
    /**Is it User Posted Content*/
    var isUserPostedContent: Boolean,
) {
    /**
     * Every setter returns the same Builder, so calls can be chained in any order; the last call
     * for a field wins. Fields that are never set keep the defaults declared here, not the
     * constructor's defaults.
     */
    class Builder {
        /**Context*/
        private var context: Context? = null

        /**Big Card Adapter to be set up in BigCardsList*/
        private var bigCardAdapter: BigCardAdapter? = null

        /**Holder which is needed to setup the layout*/
        private var holder: RecyclerView.ViewHolder? = null

        /** Card to be setup*/
        private var card: Card? = null

        /**Listener to be setup for setting action listeners to cards*/
        private var bigCardListener: BigCardListener? = null

        /**User*/
        private var user: User? = null

        /**Screen Type*/
        private var screenType: String? = null

        /**Organization*/
        private var organization: Organization? = null

        /**Mini Card Adapter to be set up in MiniCardsList*/
        private var miniCardAdapter: MiniCardAdapter? = null

        /**Listener to be setup for setting action listeners to mini cards*/
        private var miniCardListener: MiniCardListener? = null

        /**Is it Curate Content Feed*/
        private var isContentCurateEnable: Boolean = false

        /**Is it User Posted Content*/
        private var isUserPostedContent: Boolean = false

        /**Listener to be setup for setting action listeners while content curate*/
        private var curateContentCardActionListener: CurateContentCardActionListener? = null

        /**Index of the current card in the list*/
        private var cardIndex: Int? = 0

        /**Organization Color Code*/
        private var orgColorCode: Int? = 0

        /**Position of the current journey section*/
        private var journeySectionIndex: Int = -1

        fun setBigCardAdapter(bigCardAdapter: BigCardAdapter?): Builder {
            this.bigCardAdapter = bigCardAdapter
            return this
        }

        fun setBigCardListener(bigCardListener: BigCardListener?): Builder {
            this.bigCardListener = bigCardListener
            return this
        }

        /**
         * Arguments go by position, so their order must match the constructor exactly. Swapping
         * two values of the same type, such as cardIndex and orgColorCode or the two booleans,
         * would still compile but silently mix up the values.
         */
        fun build(): ConfigureBuilder {
            return ConfigureBuilder(
                context,
                holder,
                cardIndex,
                card,
                bigCardListener,
                user,
                screenType,
                organization,
                orgColorCode,
                bigCardAdapter,
                miniCardListener,
                miniCardAdapter,
                isContentCurateEnable,
                curateContentCardActionListener,
                journeySectionIndex,
                isUserPostedContent
            )
        }

        fun setCard(card: Card?): Builder {
            this.card = card
            return this
        }

        /**
         * A null index is stored as 0, so the built object never carries a null cardIndex through
         * this setter even though the field type allows it. Calling setCardIndex(null) therefore
         * points at the first card rather than meaning no card.
         */
        fun setCardIndex(cardIndex: Int?): Builder {
            this.cardIndex = cardIndex ?: 0
            return this
        }

        fun setContext(context: Context?): Builder {
            this.context = context
            return this
        }

        fun setCurateContentCardActionListener(curateContentCardActionListener: CurateContentCardActionListener?): Builder {
            this.curateContentCardActionListener = curateContentCardActionListener
            return this
        }

        fun setContentCurateEnable(isContentCurateEnable: Boolean): Builder {
            this.isContentCurateEnable = isContentCurateEnable
            return this
        }

        fun setUserPostedContent(isUserPostedContent: Boolean): Builder {
            this.isUserPostedContent = isUserPostedContent
            return this
        }

        /**
         * Any Int is stored unchanged, including -1 or other negative values; nothing here checks
         * the range.
         */
        fun setJourneySectionIndex(journeySectionIndex: Int): Builder {
            this.journeySectionIndex = journeySectionIndex
            return this
        }

        fun setMiniCardAdapter(miniCardAdapter: MiniCardAdapter?): Builder {
            this.miniCardAdapter = miniCardAdapter
            return this
        }

        fun setMiniCardListener(miniCardListener: MiniCardListener?): Builder {
            this.miniCardListener = miniCardListener
            return this
        }

        /**
         * Like cardIndex, a null color code is turned into 0, so build() passes 0 rather than null
         * when no color code is known.
         */
        fun setOrgColorCode(orgColorCode: Int?): Builder {
            this.orgColorCode = orgColorCode ?: 0
            return this
        }

        fun setOrganization(organization: Organization?): Builder {
            this.organization = organization
            return this
        }

        fun setScreenType(screenType: String?): Builder {
            this.screenType = screenType
            return this
        }

        fun setUser(user: User?): Builder {
            this.user = user
            return this
        }

        fun setHolder(holder: RecyclerView.ViewHolder?): Builder {
            this.holder = holder
            return this
        }
    }
}
