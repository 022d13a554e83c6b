/*
 * Shows a live-stream comment list in a ViewPager whose first page holds the comment RecyclerView
 * and whose optional second page holds an info panel, and drives hint panels on both pages.
 * onCreate takes the user and callbacks from the parent fragment, then onCreateView inflates both
 * pages and builds the list and pager. After that, the public add and show methods feed in
 * comments or panel contents. Both click handlers decide what to do by comparing the drawable
 * currently shown against the bound icon fields, and two flags remember which hints the user has
 * dismissed.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.view.adapter.AgoraCommentListAdapter;
import com.galvatro.feature.agoraLiveStream.view.adapter.CommentsPagerAdapter;
import com.galvatro.feature.agoraLiveStream.view.viewholder.CommentSectionViewHolder;
import com.galvatro.feature.agoraLiveStream.view.viewholder.SectionInfoViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AgoraCommentListFragment extends BaseFragment {
    /**
     * Callbacks to the parent fragment, set in onCreate by casting getParentFragment(), so the
     * parent must implement Listener.
     */
    public Listener listener;
    private CommentSectionViewHolder commentSectionViewHolder;
    private SectionInfoViewHolder sectionInfoViewHolder;
    /**
     * Set to true only when the comments-page panel is tapped while it shows the disable icon and
     * never reset here; afterwards setupSwipeRightCommentsSectionPanelView stops showing that
     * hint.
     */
    private boolean commentsDismissed = false;
    /**
     * Set to true only when the info-page panel is tapped while it shows the comment icon;
     * afterwards the swipe-left hint on that page is no longer shown.
     */
    private boolean infoPanelDismissed = false;

    /**
     * Hosting activity used as Context, taken in onCreate and used to inflate both pages and build
     * the list.
     */
    private Context activity;

    private User user;
    private AgoraCommentListAdapter commentListAdapter;

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    @BindDrawable(R.drawable.ic_comment_solid)
    public Drawable mCommentIcon;
    @BindDrawable(R.drawable.ic_comment_disable_solid)
    public Drawable mCommentDisableIcon;
    @BindDrawable(R.drawable.ic_raise_hand)
    public Drawable mRaiseHandIcon;
    @BindDrawable(R.drawable.ic_raised_hand)
    public Drawable mRaisedHandIcon;
    @BindDrawable(R.drawable.ic_price_skillcoin)
    public Drawable mSkillCoinIcon;
    @BindDrawable(R.drawable.ic_call_decline)
    public Drawable mIcCallDecline;

    @BindString(R.string.live_stream_swipe_left_message)
    public String mSwipeRightToShowCommentsMessage;
    @BindString(R.string.live_stream_swipe_right_message)
    public String mSwipeLeftToShowCommentsMessage;
    @BindString(R.string.live_stream_raise_hand_message)
    public String mRaiseHansToBeInLiveStreamMessage;
    @BindString(R.string.live_stream_gift_skill_coins_message)
    public String mGiftSkillCoinsMessage;
    @BindString(R.string.live_stream_raised_hand_message)
    public String mRaisedHandPlaceHolderMessage;
    @BindString(R.string.live_stream_cancelled_raised_hand_message)
    public String mCancelledRaisedHandPlaceHolderMessage;
    @BindString(R.string.live_stream_got_it_message)
    public String mGotItMessage;
    @BindString(R.string.live_stream_view_message)
    public String mViewMessage;

    private CommentsPagerAdapter commentsPagerAdapter;
    private Unbinder unbinder;

    public interface Listener {
        void onUserProfileClicked(User user);

        void onViewMessageClicked();

        User getUser();
    }

    /**
     * Forwards a tap on a user in a comment row to the parent; the tap is dropped when no listener
     * is set.
     */
    private AgoraCommentListAdapter.CommentListListener commentListListener = new AgoraCommentListAdapter.CommentListListener() {

        @Override
        public void onUserClicked(User user) {
            if (listener != null)
                listener.onUserProfileClicked(user);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        // onCreate runs before onCreateView, so user is known when initUI builds the adapter. A
        // null parent makes the next line throw, and a parent that does not implement Listener
        // makes this cast throw.
        listener = (Listener) getParentFragment();
        user = listener.getUser();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_agora_livestream_comments,
                container, false);
        // Binds the ViewPager, drawables and strings; it must run before initUI, which reads all
        // of them.
        unbinder = ButterKnife.bind(this, view);

        // Both pages are inflated with no parent, so they are not attached to any container here;
        // their root views are handed to the pager adapter instead.
        commentSectionViewHolder = new CommentSectionViewHolder((RelativeLayout)LayoutInflater.from(activity)
                .inflate(R.layout.agora_livestream_comments_section_view, null));
        sectionInfoViewHolder = new SectionInfoViewHolder((RelativeLayout)LayoutInflater.from(activity)
                .inflate(R.layout.agora_livestream_comments_section_info_view, null));

        initUI();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initUI() {
        try {
            LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity);
            // Lays items out from the bottom, so a short list sits against the lower edge and the
            // newest comments stay in view.
            layoutManager.setStackFromEnd(true);
            commentSectionViewHolder.mRecyclerView.setLayoutManager(layoutManager);

            // The adapter starts empty; comments arrive later through addCommentList and
            // addNewComment.
            commentListAdapter = new AgoraCommentListAdapter(activity, new ArrayList<>(), commentSectionViewHolder.mRecyclerView, user);
            commentListAdapter.setCommentListListener(commentListListener);
            commentSectionViewHolder.mRecyclerView.setAdapter(commentListAdapter);

            setupCommentsSectionPagerAdapter();
        } catch (Exception e) {
            // Any failure during setup is swallowed and is logged only when settings have loaded,
            // so the fragment can still show without a working list.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in initUI ==>> " + e.getMessage());
            }
        }
    }

    private void setupCommentsSectionPagerAdapter() {
        try {
            commentsPagerAdapter = new CommentsPagerAdapter();
            // The comments page is always page 0. The info page is added as page 1 only when the
            // user may create comments, so other users get a single page.
            commentsPagerAdapter.addLayout((RelativeLayout) commentSectionViewHolder.rootView);
            if (UserPermissionUtil.canCreateComment(user)) {
                commentsPagerAdapter.addLayout((RelativeLayout) sectionInfoViewHolder.rootView);
            }

            mViewPager.setAdapter(commentsPagerAdapter);
            // With at most two pages, a limit of 2 keeps both alive, so the holders' views stay
            // attached while off screen.
            mViewPager.setOffscreenPageLimit(2);

            setupPanelViewClickListener(commentSectionViewHolder.rootView, sectionInfoViewHolder);
            // The panel starts hidden until a comment arrives or a show method fills it.
            commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setupCommentsSectionPagerAdapter ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Clicks are dispatched by reference comparison of the shown drawable against the bound
     * fields. This matches only when showPanelView set one of those same instances, and any other
     * drawable falls to the final branch. The listener goes on the comments page root view, so a
     * tap anywhere on that page is handled.
     */
    private void setupPanelViewClickListener(View rootView, final SectionInfoViewHolder sectionInfoViewHolder) {
        try {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (commentSectionViewHolder.mIcon.getDrawable() == mCommentIcon) { //comment icon
                            commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
                            // Qualified with the outer instance because the parameter of the same
                            // name shadows the field; the only caller passes the field, so both
                            // name the same holder.
                            AgoraCommentListFragment.this.sectionInfoViewHolder.mMessagePanelView.setVisibility(View.GONE);
                        } else if (commentSectionViewHolder.mIcon.getDrawable() == mCommentDisableIcon) { //comment_disable icon
                            //dismiss comment panel view
                            commentsDismissed = true;
                            // Unlike the other branches, this one records the dismissal and leaves
                            // the info-page panel visible.
                            commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
                        } else if (commentSectionViewHolder.mIcon.getDrawable() == mRaiseHandIcon) { //raise_hand icon
                            commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
                            AgoraCommentListFragment.this.sectionInfoViewHolder.mMessagePanelView.setVisibility(View.GONE);
                        } else if (commentSectionViewHolder.mIcon.getDrawable() == mRaisedHandIcon) { //raised_hand icon
                            commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
                            AgoraCommentListFragment.this.sectionInfoViewHolder.mMessagePanelView.setVisibility(View.GONE);
                            // The 'view' action text is set only when someone raised a hand (isAdd
                            // true in showSomeoneRaisedHandPanelView). The case-insensitive match
                            // then notifies the parent, while the cancelled variant shows got-it
                            // and only hides.
                            if (commentSectionViewHolder.mMessageAction.getText().toString().equalsIgnoreCase(mViewMessage)) {
                                listener.onViewMessageClicked();
                            }
                        } else if (commentSectionViewHolder.mIcon.getDrawable() == mSkillCoinIcon) { //skill_coin icon
                            commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
                            AgoraCommentListFragment.this.sectionInfoViewHolder.mMessagePanelView.setVisibility(View.GONE);
                        } else {
                            commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
                            AgoraCommentListFragment.this.sectionInfoViewHolder.mMessagePanelView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught in panelView.setOnClickListener ==>> " + e.getMessage());
                        }
                    }
                }
            });

            // Info-page taps are handled by onClickInfoPanel, which dispatches on that page's own
            // icon.
            sectionInfoViewHolder.mMessagePanelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickInfoPanel();
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setupPanelViewClickListener ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Puts the comment icon on the info page, which onClickInfoPanel treats as a dismissible hint,
     * together with the swipe text and the got-it action.
     */
    private void setupSwipeLeftCommentsSectionPanelView() {
        try {
            sectionInfoViewHolder.mMessagePanelView.setVisibility(View.VISIBLE);
            sectionInfoViewHolder.mIcon.setImageDrawable(mCommentIcon);
            sectionInfoViewHolder.mMessage.setText(mSwipeLeftToShowCommentsMessage);
            sectionInfoViewHolder.mMessageAction.setText(mGotItMessage);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setupSwipeLeftCommentsSectionPanelView ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Called after each comment change. With at least one comment and no dismissal, it shows the
     * disable-icon hint on both pages, then replaces the info page's hint with the swipe-left one
     * unless that was dismissed. With no comments, both panels are hidden. Example: on the first
     * comment with both flags false, showPanelView gives the info page the disable icon, then
     * setupSwipeLeftCommentsSectionPanelView swaps it for the comment icon.
     */
    private void setupSwipeRightCommentsSectionPanelView() {
        try {
            if (commentListAdapter.getItemCount() > 0) {
                if (!commentsDismissed) {
                    showPanelView(mCommentDisableIcon, mSwipeRightToShowCommentsMessage, mGotItMessage);
                    if (!infoPanelDismissed) {
                        setupSwipeLeftCommentsSectionPanelView();
                    }
                } else {
                    if (!infoPanelDismissed) {
                        setupSwipeLeftCommentsSectionPanelView();
                    }
                }
            } else {
                commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
                sectionInfoViewHolder.mMessagePanelView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setupSwipeRightCommentsSectionPanelView ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Writes the same icon and action to both pages. Each panel is hidden while its contents
     * change and then shown, and the info page root is forced visible too.
     */
    private void showPanelView(Drawable drawable, String message, String messageAction) {
        try {
            commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
            commentSectionViewHolder.mIcon.setImageDrawable(drawable);
            commentSectionViewHolder.mMessage.setText(message);
            commentSectionViewHolder.mMessageAction.setText(messageAction);
            commentSectionViewHolder.mPanelView.setVisibility(View.VISIBLE);
            sectionInfoViewHolder.rootView.setVisibility(View.VISIBLE);
            sectionInfoViewHolder.mMessagePanelView.setVisibility(View.GONE);
            sectionInfoViewHolder.mIcon.setImageDrawable(drawable);
            sectionInfoViewHolder.mMessageAction.setText(messageAction);
            sectionInfoViewHolder.mMessagePanelView.setVisibility(View.VISIBLE);
            // the info page shows the opposite swipe hint of the comments page
            if (message == mSwipeRightToShowCommentsMessage) {
                // This is a reference comparison, so only the bound String instance passed by
                // setupSwipeRightCommentsSectionPanelView matches. Call-declined and raised-hand
                // messages are copied unchanged.
                sectionInfoViewHolder.mMessage.setText(mSwipeLeftToShowCommentsMessage);
            } else {
                sectionInfoViewHolder.mMessage.setText(message);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showPanelView ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * Mirrors the comments-page handler but reads the info page's icon. The comment icon marks the
     * swipe-left hint dismissed and hides only this panel, while every other branch hides both
     * panels. The raised-hand branch checks the comments page's action text, which showPanelView
     * set to the same value.
     */
    private void onClickInfoPanel() {
        try {
            if (sectionInfoViewHolder.mIcon.getDrawable() == mCommentIcon) { //comment icon
                //dismiss comment info panel view
                infoPanelDismissed = true;
                sectionInfoViewHolder.mMessagePanelView.setVisibility(View.GONE);
            } else if (sectionInfoViewHolder.mIcon.getDrawable() == mCommentDisableIcon) { //comment_disable icon
                commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
                sectionInfoViewHolder.mMessagePanelView.setVisibility(View.GONE);
            } else if (sectionInfoViewHolder.mIcon.getDrawable() == mRaiseHandIcon) { //raise_hand icon
                commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
                sectionInfoViewHolder.mMessagePanelView.setVisibility(View.GONE);
            } else if (sectionInfoViewHolder.mIcon.getDrawable() == mRaisedHandIcon) { //raised_hand icon
                commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
                sectionInfoViewHolder.mMessagePanelView.setVisibility(View.GONE);
                if (commentSectionViewHolder.mMessageAction.getText().toString().equalsIgnoreCase(mViewMessage)) {
                    listener.onViewMessageClicked();
                }
            } else if (sectionInfoViewHolder.mIcon.getDrawable() == mSkillCoinIcon) { //skill_coin icon
                commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
                sectionInfoViewHolder.mMessagePanelView.setVisibility(View.GONE);
            } else {
                commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
                sectionInfoViewHolder.mMessagePanelView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onClickInFoPanel ==>> %s", e.getMessage());
            }
        }
    }

    public void addCommentList(List<Comment> commentList) {
        try {
            // Null lists, and users who cannot create comments, are ignored, so for them the list
            // stays empty and getCommentCount returns 0.
            if (UserPermissionUtil.canCreateComment(user) && (commentList != null)) {
                commentListAdapter.addCommentList(commentList);
                setupSwipeRightCommentsSectionPanelView();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addCommentList ==>> " + e.getMessage());
            }
        }
    }

    public void addNewComment(Comment comment) {
        try {
            // Like addCommentList, this is gated on permission and non-null input, and it
            // refreshes the hints after the adapter changes.
            if (UserPermissionUtil.canCreateComment(user) && (comment != null)) {
                commentListAdapter.setNewComment(comment);
                setupSwipeRightCommentsSectionPanelView();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addNewComment ==>> " + e.getMessage());
            }
        }
    }

    public int getCommentCount() {
        // Has no guard, so calling it before onCreateView has built the adapter throws.
        return commentListAdapter.getItemCount();
    }

    public String getMessage() {
        try {
            // Returns the comments-page panel text, or an empty string if reading it fails.
            return commentSectionViewHolder.mMessage.getText().toString();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getMessage ==>> %s", e.getMessage());
            }
        }

        return "";
    }

    public void hidePanelView() {
        try {
            // Hides only the comments-page panel; the info-page panel keeps its state.
            commentSectionViewHolder.mPanelView.setVisibility(View.GONE);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in hidePanelView ==>> %s", e.getMessage());
            }
        }
    }

    public void showCallDeclinedPanel(String message) {
        // The decline icon matches no named branch, so a tap on either panel takes the final
        // branch and hides both panels.
        showPanelView(mIcCallDecline, message, mGotItMessage);
    }

    public void showSomeoneRaisedHandPanelView(String userName, boolean isAdd) {
        try {
            String message;
            if (isAdd) {
                // Each template is formatted with userName as its only argument.
                message = String.format(mRaisedHandPlaceHolderMessage, userName);
            } else {
                message = String.format(mCancelledRaisedHandPlaceHolderMessage, userName);
            }

            showPanelView(mRaisedHandIcon, message,
                    isAdd ? mViewMessage : mGotItMessage);

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showSomeoneRaisedHandPanelView ==>> " + e.getMessage());
            }
        }
    }
}
