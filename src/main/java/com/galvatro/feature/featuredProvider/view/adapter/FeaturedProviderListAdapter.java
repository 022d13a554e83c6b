/*
 * Shows a vertical list of topics, each row holding a header, a view-all link and a horizontal
 * strip of cards drawn by a nested MiniCardAdapter. Topics arrive through the constructor or
 * through addTopic, which first rewrites card URLs. Each bind rebuilds the nested strip from the
 * topic's current results. One shared MiniCardListener turns card events from every strip into
 * calls on the FeaturedProviderListListener given to setListener, which is read when each event
 * fires. replaceCard swaps an updated card into the rows that hold a match and rebinds those rows.
 */
package com.galvatro.feature.featuredProvider.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Single;

/**
 * Featured Provider Search list adapter
 */


public class FeaturedProviderListAdapter extends RecyclerView.Adapter<FeaturedProviderListAdapter.FeaturedProviderViewHolder> {

    /**
     * The backing list is held by reference, not copied; addTopic appends to it, so it must be
     * mutable.
     */
    private List<Topic> topics;
    private Context context;
    private User user;
    private Organization organization;
    /**
     * Receiver for row and card events; it is set after construction, and handlers read it only
     * when they fire.
     */
    private FeaturedProviderListListener listener;
    /**
     * Passed to each MiniCardAdapter created in bindTopic.
     */
    private boolean showMenu = true;

    public FeaturedProviderListAdapter(Context context, List<Topic> topics, User user,
                                      Organization organization) {
        this.context = context;
        this.topics = topics;
        this.user = user;
        this.organization = organization;
    }

    /**
     * URLs are resolved only for a topic with a non-empty result list. The topic is then appended
     * and announced as the new last row, e.g. with three topics the insert is reported at position
     * 3. A null topic skips resolution but is still appended.
     */
    public void addTopic(@Nullable Topic topic) {
        if (topic != null) {
            if (topic != null && topic.results != null && topic.results.size() > 0)
                topic.results = PresentationUtility.resolveCardListUrls(this.context, topic.results, this.user);
        }
        this.topics.add(topic);
        this.notifyItemInserted(this.topics.size() - 1);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return topics != null ? topics.size() : 0;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    @Override
    public FeaturedProviderListAdapter.FeaturedProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same discover_list layout, and viewType is ignored. Inflating with
        // attachToRoot false lets RecyclerView attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_list, parent, false);
        return new FeaturedProviderListAdapter.FeaturedProviderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeaturedProviderListAdapter.FeaturedProviderViewHolder holder, int position) {
        bindTopic(holder, position);
    }

    private void bindTopic(FeaturedProviderViewHolder holder, int position) {
        if (holder != null) {
            final Topic topic = topics.get(position);
            // The header is set on every bind, so a recycled holder never keeps the previous
            // row's header text.
            if (holder.mDiscoverListHeader != null && holder.mFeaturedProviderSearchListTitle != null) {
                if (topic.topicLabel == null || topic.topicLabel.isEmpty()) {
                    // A null or empty label shows the fallback title. Otherwise the header is the title
                    // plus a space plus the label, e.g. "Title Java".
                    holder.mDiscoverListHeader.setText(holder.mBrowsAllCardsTitle);
                } else
                    holder.mDiscoverListHeader.setText(holder.mFeaturedProviderSearchListTitle + ' ' + topic.topicLabel);
            }

            // The view-all link is made visible on every bind, whatever the topic holds.
            if (holder.mDiscoverListSeeMoreContainer != null) {
                holder.mDiscoverListSeeMoreContainer.setVisibility(View.VISIBLE);
                holder.mDiscoverListSeeMore.setText(holder.mViewAll);
            }
            // The link color follows the organization's primary color preference, looked up with
            // organization id 0 when there is no user. The same lookup is repeated for the nested
            // adapter below.
            holder.mDiscoverListSeeMore.setTextColor(Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
            // Listeners are replaced on each bind and capture this bind's topic, so a recycled
            // holder reports the current row. The container and the text both send the same label:
            // the topic label, or the fallback title when the label is null or empty.
            holder.mDiscoverListSeeMoreContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String label = (topic.topicLabel == null || topic.topicLabel.isEmpty()) ? holder.mBrowsAllCardsTitle : topic.topicLabel;
                    listener.onSeeMoreClicked(label);
                }
            });
            holder.mDiscoverListSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String label = (topic.topicLabel == null || topic.topicLabel.isEmpty()) ? holder.mBrowsAllCardsTitle : topic.topicLabel;
                    listener.onSeeMoreClicked(label);
                }
            });

            // A fresh horizontal layout manager and MiniCardAdapter are built on every bind, so
            // the strip always shows topic.results as they are at that moment. This is what lets
            // notifyItemChanged in replaceCard display a swapped card.
            WrapContentLinearLayoutManager layoutManager
                    = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.mDiscoverListRecyclerView.setLayoutManager(layoutManager);
            MiniCardAdapter adapter = new MiniCardAdapter(context, topic.results, "featuredproviders",
                    Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)), showMenu, user, organization,
                    holder.mDiscoverListRecyclerView, false);
            // Every strip shares the single miniCardListener field, so card events from all rows
            // reach the same host listener.
            adapter.setListener(miniCardListener);
            holder.mDiscoverListRecyclerView.setAdapter(adapter);
        }

    }

    /**
     * Routes nested card events to the host listener. onCardAction goes to onCardSelected,
     * showMessage to onTagClicked, shareCard to onCardAction, dismiss to onRefresh, showTagsDialog
     * to onShare and toggleCardLike to updateCardStatus. Several callbacks have empty bodies, and
     * requestCardEnrollment and getCard return null.
     */
    private MiniCardListener miniCardListener = new MiniCardListener() {
        @Override
        public void setCardProgress(Card card, int progress) {

        }

        @Override
        public void followUser(User user, boolean b, ApiRequestCallback apiRequestCallback) {

        }

        @Override
        public void setTeamItemSelected(TeamListItem teamListItem, boolean b) {

        }

        @Override
        public void joinTeam(TeamListItem teamListItem, boolean b, ApiRequestCallback apiRequestCallback) {

        }

        @Override
        public Single requestCardEnrollment(Card card, boolean upcomingEvent) {
            return null;
        }

        @Override
        public void joinChannel(Channel channel, boolean b, ApiRequestCallback apiRequestCallback) {

        }

        @Override
        public void onCardAction(Card card) {
            // A null listener or a null card is ignored, so an event that arrives before
            // setListener is dropped.
            if (listener != null) {
                if (card != null) {
                    listener.onCardSelected(card);
                }
            }
        }

        @Override
        public void removeCard(Card card) {

        }

        @Override
        public void fetchCount(String s, int i, ApiCallback<Integer> apiCallback) {

        }

        @Override
        public void bindCardView(View view, Context context, User user, String s) {

        }

        @Override
        public Card getCard() {
            return null;
        }

        @Override
        public void showMessage(String s) {
            if (listener != null)
                listener.onTagClicked(s);
        }

        @Override
        public void shareCard(Card card, String s) {
            listener.onCardAction(card, s);
        }

        @Override
        public void setCardSelected(Card card, boolean b) {
            // Selection is reported only to analytics, not to the host listener.
            CleverTapUtil.INSTANCE.trackCardSelected(card, b);
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            // The count comes from the user's offline status for this card id, not from the host
            // listener.
            return PresentationUtility.getOfflineStatusSingle(context, user.uid,
                    card.id);
        }

        @Override
        public void dismiss() {
            if (listener != null) {
                listener.onRefresh();
            }
        }

        @Override
        public void showTagsDialog(Context context, String s, ArrayList<String> arrayList) {
            if (listener != null)
                listener.onShare(context, s, arrayList);
        }

        @Override
        public String getCardLabel(Card card) {
            // The label returned is the card's offline file path for the current user.
            return PresentationUtility.getOfflineFilePath(context, user.uid, card);
        }

        @Override
        public void toggleCardLike(Card card, boolean bLike, ApiRequestCallback callback) {
            if (card != null) {
                listener.updateCardStatus(card, bLike, callback);
            }
        }
    };

    /**
     * Adds the ECL prefix to an id, e.g. "42" becomes "ECL-42". replaceCard uses it to compare ids
     * stored with and without the prefix.
     */
    private String toEclId(String id) {
        return "ECL-" + id;
    }

    public void setListener(FeaturedProviderListListener listener) {
        this.listener = listener;
    }

    /**
     * Scans every topic. Within each topic it stops at the first card matching the given one,
     * replaces that card in place and rebinds the row. A card present in several topics is
     * replaced in each.
     */
    public void replaceCard(Card card) {
        if (topics != null) {
            Iterator<Topic> topicVsIterator = topics.iterator();

            Topic bigCard;
            int rowNumber = -1;
            while (topicVsIterator.hasNext()) {
                bigCard = topicVsIterator.next();
                ++rowNumber;
                if (bigCard.results != null) {
                    Iterator<Card> cardVsIterator = (bigCard.results).iterator();

                    Card resultCard;
                    int cardNumber = -1;
                    while (cardVsIterator.hasNext()) {
                        resultCard = cardVsIterator.next();
                        ++cardNumber;

                        // Five case-insensitive tests are tried in order: prefixed result eclId
                        // against card id, prefixed result id against card id, result id against
                        // card id, result id against prefixed card eclId, and result eclId against
                        // prefixed card eclId. E.g. result id "123" and card id "ECL-123" match on
                        // the second test.
                        if (resultCard.eclId != null && toEclId(resultCard.eclId).equalsIgnoreCase(card.id)) {
                            // Replacing by index keeps the list's size and order, so only this row
                            // needs rebinding. The break ends this topic's scan, but the outer
                            // loop goes on to later topics.
                            bigCard.results.set(cardNumber, card);
                            notifyItemChanged(rowNumber);
                            break;
                        } else if (resultCard.id != null && toEclId(resultCard.id).equalsIgnoreCase(card.id)) {
                            bigCard.results.set(cardNumber, card);
                            notifyItemChanged(rowNumber);
                            break;
                        } else if (resultCard.id != null && resultCard.id.equalsIgnoreCase(card.id)) {
                            bigCard.results.set(cardNumber, card);
                            notifyItemChanged(rowNumber);
                            break;
                        } else if (resultCard.id != null && resultCard.id.equalsIgnoreCase(toEclId(card.eclId))) {
                            bigCard.results.set(cardNumber, card);
                            notifyItemChanged(rowNumber);
                            break;
                        } else if (resultCard.eclId != null && resultCard.eclId.equalsIgnoreCase(toEclId(card.eclId))) {
                            bigCard.results.set(cardNumber, card);
                            notifyItemChanged(rowNumber);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host screen to receive row and card events. This adapter calls it from
     * the view-all clicks and from miniCardListener.
     */
    public interface FeaturedProviderListListener {


        void onRefresh();

        void onCardSelected(Card card);

        void onCardDeleted(Card card);

        void onCardAction(Card card, String s);

        void onTagClicked(String s);

        void onCardShared(Card card);

        void updateCardStatus(final Card card, boolean isAdd, ApiRequestCallback callback);

        Single getCardCount(Card card, String cardId);

        Single getCardStatus(Card card, String userId);

        void onShare(Context context, String caption, ArrayList<String> tags);

        SessionManagerService getSessionManager();

        User getUser();

        void onSearchQuery(String query);

        void onSeeMoreClicked(String seeMoreLabel);

        void openProvider(String providerId, String providerName, boolean state);

    }

    /**
     * ButterKnife.bind in the constructor fills the fields through the generated binding class,
     * and the three strings are resolved once per holder.
     */
    public class FeaturedProviderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.discover_list_header)
        public AppCompatTextView mDiscoverListHeader;
        @BindView(R.id.discover_list_recycler_view)
        public RecyclerView mDiscoverListRecyclerView;
        @BindView(R.id.discover_list_see_more)
        public AppCompatTextView mDiscoverListSeeMore;
        @BindView(R.id.discover_list_see_more_container)
        public FrameLayout mDiscoverListSeeMoreContainer;

        @BindString(R.string.featured_provider_search_list_title)
        public String mFeaturedProviderSearchListTitle;
        @BindString(R.string.featured_provider_empty_text_title2)
        public String mBrowsAllCardsTitle;
        @BindString(R.string.view_all_label)
        public String mViewAll;

        public FeaturedProviderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
