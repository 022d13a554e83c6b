/*
 * Feeds a RecyclerView with forum posts plus a progress row used while paging. getItemViewType
 * picks a type from post.type and the attached resource, and onCreateViewHolder inflates one
 * shared row layout for every post type. bindPostViewHolder fills that row and toggles the article
 * block and the video/image block per post. A scroll listener set up in the constructor asks
 * loadMoreListener for more data near the end and holds isLoading true until resetLoading is
 * called. Taps, likes and link opens go through ForumPostListOnItemClickListener; its like and
 * unlike Singles drive an optimistic counter update that is rolled back on error.
 */
package com.galvatro.feature.forumPost.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPost.view.OnLoadMoreListener;
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.view.viewholder.NoViewHolder;
import com.facebook.rebound.Spring;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * This adapter is for showing Public Forum Post List
 */

public class ForumPostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed in by the caller, mutated in place by updatePosts, prependPost and
     * updatePost. getPosts hands out this same reference.
     */
    private List<ForumPost> posts;
    /**
     * Most handlers in bindPostViewHolder call this without a null check, so it has to be set
     * before rows can be tapped.
     */
    private ForumPostListOnItemClickListener onItemClickListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Paging latch. The scroll listener sets it after requesting more items and only resetLoading
     * clears it, so one request is made per reset.
     */
    private boolean isLoading;
    private User user;
    private Context context;
    /**
     * Number of rows from the end at which more items are requested.
     */
    private int visibleThreshold = 2;
    /**
     * Both are refreshed on each scroll event and read only inside the scroll listener.
     */
    private int lastVisiblePosition, cachedItemCount;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * One spring helper shared by every bound row; each bind registers another scale callback on
     * it.
     */
    private ReboundAnimationUtil reboundAnimationUtil = new ReboundAnimationUtil();

    private static final int VIEW_TYPE_DEFAULT = 1;
    /**
     * Public, unlike the other view types. A post whose type equals "progress", ignoring case, is
     * shown with the load-more progress layout.
     */
    public static final int VIEW_TYPE_PROGRESS = 2;
    private static final int VIEW_TYPE_IMAGE = 3;
    private static final int VIEW_TYPE_ARTICLE = 4;
    private static final int VIEW_TYPE_VIDEO = 5;

    /**
     * Constructor for forum post list adapter.
     * @param context Context
     * @param recyclerView RecyclerView
     * @param posts List<ForumPost>
     * @param user User
     */
    public ForumPostListAdapter(Context context, RecyclerView recyclerView, List<ForumPost> posts, User user) {
        this.context = context;
        // The scroll listener reads layoutManager, so paging expects the RecyclerView to already
        // use a LinearLayoutManager when the adapter is built.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        // Registered before posts is assigned; the listener reads only the layout manager, not the
        // list.
        setupScrollListener();
        this.posts = posts;
        this.user = user;
    }

    /**
     * Called when item title with {@param position} is clicked.
     * @param post ForumPost
     * @param position int
     */
    private void onTitleClick(ForumPost post, int position, View view) {
        // Reports selection first and then the open with the bound position. The comment icon, the
        // comment count and plain taps on the description use the same pair of calls.
        onItemClickListener.onPostSelected(post);
        onItemClickListener.onPostOpened(position, post.id);

    }

    /**
     * Called when post comment icon with {@param position} is clicked.
     * @param post ForumPost
     * @param position int
     */
    private void onPostCommentClick(ForumPost post, int position, View view){
        onItemClickListener.onPostSelected(post);
        onItemClickListener.onPostOpened(position, post.id);
    }

    private void onCommentsClick(ForumPost post, int position, View view){
        onItemClickListener.onPostSelected(post);
        onItemClickListener.onPostOpened(position, post.id);
    }

    /**
     * Called when an data from forum post list is clicked and it requires to open.
     * @param resource Resource
     */
    private void openResource(Resource resource) {
        onItemClickListener.onResourceSelected(resource);
    }

    /**
     * Called when an data from forum post list is clicked and it requires to open.
     * @param resource Resource
     */
    private void openResourceUrl(Resource resource){
        // A resource without a url is ignored; the title travels along with the url.
        if (resource.url != null) {
            onItemClickListener.openUrl(resource.url, resource.title);
        }
    }


    /**
     * This Custom ViewHolder Inner Class is for Public Forum Post List Item Container.
     */
    public static class ForumPostListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by the binding class in its constructor. The same holder serves the default,
         * image, article and video types.
         */
        @BindView(R.id.feed_content_card_header_container)
        public RelativeLayout mFeedContentCardHeaderContainer;
        @BindView(R.id.profile_icon)
        public AppCompatImageView mProfileIcon;
        @BindView(R.id.name)
        public AppCompatTextView mProfileName;
        @BindView(R.id.tag)
        public AppCompatTextView mProfileTag;
        @BindView(R.id.live_stream_status)
        public AppCompatTextView mLiveStreamStatus;
        @BindView(R.id.time)
        public AppCompatTextView mForumPostTime;
        @BindView(R.id.suspended_icon)
        public AppCompatImageView mSuspendedIcon;
        @BindView(R.id.feed_article_title)
        public AppCompatTextView mForumTitle;
        @BindView(R.id.feed_article_description)
        public AppCompatTextView mForumDescription;
        @BindView(R.id.feed_card_image)
        public AppCompatImageView  mForumImage;
        @BindView(R.id.feed_article_image_title)
        public AppCompatTextView mForumArticleImageTitle;
        @BindView(R.id.feed_article_image_desc)
        public AppCompatTextView mForumArticleImageDescription;
        @BindView(R.id.video_link_image)
        public AppCompatImageView mForumVideoImage;
        @BindView(R.id.play_button)
        public AppCompatImageView mVideoPlayButton;
        @BindView(R.id.feed_card_image_ripple_view)
        public RippleView mFeedCardRippleView;
        @BindView(R.id.video_card_ripple_view)
        public RippleView mVideoCardRippleView;
        @BindView(R.id.likes)
        public AppCompatTextView mLikes;
        @BindView(R.id.comments)
        public AppCompatTextView mComments;
        @BindView(R.id.mark_as_complete)
        public AppCompatTextView mMarkAsComplete;
        @BindView(R.id.completion_state_completed)
        public AppCompatTextView mMarkAsCompleted;
        @BindColor(R.color.themeDefaultIconColor)
        public int mThemeDefaultIconColor;
        @BindView(R.id.like)
        public AppCompatImageView mPostLike;
        @BindView(R.id.comment)
        public AppCompatImageView mPostComment;
        @BindString(R.string.likes_text)
        public String mLikesText;
        @BindString(R.string.comments_text)
        public String mCommentsText;
        @BindDrawable(R.drawable.ic_like)
        public Drawable mDrawableLike;
        @BindDrawable(R.drawable.ic_like_filled)
        public Drawable mDrawableLikeFilled;
        @BindView(R.id.pathway_card_ripple_view)
        public RippleView mPathwayCardRippleView;
        public ForumPostListViewHolder(View itemView) {
            super(itemView);
            // Binds views and resources at construction, so every field above is ready before the
            // adapter binds data.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * This ForumPostList On Item Click Listener Interface
     */
    public interface ForumPostListOnItemClickListener {
        void openUrl(String url, String title);
        void onSignInRequired();

        void onPostSelected(ForumPost post);

        void onResourceSelected(Resource resource);

        /**
         * position is the adapter position captured when the row was bound.
         */
        void onPostOpened(int position, int postId);

        /**
         * The adapter subscribes to both like Singles on the io scheduler and observes them on the
         * main thread. It always passes "Post" as postType.
         */
        Single<ResponseResult> unlikePost(final ForumPost post, final String postType);

        Single<ResponseResult> likePost(final ForumPost post, final String postType);
    }

    /**
     * This Api is for scroll listener
     */
    private void setupScrollListener() {
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items, the last visible row at position 18 and visibleThreshold
                // 2, 20 <= 20 holds and a load is requested. With the last visible row at 17, 20
                // <= 19 fails and nothing is requested.
                cachedItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (!isLoading && cachedItemCount <= (lastVisiblePosition + visibleThreshold)) {
                    if (loadMoreListener != null) loadMoreListener.onLoadMore();
                    // Set even when no listener is registered, so scrolling triggers nothing more
                    // until resetLoading runs.
                    isLoading = true;
                }
            }
        });
    }

    /**
     * The Api is for like state
     * @param holder ForumPostListViewHolder
     * @param isLiked Boolean
     */
    private void updateLikeState(ForumPostListViewHolder holder, boolean isLiked) {
        // A liked post shows the filled drawable tinted with the organization primary color from
        // preferences, using organization 0 when there is no user. Otherwise it shows the outline
        // drawable with the theme icon color.
        if (holder.mPostLike != null) {
            if (isLiked) {
                holder.mPostLike.setImageDrawable(holder.mDrawableLikeFilled);
                holder.mPostLike.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                        user != null ? user.organizationId : 0)));
            } else {
                holder.mPostLike.setImageDrawable(holder.mDrawableLike);
                holder.mPostLike.setColorFilter(holder.mThemeDefaultIconColor);
            }

        }
    }

    /**
     * This Api is for binding the ForumPostListViewHolder
     * @param holder ForumPostListViewHolder
     * @param position int
     */
    private void bindPostViewHolder(final ForumPostListViewHolder holder, final int position) {
        // The position is used directly as an index into posts. A null entry skips binding
        // entirely, leaving a recycled row showing what it held before.
        final ForumPost post = posts.get(position);
        if (post != null) {
            // Any NullPointerException, such as one from a post without a user or a resource
            // without a type, stops binding midway. It is only logged, leaving the row partly
            // updated.
            try {
                String profileImageUrl = ImageUtil.getUserAvatarUrl(post.user);
                ImageUtil.getInstance().loadImage(context, profileImageUrl, holder.mProfileIcon, true, user);

                // Completion labels and the profile tag are never shown in this list, so they are
                // hidden on every bind.
                holder.mMarkAsComplete.setVisibility(View.GONE);
                holder.mMarkAsCompleted.setVisibility(View.GONE);
                holder.mProfileName.setText(post.user.name);
                holder.mProfileTag.setVisibility(View.GONE);
                // Both branches set visibility, so a recycled row never keeps another post's
                // suspended icon.
                if (post.user.isSuspended) {
                    holder.mSuspendedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.mSuspendedIcon.setVisibility(View.GONE);
                }
                // The pattern reads milliseconds through uppercase "SSS". DateTimeUtil decides how
                // that value is used.
                String timeFormatted = DateTimeUtil.timeAgo(context, post.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                holder.mForumPostTime.setText(timeFormatted);
                // The time text uses the organization primary color, falling back to organization
                // 0 when there is no user.
                holder.mForumPostTime.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                        user != null ? user.organizationId : 0)));

                // A null title leaves the previous text in place on a recycled row.
                if (post.title != null) {
                    holder.mForumTitle.setText(Html.fromHtml(post.title.trim()));
                }
                // A message of only whitespace counts as empty. The untrimmed message goes to the
                // Markdown renderer, which also takes the organization id for link handling.
                if (post.message != null && !post.message.trim().equals("")) {
                    holder.mForumDescription.setVisibility(View.VISIBLE);
                    Html.fromHtml(post.message.trim());
                    MarkDownToHtmlUtil.renderWithLinkClicks(context, holder.mForumDescription,
                            post.message, null,
                            user != null ? user.organizationId : 0);
                } else {
                    // The empty branch hides the description. The non-empty branch above makes it
                    // visible again for recycled rows.
                    holder.mForumDescription.setVisibility(View.GONE);
                }

               // These listeners capture post and the bind-time position, so a row that moves
               // without rebinding reports its old position.
               holder.mForumTitle.setOnClickListener(view -> onTitleClick(post, position, view));
                holder.mPostComment.setOnClickListener(view -> onPostCommentClick(post, position, view));

                holder.mComments.setOnClickListener(view -> onCommentsClick(post, position, view));
                // Takes over touch handling for the description. ACTION_DOWN is consumed so the
                // matching UP arrives here, and on UP the character under the finger decides
                // between opening a link and opening the post.
                holder.mForumDescription.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        Layout layout = holder.mForumDescription.getLayout();
                        if (layout != null) {
                            // Maps the touch point to a line and then to a character offset. The
                            // zero-length span query returns any URLSpan covering that offset.
                            int line = layout.getLineForVertical((int) event.getY());
                            int offset = layout.getOffsetForHorizontal(line, event.getX());
                            CharSequence text = holder.mForumDescription.getText();
                            if (text != null && text instanceof Spanned) {
                                Spanned s = (Spanned)text;
                                URLSpan[] urls = s.getSpans(offset, offset, URLSpan.class);
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    return true; // eat event
                                }
                                else if (event.getAction() == MotionEvent.ACTION_UP) {
                                    // Only the first span at the offset is used. A tap on plain
                                    // text, or on a span with a blank URL, opens the post instead.
                                    if (urls != null && urls.length > 0) {
                                        if (PresentationUtility.isNonBlank(urls[0].getURL())) {
                                            final String url = urls[0].getURL();
                                            WebRiskMiddleware webRiskMiddleware = WebRiskMiddleware.getInstance();
                                            // Releases whatever the shared middleware holds from
                                            // an earlier check before starting this one.
                                            webRiskMiddleware.dispose();

                                            int orgId = ForumPostListAdapter.this.user != null
                                                    ? ForumPostListAdapter.this.user.organizationId
                                                    : 0;
                                            // The check answers with a boolean. openLink redirects
                                            // only when it is true and does nothing otherwise.
                                            webRiskMiddleware.checkMalwareLink(ForumPostListAdapter.this.context, orgId, url, status ->
                                                openLink(url, orgId, status));

                                        } else {
                                            onItemClickListener.onPostSelected(post);
                                            onItemClickListener.onPostOpened(position, post.id);
                                        }
                                    } else {
                                        onItemClickListener.onPostSelected(post);
                                        onItemClickListener.onPostOpened(position, post.id);
                                    }

                                }
                            }
                        }
                        // Returning true for every action, including when the layout or spanned
                        // text is missing, keeps the TextView from handling the touch itself.
                        return true;
                    }

                    private void openLink(final String url, final int orgId, final boolean shouldOpenURL) {
                        if (shouldOpenURL) {
                            PresentationUtility.redirectLink(context, url, null, orgId);
                        }
                    }
                });
                // Resource rows pick one of three blocks by type, ignoring case. Any other type
                // changes no visibility in this branch.
                if (post.resource != null) {
                    // Computed once and reused both for loading and by the viewer opened from the
                    // Image branch.
                    String imageUrl = PresentationUtility.addHttpsPrefix(post.resource.imageUrl);
                    if (post.resource.type.equalsIgnoreCase("Article")) {
                        // A null image URL hides the picture, while the title, description and
                        // ripple still show.
                        if (imageUrl != null) {
                            holder.mForumImage.setVisibility(View.VISIBLE);
                            ImageUtil.getInstance().loadImage(context, imageUrl, holder.mForumImage,
                                    false, user);
                        } else {
                            holder.mForumImage.setVisibility(View.GONE);
                        }

                        if (post.resource.title != null) {
                            holder.mForumArticleImageTitle.setVisibility(View.VISIBLE);
                            holder.mForumArticleImageTitle.setText(post.resource.title.trim());
                        } else {
                            holder.mForumArticleImageTitle.setVisibility(View.GONE);
                        }
                        if (post.resource.description != null) {
                            holder.mForumArticleImageDescription.setVisibility(View.VISIBLE);
                            holder.mForumArticleImageDescription.setText(post.resource.description.trim());
                        } else {
                            holder.mForumArticleImageDescription.setVisibility(View.GONE);
                        }
                        holder.mFeedCardRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

                            @Override
                            public void onComplete(RippleView rippleView) {
                                // Offline taps ask for sign-in instead of opening anything. Online
                                // taps first run the resource url through the web risk check.
                                if (!EdDomainUtility.isNetworkAvailable(context)) {
                                    onItemClickListener.onSignInRequired();
                                } else if (post.resource != null) {
                                    WebRiskMiddleware webRiskMiddleware = WebRiskMiddleware.getInstance();
                                    webRiskMiddleware.dispose();
                                    int orgId = ForumPostListAdapter.this.user != null
                                            ? ForumPostListAdapter.this.user.organizationId
                                            : 0;
                                    webRiskMiddleware.checkMalwareLink(ForumPostListAdapter.this.context, orgId, post.resource.url, status ->
                                        openPostResource(post, orgId, status));

                                }
                            }

                            // Redirects only on a positive check result, passing the resource
                            // title along with its url.
                            private void openPostResource(final ForumPost post, final int orgId, final boolean shouldOpenURL) {
                                if (shouldOpenURL) {
                                    PresentationUtility.redirectLink(context, post.resource.url, post.resource.title, orgId);
                                }
                            }
                        });
                        // Article rows force the title and description visible, overriding the
                        // hide applied above for an empty message.
                        holder.mForumTitle.setVisibility(View.VISIBLE);
                        holder.mForumDescription.setVisibility(View.VISIBLE);
                        holder.mFeedCardRippleView.setVisibility(View.VISIBLE);
                        holder.mVideoCardRippleView.setVisibility(View.GONE);
                        holder.mPathwayCardRippleView.setVisibility(View.GONE);
                    } else if (post.resource.type.equalsIgnoreCase("Video")) {
                        // Video and Image resources share the video image view and ripple. Only
                        // Video opens through onResourceSelected, while Image opens through
                        // openProfilePicture with the post caption.
                        ImageUtil.getInstance().loadImage(context, imageUrl, holder.mForumVideoImage,
                                false, user);
                        holder.mVideoCardRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

                            @Override
                            public void onComplete(RippleView rippleView) {
                                openResource(post.resource);
                            }
                        });
                        // Only the video ripple is shown for a video resource.
                        holder.mFeedCardRippleView.setVisibility(View.GONE);
                        holder.mVideoCardRippleView.setVisibility(View.VISIBLE);
                        holder.mPathwayCardRippleView.setVisibility(View.GONE);
                    } else if (post.resource.type.equalsIgnoreCase("Image")) {
                        ImageUtil.getInstance().loadImage(context, imageUrl, holder.mForumVideoImage,
                                false, user);
                        holder.mVideoCardRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

                            @Override
                            public void onComplete(RippleView rippleView) {
                                // The caption is the title, or the message when there is no title.
                                String caption = post.title != null ? post.title : post.message;
                                ImageUtil.getInstance().openProfilePicture(context,
                                        imageUrl, caption, null,
                                        false, false);
                            }
                        });
                        // Image rows hide the play button.
                        holder.mVideoPlayButton.setVisibility(View.GONE);
                        holder.mFeedCardRippleView.setVisibility(View.GONE);
                        holder.mVideoCardRippleView.setVisibility(View.VISIBLE);
                        holder.mPathwayCardRippleView.setVisibility(View.GONE);
                    }
                } else if (post.fileResources != null && post.fileResources.size() > 0 && post.fileResources.get(0).fileUrl != null) {
                    // A post without a resource but with a first file url shows that file as an
                    // image. Later files in the list are not shown.
                    String videoImageUrl = PresentationUtility.addHttpsPrefix(post.fileResources.get(0).fileUrl);
                    ImageUtil.getInstance().loadImage(context, videoImageUrl, holder.mForumVideoImage,
                            false, user);
                    holder.mVideoCardRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(RippleView rippleView) {
                            // The url is rebuilt at tap time from the post's current first file.
                            String profileImage = PresentationUtility.addHttpsPrefix(post.fileResources.get(0).fileUrl);
                            String caption = post.title != null ? post.title : post.message;
                            ImageUtil.getInstance().openProfilePicture(context,
                                    profileImage, caption, null,
                                    false, false);
                        }

                    });
                    holder.mVideoPlayButton.setVisibility(View.GONE);
                    holder.mFeedCardRippleView.setVisibility(View.GONE);
                    holder.mVideoCardRippleView.setVisibility(View.VISIBLE);
                    holder.mPathwayCardRippleView.setVisibility(View.GONE);
                }
                else {
                    // Plain text posts hide every media block, so recycled rows drop earlier
                    // media.
                    holder.mVideoPlayButton.setVisibility(View.GONE);
                    holder.mFeedCardRippleView.setVisibility(View.GONE);
                    holder.mVideoCardRippleView.setVisibility(View.GONE);
                    holder.mPathwayCardRippleView.setVisibility(View.GONE);
                }
                // Example: votesCount 4 with a likes text of "Likes" gives "4 Likes"; the number
                // and the word are joined with one space.
                String likesCount = post.votesCount + " " + holder.mLikesText;
                String commentsCount = post.commentsCount + " " + holder.mCommentsText;
                holder.mLikes.setText(likesCount);
                holder.mComments.setText(commentsCount);
                // update post like state
                updateLikeState(holder, post.upVoted);

                // Applies each spring value as the like icon's scale on both axes.
                final OnSpringUpdate springUpdate = new OnSpringUpdate() {
                    @Override
                    public void onValueChanged(double value) {
                        float scale = (float) value;
                        holder.mPostLike.setScaleX(scale);
                        holder.mPostLike.setScaleY(scale);
                    }
                };
                // Registers springUpdate with the shared helper. The touch listener below moves
                // the spring toward 1.0 on press and back to 0.0 on release or cancel.
                reboundAnimationUtil.mapSpringValue(0.0, 1.0,
                        1.0, 0.2,
                        springUpdate);
                holder.mPostLike.setOnTouchListener(new View.OnTouchListener() {
                    // Fetched from the shared helper when the listener is created at bind time.
                    private Spring spring = reboundAnimationUtil.getSpring();
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                spring.setEndValue(1.0);
                                break;
                            case MotionEvent.ACTION_UP:
                                // An offline release requests sign-in and sends nothing, though
                                // the spring still returns to rest below.
                                if (!EdDomainUtility.isNetworkAvailable(context)) {
                                    onItemClickListener.onSignInRequired();
                                } else {
                                    view.performClick();
                                    // A disabled view no longer receives touch events, so no
                                    // second like or unlike can start while this request is
                                    // pending.
                                    holder.mPostLike.setEnabled(false);
                                    if (onItemClickListener != null) {
                                        if (!post.upVoted) {
                                            // Optimistic update: the count changes before the
                                            // server answers. Example: a post with 4 likes that is
                                            // not liked shows 5 on tap. Success then sets upVoted
                                            // and fills the icon; an error drops the count back to
                                            // 4 and keeps the outline icon.
                                            post.votesCount++;
                                            String likesCount = post.votesCount + " " + holder.mLikesText;
                                            holder.mLikes.setText(likesCount);
                                            onItemClickListener.likePost(post, "Post").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<ResponseResult>() {
                                                @Override
                                                public void onSuccess(ResponseResult responseResult) {
                                                    holder.mPostLike.setEnabled(true);
                                                    // upVoted flips only after success, so the next tap
                                                    // chooses unlike.
                                                    post.upVoted = true;
                                                    updateLikeState(holder, post.upVoted);
                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    holder.mPostLike.setEnabled(true);
                                                    // rollback the action
                                                    post.votesCount--;
                                                    // update post like state
                                                    updateLikeState(holder, post.upVoted);

                                                    String likesCount = post.votesCount + " " + holder.mLikesText;
                                                    holder.mLikes.setText(likesCount);
                                                    if (EdDataConstant.hasLoadedSettings) {
                                                        Timber.e("onError =====>>>>> ");
                                                    }
                                                }
                                            });
                                        } else {
                                            // Unlike mirrors the like path. A shown 5 becomes 4 at
                                            // once and returns to 5 if the request fails, with
                                            // upVoted still true.
                                            post.votesCount--;
                                            String likesCount = post.votesCount + " " + holder.mLikesText;
                                            holder.mLikes.setText(likesCount);
                                            onItemClickListener.unlikePost(post, "Post").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<ResponseResult>() {
                                                @Override
                                                public void onSuccess(ResponseResult responseResult) {
                                                    holder.mPostLike.setEnabled(true);
                                                    post.upVoted = false;
                                                    updateLikeState(holder, post.upVoted);
                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    holder.mPostLike.setEnabled(true);
                                                    // rollback the action
                                                    post.votesCount++;
                                                    String likesCount = post.votesCount + " " + holder.mLikesText;
                                                    holder.mLikes.setText(likesCount);
                                                    // update post like state
                                                    updateLikeState(holder, post.upVoted);

                                                    if (EdDataConstant.hasLoadedSettings) {
                                                        Timber.e("onError =====>>>>> ");
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                                // Runs after every release, whether or not a request was sent.
                                spring.setEndValue(0.0);
                                break;

                            case MotionEvent.ACTION_CANCEL:
                                spring.setEndValue(0.0);
                                break;
                        }
                        // Consuming every action keeps the standard click path out, which is why
                        // performClick is called by hand on release.
                        return true;
                    }
                });
            } catch (NullPointerException e) {
                // Logging depends on hasLoadedSettings; otherwise the exception is dropped
                // silently.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("NullPointerException in configureForumPostListViewHolder: " + e);
                }
            }
        }
    }


    /**
     * This Api sets up the adapter data
     * @param forumPostList List<ForumPost>
     * @param reset boolean
     */
    public void updatePosts(List<ForumPost> forumPostList, boolean reset) {
        // With reset, the list is cleared and notified before appending, then notified again.
        // Example: with 10 posts, reset and 5 new posts gives 5; without reset it gives 15,
        // appended in order.
        if (reset) {
            posts.clear();
            notifyDataSetChanged();
        }
        // forumPostList must not be null. An empty list with reset true leaves the adapter empty.
        for (ForumPost post : forumPostList) {
            posts.add(posts.size(), post);
        }
        notifyDataSetChanged();
    }

    /**
     * This Api Sets up the on Item Click Listener
     * @param onItemClickListener ForumPostListOnItemClickListener
     */
    public void setOnItemClickListener(ForumPostListOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This Api Resets the loading data
     */
    public void resetLoading() {
        // Re-enables the scroll-triggered load; call it once the requested page has been handled.
        isLoading = false;
    }

    /**
     * This Api Sets up the onLoadMoreListener
     * @param loadMoreListener OnLoadMoreListener
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * This Api Updates the post at the given position
     * @param position int
     * @param post ForumPost
     */
    public void updatePost(int position, ForumPost post) {
        try {
            // posts.set throws for a position outside the list. The exception is caught and
            // logged, and selectedPosition is left unchanged.
            posts.set(position, post);
            // Passes the post as the change payload for that row, then clears the fragment-wide
            // selectedPosition to -1.
            notifyItemChanged(position, post);
            ForumPostListFragment.selectedPosition = -1;
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught while updating Forum Post Item ==>> " + exception.getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return posts != null ? posts.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        ForumPost post = posts.get(position);
        // post.type must be non-null. The progress check comes before any resource check.
        if (post.type.equalsIgnoreCase("progress")) {
            return VIEW_TYPE_PROGRESS;
        }
        if (post.resource != null) {
            if (post.resource.type.equalsIgnoreCase("Article")) {
                return VIEW_TYPE_ARTICLE;
            } else if (post.resource.type.equalsIgnoreCase("Image")) {
                return VIEW_TYPE_IMAGE;
            } else if (post.resource.type.equalsIgnoreCase("Video")) {
                return VIEW_TYPE_VIDEO;
            } else {
                // An unknown resource type gets -5, which creates an empty placeholder row and
                // binds nothing.
                return -5;
            }
        } else if (post.fileResources != null) {
            // A non-null fileResources list counts as an image post even when empty. Binding then
            // falls to the plain branch that hides all media.
            return VIEW_TYPE_IMAGE;
        } else {
            return VIEW_TYPE_DEFAULT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Switches on the holder's type rather than recomputing it from the post. All four post
        // types share bindPostViewHolder.
        switch (viewHolder.getItemViewType()) {
            case VIEW_TYPE_DEFAULT:
                bindPostViewHolder((ForumPostListViewHolder) viewHolder, position);
                break;
            case VIEW_TYPE_PROGRESS:
                // A new configurer is built on every bind of the progress row.
                ConfigureProgressViewHolder configureProgressViewHolder =
                        new ConfigureProgressViewHolder(context, user);
                configureProgressViewHolder.configure((ProgressViewHolder) viewHolder);
                break;
            case VIEW_TYPE_IMAGE:
                bindPostViewHolder((ForumPostListViewHolder) viewHolder, position);
                break;
            case VIEW_TYPE_ARTICLE:
                bindPostViewHolder((ForumPostListViewHolder) viewHolder, position);
                break;
            case VIEW_TYPE_VIDEO:
                bindPostViewHolder((ForumPostListViewHolder) viewHolder, position);
                break;
            // The placeholder row is left unbound.
            case -5:
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                }
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType produces only the types listed below, so each case inflates a matching
        // holder.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_DEFAULT:
                view = layoutInflater.inflate(R.layout.forum_post_list_item, parent, false);
                viewHolder = new ForumPostListViewHolder(view);
                break;
            case VIEW_TYPE_PROGRESS:
                view = layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(view);
                break;
            case VIEW_TYPE_IMAGE:
                view = layoutInflater.inflate(R.layout.forum_post_list_item, parent, false);
                viewHolder = new ForumPostListViewHolder(view);
                break;
            case VIEW_TYPE_ARTICLE:
                view = layoutInflater.inflate(R.layout.forum_post_list_item, parent, false);
                viewHolder = new ForumPostListViewHolder(view);
                break;
            case VIEW_TYPE_VIDEO:
                view = layoutInflater.inflate(R.layout.forum_post_list_item, parent, false);
                viewHolder = new ForumPostListViewHolder(view);
                break;
            case -5:
                view = layoutInflater.inflate(R.layout.common_list_item_no_view, parent, false);
                viewHolder = new NoViewHolder(view);
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                }
                break;
        }
        return viewHolder;
    }

    /**
     * This Api adds the post at 0 position
     * @param post ForumPost
     */
    public void prependPost(ForumPost post) {
        // Inserted at index 0 and refreshed as a whole, which shifts the position of every
        // existing row by one.
        posts.add(0, post);
        notifyDataSetChanged();
    }

    /**
     * This Api fetch the Forum Post List
     * @return List<ForumPost>
     */
    public List<ForumPost> getPosts() { return posts;}

    /**
     * Get the boolean value if post is loading or not
     * @return boolean
     */
    public boolean isLoadingMore() { return isLoading;}


    /**
     * This Api is for giving ForumPost List Item id
     * @param position int
     * @return long
     */
    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the slot rather than the post. Prepending gives
        // every existing post a new id.
        return position;
    }
}
