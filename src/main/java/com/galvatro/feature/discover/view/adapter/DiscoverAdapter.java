/*
 * Shows a vertical list of discovery rows, each a Discover item whose type string picks one shared
 * row layout and a binder that fills it with a horizontal child list of courses, premium content
 * or mini cards. The outer list owns the Discover list, while the child MiniCardAdapters it builds
 * are remembered by subType or in an influencer list, so later update calls can push single-card
 * changes into a row without rebinding it. Clicks, follow requests and counts from the child lists
 * come back through the anonymous listener fields and are forwarded to one
 * DiscoverAdapterListener. setListener must run before rows bind, because it fetches the
 * Organization used for row titles and child adapters. A scroll listener attached in the
 * constructor asks the listener for more rows near the end of the list, and onLoadMoreFinished
 * re-arms it.
 */
package com.galvatro.feature.discover.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CarouselsItem;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Discover;
import com.galvatro.domain.model.JourneySection;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.discover.view.viewholder.DiscoverListViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.viewholder.NoViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Single;

import timber.log.Timber;

/**
 * Every known view type inflates the same discover_list layout, so a recycled holder can carry
 * visibility state from another row type; for that reason each binder sets the container,
 * progress, list and see-more views explicitly in each branch it handles.
 */
public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type ids are the values getItemViewType returns for the Discover type strings. The
     * value -5, returned for any unrecognised type, is handled separately in both
     * onCreateViewHolder and onBindViewHolder.
     */
    public static final int VIEW_TYPE_COURSE = 1;
    public static final int VIEW_TYPE_CHANNEL = 2;
    public static final int VIEW_TYPE_INFLUENCER = 3;
    public static final int VIEW_TYPE_VIDEO = 4;
    public static final int VIEW_TYPE_JOURNEY = 5;
    public static final int VIEW_TYPE_PREMIUM_CONTENT = 6;
    public static final int VIEW_TYPE_TRENDING = 7;
    public static final int VIEW_TYPE_CAROUSEL = 8;
    public static final int VIEW_TYPE_CAROUSEL_CHANNEL = 9;
    public static final int VIEW_TYPE_DETAILED_JOURNEY = 10;
    public static final int VIEW_TYPE_PREMIUM_VIRTUAL_LAB = 11;
    public static final int VIEW_TYPE_CAROUSEL_CARD = 12;
    public static final int VIEW_TYPE_CAROUSEL_USER = 13;

    /**
     * Always true, so the load-more check in the scroll listener depends only on loadingMore and
     * the position test.
     */
    private final boolean loadMoreEnabled = true;
    /**
     * lastVisiblePosition and totalItemCount are written only inside the scroll listener, from the
     * layout manager, on each onScrolled call; they hold the latest snapshot used by the load-more
     * test.
     */
    private int lastVisiblePosition;
    private int totalItemCount;
    /**
     * Set to true when a load-more request fires and cleared only by onLoadMoreFinished, so at
     * most one onLoadMore call is outstanding at a time.
     */
    private boolean loadingMore;
    private DiscoverAdapterListener listener;
    /**
     * Current user, passed into every child adapter; its organizationId picks the theme colours (0
     * when null) and its uid keys the offline lookups in fetchCardCount and getCardLabel.
     */
    private User user;
    /**
     * Filled only by setListener from listener.getOrganization(); while null, row titles skip the
     * organisation-specific labels and use the holder's default strings.
     */
    private Organization organization;
    /**
     * How many rows before the last one the user may be when load-more fires; with 1, it fires
     * once the last or second-to-last row is visible.
     */
    private int loadMoreThreshold = 1;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Stays null when the RecyclerView does not use a LinearLayoutManager, and then the scroll
     * listener never requests more rows.
     */
    private LinearLayoutManager layoutManager;
    /**
     * The rows shown, in display order; positions in this list are adapter positions. It is
     * reassigned by addDiscovers and insertOrReplaceDiscovers when the deduplicated list comes
     * back.
     */
    private List<Discover> discovers;
    /**
     * Child adapters keyed by the row's subType, used by updateCardStatus, updateCard and
     * updateChannel to reach a row's cards. Each bind puts a new adapter, so the latest bind wins,
     * and two rows with the same subType (or both null) share one key.
     */
    private HashMap<String, MiniCardAdapter> miniCardAdapters;
    /**
     * Computed once in the constructor from the user's organisation; child MiniCardAdapters and
     * the journey progress bar use it.
     */
    private int themeColor;
    /**
     * Child adapters of influencer and user rows; updateInfluencerUser pushes user changes into
     * all of them. Each bind adds another entry, and the list is emptied only by clearAll.
     */
    private List<MiniCardAdapter> influencerAdapters;
    /**
     * Screen identifier compared against strings such as discover_tab_screen_type,
     * search_screen_type and group_details_screen_type to choose titles, see-more visibility and
     * empty states; it is also passed to child adapters.
     */
    private String screenType;

    /**
     * The courses adapter from the most recent bind of a course row; updateCourseEnrollStatus
     * forwards to it and does nothing while no course row has been bound.
     */
    private DiscoverCoursesListAdapter coursesAdapter;
    /**
     * Bridges the course row's child adapter to the outer listener; getUser returns this adapter's
     * user field as it is when called, not as it was when the listener was built.
     */
    private DiscoverCoursesListAdapter.OnCourseItemClickListener courseClickListener =
            new DiscoverCoursesListAdapter.OnCourseItemClickListener() {
                public void openCourseById(String courseId) {
                    listener.openCourseById(courseId);
                }

                @Override
                public void onCourseClicked(PromotionalCourse course) {
                    listener.onPromotionalCourseClick(course);
                }

                @Override
                public User getUser() {
                    return user;
                }

                @Override
                public SessionManagerService getSessionManagerService() {
                    return listener.getSessionManager();
                }

                @Override
                public void onCoursesRefreshed() {
                    // A courses refresh asks the screen to retry loading rather than reloading
                    // here.
                    listener.onRetry();
                }

                @Override
                public void onMessageReceived(String message) {
                }
            };

    /**
     * Forwards premium content clicks to the outer listener, keeping the header of the row they
     * came from.
     */
    private DiscoverPremiumContentAdapter.OnItemClickListener premiumClickListener =
            new DiscoverPremiumContentAdapter.OnItemClickListener() {

                public void onPremiumContentClick(PremiumContent premiumContent, String header) {
                    listener.onPremiumContentClick(premiumContent, header);
                }

                @Override
                public void onContentClicked(PremiumContent premiumContent) {
                    listener.onPremiumContentOpen(premiumContent);
                }
            };

    /**
     * Single listener shared by every MiniCardAdapter this adapter creates. It maps card-level
     * events back to channel, user or generic card actions on the outer listener; some callbacks
     * check for a null listener and do nothing then, others call it directly.
     */
    private MiniCardListener miniCardListener = new MiniCardListener() {
        @Override
        public void onCardAction(Card card) {
            // Dispatch by card type, ignoring case: "Channel" or "SearchChannel" cards become a
            // Channel for onChannelClick, "User" cards become a User for onUserClick, and any
            // other type opens as a card.
            if ("Channel".equalsIgnoreCase(card.type) || "SearchChannel".equalsIgnoreCase(card.type)) {
                listener.onChannelClick(ChannelEntityDataMapper.toChannelFromCard(card), screenType);
            } else if ("User".equalsIgnoreCase(card.type)) {
                User cardUser = UserEntityDataMapper.mapCardToUser(card);
                listener.onUserClick(cardUser);
            } else {
                listener.openCard(card);
            }
        }

        @Override
        public void fetchCount(String itemId, int resourceType, ApiCallback<Integer> apiCallback) {
            if (listener != null) {
                listener.loadItemCount(itemId, resourceType, apiCallback);
            }
        }

        @Override
        public Card getCard() {
            // Returns the screen's selected card, or null when no listener has been set yet.
            return (listener != null) ? listener.getSelectedCard() : null;
        }

        @Override
        public void joinChannel(Channel channel, boolean status, ApiRequestCallback apiRequestCallback) {
            if (listener != null) {
                listener.setChannelFollowState(channel, status, apiRequestCallback);
            }
        }

        @Override
        public void followUser(User cardUser, boolean status, ApiRequestCallback apiRequestCallback) {
            if (listener != null) {
                listener.setUserFollowState(cardUser, status, apiRequestCallback);
            }
        }

        @Override
        public Single requestCardEnrollment(Card card, boolean status) {
            // Channel-typed cards, ignoring case, become Channel follow requests; every other card
            // type is treated as a user and mapped with mapCardToUser.
            if ("SearchChannel".equalsIgnoreCase(card.type)
                    || "Channel".equalsIgnoreCase(card.type)) {
                if (status) {
                    return listener.followChannel(ChannelEntityDataMapper.toChannelFromCard(card));
                } else {
                    return listener.unfollowChannel(ChannelEntityDataMapper.toChannelFromCard(card));
                }
            } else {
                if (status) {
                    return listener.followUser(UserEntityDataMapper.mapCardToUser(card));
                } else {
                    return listener.unfollowUser(UserEntityDataMapper.mapCardToUser(card));
                }
            }

        }

        @Override
        public void setTeamItemSelected(TeamListItem item, boolean fromNativeApp) {

        }

        @Override
        public void showMessage(String Id) {
            if (listener != null) {
                listener.openCourseById(Id);
            }
        }

        @Override
        public void dismiss() {
            if (listener != null) {
                listener.onRetry();
            }
        }

        @Override
        public void shareCard(Card card, String source) {
            listener.openCardWithSource(card, source);
        }

        @Override
        public void showTagsDialog(Context cardContext, String dailogTitle, ArrayList<String> dailogItems) {
            if (listener != null) {
                listener.showListDialog(cardContext, dailogTitle, dailogItems);
            }
        }

        @Override
        public void setCardSelected(Card card, boolean status) {
            CleverTapUtil.INSTANCE.trackCardFollowState(card, status);
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            return PresentationUtility.getOfflineStatusSingle(context, user.uid, card.id);
        }

        @Override
        public void setCardProgress(Card card, int position) {
            UserUpdateEvent userUpdateEvent = new UserUpdateEvent();
            userUpdateEvent.user = UserEntityDataMapper.mapCardToUser(card);
            EventBus.getDefault().post(userUpdateEvent);
        }

        @Override
        public void removeCard(Card card) {
            if (listener != null) {
                listener.onCardHidden(card);
            }
        }

        @Override
        public String getCardLabel(Card card) {
            return PresentationUtility.getOfflineFilePath(context, user.uid, card);
        }

        @Override
        public void toggleCardLike(Card card, boolean status, ApiRequestCallback apiRequestCallback) {
            if (listener != null) {
                listener.setCardFollowState(card, status, apiRequestCallback);
            }
        }

        @Override
        public void bindCardView(View view, Context cardContext, User clickedUser, String source) {

            if (listener != null) {
                DiscoverAdapter.this.createUserOnClickListener(cardContext,
                        listener.getSessionManager(), clickedUser, source).onClick(view);
            }
        }

        @Override
        public void joinTeam(TeamListItem item, boolean state, ApiRequestCallback apiCallback) {

        }
    };

    /**
     * Stores the given list without copying, so later in-place changes here and in the caller's
     * list affect each other until the field is reassigned by a deduplication step.
     */
    public DiscoverAdapter(Context context, RecyclerView recyclerView,
                           ArrayList<Discover> discovers, User user, String screenType) {

        this.context = context;

        // Only a LinearLayoutManager offers findLastVisibleItemPosition, which the scroll listener
        // needs.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }

        this.recyclerView = recyclerView;
        this.discovers = discovers;
        this.user = user;
        this.screenType = screenType;
        this.miniCardAdapters = new HashMap<>();
        this.influencerAdapters = new ArrayList<>();
        // Falls back to organisation id 0 when no user is given, so the theme colour lookup still
        // gets a value.
        int orgId = (this.user != null) ? this.user.organizationId : 0;
        this.themeColor = PresentationUtility.getOrgPrimaryColorForTv(context, orgId);
        // Registers the load-more scroll listener; recyclerView must already be assigned, as it is
        // on the previous lines.
        attachScrollListener();
    }

    /**
     * Finds the row holding cardId, ignoring case, and tells that row's MiniCardAdapter to call
     * removeCard with the new status. The outer list is not notified; only the child adapter
     * registered under the row's subType sees the change.
     */
    public void updateCardStatus(String cardId, String status) {
        if (discovers != null) {
            for (Discover discover : discovers) {
                List<Card> cards = null;

                // A non-empty carousel card list takes priority over cardList, so a row with both
                // is searched only in its carousel cards.
                if (discover.carouselsCardsItem != null && discover.carouselsCardsItem.carouselsCardsList != null &&
                        discover.carouselsCardsItem.carouselsCardsList.size() > 0) {
                    cards = discover.carouselsCardsItem.carouselsCardsList;
                } else if (discover.cardList != null && discover.cardList.size() > 0) {
                    cards = discover.cardList;
                }

                if (cards != null) {
                    for (Card card : cards) {
                        if (cardId.equalsIgnoreCase(card.id)) {
                            if (miniCardAdapters != null &&
                                    discover.subType != null) {
                                MiniCardAdapter adapter = miniCardAdapters.get(discover.subType);

                                if (adapter != null) {
                                    adapter.removeCard(card.id, status, null);
                                }
                            }
                            // Only the first matching card in each row is handled, but the outer
                            // loop keeps checking later rows.
                            break;
                        }
                    }
                }
            }
        }
    }

    public List<Discover> getDiscoverList() {
        return discovers;
    }

    /**
     * Removes the first row matching type, ignoring case. For the carousel, carouselchannel and
     * carouselcard types the row's subType is compared, for all others its type, so
     * removeDiscoverByType("Trending") removes a row typed "trending" but a carousel only by its
     * subType.
     */
    public void removeDiscoverByType(String type) {
        if (type != null && discovers != null && discovers.size() > 0) {
            int index = -1;
            for (Discover discover : discovers) {
                index++;
                if ("carousel".equalsIgnoreCase(discover.type) ||
                        "carouselchannel".equalsIgnoreCase(discover.type) ||
                        "carouselcard".equalsIgnoreCase(discover.type)) {
                    if (discover.subType.equalsIgnoreCase(type)) {
                        removeDiscoverAt(index);
                        // Leaving the for-each loop right after removing keeps the iterator from
                        // being advanced over the changed list, which would throw a
                        // ConcurrentModificationException.
                        break;
                    }
                } else {
                    if (discover.type.equalsIgnoreCase(type)) {
                        removeDiscoverAt(index);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Empties the shared Discover list in place along with both child adapter registries, then
     * redraws everything.
     */
    public void clearAll() {
        discovers.clear();
        influencerAdapters.clear();
        miniCardAdapters.clear();
        notifyDataSetChanged();
    }

    public void addDiscovers(List<Discover> discoverList) {
        if (discoverList != null && discoverList.size() > 0) {
            // Each incoming row's cardList is replaced by the result of resolveCardListUrls before
            // being added; rows without cards are added unchanged.
            for (Discover discover : discoverList) {
                if (discover.cardList != null) {
                    discover.cardList = PresentationUtility.resolveCardListUrls(context, discover.cardList, user);
                }
            }


            // New rows go to the end; an empty or null list does nothing and causes no redraw.
            discovers.addAll(discoverList);
            // The field may now point to the list removeDuplicateDiscovers returns. After that, the list
            // passed to the constructor may no longer be the one shown.
            discovers = DataUtils.removeDuplicateDiscovers(discovers);
            notifyDataSetChanged();
        }
    }

    /**
     * Must be called when a load-more request completes, successfully or not; until then the
     * scroll listener will not call onLoadMore again.
     */
    public void onLoadMoreFinished() {
        this.loadingMore = false;
    }

    /**
     * listener must be non-null, since getOrganization is called on it at once; the organisation
     * it returns is only picked up by rows bound afterwards.
     */
    public void setListener(DiscoverAdapterListener listener) {
        this.listener = listener;
        this.organization = listener.getOrganization();
    }

    /**
     * Maps the user to a card once per child adapter and passes it to updateCard on every
     * influencer adapter; any exception is logged and swallowed so a single failure does not reach
     * the caller.
     */
    public void updateInfluencerUser(User user) {
        try {
            if (influencerAdapters != null && influencerAdapters.size() > 0) {
                for (MiniCardAdapter adapter : influencerAdapters) {
                    adapter.updateCard(UserEntityDataMapper.mapUserToCard(user));
                }
            }
        } catch (Exception ex) {
            Timber.e("Exception caught while sending updated user to Influencer card ==>> " + ex.getMessage());
        }
    }

    /**
     * Removes the card with this id, ignoring case, from every row's cards (only from rows whose
     * subType matches when a type is given), and redraws the list.
     */
    public void removeCard(String cardId, String type) {
        if (cardId == null || discovers == null) {
            return;
        }
        for (Discover discover : discovers) {
            // An empty or null type means no filter; otherwise rows whose subType differs,
            // ignoring case, are skipped.
            if (type != null && !type.isEmpty() && !type.equalsIgnoreCase(discover.subType)) {
                continue;
            }
            if (discover.cardList != null) {
                // Both the plain and the carousel card lists are cleaned, because a row may hold
                // the card in either.
                discover.cardList.removeIf(card -> cardId.equalsIgnoreCase(card.id));
            }
            if (discover.carouselsCardsItem != null && discover.carouselsCardsItem.carouselsCardsList != null) {
                discover.carouselsCardsItem.carouselsCardsList.removeIf(card -> cardId.equalsIgnoreCase(card.id));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces every stored copy of the card with the same id, ignoring case, keeping it at the
     * same position in its row. The outer list is not notified; the change reaches the screen
     * through the child adapter's updateCardAt at the card's index.
     */
    public void updateCard(Card card) {
        int cardIndex = -1;
        for (Discover discover : discovers) {
            cardIndex++;
            List<Card> cards = null;

            // As in updateCardStatus, a non-empty carousel list is searched instead of cardList.
            if (discover.carouselsCardsItem != null && discover.carouselsCardsItem.carouselsCardsList != null &&
                    discover.carouselsCardsItem.carouselsCardsList.size() > 0) {
                cards = discover.carouselsCardsItem.carouselsCardsList;
            } else if (discover.cardList != null && discover.cardList.size() > 0) {
                cards = discover.cardList;
            }
            if (cards != null) {
                int index = -1;
                for (Card mCard : cards) {
                    index++;
                    if (card.id.equalsIgnoreCase(mCard.id)) {
                        // card.id must be non-null here, since it is the receiver of
                        // equalsIgnoreCase.
                        cards.set(index, card);
                        if ("carousel".equals(discover.type)) {
                            // Writes the same list object back, so the stored row already sees the
                            // new card before these assignments.
                            discover.carouselsCardsItem.carouselsCardsList = cards;
                        } else {
                            discover.cardList = cards;
                        }
                        discovers.set(cardIndex, discover);
                        if (miniCardAdapters != null &&
                                discover.subType != null) {
                            MiniCardAdapter adapter = miniCardAdapters.get(discover.subType);

                            if (adapter != null) {
                                // The child adapter receives the card after resolveCardUrls, while
                                // the stored list keeps the card as passed in.
                                adapter.updateCardAt(PresentationUtility.resolveCardUrls(context, card, user), index);
                            }
                        }
                        // Stops at the first match in this row, while cardIndex keeps the outer
                        // loop aligned with positions in discovers.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Forwards the course to the most recently bound courses adapter; exceptions are logged, not
     * rethrown.
     */
    public void updateCourseEnrollStatus(PromotionalCourse course) {
        try {
            if (coursesAdapter != null && course != null) {
                coursesAdapter.updateEnrollStatus(course);
            }
        } catch (Exception ex) {
            Timber.e("Exception caught while sending updated status to enroll course ==>> " + ex.getMessage());
        }
    }

    /**
     * Replaces the first row whose subType equals fetchedDiscover's, ignoring case, and redraws
     * only that position. fetchedDiscover.subType must be non-null when both it and a row exist,
     * and nothing changes when no row matches.
     */
    public void updateDiscover(Discover fetchedDiscover) {
        if (discovers != null) {
            int index = -1;
            for (Discover discover : discovers) {
                if (fetchedDiscover != null && discover != null) {
                    if (fetchedDiscover.subType.equalsIgnoreCase(discover.subType)) {
                        // indexOf returns the first element equal to this row, which is the loop's
                        // current element unless an earlier element is equal to it.
                        index = discovers.indexOf(discover);
                        break;
                    }
                }
            }
            if (index != -1) {
                if (fetchedDiscover.cardList != null && fetchedDiscover.cardList.size() > 0) {
                    // The card list of the new row is passed through resolveCardListUrls before it
                    // replaces the old row, as in addDiscovers.
                    fetchedDiscover.cardList = PresentationUtility.resolveCardListUrls(context, fetchedDiscover.cardList, user);
                }
                discovers.set(index, fetchedDiscover);
                notifyItemChanged(index);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (discovers != null ? discovers.size() : 0);
    }

    /**
     * Maps the row's type string to a view type, with exact case. For example "carouselchannel"
     * gives 9, while "CarouselChannel" matches no case and falls through to -5.
     */
    @Override
    public int getItemViewType(int position) {
        Discover discover = discovers.get(position);
        switch (discover.type) {
            case "carouselchannel":
                return VIEW_TYPE_CAROUSEL_CHANNEL;

            case "carouselUser":
                return VIEW_TYPE_CAROUSEL_USER;

            case "carouselcard":
                return VIEW_TYPE_CAROUSEL_CARD;

            case "carousel":
                return VIEW_TYPE_CAROUSEL;

            case "premiumContent":
                return VIEW_TYPE_PREMIUM_CONTENT;

            case "premiumContentVirtualLab":
                return VIEW_TYPE_PREMIUM_VIRTUAL_LAB;

            case "Channel":
                return VIEW_TYPE_CHANNEL;

            case "Course":
                return VIEW_TYPE_COURSE;

            case "Influencer":
                return VIEW_TYPE_INFLUENCER;

            case "trending":
                return VIEW_TYPE_TRENDING;

            case "videos":
                return VIEW_TYPE_VIDEO;

            // Journeys, pathways and plain card rows all bind through bindPathwayRow, which later
            // tells them apart by type for the title.
            case "journey":
            case "pathway":
            case "card":
                return VIEW_TYPE_JOURNEY;

            case "detailed_journey":
                return VIEW_TYPE_DETAILED_JOURNEY;

            default:
                break;
        }

        // -5 marks a type with no binder; it gets an empty placeholder holder and a debug log.
        return -5;
    }

    /**
     * Merges rows fetched for one section: the first element of discoverList is matched against
     * the existing rows, and a match is replaced in place by that element alone. Without a match
     * the whole list is appended and deduplicated.
     */
    public void insertOrReplaceDiscovers(List<Discover> discoverList) {

        if (discoverList != null && discoverList.size() > 0 && discovers != null) {
            boolean discoverReplaced = false;
            // Only this first element takes part in matching and replacement; any others are added
            // only when no match is found.
            Discover fetchedDiscover = discoverList.get(0);
            if (fetchedDiscover != null && fetchedDiscover.cardList != null && fetchedDiscover.cardList.size() > 0) {
                fetchedDiscover.cardList = PresentationUtility.resolveCardListUrls(context, fetchedDiscover.cardList, user);
            }

            int index = -1;
            for (Discover discover : discovers) {
                index++;
                if (fetchedDiscover == null) {
                    continue;
                }
                // The match key depends on the existing row's type: subType for carousel,
                // carouselUser, carouselcard, pathways and journeys, carouselId for
                // carouselchannel, and type for every other row, each compared ignoring case.
                if (discover.type.equalsIgnoreCase("carousel")) {
                    if (discover.subType.equalsIgnoreCase(fetchedDiscover.subType)) {
                        discoverReplaced = replaceDiscoverAt(discoverList, index, fetchedDiscover);
                        break;
                    }
                } else if (discover.type.equalsIgnoreCase("carouselchannel")) {
                    // carouselchannel rows with a null carouselId are never matched.
                    if (discover.carouselId != null && discover.carouselId.equalsIgnoreCase(fetchedDiscover.carouselId)) {
                        discoverReplaced = replaceDiscoverAt(discoverList, index, fetchedDiscover);
                        break;
                    }
                } else if (discover.type.equalsIgnoreCase("carouselUser")) {
                    if (discover.subType.equalsIgnoreCase(fetchedDiscover.subType)) {
                        discoverReplaced = replaceDiscoverAt(discoverList, index, fetchedDiscover);
                        break;
                    }
                } else if (discover.type.equalsIgnoreCase("carouselcard")) {
                    if (discover.subType.equalsIgnoreCase(fetchedDiscover.subType)) {
                        discoverReplaced = replaceDiscoverAt(discoverList, index, fetchedDiscover);
                        break;
                    }
                } else if (discover.type.equalsIgnoreCase("pathways")) {
                    if (discover.subType.equalsIgnoreCase(fetchedDiscover.subType)) {
                        discoverReplaced = replaceDiscoverAt(discoverList, index, fetchedDiscover);
                        break;
                    }
                } else if (discover.type.equalsIgnoreCase("journeys")) {
                    if (discover.subType.equalsIgnoreCase(fetchedDiscover.subType)) {
                        discoverReplaced = replaceDiscoverAt(discoverList, index, fetchedDiscover);
                        break;
                    }
                } else {
                    // A row of any other type is replaced when the fetched row has the same type,
                    // for example an existing "trending" row by a fetched "Trending" one.
                    if (discover.type.equalsIgnoreCase(fetchedDiscover.type)) {
                        discoverReplaced = replaceDiscoverAt(discoverList, index, fetchedDiscover);
                        break;
                    }
                }
            }
            // replaceDiscoverAt always returns true, so the flag is false only when no existing
            // row matched.
            if (!discoverReplaced) {
                discovers.addAll(discoverList);
                discovers = DataUtils.removeDuplicateDiscovers(discovers);
                notifyItemInserted(index);
            }
        }
    }

    /**
     * Replaces every card whose id equals card.id exactly, case included, in each row's cardList,
     * and asks RecyclerView to redraw each affected row. Carousel card lists are not searched.
     */
    public void replaceCard(Card card) {
        if (discovers != null && discovers.size() > 0 && card != null && card.id != null) {
            for (Discover discover : discovers) {
                if (discover.cardList != null && discover.cardList.size() > 0) {
                    for (Card mCard : discover.cardList) {
                        if (card.id.equals(mCard.id)) {
                            int index = discover.cardList.indexOf(mCard);
                            discover.cardList.set(index, card);
                            // The payload is the row itself, but this adapter binds only through
                            // the two-argument onBindViewHolder, so RecyclerView's default path
                            // rebinds the whole row.
                            notifyItemChanged(discovers.indexOf(discover), discover);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the journey row whose journeySection.cardId, as a string, equals card.id ignoring
     * case, with the card's packData passed through resolveCardListUrls, then redraws that row.
     * Only the first matching row is updated.
     */
    public void updateJourneyCards(Card card) {
        if (discovers != null && discovers.size() > 0 && card != null && card.id != null) {
            for (Discover discover : discovers) {
                if (discover != null) {
                    JourneySection journeySection = discover.journeySection;
                    if (journeySection != null && card.id.equalsIgnoreCase(String.valueOf(journeySection.cardId))) {
                        int index = discovers.indexOf(discover);
                        discover.cardList = PresentationUtility.resolveCardListUrls(context, card.packData, user);
                        discovers.set(index, discover);
                        notifyItemChanged(index);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Swaps in the updated channel at each matching position of every "Channel" or
     * "carouselchannel" row and pushes the same channel, as a search card, into that row's
     * MiniCardAdapter at the same index. The outer list is not notified.
     */
    public void updateChannel(Channel channel) {
        if (channel != null && discovers != null && discovers.size() > 0) {
            for (Discover discover : discovers) {
                if (discover != null && discover.channels != null && ("Channel".equalsIgnoreCase(discover.type)
                        || "carouselchannel".equalsIgnoreCase(discover.type))) {
                    int index = -1;
                    for (Channel mChannel : discover.channels) {
                        index++;
                        if (mChannel.id == channel.id) {
                            discover.channels.set(index, channel);
                            if (miniCardAdapters != null) {
                                MiniCardAdapter adapter = miniCardAdapters.get(discover.subType);
                                if (adapter != null) {
                                    // The channel is converted with toSearchCard and passed
                                    // through resolveCardUrls, so the child adapter receives it in
                                    // the same card form the row's cards were built in.
                                    adapter.updateCardAt(PresentationUtility.resolveCardUrls(context,
                                            ChannelEntityDataMapper.toSearchCard(channel), user), index);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes by the holder's view type: the carousel and carouselcard types share the
     * carousel-cards binder, carouselchannel shares the channel binder, carouselUser shares the
     * influencer binder, and both premium types share one binder that is told which list to read.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case VIEW_TYPE_COURSE:
                bindCourseRow((DiscoverListViewHolder) holder, position);
                break;

            case VIEW_TYPE_CHANNEL:
                bindChannelRow((DiscoverListViewHolder) holder, position);
                break;

            case VIEW_TYPE_INFLUENCER:
                bindInfluencerRow((DiscoverListViewHolder) holder, position);
                break;

            case VIEW_TYPE_VIDEO:
                bindVideoRow((DiscoverListViewHolder) holder, position);
                break;

            case VIEW_TYPE_JOURNEY:
                bindPathwayRow((DiscoverListViewHolder) holder, position);
                break;

            case VIEW_TYPE_PREMIUM_CONTENT:
                bindPremiumContentRow((DiscoverListViewHolder) holder, position, VIEW_TYPE_PREMIUM_CONTENT);
                break;

            case VIEW_TYPE_PREMIUM_VIRTUAL_LAB:
                bindPremiumContentRow((DiscoverListViewHolder) holder, position, VIEW_TYPE_PREMIUM_VIRTUAL_LAB);
                break;

            case VIEW_TYPE_TRENDING:
                bindTrendingRow((DiscoverListViewHolder) holder, position);
                break;

            case VIEW_TYPE_CAROUSEL:
                bindCarouselCardsRow((DiscoverListViewHolder) holder, position);
                break;

            case VIEW_TYPE_CAROUSEL_CHANNEL:
                bindChannelRow((DiscoverListViewHolder) holder, position);
                break;

            case VIEW_TYPE_CAROUSEL_CARD:
                bindCarouselCardsRow((DiscoverListViewHolder) holder, position);
                break;

            case VIEW_TYPE_CAROUSEL_USER:
                bindInfluencerRow((DiscoverListViewHolder) holder, position);
                break;

            case VIEW_TYPE_DETAILED_JOURNEY:
                bindJourneyRow((DiscoverListViewHolder) holder, position);
                break;

            // The placeholder row has nothing to bind.
            case -5:
                if (EdDataConstant.DEBUG) {
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Binds a detailed journey: the standard header is hidden and the journey header shown, with
     * the section title parsed from HTML and a checkpoint count. The horizontal card list and its
     * adapter are created only when the row already has cards.
     */
    private void bindJourneyRow(DiscoverListViewHolder holder, int position) {
        Discover discover = discovers.get(position);
        JourneySection journeySection = discover.journeySection;
        holder.mHeaderLayout.setVisibility(View.GONE);
        if (journeySection != null) {
            holder.mJourneyHeaderLayout.setVisibility(View.VISIBLE);
            holder.mJourneySectionTitle.setText(Html.fromHtml(journeySection.blockTitle));
            // The count text comes from packData size, not cardList; for example 5 packData
            // entries give "5" followed by a space and mSmartCardHeaderText, and a null packData
            // gives "0".
            String checkpointCount = (journeySection.packData != null) ? ((journeySection.packData.size() + "")) : "0";
            checkpointCount = checkpointCount + " " + holder.mSmartCardHeaderText;
            holder.mSmartCardCountView.setText(checkpointCount);
            if (discover.cardList != null && discover.cardList.size() > 0) {

                // Runs before the child adapter is created, so the cards already carry the section
                // start date when they are first drawn.
                updateJourneyProgress(holder, discover.cardList, journeySection);

                WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(llm);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);
                if (holder.mDiscoverListRecyclerView.getItemAnimator() != null) {
                    ((SimpleItemAnimator) holder.mDiscoverListRecyclerView.getItemAnimator())
                            .setSupportsChangeAnimations(false);
                }

                // A new child adapter is built on each bind and registered under the row's
                // subType, replacing any adapter registered there before.
                MiniCardAdapter adapter = new MiniCardAdapter(context, discover.cardList, screenType,
                        themeColor, true, user, organization, holder.mDiscoverListRecyclerView, false);
                adapter.setListener(miniCardListener);
                holder.mDiscoverListRecyclerView.setAdapter(adapter);
                miniCardAdapters.put(discover.subType, adapter);
            }
        }
    }

    /**
     * Sets the journey progress bar from how many cards have completionState equal, ignoring case,
     * to Assignment.TYPE_COMPLETED. journeyCards must be non-empty, which bindJourneyRow checks
     * before calling.
     */
    private void updateJourneyProgress(DiscoverListViewHolder holder, List<Card> journeyCards, JourneySection journeySection) {
        double mTotalPercentageCount = journeySection.percentageConsumed / journeyCards.size();
        double mCompletionCount = 0;
        for (Card card : journeyCards) {
            if (Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState)) {
                mCompletionCount += 1;
            }
            // Each card's startDate is overwritten with the section's start date, changing the
            // shared Card objects in the row's list.
            card.startDate = journeySection.startDate;
        }

        // With no completed card the bar is neither tinted nor set, so a recycled holder keeps
        // whatever progress it showed before.
        if (mCompletionCount > 0) {
            holder.mJourneySectionProgress.getProgressDrawable().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            double mCompletionPercentage = Math.ceil((mTotalPercentageCount * mCompletionCount / journeySection.percentageConsumed) * 100);
            holder.mJourneySectionProgress.setProgress((int) mCompletionPercentage);
        }
    }

    /**
     * Every known view type uses the same discover_list layout and DiscoverListViewHolder; the
     * binders decide which parts of it are visible.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder mViewHolder;
        switch (viewType) {
            case VIEW_TYPE_COURSE:
            case VIEW_TYPE_CHANNEL:
            case VIEW_TYPE_INFLUENCER:
            case VIEW_TYPE_VIDEO:
            case VIEW_TYPE_JOURNEY:
            case VIEW_TYPE_PREMIUM_CONTENT:
            case VIEW_TYPE_PREMIUM_VIRTUAL_LAB:
            case VIEW_TYPE_TRENDING:
            case VIEW_TYPE_CAROUSEL:
            case VIEW_TYPE_CAROUSEL_CHANNEL:
            case VIEW_TYPE_CAROUSEL_CARD:
            case VIEW_TYPE_CAROUSEL_USER:
            case VIEW_TYPE_DETAILED_JOURNEY:
                view = layoutInflater.inflate(R.layout.discover_list, parent, false);
                mViewHolder = new DiscoverListViewHolder(view);
                break;

            // Unknown row types get an empty placeholder layout so the list can still show the
            // other rows.
            case -5:
                view = layoutInflater.inflate(R.layout.common_list_item_no_view, parent, false);
                mViewHolder = new NoViewHolder(view);
                if (EdDataConstant.DEBUG) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                }
                break;

            default:
                mViewHolder = null;
                break;
        }
        return mViewHolder;
    }

    /**
     * Binds a course row. The title comes from the row's subType, otherwise from the
     * organisation's "courses" label, otherwise from the holder's default text. With courses
     * present it shows the list and an always-visible "view all"; otherwise it shows a spinner
     * while loading or hides the row.
     */
    private void bindCourseRow(final DiscoverListViewHolder holder, final int position) {
        Discover discover = discovers.get(position);
        tintLoadingIndicator(holder);
        if (discover != null) {
            String discoverTitle = holder.mCoursesHeaderText;
            if (discover.subType != null) {
                discoverTitle = discover.subType;
            } else if (this.organization != null) {
                discoverTitle = CustomTabConfigUtil.getDiscoverLabel(context, organization, "courses");
                if (discoverTitle == null) {
                    discoverTitle = holder.mCoursesHeaderText;
                }
            }
            holder.mDiscoverListHeader.setText(discoverTitle);
            applyHeaderStyle(holder.mDiscoverListHeader, holder.mLabelSize16);
            holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);
            List<PromotionalCourse> promotionalCourses = discover.promotionalCourses;
            if (promotionalCourses != null && promotionalCourses.size() > 0) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);

                WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(llm);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                // A new courses adapter is created on each bind and replaces the shared field, so
                // updateCourseEnrollStatus always targets the latest bound course row.
                coursesAdapter = new DiscoverCoursesListAdapter(context, holder.mDiscoverListRecyclerView, new ArrayList<>(), user);
                coursesAdapter.setItemClickListener(courseClickListener);
                holder.mDiscoverListRecyclerView.setAdapter(coursesAdapter);
                // The adapter is built with an empty list and receives the courses through
                // setCourses after it is attached to the list.
                coursesAdapter.setCourses(promotionalCourses);

                holder.mDiscoverListSeeMore.setText(holder.mViewAll);
                holder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context,
                        (user != null ? user.organizationId : 0)));
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.VISIBLE);
                String finalDiscoverTitle = discoverTitle;
                // The title is copied to an effectively final local so the click lambda can
                // capture it; the see-more click opens the course catalogue under that title.
                holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> onCourseSeeMoreClick(finalDiscoverTitle, view));
            } else {
                // With no courses, isLoading decides between a visible spinner and hiding the
                // whole container.
                if (discover.isLoading) {
                    holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                    holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                    holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    holder.mDiscoverListContainer.setVisibility(View.GONE);
                }
            }
        } else {
            holder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds premium content or virtual lab rows; viewType chooses the content list and the default
     * title. The "view all" control is shown only when there are at least 10 items, so 9 items
     * hide it and 10 show it.
     */
    private void bindPremiumContentRow(final DiscoverListViewHolder holder, final int position, final int viewType) {
        Discover discover = discovers.get(position);
        if (discover != null) {
            tintLoadingIndicator(holder);
            // Virtual lab rows read virtualLabContents; every other call reads premiumContents.
            List<PremiumContent> premiumContents = (viewType == VIEW_TYPE_PREMIUM_CONTENT) ? discover.premiumContents : discover.virtualLabContents;
            String discoverTitle = (viewType == VIEW_TYPE_PREMIUM_CONTENT) ? holder.mPremiumContentHeaderText : holder.mVirtualLabText;
            if (discover.subType != null) {
                discoverTitle = discover.subType;
            } else if (this.organization != null) {
                discoverTitle = CustomTabConfigUtil.getDiscoverLabel(context, organization, "featuredproviders");
                if (discoverTitle == null) {
                    discoverTitle = holder.mPremiumContentHeaderText;
                }
            }
            holder.mDiscoverListHeader.setText(discoverTitle);
            applyHeaderStyle(holder.mDiscoverListHeader, holder.mLabelSize16);
            holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);
            if (premiumContents != null && premiumContents.size() > 0) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);

                WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(llm);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                DiscoverPremiumContentAdapter adapter = new DiscoverPremiumContentAdapter(context, new ArrayList<>(), user);
                adapter.setItemClickListener(premiumClickListener);
                holder.mDiscoverListRecyclerView.setAdapter(adapter);
                adapter.setContents(premiumContents);

                holder.mDiscoverListSeeMore.setText(holder.mViewAll);
                holder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context,
                        (user != null ? user.organizationId : 0)));
                // Premium lists with fewer than 10 items hide "view all", since they are shown in
                // full in the row.
                holder.mDiscoverListSeeMoreContainer.setVisibility(premiumContents.size() >= 10 ? View.VISIBLE : View.GONE);

                if (holder.mDiscoverListRecyclerView.getItemAnimator() != null) {
                    ((SimpleItemAnimator) holder.mDiscoverListRecyclerView.getItemAnimator())
                            .setSupportsChangeAnimations(false);
                }

                String finalDiscoverTitle = discoverTitle;
                // onPremiumSeeMoreClick receives the view type and holder so a virtual lab row can
                // use its fixed title.
                holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> onPremiumSeeMoreClick(viewType, finalDiscoverTitle, holder, view));
            } else {
                if (discover.isLoading) {
                    holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                    holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                    holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    holder.mDiscoverListContainer.setVisibility(View.GONE);
                }
            }
        } else {
            holder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the trending cards row. On the group details screen the title is the shared-cards
     * string and empty data shows a group-specific empty message; elsewhere the title follows
     * subType, then the organisation's "trending" label, then the default text.
     */
    private void bindTrendingRow(final DiscoverListViewHolder holder, final int position) {
        Discover discover = discovers.get(position);
        if (discover != null) {
            tintLoadingIndicator(holder);
            String discoverTitle = holder.mTrendingContentHeaderText;
            List<Card> cards = discover.cardList;

            // The group details screen ignores subType and organisation labels for this row's
            // title.
            if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                discoverTitle = holder.mSharedCardString;
            } else {
                if (discover.subType != null) {
                    discoverTitle = discover.subType;
                } else if (this.organization != null) {
                    discoverTitle = CustomTabConfigUtil.getDiscoverLabel(context, organization, "trending");
                    if (discoverTitle == null) {
                        discoverTitle = holder.mTrendingContentHeaderText;
                    }
                }
            }
            holder.mDiscoverListHeader.setText(discoverTitle);
            applyHeaderStyle(holder.mDiscoverListHeader, holder.mLabelSize16);
            holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);
            if (cards != null && cards.size() > 0) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mContentEmptyViewRL.setVisibility(View.GONE);
                WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(llm);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                MiniCardAdapter adapter = new MiniCardAdapter(context, cards, screenType,
                        themeColor, true, user, organization, holder.mDiscoverListRecyclerView, false);
                adapter.setListener(miniCardListener);
                holder.mDiscoverListRecyclerView.setAdapter(adapter);
                miniCardAdapters.put(discover.subType, adapter);

                if (holder.mDiscoverListRecyclerView.getItemAnimator() != null) {
                    ((SimpleItemAnimator) holder.mDiscoverListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }

                // "View all" is hidden on the discover tab, hidden on the group details screen
                // below 10 cards, and shown otherwise; for example group details with 12 cards
                // shows it, with 7 hides it.
                if ("discover_tab_screen_type".equalsIgnoreCase(screenType)) {
                    holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    holder.mDiscoverListSeeMoreContainer.setVisibility(
                            ("group_details_screen_type".equalsIgnoreCase(screenType)) && (cards.size() < 10) ? View.GONE : View.VISIBLE);
                }
                holder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context,
                        (user != null ? user.organizationId : 0)));
                holder.mDiscoverListSeeMore.setText(holder.mViewAll);
                String finalDiscoverTitle = discoverTitle;
                holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> onTrendingSeeMoreClick(finalDiscoverTitle, view));

                if (context instanceof GroupDetailedV2Activity) {
                    if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                        holder.mDiscoverListRecyclerView.setBackgroundColor(holder.mGroupDetailsV2Background);
                    }
                }
            } else {
                if (discover.isLoading) {
                    holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                    holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                    holder.mContentEmptyViewRL.setVisibility(View.GONE);
                } else {
                    // Outside the group details screen an empty, non-loading row changes no
                    // visibility, so the row keeps whatever state the recycled holder had.
                    if ("group_details_screen_type".equals(screenType)) {
                        holder.mProgressBarLayout.setVisibility(View.GONE);
                        holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                        holder.mEmptyTitle.setText(holder.mNoCardSharedGroupTitle);
                        holder.mEmptyMessage.setText(holder.mNoCardSharedGroupMessage);
                    }
                }
            }
        } else {
            if ("group_details_screen_type".equals(screenType)) {
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                holder.mEmptyTitle.setText(holder.mNoCardSharedGroupTitle);
                holder.mEmptyMessage.setText(holder.mNoCardSharedGroupMessage);
            }
        }
    }

    /**
     * Binds carousel and carouselcard rows from the row's CarouselsItem. The title is the
     * organisation's "carouselcard" label, then the carousel's own label, then the default text;
     * with no organisation the default text is kept and the carousel label is not used.
     */
    private void bindCarouselCardsRow(final DiscoverListViewHolder holder, final int position) {
        Discover discover = discovers.get(position);
        if (discover != null) {
            tintLoadingIndicator(holder);
            List<Card> cards = null;
            CarouselsItem carouselsCardsItem = discover.carouselsCardsItem;

            if (carouselsCardsItem != null) {
                if (carouselsCardsItem.carouselsCardsList != null) {
                    cards = carouselsCardsItem.carouselsCardsList;
                }

                String discoverTitle = holder.mDiscoverCarouselsCards;
                // getDiscoverLabel may return null, which lets the carousel label take over on the
                // next step.
                if (this.organization != null) {
                    discoverTitle = CustomTabConfigUtil.getDiscoverLabel(context, organization, "carouselcard");
                }
                if (discoverTitle == null) {
                    discoverTitle = carouselsCardsItem.label;
                }

                if (discoverTitle == null) {
                    discoverTitle = holder.mDiscoverCarouselsCards;
                }

                holder.mDiscoverListHeader.setText(discoverTitle);
                applyHeaderStyle(holder.mDiscoverListHeader, holder.mLabelSize16);
                holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);
                if (cards != null && cards.size() > 0) {
                    holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                    holder.mProgressBarLayout.setVisibility(View.GONE);
                    holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);

                    WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    holder.mDiscoverListRecyclerView.setLayoutManager(llm);
                    holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                    if (holder.mDiscoverListRecyclerView.getItemAnimator() != null) {
                        ((SimpleItemAnimator) holder.mDiscoverListRecyclerView.getItemAnimator())
                                .setSupportsChangeAnimations(false);
                    }

                    MiniCardAdapter adapter = new MiniCardAdapter(context, cards, screenType,
                            themeColor, true, user, organization, holder.mDiscoverListRecyclerView, false);
                    adapter.setListener(miniCardListener);
                    holder.mDiscoverListRecyclerView.setAdapter(adapter);
                    // Registered by subType so updateCard and updateCardStatus can find these
                    // carousel cards later.
                    miniCardAdapters.put(discover.subType, adapter);

                    // "View all" opens the carousel by its id and label through the listener.
                    holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> onCarouselSeeMoreClick(carouselsCardsItem, view));
                    holder.mDiscoverListSeeMore.setText(holder.mViewAll);
                    holder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context,
                            (user != null ? user.organizationId : 0)));

                    // See-more visibility is set only on the discover tab and on the group details
                    // screen inside GroupDetailedV2Activity, both at 10 or more cards; on other
                    // screens it is left as the recycled holder had it.
                    if (screenType.equalsIgnoreCase("discover_tab_screen_type")) {
                        holder.mDiscoverListSeeMoreContainer.setVisibility(cards.size() >= 10 ? View.VISIBLE : View.GONE);
                    }
                    if (context instanceof GroupDetailedV2Activity) {
                        if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                            holder.mDiscoverListSeeMoreContainer.setVisibility(cards.size() >= 10 ? View.VISIBLE : View.GONE);
                            holder.mDiscoverListRecyclerView.setBackgroundColor(holder.mGroupDetailsV2Background);
                        }
                    }
                } else {
                    holder.mDiscoverListContainer.setVisibility(View.GONE);
                }
            } else if (discover.isLoading) {
                // While the carousel item has not arrived, the title falls back to subType, then
                // the default text, and a spinner is shown in place of the list.
                String discoverTitle = discover.subType;
                if (discoverTitle == null) {
                    discoverTitle = holder.mDiscoverCarouselsCards;
                }
                holder.mDiscoverListHeader.setText(discoverTitle);
                applyHeaderStyle(holder.mDiscoverListHeader, holder.mLabelSize16);
                holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
            } else {
                holder.mDiscoverListContainer.setVisibility(View.GONE);
            }
        } else {
            holder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds channel and carouselchannel rows by turning the channels into cards for a
     * MiniCardAdapter. The search screen uses its own header; other screens use subType, then the
     * organisation's "channels" label, then the default text.
     */
    private void bindChannelRow(final DiscoverListViewHolder holder, final int position) {
        Discover discover = discovers.get(position);
        tintLoadingIndicator(holder);
        if (discover != null) {
            List<Channel> channels = discover.channels;
            String discoverTitle = holder.mChannelHeaderText;
            if ("search_screen_type".equalsIgnoreCase(screenType)) {
                discoverTitle = holder.mSearchChannelHeader;
            } else {
                if (discover.subType != null) {
                    discoverTitle = discover.subType;
                } else if (this.organization != null) {
                    discoverTitle = CustomTabConfigUtil.getDiscoverLabel(context, organization, "channels");
                    if (discoverTitle == null) {
                        discoverTitle = holder.mChannelHeaderText;
                    }
                }
            }
            holder.mDiscoverListHeader.setText(discoverTitle);
            applyHeaderStyle(holder.mDiscoverListHeader, holder.mLabelSize16);
            holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);
            if (channels != null && channels.size() > 0) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mContentEmptyViewRL.setVisibility(View.GONE);
                WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(llm);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                // The child adapter works on card copies built by toCardsFromChannels, which is
                // why updateChannel must push changes into the adapter as well as replace the
                // channel in the row.
                List<Card> cards = CardEntityDataMapper.toCardsFromChannels(channels);

                MiniCardAdapter adapter = new MiniCardAdapter(context, cards, screenType,
                        themeColor, true, user, organization, holder.mDiscoverListRecyclerView, false);
                adapter.setListener(miniCardListener);
                holder.mDiscoverListRecyclerView.setAdapter(adapter);
                miniCardAdapters.put(discover.subType, adapter);

                holder.mDiscoverListSeeMore.setText(holder.mViewAll);

                // See-more visibility is decided only on the discover tab, shown at 10 or more
                // channels; on other screens it keeps its previous state.
                if (screenType.equalsIgnoreCase("discover_tab_screen_type")) {
                    holder.mDiscoverListSeeMoreContainer.setVisibility(channels.size() >= 10 ? View.VISIBLE : View.GONE);
                }
                holder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context,
                        (user != null ? user.organizationId : 0)));
                String finalDiscoverTitle = discoverTitle;
                holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> onChannelSeeMoreClick(discover, finalDiscoverTitle, view));

                if (context instanceof GroupDetailedV2Activity) {
                    if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                        holder.mDiscoverListRecyclerView.setBackgroundColor(holder.mGroupDetailsV2Background);
                    }
                }
            } else {
                if (discover.isLoading) {
                    holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                    holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                    holder.mContentEmptyViewRL.setVisibility(View.GONE);
                } else {
                    if ("group_details_screen_type".equals(screenType)) {
                        holder.mProgressBarLayout.setVisibility(View.GONE);
                        holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                        holder.mEmptyTitle.setText(holder.mNoChannelsGroupTitle);
                        holder.mEmptyMessage.setText(holder.mNoChannelGroupMessage);
                    }
                }
            }
        } else {
            if ("group_details_screen_type".equals(screenType)) {
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                holder.mEmptyTitle.setText(holder.mNoChannelsGroupTitle);
                holder.mEmptyMessage.setText(holder.mNoChannelGroupMessage);
            }
        }
    }

    /**
     * Binds the videos row of cards, titled by the featured label on the group details screen and
     * otherwise by subType or the default video header. "View all" is shown only with 10 or more
     * cards.
     */
    private void bindVideoRow(final DiscoverListViewHolder holder, final int position) {
        final Discover discover = discovers.get(position);
        if (discover != null) {
            tintLoadingIndicator(holder);
            final List<Card> cards = discover.cardList;
            String discoverTitle;
            if ("group_details_screen_type".equals(screenType)) {
                discoverTitle = holder.mFeaturedLabelString;
            } else {
                discoverTitle = discover.subType != null ? discover.subType
                        : holder.mVideoHeaderText;
            }
            holder.mDiscoverListHeader.setText(discoverTitle);
            applyHeaderStyle(holder.mDiscoverListHeader, holder.mLabelSize16);
            holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);

            if (cards != null && cards.size() > 0) {
                holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(llm);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);
                MiniCardAdapter adapter = new MiniCardAdapter(context, cards, screenType,
                        themeColor, true, user, organization, holder.mDiscoverListRecyclerView, false);
                adapter.setListener(miniCardListener);
                holder.mDiscoverListRecyclerView.setAdapter(adapter);
                miniCardAdapters.put(discover.subType, adapter);
                holder.mDiscoverListSeeMore.setText(holder.mViewAll);
                holder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context,
                        (user != null ? user.organizationId : 0)));

                String finalDiscoverTitle = discoverTitle;
                holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> onVideoSeeMoreClick(finalDiscoverTitle, view));
                // Set after the click listener, so a row with fewer than 10 cards keeps the
                // listener but hides the control.
                holder.mDiscoverListSeeMoreContainer.setVisibility(cards.size() >= 10 ? View.VISIBLE : View.GONE);

                if (context instanceof GroupDetailedV2Activity) {
                    if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                        holder.mDiscoverListRecyclerView.setBackgroundColor(holder.mGroupDetailsV2Background);
                    }
                }
            } else {
                if (discover.isLoading) {
                    holder.mDiscoverListContainer.setVisibility(View.VISIBLE);
                    holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                    holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    holder.mDiscoverListContainer.setVisibility(View.GONE);
                }
            }
        } else {
            holder.mDiscoverListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds influencer and carouselUser rows by converting users to cards. The title is the search
     * header on the search screen, the members title on group details, and otherwise subType or
     * the default people header. "View all" is always shown when users are present.
     */
    private void bindInfluencerRow(final DiscoverListViewHolder holder, final int position) {
        final Discover discover = discovers.get(position);
        if (discover != null) {
            tintLoadingIndicator(holder);
            String discoverTitle;
            if ("search_screen_type".equalsIgnoreCase(screenType)) {
                discoverTitle = holder.mSearchUserHeader;
            } else if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                discoverTitle = holder.mMembersTitle;
            } else {
                discoverTitle = discover.subType != null ? discover.subType : holder.mPeopleHeaderText;
            }

            holder.mDiscoverListHeader.setText(discoverTitle);
            applyHeaderStyle(holder.mDiscoverListHeader, holder.mLabelSize16);
            holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);
            if (discover.influencers != null && discover.influencers.size() > 0) {
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mContentEmptyViewRL.setVisibility(View.GONE);
                WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(llm);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                // The users become cards with toUserCards, so click events come back through the
                // shared listener typed as "User" cards.
                List<Card> cards = CardEntityDataMapper.toUserCards(discover.influencers);

                MiniCardAdapter adapter = new MiniCardAdapter(context, cards, screenType,
                        themeColor, true, user, organization, holder.mDiscoverListRecyclerView, false);
                adapter.setListener(miniCardListener);

                holder.mDiscoverListRecyclerView.setAdapter(adapter);
                // These adapters go into influencerAdapters instead of miniCardAdapters, so only
                // updateInfluencerUser reaches them, and each rebind adds another entry.
                influencerAdapters.add(adapter);
                holder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context,
                        (user != null ? user.organizationId : 0)));

                holder.mDiscoverListSeeMore.setText(holder.mViewAll);

                holder.mDiscoverListSeeMoreContainer.setVisibility(View.VISIBLE);
                String finalDiscoverTitle = discoverTitle;
                holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> onInfluencerSeeMoreClick(finalDiscoverTitle, discover, view));
            } else {
                if (discover.isLoading) {
                    holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                    holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                    holder.mContentEmptyViewRL.setVisibility(View.GONE);
                } else {
                    if ("group_details_screen_type".equals(screenType)) {
                        holder.mProgressBarLayout.setVisibility(View.GONE);
                        holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                        holder.mEmptyTitle.setText(holder.mNoMembersTitleGroup);
                        holder.mEmptyMessage.setText(holder.mNoMembersMessageGroup);
                    }
                }
            }
        } else {
            if ("group_details_screen_type".equals(screenType)) {
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                holder.mEmptyTitle.setText(holder.mNoMembersTitleGroup);
                holder.mEmptyMessage.setText(holder.mNoMembersMessageGroup);
            }
        }
    }

    /**
     * Binds journey, pathway and card rows. On the search screen the title depends on the row
     * type, on group details it is the assigned-cards string, and elsewhere subType, then the
     * organisation's "pathways" label, then the default. Empty non-loading rows show an empty
     * message only on group details.
     */
    private void bindPathwayRow(final DiscoverListViewHolder holder, final int position) {
        Discover discover = discovers.get(position);
        if (discover != null) {
            tintLoadingIndicator(holder);
            String discoverTitle = holder.mPathwaysHeaderText;

            // A type other than card, pathway or journey keeps the pathways header on the search
            // screen.
            if ("search_screen_type".equalsIgnoreCase(screenType)) {
                if ("card".equalsIgnoreCase(discover.type)) {
                    discoverTitle = holder.mSmartCardHeaderText;
                } else if ("pathway".equalsIgnoreCase(discover.type)) {
                    discoverTitle = holder.mPathwaysHeaderText;
                } else if ("journey".equalsIgnoreCase(discover.type)) {
                    discoverTitle = holder.mJourneysHeaderText;
                }
            } else if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                discoverTitle = holder.mAssignedCardString;
            } else {
                if (discover.subType != null) {
                    discoverTitle = discover.subType;
                } else if (this.organization != null) {
                    discoverTitle = CustomTabConfigUtil.getDiscoverLabel(context, organization, "pathways");
                    if (discoverTitle == null) {
                        discoverTitle = holder.mPathwaysHeaderText;
                    }
                }
            }

            holder.mDiscoverListHeader.setText(discoverTitle);
            applyHeaderStyle(holder.mDiscoverListHeader, holder.mLabelSize16);
            holder.mDiscoverListHeader.setTextColor(holder.mPrimaryTextColor);
            List<Card> cards = discover.cardList;
            if (cards != null && cards.size() > 0) {
                holder.mDiscoverListRecyclerView.setVisibility(View.VISIBLE);
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.GONE);

                WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.mDiscoverListRecyclerView.setLayoutManager(llm);
                holder.mDiscoverListRecyclerView.setNestedScrollingEnabled(false);

                MiniCardAdapter adapter = new MiniCardAdapter(context, cards, screenType,
                        themeColor, true, user, organization, holder.mDiscoverListRecyclerView, false);
                adapter.setListener(miniCardListener);
                holder.mDiscoverListRecyclerView.setAdapter(adapter);
                miniCardAdapters.put(discover.subType, adapter);

                holder.mDiscoverListSeeMore.setTextColor(PresentationUtility.getOrgPrimaryColorForTv(context,
                        (user != null ? user.organizationId : 0)));

                // The see-more container is hidden on the discover tab and shown on every other
                // screen.
                if ("discover_tab_screen_type".equalsIgnoreCase(screenType)) {
                    holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                } else {
                    holder.mDiscoverListSeeMoreContainer.setVisibility(View.VISIBLE);
                }

                holder.mDiscoverListSeeMore.setText(holder.mViewAll);
                // The "view all" text is visible for the discover tab, for journey rows, on the
                // search screen, or on group details with at least 10 cards; for example a pathway
                // row on group details with 4 cards hides it.
                holder.mDiscoverListSeeMore.setVisibility(
                        "discover_tab_screen_type".equalsIgnoreCase(screenType) ||
                                "journey".equalsIgnoreCase(discover.type) ||
                                "search_screen_type".equalsIgnoreCase(screenType) ||
                                ("group_details_screen_type".equalsIgnoreCase(screenType) &&
                                        cards.size() >= 10) ? View.VISIBLE : View.GONE);
                String finalDiscoverTitle = discoverTitle;
                // onPathwaySeeMoreClick opens the list for the row's type under the shown title.
                holder.mDiscoverListSeeMoreContainer.setOnClickListener(view -> onPathwaySeeMoreClick(discover, finalDiscoverTitle, view));

                if (context instanceof GroupDetailedV2Activity) {
                    if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
                        holder.mDiscoverListRecyclerView.setBackgroundColor(holder.mGroupDetailsV2Background);
                    }
                }
            } else {
                if (discover.isLoading) {
                    holder.mDiscoverListRecyclerView.setVisibility(View.GONE);
                    holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                    holder.mDiscoverListSeeMoreContainer.setVisibility(View.GONE);
                    holder.mContentEmptyViewRL.setVisibility(View.GONE);
                } else {
                    if ("group_details_screen_type".equals(screenType)) {
                        holder.mProgressBarLayout.setVisibility(View.GONE);
                        holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                        holder.mEmptyTitle.setText(holder.mNoAssignedCardGroupTitle);
                        holder.mEmptyMessage.setText(holder.mNoAssigneCardGroupMessage);
                    }
                }
            }
        } else {
            if ("group_details_screen_type".equals(screenType)) {
                holder.mProgressBarLayout.setVisibility(View.GONE);
                holder.mContentEmptyViewRL.setVisibility(View.VISIBLE);
                holder.mEmptyTitle.setText(holder.mNoAssignedCardGroupTitle);
                holder.mEmptyMessage.setText(holder.mNoAssigneCardGroupMessage);
            }
        }
    }

    /**
     * The listener receives this adapter's user as the current user and always the fixed discover
     * tab screen string.
     */
    private UserOnClickListener createUserOnClickListener(Context context,
                                                          SessionManagerService sessionManager,
                                                          User mClickedUser, String activityName) {
        return new UserOnClickListener(context, sessionManager, mClickedUser, user, "discover_tab_screen_type");
    }

    /**
     * Puts the fetched row at index and redraws that position; the fetched list goes as payload,
     * which the two-argument bind ignores. Always returns true so insertOrReplaceDiscovers can
     * record the replacement.
     */
    private boolean replaceDiscoverAt(List<Discover> discoverList, int index, Discover fetchedDiscover) {
        discovers.set(index, fetchedDiscover);
        notifyItemChanged(index, discoverList);
        return true;
    }

    /**
     * Opens the full carousel by its id and label through the listener; the view argument is not
     * used.
     */
    private void onCarouselSeeMoreClick(CarouselsItem carouselsCardsItem, View view) {
        listener.openCarousel(carouselsCardsItem.id, carouselsCardsItem.label);
    }

    /**
     * Removes the row and notifies RecyclerView of the removal, then rebinds from index onward so
     * the rows that shifted up are drawn with their new positions.
     */
    private void removeDiscoverAt(int index) {
        discovers.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, discovers.size());
    }

    /**
     * Tints the loading spinner with the organisation's primary colour preference; the tint is
     * applied only when the holder has a progress bar.
     */
    private void tintLoadingIndicator(DiscoverListViewHolder holder) {
        if (holder.mProgressBar != null) {
            int orgId = (this.user != null) ? this.user.organizationId : 0;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // this preference must hold a valid colour such as "#RRGGBB".
            String color = PresentationUtility.getOrgPrimaryColorPref(context, orgId);
            holder.mProgressBar.getIndeterminateDrawable()
                    .setColorFilter(Color.parseColor(color),
                            PorterDuff.Mode.SRC_IN);
        }
    }

    private void onCourseSeeMoreClick(String discoverTitle, View view) {
        listener.openCourseCatalog(discoverTitle);
    }

    /**
     * Virtual lab rows always use the fixed virtual lab text as the list title, while premium rows
     * use the shown row title; either way the featured provider list is opened through
     * DiscoverNavigator, not the listener.
     */
    private void onPremiumSeeMoreClick(int viewType, String discoverTitle, DiscoverListViewHolder holder, View view) {
        String title = (viewType != VIEW_TYPE_PREMIUM_CONTENT) ? holder.mVirtualLabText : discoverTitle;
        DiscoverNavigator.openFeaturedProviderList(context, title);
    }

    private void onTrendingSeeMoreClick(String discoverTitle, View view) {
        listener.openTrendingList(discoverTitle);
    }

    private void onVideoSeeMoreClick(String discoverTitle, View view) {
        listener.openVideoList(discoverTitle);
    }

    /**
     * Passes the row type so the opened list matches the kind of row, such as pathway or journey.
     */
    private void onPathwaySeeMoreClick(Discover discover, String discoverTitle, View view) {
        listener.openPathwayList(discover.type, discoverTitle);
    }

    /**
     * The row's type is passed as the data source together with its carouselId, so the opened list
     * can load the same set of users.
     */
    private void onInfluencerSeeMoreClick(String discoverTitle, Discover discover, View view) {
        listener.openInfluencerList(discoverTitle, discover.type, discover.carouselId);
    }

    /**
     * Opens the channel list by the row's carouselId, which may be null for plain "Channel" rows.
     */
    private void onChannelSeeMoreClick(Discover discover, String discoverTitle, View view) {
        listener.openChannelList(discover.carouselId, discoverTitle);
    }

    /**
     * setInputType(InputType.TYPE_NULL) drops any input type on the header, so it acts as a plain label. The text
     * size is passed in SP units.
     */
    private void applyHeaderStyle(AppCompatTextView headerTextView, int textSize) {
        headerTextView.setInputType(InputType.TYPE_NULL);
        headerTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        headerTextView.setTextSize(textSize);
    }

    /**
     * Requests more rows when the last visible position comes within loadMoreThreshold of the end.
     * Nothing happens while layoutManager is null or a request is still in flight.
     */
    private void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    totalItemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // For example, with 20 rows and threshold 1, seeing row 19 (the last) gives 20
                    // <= 19 + 1, so it fires; seeing row 17 gives 20 <= 18, so it does not.
                    if (loadMoreEnabled && !loadingMore && totalItemCount <=
                            (lastVisiblePosition + loadMoreThreshold)) {
                        // stays true until onLoadMoreFinished() resets it
                        if (listener != null) {
                            listener.onLoadMore();
                        }
                        // Set even when no listener is attached, so after a missed request no
                        // further one fires until onLoadMoreFinished is called.
                        loadingMore = true;
                    }
                }
            }
        });
    }

    /**
     * Callbacks the hosting screen implements: navigation for cards, lists and courses, follow and
     * unfollow requests returning Singles, count lookups, and the Organization and
     * SessionManagerService the adapter needs.
     */
    public interface DiscoverAdapterListener {
        void openCard(Card card);

        void openCarousel(String id, String label);

        void openCardWithSource(Card card, String discoverScreen);

        void openTrendingList(String discoverTitle);

        void openCourseById(String courseId);

        void openCourseCatalog(String title);

        void onCardUpdated(Card card);

        void openPathwayList(String cardType, String discoverTitle);

        void openVideoList(String discoverTitle);

        void openChannelList(String carouselId, String discoverTitle);

        void openInfluencerList(String discoverTitle, String dataSource, String carouselId);

        void onChannelClick(Channel channel, String screenType);

        void onChannelHidden(Channel channel);

        void onCardHidden(Card card);

        void onCardBookmarked(Card card);

        void onUserClick(User cardUser);

        /**
         * Called from the scroll listener at most once per load cycle; the implementer must call
         * onLoadMoreFinished when the load ends.
         */
        void onLoadMore();

        /**
         * Called when a child courses list refreshes and when a child card asks to dismiss.
         */
        void onRetry();

        void loadItemCount(String itemId, int itemType, ApiCallback<Integer> apiCallback);

        Card getSelectedCard();

        void setChannelFollowState(Channel channel, boolean hasFollowed, ApiRequestCallback apiRequestCallback);

        void setUserFollowState(User user, boolean hasFollowed, ApiRequestCallback apiRequestCallback);

        void setCardFollowState(Card card, boolean hasFavorite, ApiRequestCallback apiRequestCallback);

        SessionManagerService getSessionManager();

        void showListDialog(Context cardContext, String dailogTitle, ArrayList<String> dailogItems);

        /**
         * Read once in setListener; the value returned at that moment drives row titles and is
         * passed to child adapters bound later.
         */
        Organization getOrganization();

        Single fetchCardStatus(Card card, String screenType);

        Single fetchCardDetails(Card card, String screenType);

        Single followChannel(Channel channel);

        Single followUser(User user);

        Single unfollowChannel(Channel channel);

        User getCurrentUser();

        Single unfollowUser(User cardUser);

        void onPremiumContentClick(PremiumContent premiumContent, String header);

        void onPremiumContentOpen(PremiumContent premiumContent);

        void onPromotionalCourseClick(PromotionalCourse promotionalCourse);

        void onHeaderClick(String type);
    }

}
