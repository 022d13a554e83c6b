/*
 * Feeds a RecyclerView with the users of a live stream, drawing every row with one of five layouts
 * picked when the adapter is built. Callers load rows through setUsers, which copies the map's
 * values into a list and moves the first host to index 0. They then change single users through
 * setBroadcasterMuted, clearInvited or clearUsers. Each bind method fills a holder from the users
 * list and sends taps to the Listener given to setListener. Invite, mute and follow results change
 * the shared User objects in place and then refresh the rows, so the list and the callbacks must
 * see the same instances.
 */
package com.galvatro.feature.agoraLiveStream.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.view.viewholder.CoBroadCasterViewHolder;
import com.galvatro.feature.agoraLiveStream.view.viewholder.ParticipantViewHolder;
import com.galvatro.feature.agoraLiveStream.view.viewholder.RaiseHandsViewHolder;
import com.galvatro.feature.agoraLiveStream.view.viewholder.ViewerViewHolder;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Rows are bound from the users list by position, and per-row state (mute, invite, follow) lives
 * on the User objects themselves rather than in the adapter.
 */
public class AgoraBroadCasterParticipantViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds, passed to the constructor as viewType and returned by getItemViewType. The two
     * participant values, 4 and 5, inflate the same layout and are bound the same way.
     */
    public static final int TYPE_CO_BROADCASTER = 1;
    public static final int TYPE_RAISE_HANDS = 2;
    public static final int TYPE_VIEWER = 3;
    public static final int TYPE_PARTICIPANT = 4;
    public static final int TYPE_PARTICIPANT_ALT = 5;
    /**
     * Replaced whole by setUsers and emptied in place by clearUsers. Its index order is what the
     * RecyclerView shows, with the host at index 0 after setUsers.
     */
    private List<User> users = new ArrayList<>();

    private Context context;

    /**
     * Fixed for the adapter's lifetime; every row takes this kind, so one adapter never mixes
     * layouts.
     */
    private int viewType;

    /**
     * Fill and stroke colour for the participant follow button when the user is not yet followed.
     */
    private int accentColor;

    private User currentUser;

    private Listener listener;


    /**
     * The organization id falls back to 0 when currentUser is null, and that id is used to look up
     * the stored primary colour string.
     */
    public AgoraBroadCasterParticipantViewerAdapter(Context context, User currentUser, int viewType) {
        this.context = context;
        this.currentUser = currentUser;
        this.viewType = viewType;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it, so building the adapter fails in that case.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, currentUser != null ? currentUser.organizationId : 0));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The switch uses the adapter-wide type rather than the holder's own type; a type not
        // listed here leaves the holder unbound.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_CO_BROADCASTER:
                bindCoBroadcaster((CoBroadCasterViewHolder) holder, position);
                break;

            case TYPE_RAISE_HANDS:
                bindRaiseHands((RaiseHandsViewHolder) holder, position);
                break;

            case TYPE_VIEWER:
                bindViewer((ViewerViewHolder) holder, position);
                break;

            case TYPE_PARTICIPANT:
            // Both participant kinds share one bind path, because onCreateViewHolder gives both a
            // ParticipantViewHolder.
            case TYPE_PARTICIPANT_ALT:
                bindParticipant((ParticipantViewHolder) holder, position);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Starts as null and is returned as is when viewType matches none of the five cases.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_CO_BROADCASTER:
                view = LayoutInflater.from(context).inflate(R.layout.co_broadcaster_item_view, parent, false);
                holder = new CoBroadCasterViewHolder(view);
                break;

            case TYPE_RAISE_HANDS:
                view = LayoutInflater.from(context).inflate(R.layout.raise_hands_item_view, parent, false);
                holder = new RaiseHandsViewHolder(view);

                break;

            case TYPE_VIEWER:
                view = LayoutInflater.from(context).inflate(R.layout.viewer_item_view, parent, false);
                holder = new ViewerViewHolder(view);

                break;

            case TYPE_PARTICIPANT:
                view = LayoutInflater.from(context).inflate(R.layout.viewer_item, parent, false);
                holder = new ParticipantViewHolder(view);
                break;

            // Uses the same layout and holder as TYPE_PARTICIPANT; the two kinds differ only in
            // the number that selects them.
            case TYPE_PARTICIPANT_ALT:
                view = LayoutInflater.from(context).inflate(R.layout.viewer_item, parent, false);
                holder = new ParticipantViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView draws nothing instead of failing.
        return users != null ? users.size() : 0;
    }

    // Every row uses the view type the adapter was created with.
    @Override
    public int getItemViewType(int position) {
        if (viewType == TYPE_CO_BROADCASTER)
            return TYPE_CO_BROADCASTER;
        else if (viewType == TYPE_RAISE_HANDS)
            return TYPE_RAISE_HANDS;
        else if (viewType == TYPE_VIEWER)
            return TYPE_VIEWER;
        else if (viewType == TYPE_PARTICIPANT)
            return TYPE_PARTICIPANT;
        else if (viewType == TYPE_PARTICIPANT_ALT)
            return TYPE_PARTICIPANT_ALT;
        // Reached only when the constructor was given a value other than 1 through 5.
        return 0;
    }

    /**
     * A null or empty map is ignored, so the old rows stay on screen; clearUsers is the way to
     * empty the list. Failures are logged only once settings have loaded.
     */
    public void setUsers(HashMap<Integer, User> users) {
        try {
            if (users != null && users.size() > 0) {
                // The values are copied into a new list, so later edits to the caller's map do not
                // reach the adapter. HashMap gives no set order, so every row except the host at
                // index 0 comes in map order.
                this.users = moveHostToFront(new ArrayList<>(users.values()));
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setUserCollection ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Looks up the row by user id and flips only that user's mute flag. An id not in the list
     * changes nothing and refreshes nothing.
     */
    public void setBroadcasterMuted(int broadcasterId, boolean mute) {
        try {
            if (users != null && users.size() > 0) {
                int position = getUserPosition(broadcasterId, users);
                if (position > -1) {
                    User user = users.get(position);
                    if (user != null) {
                        user.mute = mute;
                    }
                    // Refreshes just this row, so bindCoBroadcaster runs again and sets the mute
                    // button's activated state from the new flag.
                    notifyItemChanged(position);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in muteUserInCollection ==>> " + e.getMessage());
            }
        }
    }


    /**
     * Empties the current list object in place instead of replacing it, then redraws every row,
     * which leaves zero rows.
     */
    public void clearUsers() {
        try {
            if (users != null) {
                users.clear();
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in clearCollection ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Resets the invite flag of one user found by id, for example once a raised hand has been
     * handled elsewhere. An unknown id does nothing.
     */
    public void clearInvited(int raiseHandParticipantId) {
        try {
            if (users != null) {
                int position = getUserPosition(raiseHandParticipantId, users);
                if (position > -1) {
                    User user = users.get(position);
                    if (user != null) {
                        user.isInvited = false;
                    }
                    // Redraws the whole list rather than only the one row that changed.
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateUserInCollection ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Host rows show the host tag and hide the mute and remove buttons, so a host cannot be muted
     * or removed from this list. Any exception while binding is caught and logged, which leaves
     * the row half-filled rather than crashing the list.
     */
    private void bindCoBroadcaster(CoBroadCasterViewHolder holder, int position) {
        try {
            User user = users.get(position);
            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(user), holder.mCoBroadcasterProfileImage, true, currentUser);
            holder.mCoBroadcasterProfileName.setText(user.name);
            if (user.isHost) {
                holder.mCoBroadcasterMuteButtonItem.setVisibility(View.GONE);
                holder.mCoBroadcasterCancelButtonItem.setVisibility(View.GONE);
            } else {
                holder.mCoBroadcasterMuteButtonItem.setVisibility(View.VISIBLE);
                holder.mCoBroadcasterCancelButtonItem.setVisibility(View.VISIBLE);
                // The activated state mirrors user.mute and drives the mute click below: activated
                // means the user is already muted.
                holder.mCoBroadcasterMuteButtonItem.setActivated(user.mute);
            }
            if (user.isHost) {
                holder.mTvIsHost.setVisibility(View.VISIBLE);
            } else {
                holder.mTvIsHost.setVisibility(View.GONE);
            }
            holder.mCoBroadcasterProfileSubText.setText(user.jobTitle);
            holder.mTvFollowers.setText(String.format(holder.mViewTextFollowers, user.followersCount));
            // Returning false lets the touch carry on to the child views, so hiding the keyboard
            // never consumes taps meant for the buttons.
            holder.mCoBroadcasterItemViewMainContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (listener != null) {
                        listener.hideKeyboard();
                    }
                    return false;
                }
            });
            holder.mCoBroadcasterProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onProfileClicked(user);
                    }
                }
            });
            holder.mCoBroadcasterProfileContainer.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    if (listener != null) {
                        listener.onProfileClicked(user);
                    }
                }
            });
            if (!user.isHost) {
                // The mute and remove handlers are attached only for non-hosts. On host rows both
                // buttons are GONE, so the user cannot reach them.
                holder.mCoBroadcasterMuteButtonItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // If the button is not activated (user not muted), this asks the
                            // listener to mute, since !false passes true. Unmuting is never
                            // requested here.
                            if (!view.isActivated()) {
                                listener.onClickMuteBroadcaster(user.id, !view.isActivated());
                            } else {


                                // When the user is already muted, a dismiss-only alert with the
                                // unmute error text is shown instead of calling the listener.
                                DialogBuilderUtil.showAlertDialog(context,
                                        holder.mErrorText,
                                        holder.mCoStreamerUnmuteErrorText,
                                        holder.mOk,
                                        null,
                                        (dialog, which) -> dialog.dismiss(),
                                        null, true,
                                        currentUser != null ? currentUser.organizationId : 0);

                            }
                        }
                    }
                });
                holder.mCoBroadcasterCancelButtonItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClickRemoveBroadcaster(user.id);
                        }
                    }
                });
            }
            // Hides the divider under the last row only; with 3 users, position 2 gets INVISIBLE
            // and positions 0 and 1 get VISIBLE. INVISIBLE keeps the row height the same.
            if (position == getItemCount() - 1) {
                holder.mDivider.setVisibility(View.INVISIBLE);
            } else {
                holder.mDivider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureCoBroadCasterViewHolder ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Binds a user who raised a hand. Accept and cancel pass only the user id to the listener, and
     * no local state changes here.
     */
    private void bindRaiseHands(RaiseHandsViewHolder holder, int position) {
        try {
            User user = users.get(position);
            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(user), holder.mRaiseHandsProfileImage, true, currentUser);
            holder.mRaiseHandsProfileName.setText(user.name);
            holder.mRaiseHandsProfileSubText.setText(user.jobTitle);
            holder.mRaiseHandItemViewMainContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (listener != null) {
                        listener.hideKeyboard();
                    }
                    return false;
                }
            });
            holder.mRaiseHandsProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onProfileClicked(user);
                    }
                }
            });
            holder.mRaiseHandsProfileContainer.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    if (listener != null) {
                        listener.onProfileClicked(user);
                    }
                }
            });
            // The listener decides what accepting means; this adapter does not remove the row, so
            // the caller must refresh the list afterwards.
            holder.mRaiseHandsAcceptButtonItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClickAcceptRaiseHand(user.id);
                    }
                }
            });
            holder.mRaiseHandsCancelButtonItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClickCancelRaiseHand(user.id);
                    }
                }
            });
            // Same last-row divider rule as the other bind methods.
            if (position == getItemCount() - 1) {
                holder.mDivider.setVisibility(View.INVISIBLE);
            } else {
                holder.mDivider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureRaiseHandsViewHolder ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Shows either the invite button or the cancel-invite button, depending on user.isInvited. The
     * result callbacks then flip that flag and rebind the row.
     */
    private void bindViewer(ViewerViewHolder holder, int position) {
        try {
            User user = users.get(position);
            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(user), holder.mViewerProfileImage, true, currentUser);
            holder.mViewerProfileName.setText(user.name);
            holder.mViewerProfileSubText.setText(user.jobTitle);

            holder.mTvFollowers.setText(String.format(holder.mViewTextFollowers, user.followersCount));
            holder.mViewerItemViewMainContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (listener != null) {
                        listener.hideKeyboard();
                    }
                    return false;
                }
            });
            holder.mViewerProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onProfileClicked(user);
                    }
                }
            });
            holder.mViewerProfileContainer.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    if (listener != null) {
                        listener.onProfileClicked(user);
                    }
                }
            });
            // The two buttons are never shown together, so each tap leads to exactly one of the
            // invite or cancel flows below.
            if (user.isInvited) {
                holder.mViewerCancelItemView.setVisibility(View.VISIBLE);
                holder.mViewerSelectItem.setVisibility(View.GONE);
            } else {
                holder.mViewerCancelItemView.setVisibility(View.GONE);
                holder.mViewerSelectItem.setVisibility(View.VISIBLE);
            }
            holder.mViewerSelectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The ResultCallback returns the outcome of the invite request. The row is
                        // redrawn only in the callback, not on the tap itself.
                        listener.onClickSendInvite(user.id, new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void responseInfo) {
                                try {
                                    // On success the listener hears true for this user, the invite
                                    // flag is set, and the row is rebound at the position it had
                                    // when this handler was attached, which switches it to the
                                    // cancel button.
                                    listener.onBroadcasterMuteChanged(user.id, true);
                                    user.isInvited = true;
                                    notifyItemChanged(position);
                                } catch (Exception e) {
                                    if (EdDataConstant.hasLoadedSettings) {
                                        Timber.e("Failed to send Invitation onSuccess ==>> %s", e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(ErrorInfo errorInfo) {
                                // On failure the flag and the listener are set back to the
                                // not-invited state. Unlike onSuccess, this path has no try/catch
                                // around it.
                                listener.onBroadcasterMuteChanged(user.id, false);
                                user.isInvited = false;
                                notifyItemChanged(position);
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Failed to send Invitation ==>> %s", errorInfo.getErrorDescription());
                                }
                            }
                        });
                    }
                }
            });
            holder.mViewerCancelItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Mirrors the invite flow with the values swapped: success reports false
                        // and clears isInvited, while failure reports true and sets it again.
                        listener.onClickCancelInvite(user.id, new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void responseInfo) {
                                try {
                                    listener.onBroadcasterMuteChanged(user.id, false);
                                    user.isInvited = false;
                                    notifyItemChanged(position);
                                } catch (Exception e) {
                                    if (EdDataConstant.hasLoadedSettings) {
                                        Timber.e("Failed to Cancel Invitation ==>> %s", e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(ErrorInfo errorInfo) {
                                // A failed cancel leaves the user marked invited, so the row keeps
                                // showing the cancel button.
                                listener.onBroadcasterMuteChanged(user.id, true);
                                user.isInvited = true;
                                notifyItemChanged(position);
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Failed to Cancel Invitation ==>> %s", errorInfo.getErrorDescription());
                                }
                            }
                        });
                    }
                }
            });
            // Same last-row divider rule as the other bind methods.
            if (position == getItemCount() - 1) {
                holder.mDivider.setVisibility(View.INVISIBLE);
            } else {
                holder.mDivider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureViewerViewHolder ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Binds a participant row with a host tag, a follower count and a follow button whose look
     * tracks user.following. The follow state and count change only after the request succeeds.
     */
    private void bindParticipant(ParticipantViewHolder holder, int position) {
        try {
            User user = users.get(position);
            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(user), holder.mViewerProfileImage, true, currentUser);
            holder.mViewerProfileName.setText(user.name);
            if (user.isHost) {
                holder.mTvIsHost.setVisibility(View.VISIBLE);
            } else {
                holder.mTvIsHost.setVisibility(View.GONE);
            }
            holder.mViewerProfileSubText.setText(user.jobTitle);
            holder.mTvFollowers.setText(String.format(holder.mViewTextFollowers, user.followersCount));
            holder.mClParentContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (listener != null) {
                        listener.hideKeyboard();
                    }
                    return false;
                }
            });

            holder.mViewerProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onProfileClicked(user);
                    }
                }
            });

            holder.mViewerProfileContainer.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    if (listener != null) {
                        listener.onProfileClicked(user);
                    }
                }
            });

            // The follow button is shown only when canFollowUser returns false for this pair of
            // users; otherwise it is hidden but still takes up space.
            if (!UserPermissionUtil.canFollowUser(user, currentUser)) {
                holder.mFollowUnFollowView.setVisibility(View.VISIBLE);
                // A fresh background is set on every bind so that a recycled holder does not keep
                // the colours of the user it showed before.
                Drawable background = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
                holder.mFollowUnFollowView.setBackground(background);
                // The cast needs feed_card_button_selected to inflate as a GradientDrawable. Any
                // other drawable type throws ClassCastException, which is caught by the method's
                // outer catch.
                GradientDrawable gradientDrawable = (GradientDrawable) holder.mFollowUnFollowView.getBackground();
                if (user.following) {
                    // A transparent fill leaves only the 2px grey stroke visible.
                    gradientDrawable.setColor(Color.TRANSPARENT);
                    gradientDrawable.setStroke(2, holder.mGrayColor);
                    holder.mFollowUnFollowView.setTextColor(holder.mBlackColor);
                    holder.mFollowUnFollowView.setText(holder.mFollowingButtonText);
                    // CommonAdapterMethods.setViewVisibility is given GONE for users already
                    // followed, right after the button is styled as the grey outlined Following
                    // state.
                    CommonAdapterMethods.setViewVisibility(holder.mFollowUnFollowView, View.GONE);
                } else {
                    CommonAdapterMethods.setViewVisibility(holder.mFollowUnFollowView, View.VISIBLE);
                    gradientDrawable.setColor(accentColor);
                    gradientDrawable.setStroke(1, accentColor);
                    holder.mFollowUnFollowView.setTextColor(holder.mWhiteColor);
                    holder.mFollowUnFollowView.setText(holder.mFollowButtonText);
                }
                // Each bind replaces the previous click handler, so a recycled holder sends follow
                // requests for the user it now shows.
                holder.mFollowUnFollowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // followUser returns a raw Single. The request runs on the Schedulers.io()
                        // scheduler and its result is delivered on the main thread, where the
                        // views are updated. This click handler does not check that listener is
                        // non-null.
                        holder.mFollowUnFollowView.setEnabled(false);
                        // The new follow state asked for is the opposite of the current one. The
                        // Single is typed raw, so the subscriber's ResponseResult type is not
                        // checked at compile time.
                        listener.followUser(user, !user.following).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleSubscriber<ResponseResult>() {
                                    @Override
                                    public void onSuccess(ResponseResult responseResult) {
                                        // The button is re-enabled in both onSuccess and onError,
                                        // after being disabled when the request starts.
                                        holder.mFollowUnFollowView.setEnabled(true);
                                        // The flag is flipped only after the server call succeeds,
                                        // and the style and count are then redrawn on the captured
                                        // holder.
                                        user.following = !user.following;
                                        Drawable background = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
                                        holder.mFollowUnFollowView.setBackground(background);
                                        GradientDrawable gradientDrawable = (GradientDrawable) holder.mFollowUnFollowView.getBackground();
                                        if (user.following) {
                                            gradientDrawable.setColor(Color.TRANSPARENT);
                                            gradientDrawable.setStroke(2, holder.mGrayColor);
                                            holder.mFollowUnFollowView.setTextColor(holder.mBlackColor);
                                            holder.mFollowUnFollowView.setText(holder.mFollowingButtonText);
                                            CommonAdapterMethods.setViewVisibility(holder.mFollowUnFollowView, View.GONE);
                                            // Pre-increment makes the shown count match the new
                                            // value; a user with 10 followers shows 11 after a
                                            // follow, and 9 after an unfollow in the branch below.
                                            holder.mTvFollowers.setText(String.format(holder.mViewTextFollowers, ++user.followersCount));
                                        } else {
                                            gradientDrawable.setColor(accentColor);
                                            gradientDrawable.setStroke(1, accentColor);
                                            holder.mFollowUnFollowView.setTextColor(holder.mWhiteColor);
                                            holder.mFollowUnFollowView.setText(holder.mFollowButtonText);
                                            CommonAdapterMethods.setViewVisibility(holder.mFollowUnFollowView, View.VISIBLE);
                                            holder.mTvFollowers.setText(String.format(holder.mViewTextFollowers, --user.followersCount));
                                        }
                                    }


                                    @Override
                                    public void onError(Throwable error) {
                                        // On error only the button is re-enabled; the follow flag
                                        // and follower count stay as they were.
                                        holder.mFollowUnFollowView.setEnabled(true);
                                    }
                                });
                    }

                });
            } else {
                // INVISIBLE rather than GONE keeps the row layout the same whether or not the
                // button shows.
                holder.mFollowUnFollowView.setVisibility(View.INVISIBLE);
            }
            // Same last-row divider rule as the other bind methods.
            if (position == getItemCount() - 1) {
                holder.mDivider.setVisibility(View.INVISIBLE);
            } else {
                holder.mDivider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureBroadCasterParticipantViewHolder ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Linear scan that returns the index of the first user whose id matches, skipping null
     * entries. It returns -1 for a null or empty list, for no match, or when the scan throws.
     */
    private int getUserPosition(int userId, List<User> users) {
        try {
            if (users != null && users.size() > 0) {
                for (int i = 0; i < users.size(); i++) {
                    User user = users.get(i);
                    if (user != null && userId == user.id) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getUserPositionFromList ==>> " + e.getMessage());
            }
        }
        return -1;
    }


    /**
     * Swaps the first host found with index 0 rather than shifting the others along. For [A,
     * B(host), C] the result is [B, A, C].
     */
    private List<User> moveHostToFront(List<User> users) {
        try {
            int hostIndex = -1;
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i) != null && users.get(i).isHost) {
                    hostIndex = i;
                    break;
                }
            }
            // With no host, hostIndex stays -1 and Collections.swap throws
            // IndexOutOfBoundsException. The catch below logs it and the list is returned in its
            // first order.
            if (hostIndex != 0) {
                Collections.swap(users, hostIndex, 0);
            }
            // The list is reordered in place, so the value returned is the same object that was
            // passed in.
            return users;
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in shuffleList ==>> " + e.getMessage());
            }
        }
        return users;
    }

    /**
     * Can be called at any time, including with null. Most handlers check for null before use and
     * do nothing if it is missing.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the hosting screen implements. Invite methods report back through ResultCallback,
     * while followUser returns a Single that the adapter subscribes to itself.
     */
    public interface Listener {
        void onClickSendInvite(int userId, ResultCallback<Void> resultCallback);

        void onClickCancelInvite(int userId, ResultCallback<Void> resultCallback);

        void onClickRemoveBroadcaster(int userId);

        void onClickMuteBroadcaster(int userId, boolean mute);

        void onClickAcceptRaiseHand(int userId);

        void onClickCancelRaiseHand(int userId);

        /**
         * Called from the invite callbacks: true after a sent invite or a failed cancel, false
         * after a failed invite or a successful cancel.
         */
        void onBroadcasterMuteChanged(int userId, boolean mute);

        void onProfileClicked(User user);

        void hideKeyboard();

        /**
         * The Single's value is expected to be a ResponseResult, and the adapter runs it on the io
         * scheduler itself, so implementations should return it without subscribing.
         */
        Single followUser(User user, boolean follow);
    }

}
