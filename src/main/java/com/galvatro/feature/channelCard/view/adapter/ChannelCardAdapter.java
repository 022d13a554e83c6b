/*
 * Shows a channel's content as a vertical list of titled sections, each holding a horizontal row
 * of mini cards. The section entries live in a shared list of ChannelCard objects. getItemViewType
 * maps each entry's type string to a view type, and onBindViewHolder sends it to a bind method.
 * Each bind method shows one of three states: a filled carousel, a loading spinner or a hidden
 * section. Every filled bind builds a fresh MiniCardAdapter and records it in one of two maps.
 * Later calls such as updateCard and refreshCardInAdapters look that adapter up to change a single
 * card without rebinding the whole section.
 */
package com.galvatro.feature.channelCard.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCard;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.channelCard.view.ChannelFeaturedCardCommonListener;
import com.galvatro.feature.discover.view.viewholder.DiscoverListViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * ChannelCardAdapter.java
 * <p>
 * Adapter to displays list of MiniCards.
 */
public class ChannelCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType, one per known section type string; any other
     * type string gets -5, which onCreateViewHolder and onBindViewHolder treat as a placeholder
     * row.
     */
    private static final int VIEW_TYPE_CHANNEL = 0;
    private static final int VIEW_TYPE_PATHWAYS = 1;
    private static final int VIEW_TYPE_VIDEOS = 2;
    private static final int VIEW_TYPE_SMARTBITE = 3;
    private static final int VIEW_TYPE_COURSES = 4;
    private static final int VIEW_TYPE_JOURNEY = 5;
    private static final int VIEW_TYPE_CUSTOM_CAROUSEL = 6;

    /**
     * Section entries in display order; the constructor stores the caller's list itself, so every
     * add, set and remove here also changes the list the caller holds.
     */
    private final List<ChannelCard> cards;

    private final Context context;
    /**
     * Organization primary color string, read once at construction; each bind passes it to
     * Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
     */
    private final String accentColor;
    private final String contentSource;
    private final User user;
    private final Organization organization;
    private MiniCardListener miniCardListener;
    private ChannelFeaturedCardCommonListener featuredCardListener;
    /**
     * Holder most recently bound for the "Channel" section; updateChannelHeader writes into it, so
     * it is null until a Channel row has been bound.
     */
    private DiscoverListViewHolder featuredViewHolder;
    /**
     * Mini card adapters of custom carousel sections, keyed by ChannelCard.id, since several
     * carousels can exist at once; values are typed Object, so readers cast or check with
     * instanceof.
     */
    private final Map<Integer, Object> customCarouselAdapters = new LinkedHashMap<>();
    /**
     * Mini card adapters of the fixed sections, keyed by section type string such as "videos" or
     * "Channel"; each bind replaces the entry with the adapter it just built, so only one adapter
     * per type is kept.
     */
    private final Map<String, MiniCardAdapter> cardAdapters = new LinkedHashMap<>();
    private Channel channel;

    /**
     * Keeps references to the arguments without copying them; when user is null, organization id 0
     * is used to look up the accent color.
     */
    public ChannelCardAdapter(Context context, ArrayList<ChannelCard> cards, User user, Channel channel, String contentSource, Organization organization) {
        super();
        this.context = context;
        this.cards = cards;
        this.user = user;
        this.organization = organization;
        this.channel = channel;
        this.contentSource = contentSource;

        this.accentColor = PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0);
    }

    /**
     * Gives the row's inner RecyclerView a horizontal, non-reversed layout manager and marks its
     * size fixed, so item changes inside the row do not force a new measure of the row.
     */
    private void setupRecyclerView(DiscoverListViewHolder holder) {
        final WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.mDiscoverListRecyclerView.setLayoutManager(linearLayoutManager);
        holder.mDiscoverListRecyclerView.setHasFixedSize(true);
    }

    /**
     * Builds the row's MiniCardAdapter, wires the shared listener and attaches it to the holder's
     * inner list; turning off nested scrolling keeps the inner horizontal list out of the outer
     * list's vertical nested scrolling.
     */
    private MiniCardAdapter createMiniCardAdapter(DiscoverListViewHolder holder, List<Card> cardList, Context context,
                                                  String entityType, MiniCardListener miniCardListener, int accentColor) {
        MiniCardAdapter miniCardAdapter = new MiniCardAdapter(context, cardList, entityType, accentColor, true, user, organization, holder.mDiscoverListRecyclerView, false);
        miniCardAdapter.setListener(miniCardListener);
        holder.mDiscoverListRecyclerView.setAdapter(miniCardAdapter);
        holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);
        return miniCardAdapter;
    }

    /**
     * Colors the spinner's indeterminate drawable with the accent color; skipped when the holder
     * has no progress bar.
     */
    private void tintProgressBar(DiscoverListViewHolder holder) {
        if (holder.mProgressBar != null)
            holder.mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(accentColor), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Binds the video streams section. The header is the entry's own label when it has one,
     * otherwise the holder's default streams text, and the channel's video stream count is
     * appended when a channel is set, e.g. label "Videos" and count 12 give "Videos (12)".
     */
    private void bindVideoStreamsCard(final DiscoverListViewHolder holder, int position) {
        final ChannelCard channelCard = cards.get(position);
        if (channelCard != null) {
            tintProgressBar(holder);
            List<Card> cardList = channelCard.cardList;
            String label = channelCard.label;

            // With a label but no channel the label stays unchanged; with neither, the default
            // streams text is used alone.
            if (label != null) label += channel != null ? " (" + channel.videoStreamsCount + ")" : "";
            else label = channel != null ? holder.mStreamsHeaderText + " (" + channel.videoStreamsCount + ")" : holder.mStreamsHeaderText;

            holder.mDiscoverListHeader.setText(label);

            // Filled state: show the list, hide the spinner and build a new adapter, which
            // replaces the "videos" entry in cardAdapters.
            if (cardList != null && cardList.size() > 0) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                setupRecyclerView(holder);

                MiniCardAdapter miniCardAdapter = createMiniCardAdapter(holder, cardList, context, "videos", miniCardListener, Color.parseColor(accentColor));
                cardAdapters.put("videos", miniCardAdapter);

                holder.mDiscoverListSeeMore.setText(holder.mViewAll);

                //Set Text Color of Discover Feed See more Text based on Organisation theme color
                holder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context, user != null ? user.organizationId : 0));

                // "View all" appears only when the channel reports at least 10 video streams; e.g.
                // 9 hides it and 10 shows it; it also stays hidden when no channel is set.
                holder.mDiscoverListSeeMoreContainer.setVisibility(channel != null && channel.videoStreamsCount >= 10 ? View.VISIBLE : View.GONE);

            } else if (channelCard.isLoading) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
            } else {
                holder.mDiscoverListContainer.setVisibility(View.GONE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
            }

            // The listener is set in every state, but the container is only visible in the filled
            // state with a channel present, so the handler's channel.id read has a channel to use.
            holder.mDiscoverListSeeMoreContainer.setOnClickListener(this::onVideoStreamsSeeMoreClick);

        } else {
            holder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a custom carousel section. Unlike the fixed sections, its header count and "View all"
     * rule come from the entry's own count field rather than from the channel.
     */
    private void bindCustomCarouselCard(final DiscoverListViewHolder holder, int position) {
        final ChannelCard channelCard = cards.get(position);
        tintProgressBar(holder);

        if (channelCard != null) {
            List<Card> cardList = channelCard.cardList;

            if (cardList != null && cardList.size() > 0) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);

                // Turning off change animations keeps the carousel from cross-fading when a single
                // item is changed; the cast assumes the animator is a SimpleItemAnimator.
                if (holder.mDiscoverListRecyclerView.getItemAnimator() != null)
                    ((SimpleItemAnimator) holder.mDiscoverListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                int cardCount = channelCard.count;
                // Header is label plus count, e.g. label "Picks" and count 4 give "Picks (4)",
                // with "View all" hidden because 4 is below 10.
                String header = channelCard.label + " (" + cardCount + ")";
                holder.mDiscoverListHeader.setText(header);

                if (cardCount < 10) {
                    holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    holder.mDiscoverListSeeMore.setText(holder.mViewAll);

                    //Set Text Color of Discover Feed See more Text based on Organisation theme color
                    holder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context, user != null ? user.organizationId : 0));

                    holder.mDiscoverListSeeMoreContainer.setVisibility(View.VISIBLE);
                }

                setupRecyclerView(holder);
                // The adapter is stored under the entry id, so updateCard and
                // refreshCardInAdapters can find this carousel's adapter among several.
                MiniCardAdapter miniCardAdapter = createMiniCardAdapter(holder, channelCard.cardList, context, contentSource, miniCardListener, Color.parseColor(accentColor));
                customCarouselAdapters.put(channelCard.id, miniCardAdapter);

                // The click reads the holder's position when it happens, not the position captured
                // at bind time, so it follows the row if entries moved since binding.
                holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> onCustomCarouselSeeMoreClick(holder, view));
            } else if (channelCard.isLoading) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
            } else {
                holder.mDiscoverListContainer.setVisibility(View.GONE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
            }
        } else {
            holder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the full list for the carousel at the holder's current position, passing its id and
     * label with no entity type filter.
     */
    private void onCustomCarouselSeeMoreClick(final DiscoverListViewHolder holder, View view) {
        ChannelCard channelCard = cards.get(holder.getAdapterPosition());
        featuredCardListener.onTeamsSelected(channelCard.id, null, "custom_carousel_entity_type", channelCard.label);
    }

    /**
     * Binds the courses section. The header is the default courses text plus the channel's course
     * count when a channel is set, and "View all" appears when that count is 10 or more.
     */
    private void bindCoursesCard(final DiscoverListViewHolder holder, int position) {
        final ChannelCard channelCard = cards.get(position);
        if (channelCard != null) {
            tintProgressBar(holder);
            List<Card> cardList = channelCard.cardList;
            String header = channel != null ? holder.mCoursesHeaderText + " (" + channel.coursesCount + ")" : holder.mCoursesHeaderText;
            holder.mDiscoverListHeader.setText(header);

            if (cardList != null && cardList.size() > 0) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                setupRecyclerView(holder);

                MiniCardAdapter miniCardAdapter = createMiniCardAdapter(holder, cardList, context, "videos", miniCardListener, Color.parseColor(accentColor));
                // Stored under "courses", the key updateCard and refreshCardInAdapters use for
                // entries of type "courses".
                cardAdapters.put("courses", miniCardAdapter);

                holder.mDiscoverListSeeMore.setText(holder.mViewAll);

                //Set Text Color of Discover Feed See more Text based on Organisation theme color
                holder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context, user != null ? user.organizationId : 0));

                holder.mDiscoverListSeeMoreContainer.setVisibility(channel != null && channel.coursesCount >= 10 ? View.VISIBLE : View.GONE);

                holder.mDiscoverListSeeMoreContainer.setOnClickListener(this::onCoursesSeeMoreClick);
            } else if (channelCard.isLoading) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
            } else {
                holder.mDiscoverListContainer.setVisibility(View.GONE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
            }

        } else {
            // Unlike the other bind methods, this one checks the container for null before hiding
            // it.
            if (holder.mDiscoverListContainer != null)
                holder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the pathways section. The header count comes from channel.publishedPathwaysCount, and
     * "View all" appears when that count is 10 or more.
     */
    private void bindPathwaysCard(final DiscoverListViewHolder holder, int position) {
        final ChannelCard channelCard = cards.get(position);
        if (channelCard != null) {
            tintProgressBar(holder);
            List<Card> cardList = channelCard.cardList;
            String header = channel != null ? holder.mPathwaysHeaderText + " (" + channel.publishedPathwaysCount + ")" : holder.mPathwaysHeaderText;
            holder.mDiscoverListHeader.setText(header);

            if (cardList != null && cardList.size() > 0) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                setupRecyclerView(holder);

                MiniCardAdapter miniCardAdapter = createMiniCardAdapter(holder, cardList, context, "videos", miniCardListener, Color.parseColor(accentColor));
                // Stored under "pathways" for later single-card updates and removals.
                cardAdapters.put("pathways", miniCardAdapter);

                holder.mDiscoverListSeeMore.setText(holder.mViewAll);

                //Set Text Color of Discover Feed See more Text based on Organisation theme color
                holder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context, user != null ? user.organizationId : 0));

                holder.mDiscoverListSeeMoreContainer.setVisibility(channel != null && channel.publishedPathwaysCount >= 10 ? View.VISIBLE : View.GONE);
            } else if (channelCard.isLoading) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
            } else {
                holder.mDiscoverListContainer.setVisibility(View.GONE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
            }

            // The click handler is attached to the "View all" text view itself rather than to its
            // container.
            holder.mDiscoverListSeeMore.setOnClickListener(this::onPathwaysSeeMoreClick);
        } else {
            holder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shared bind for the Channel, smartbite and journey sections; entityType selects both how the
     * header count is found and whether "View all" can appear.
     */
    private void bindTypedCard(final DiscoverListViewHolder holder, int position, String entityType) {
        final ChannelCard channelCard = cards.get(position);
        if (channelCard != null) {
            tintProgressBar(holder);
            List<Card> cardList = channelCard.cardList;

            int cardCount = 0;
            String header = null;

            // Channel counts the cards actually loaded; smartbite and journey use the channel's
            // totals and fall back to 0 without a channel. Any other entityType leaves the header
            // null.
            switch (entityType) {
                case "Channel":
                    cardCount = cardList != null ? cardList.size() : 0;
                    header = holder.mFeaturedLabelString + " (" + cardCount + ")";
                    break;
                case "smartbite":
                    cardCount = channel != null ? channel.smartbitesCount : 0;
                    // Smartbite drops the count when it is 0, e.g. showing the plain header text,
                    // while journey always shows it, e.g. "(0)".
                    header = cardCount > 0 ? holder.mSmartCardHeaderText + " (" + cardCount + ")" : holder.mSmartCardHeaderText;
                    break;
                case "journey":
                    cardCount = channel != null ? channel.publishedJourneysCount : 0;
                    header = holder.mJourneysHeaderText + " (" + cardCount + ")";
                    break;
            }

            holder.mDiscoverListHeader.setText(header);

            if (cardList != null && cardList.size() > 0) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                setupRecyclerView(holder);
                // Change animations are turned off so single-card updates made through the stored
                // adapter redraw without a fade.
                if (holder.mDiscoverListRecyclerView.getItemAnimator() != null)
                    ((SimpleItemAnimator) holder.mDiscoverListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

                MiniCardAdapter miniCardAdapter = createMiniCardAdapter(holder, cardList, context, "videos", miniCardListener, Color.parseColor(accentColor));
                // Keyed by the entry's own type string, so the lookups in updateCard only match
                // when that string equals one of the fixed case labels exactly.
                cardAdapters.put(channelCard.type, miniCardAdapter);

                holder.mDiscoverListSeeMore.setText(holder.mViewAll);

                //Set Text Color of Discover Feed See more Text based on Organisation theme color
                holder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context, user != null ? user.organizationId : 0));

                // The Channel section never shows "View all"; smartbite and journey show it only
                // when their count is 10 or more, which requires a channel to be set.
                holder.mDiscoverListSeeMoreContainer.setVisibility(
                        !"Channel".equalsIgnoreCase(entityType)
                                && ("smartbite".equalsIgnoreCase(entityType)
                                || "journey".equalsIgnoreCase(entityType)) && cardCount >= 10 ? View.VISIBLE : View.GONE);

                // Captures entityType so the handler knows which full list to open.
                holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> onTypedSeeMoreClick(entityType, view));
            } else if (channelCard.isLoading) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
            } else {
                holder.mDiscoverListContainer.setVisibility(View.GONE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
            }
        } else {
            holder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Channel cards are put first, all others are appended.
     */
    public void addCard(ChannelCard channelCard) {
        if (channelCard != null) {
            // The "Channel" match ignores case here, although getItemViewType only recognizes the
            // exact string "Channel".
            if (channelCard.type != null && channelCard.type.equalsIgnoreCase("Channel")) {
                cards.add(0, channelCard);
            } else {
                cards.add(channelCard);
            }

            // A full rebind, because an insert at the front shifts every existing position.
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the given entries in order; a null or empty list is ignored and causes no rebind.
     */
    public void appendCards(List<ChannelCard> channelCards) {
        if ((channelCards != null) && (channelCards.size() > 0)) {
            cards.addAll(channelCards);
            notifyDataSetChanged();
        }
    }

    public void setMiniCardListener(MiniCardListener miniCardListener) {
        this.miniCardListener = miniCardListener;
    }

    public void setFeaturedCardListener(ChannelFeaturedCardCommonListener featuredCardListener) {
        this.featuredCardListener = featuredCardListener;
    }


    /**
     * Replaces every card whose id matches the given card's id, ignoring case, in each section
     * that holds it. The inner break stops after the first match in a section, but the outer loop
     * goes on, so a card shown in several sections is updated in each.
     */
    public void updateCard(Card card) {
        int count = -1;
        for (ChannelCard channelCard : cards) {
            count++;
            // Empty lists are treated like null, so sections with no cards are skipped.
            List<Card> mItems = channelCard.cardList != null && channelCard.cardList.size() > 0 ? channelCard.cardList : null;
            if (mItems != null) {
                int j = -1;
                for (Card c : mItems) {
                    j++;
                    if (card.id.equalsIgnoreCase(c.id)) {
                        mItems.set(j, card);
                        channelCard.cardList = mItems;
                        MiniCardAdapter miniCardAdapter = null;
                        // Finds the live adapter for this section: fixed sections by type,
                        // carousels by id; any other type leaves it null, so only the stored list
                        // changes.
                        switch (channelCard.type) {
                            case "Channel":
                            case "smartbite":
                            case "journey":
                            case "videos":
                            case "courses":
                            case "pathways":
                                miniCardAdapter = cardAdapters.get(channelCard.type);
                                break;
                            case "custom_carousel":
                                Object adapter = customCarouselAdapters.get(channelCard.id);
                                if (adapter instanceof MiniCardAdapter)
                                    miniCardAdapter = (MiniCardAdapter) adapter;
                                break;
                        }
                        if (miniCardAdapter != null) {
                            // The adapter gets a copy with resolved URLs, while the stored list
                            // keeps the card as passed in; the outer adapter is not notified,
                            // because only the inner row changes.
                            miniCardAdapter.updateCardAt(PresentationUtility.resolveCardUrls(context, card, user), j);
                        }
                        cards.set(count, channelCard);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Replaces the first entry that matches the new one, otherwise adds it through addCard. Custom
     * carousels match by id, all other entries by type ignoring case.
     */
    public void replaceOrAddCard(ChannelCard channelCard) {
        boolean cardUpdated = false;
        if (this.cards != null) {
            int index = -1;
            for (ChannelCard card : this.cards) {
                index++;
                if (card.isCustomCarousel) {
                    if (card.id == channelCard.id) {
                        // The old label is carried over only when the new entry brings cards; an
                        // empty or loading entry keeps its own label.
                        if (channelCard.cardList != null && channelCard.cardList.size() > 0) {
                            channelCard.cardList = PresentationUtility.resolveCardListUrls(context, channelCard.cardList, user);
                            channelCard.label = card.label;
                        }
                        this.cards.set(index, channelCard);
                        // The old entry is passed as the change payload; onBindViewHolder ignores
                        // payloads, so the row is fully rebound.
                        notifyItemChanged(index, card);
                        cardUpdated = true;
                        break;
                    }
                } else {
                    if (card.type.equalsIgnoreCase(channelCard.type)) {
                        if (channelCard.cardList != null && channelCard.cardList.size() > 0) {
                            channelCard.cardList = PresentationUtility.resolveCardListUrls(context, channelCard.cardList, user);
                            channelCard.label = card.label;
                        }
                        this.cards.set(index, channelCard);
                        notifyItemChanged(index, card);
                        cardUpdated = true;
                        break;
                    }
                }
            }
        }

        if (!cardUpdated)
            addCard(channelCard);
    }

    /**
     * Fills the section whose id equals id with the loaded cards and total, mutating the existing
     * entry in place, then rebinds only that row; nothing happens when no id matches.
     */
    public void updateCarouselCards(@NotNull CardInnerModel mAssignedCards, int id) {
        ChannelCard channelCard = null;
        int index = -1;
        for (ChannelCard card : cards) {
            if (card.id == id) {
                channelCard = card;
                channelCard.cardList = mAssignedCards.cards;
                // The total, not the size of the loaded page, becomes the header count, e.g. 5
                // cards loaded of a total of 23 show "(23)" with "View all" visible.
                channelCard.count = mAssignedCards.total;
                index = cards.indexOf(channelCard);
                break;
            }
        }

        if (index != -1) {
            cards.set(index, channelCard);
            notifyItemChanged(index);
        }
    }

    /**
     * Rewrites the Channel header from the live Channel adapter's card count; must be called only
     * after a Channel row has been bound, because featuredViewHolder is null before then.
     */
    public void updateChannelHeader() {
        String header = featuredViewHolder.mFeaturedLabelString + " (" + getChannelCardCount() + ")";
        featuredViewHolder.mDiscoverListHeader.setText(header);
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return this.cards != null ? this.cards.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        ChannelCard channelCard = cards.get(position);
        // Matching is exact and case sensitive; a type such as "channel" in lower case falls
        // through to -5.
        switch (channelCard.type) {
            case "Channel":
                return VIEW_TYPE_CHANNEL;
            case "pathways":
                return VIEW_TYPE_PATHWAYS;
            case "videos":
                return VIEW_TYPE_VIDEOS;
            case "smartbite":
                return VIEW_TYPE_SMARTBITE;
            case "courses":
                return VIEW_TYPE_COURSES;
            case "journey":
                return VIEW_TYPE_JOURNEY;
            case "custom_carousel":
                return VIEW_TYPE_CUSTOM_CAROUSEL;
        }
        // view type not implemented
        return -5;
    }

    /**
     * Prepends a card to the Channel section, creating that section at the top when the first
     * entry is not one. Does nothing when the list is empty, so an empty list never gains a
     * Channel section here.
     */
    public void addCardToChannelSection(Card card) {
        if (cards != null && cards.size() > 0) {
            // Only position 0 is checked, since addCard always places Channel entries first.
            int index = ("Channel".equalsIgnoreCase(cards.get(0).type)) ? 0 : -1;

            if (index != -1) {
                ChannelCard channelCard = cards.get(index);
                List<Card> mItems = channelCard.cardList;
                if (mItems == null) mItems = new ArrayList<>();
                mItems.add(0, card);
                channelCard.cardList = mItems;
                this.cards.set(0, channelCard);
                notifyItemChanged(0);
            } else {
                ChannelCard mChannelCard = new ChannelCard();
                mChannelCard.type = "Channel";
                List<Card> mItems = new ArrayList<>();
                mItems.add(card);
                mChannelCard.cardList = mItems;
                // A new row is inserted rather than changed, so the rows below shift down by one.
                cards.add(0, mChannelCard);
                notifyItemInserted(0);
            }
        }
    }

    /**
     * Removes the card with the given id, ignoring case, from the live adapter of each section
     * that shows it; the stored section lists are not edited here.
     */
    public void refreshCardInAdapters(String cardId, String source, boolean isChannel) {
        for (ChannelCard channelCard : cards) {
            List<Card> cards = channelCard.cardList != null && channelCard.cardList.size() > 0 ?
                    channelCard.cardList : null;
            if (cards != null) {
                boolean isCardFound = false;
                for (Card card : cards) {
                    if (card.id.equalsIgnoreCase(cardId)) {
                        isCardFound = true;
                        break;
                    }
                }

                if (isCardFound) {
                    MiniCardAdapter miniCardAdapter = null;
                    switch (channelCard.type) {
                        case "Channel":
                        case "smartbite":
                        case "journey":
                        case "videos":
                        case "courses":
                        case "pathways":
                            miniCardAdapter = cardAdapters.get(channelCard.type);
                            break;
                        case "custom_carousel":
                            // A direct cast, unlike updateCard's instanceof check; the map only
                            // ever receives MiniCardAdapter values.
                            miniCardAdapter = (MiniCardAdapter) customCarouselAdapters.get(channelCard.id);
                            break;
                    }

                    if (miniCardAdapter != null)
                        miniCardAdapter.removeCard(cardId, source, null);
                }
            }

            // When isChannel is true, the Channel header count is refreshed from the Channel
            // adapter and the loop is left.
            if (isChannel) {
                updateChannelHeader();
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_CHANNEL:
                // Remembered so updateChannelHeader can later rewrite the Channel header without a
                // rebind.
                featuredViewHolder = (DiscoverListViewHolder) holder;
                bindTypedCard(featuredViewHolder, position, "Channel");
                break;
            case VIEW_TYPE_PATHWAYS:
                bindPathwaysCard((DiscoverListViewHolder) holder, position);
                break;
            case VIEW_TYPE_VIDEOS:
                bindVideoStreamsCard((DiscoverListViewHolder) holder, position);
                break;
            case VIEW_TYPE_SMARTBITE:
                bindTypedCard((DiscoverListViewHolder) holder, position, "smartbite");
                break;
            case VIEW_TYPE_COURSES:
                bindCoursesCard((DiscoverListViewHolder) holder, position);
                break;
            case VIEW_TYPE_JOURNEY:
                bindTypedCard((DiscoverListViewHolder) holder, position, "journey");
                break;
            case VIEW_TYPE_CUSTOM_CAROUSEL:
                bindCustomCarouselCard((DiscoverListViewHolder) holder, position);
                break;
            // Placeholder rows have nothing to bind; the debug log is only written once settings
            // have loaded.
            case -5:
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                }
                break;
        }
    }

    /**
     * Opens the full courses list for the channel, filtered to course and SCORM entity types;
     * relies on channel being set, which the visibility rule in bindCoursesCard ensures for the
     * container.
     */
    private void onCoursesSeeMoreClick(View v) {
        ArrayList<String> entityTypes = new ArrayList<>();
        entityTypes.add("course");
        entityTypes.add("scorm");

        featuredCardListener.onTeamsSelected(channel.id, entityTypes, "courses", "courses");
    }

    /**
     * Opens the full pathways list for the channel, filtered to pack cards.
     */
    private void onPathwaysSeeMoreClick(View v) {
        ArrayList<String> entityTypes = new ArrayList<>();
        entityTypes.add("pack");
        featuredCardListener.onTeamsSelected(channel.id, entityTypes, "pathways", "pathways");
    }

    /**
     * Opens the full video stream list for the channel.
     */
    private void onVideoStreamsSeeMoreClick(View v) {
        ArrayList<String> entityTypes = new ArrayList<>();
        entityTypes.add("video_stream");
        featuredCardListener.onTeamsSelected(channel.id, entityTypes, "videos", "videos");
    }

    /**
     * Journey asks for journey cards only; any other type, in practice smartbite, asks for the
     * list of interactive card types from CardTypeUtil.
     */
    private void onTypedSeeMoreClick(String entityType, View v) {
        ArrayList<String> entityTypes = new ArrayList<>();
        if ("journey".equalsIgnoreCase(entityType)) entityTypes.add("journey");
        else entityTypes.addAll(CardTypeUtil.getInteractiveCardTypes());
        featuredCardListener.onTeamsSelected(channel.id, entityTypes, entityType, entityType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // All seven section types share one layout and holder class, and only the bind step tells
        // them apart; any view type other than these and -5 returns null, which getItemViewType
        // never produces.
        switch (viewType) {
            case VIEW_TYPE_CHANNEL:
            case VIEW_TYPE_PATHWAYS:
            case VIEW_TYPE_VIDEOS:
            case VIEW_TYPE_SMARTBITE:
            case VIEW_TYPE_COURSES:
            case VIEW_TYPE_JOURNEY:
            case VIEW_TYPE_CUSTOM_CAROUSEL:
                view = inflater.inflate(R.layout.discover_list, parent, false);
                viewHolder = new DiscoverListViewHolder(view);
                DiscoverListViewHolder discoverListViewHolder = (DiscoverListViewHolder) viewHolder;
                // An input type of TYPE_NULL makes the header non-editable, so it does not bring up a
                // keyboard.
                discoverListViewHolder.mDiscoverListHeader.setInputType(InputType.TYPE_NULL);
                // The header is styled in code, so every section row looks the same whatever the
                // layout sets.
                discoverListViewHolder.mDiscoverListHeader.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                discoverListViewHolder.mDiscoverListHeader.setTextSize(discoverListViewHolder.mLabelSize16);
                discoverListViewHolder.mDiscoverListHeader.setTextColor(discoverListViewHolder.mPrimaryTextColor);
                discoverListViewHolder.mDiscoverListHeader.setPadding(discoverListViewHolder.mDimen6Dp, discoverListViewHolder.mDimen10Dp,
                        0, discoverListViewHolder.mDimen2Dp);
                // Left and right padding on the inner list only, so the first and last mini cards
                // are inset while rows stay flush top and bottom.
                discoverListViewHolder.mDiscoverListRecyclerView.setPadding(discoverListViewHolder.mDimen8dp, 0, discoverListViewHolder.mDimen16Dp, 0);
                break;
            case -5:
                // Unknown section types get an empty placeholder view, so a type this adapter
                // cannot show takes up a row without content.
                view = inflater.inflate(R.layout.common_list_item_no_view, parent, false);
                viewHolder = new NoViewHolder(view);

                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                }
                break;
        }
        return viewHolder;
    }

    /**
     * Returns the live list itself, so changes a caller makes skip this adapter's notify calls.
     */
    public List<ChannelCard> getCards() {
        return cards;
    }

    /**
     * Counts the cards in the live Channel adapter, which may differ from the stored list after
     * removals; returns 0 when no Channel section has been bound yet.
     */
    public int getChannelCardCount() {
        MiniCardAdapter miniCardAdapter = cardAdapters.get("Channel");
        return miniCardAdapter != null && miniCardAdapter.getCards() != null ? miniCardAdapter.getCards().size() : 0;
    }

    /**
     * Removes the first entry whose int id equals id and animates its removal; nothing happens
     * when none matches.
     */
    public void removeCard(int id) {
        ChannelCard channelCard = null;
        int position = -1;
        for (ChannelCard card : cards) {
            if (card.id == id) {
                channelCard = card;
                position = cards.indexOf(channelCard);
                break;
            }
        }

        if (position != -1) {
            cards.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes the first entry whose type matches, ignoring case; a null type or an empty list
     * changes nothing.
     */
    public void removeCardByType(String type) {
        if (type != null) {
            if (this.cards != null && this.cards.size() > 0) {
                int position = -1;
                for (ChannelCard channelCard :
                        this.cards) {
                    position++;
                    if (channelCard.type.equalsIgnoreCase(type)) {
                        // The break right after remove is required, because the for-each iterator
                        // would throw ConcurrentModificationException on its next step after the
                        // list changed.
                        this.cards.remove(position);
                        notifyItemRemoved(position);
                        // Rebinds the rows that moved up, so positions captured during binding
                        // match their new places.
                        notifyItemRangeChanged(position, this.cards.size());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes all channel cards.
     */
    public void clearCards() {
        // Empties the shared list in place, so the caller's list is cleared too.
        if (this.cards != null) {
            this.cards.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the channel whose counts feed the section headers and "View all" rules, then
     * rebinds every row; a null channel is ignored and keeps the old one.
     */
    public void setChannel(Channel channel) {
        if (channel != null) {
            this.channel = channel;
            notifyDataSetChanged();
        }
    }
}
