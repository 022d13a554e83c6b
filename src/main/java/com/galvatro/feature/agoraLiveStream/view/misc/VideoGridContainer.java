/*
 * Arranges up to four video surfaces, each wrapped in an inflated grid item, inside this
 * RelativeLayout. userIds holds the display order and holders maps each uid to its view holder,
 * and the two must stay in step because layout code reads one through the other. addVideoView
 * places the uid with updateUserOrder and builds a holder, then relayout removes every child and
 * re-adds them with params from either the stacked quadrant builder or the equal-width column
 * builder. refreshLayout, resizeChildren and removeUser work on existing children by child index,
 * so they depend on child order matching userIds order. All sizes come from the measured width and
 * height, so params built before the first measure pass have zero sizes.
 */
package com.galvatro.feature.agoraLiveStream.view.misc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.view.viewholder.GridItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class VideoGridContainer extends RelativeLayout {
    /**
     * Keyed by uid, with a key of 0 used for the local user by the setters below; every uid in
     * userIds needs an entry here, since the layout builders dereference holders.get(...) without
     * a null check.
     */
    private SparseArray<GridItemViewHolder> holders = new SparseArray<>(4);
    /**
     * Display order: index 0 is the first slot, and updateUserOrder keeps the list at four entries
     * or fewer.
     */
    private List<Integer> userIds = new ArrayList<>(4);
    /**
     * Pixel height, set in init, that is subtracted from the measured height by the column layouts
     * and partly restored by resizeChildren.
     */
    public int minHeight;
    /**
     * Bound to the main looper in init so the delayed joining-message runnable runs on the UI
     * thread.
     */
    private Handler handler;

    /**
     * Views and both collections are cleared together so holders and userIds never refer to
     * children that are gone.
     */
    private void clearGrid() {
        removeAllViews();
        holders.clear();
        userIds.clear();
    }


    private GridItemViewHolder createItemHolder(int uid, boolean local, SurfaceView surface, boolean audioMuted, GridItemListener listener) {
        // Inflated with no parent so the item takes no layout params here; it gets real params
        // when relayoutGrid adds it.
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.grid_item_view, null);

        GridItemViewHolder holder = new GridItemViewHolder(uid, root, surface, listener);

        // Gives the item root an id taken from the surface's hash code, so it has a non-default
        // id.
        root.setId(surface.hashCode());


        if (local && audioMuted) {
            holder.mCloseVideoContainer.setVisibility(GONE);

        } else {
            holder.mCloseVideoContainer.setVisibility(GONE);
        }

        // The listener is optional; the name is only set when both the user and its name are
        // non-null, otherwise the layout's own text stays.
        if (listener != null) {
            User user = listener.getGridItemUser(uid, local);
            if (user != null && user.name != null) {
                holder.mUserNameTextView.setText(user.name);
            }
        }


        // Remote items start with the background flag, name and joining text shown, and both mute
        // icons tagged true; hideJoiningMessage later turns those true tags back to false.
        if (!local) {
            holder.showBackground = true;
            holder.mUserNameTextView.setVisibility(VISIBLE);
            holder.mJoiningTextView.setVisibility(VISIBLE);
            holder.mMuteVideoImageView.setTag(R.id.view_initialized, true);
            holder.mMuteAudioImageView.setTag(R.id.view_initialized, true);
            // After 2000 ms the joining text is hidden; the runnable keeps a reference to the
            // holder even if the item is removed first.
            handler.postDelayed(() -> hideJoiningMessage(holder), 2000);
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        );

        // The surface fills the item's inner container.
        holder.mGridItemContainer.addView(surface, lp);
        return holder;
    }

    /**
     * Builds a stacked quadrant layout whose shape depends on size; later iterations change params
     * of earlier items, so only the finished array is consistent. With w=1080, h=1920: size 1
     * gives item 0 the full parent; size 2 gives item 0 full width by 960 at the bottom and item 1
     * 1080x960 above it; size 3 halves item 1 to 540 and puts item 2 (540x960) left of it; size 4
     * makes all four 540x960.
     */
    private LayoutParams[] buildLayoutParams(int size) {


        int w = getMeasuredWidth(); // full width
        int h = getMeasuredHeight(); // full height


        LayoutParams[] params = new LayoutParams[size];

        // Indexes past 3 match no branch and leave a null entry in the array.
        for (int i = 0; i < size; i++) {
            //=============== 1 ====================

            if (i == 0) {
                params[i] = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                );
                params[i].addRule(ALIGN_PARENT_BOTTOM, TRUE);
                params[i].addRule(ALIGN_PARENT_RIGHT, TRUE);
            }
            //=============== 2 ====================
            else if (i == 1) {
                params[i] = new LayoutParams(w, h/2);
                // Item 0 drops to half height once a second item exists.
                params[0].height = params[i].height;
                // The ABOVE rule names item 0 by its container id, so item 0's holder must already
                // be in holders.
                params[i].addRule(ABOVE, holders.get(userIds.get(0)).mMainContainer.getId());
                params[i].addRule(ALIGN_PARENT_RIGHT, TRUE);


            }
            //=============== 3 ====================
            else if (i == 2) {

                // ---------- LEFT-RIGHT ALIGN
                params[i] = new LayoutParams(w / 2, h/2);
                // Halves the second item's width so the third fits beside it.
                params[i - 1].width = params[i].width;
                params[i].addRule(LEFT_OF, holders.get(userIds.get(i - 1)).mMainContainer.getId());
                params[i].addRule(ALIGN_TOP, holders.get(userIds.get(i - 1)).mMainContainer.getId());

                // ---------- ABOVE-BELOW ALIGN
                params[i].addRule(ABOVE, holders.get(userIds.get(0)).mMainContainer.getId());
            }

            //=============== 4 ====================
            else if (i == 3) {

                // ---------- LEFT-RIGHT ALIGN
                params[i] = new LayoutParams(w / 2, h / 2);
                // -------------------------------------------------------------------
                params[0].width = params[i].width;
                // With four items, i - 2 is item 1, which is moved to sit right of item 0 along
                // the bottom; passing 0 clears the ALIGN_PARENT_RIGHT rule it was built with.
                params[i - 2].addRule(ALIGN_PARENT_LEFT, TRUE);
                params[i - 2].addRule(RIGHT_OF, holders.get(userIds.get(0)).mMainContainer.getId());
                params[i - 2].addRule(ALIGN_PARENT_BOTTOM, TRUE);
                params[i - 2].addRule(ALIGN_PARENT_RIGHT, 0);
                // -------------------------------------------------------------------
                params[i - 1].addRule(ALIGN_PARENT_TOP, TRUE);
                // Item 2 is pinned to the top-right corner.
                params[i - 1].addRule(ALIGN_PARENT_RIGHT, TRUE);
                // ---------- END
                params[i].addRule(ALIGN_PARENT_TOP, TRUE);
                params[i].addRule(ALIGN_PARENT_LEFT, TRUE);


                // ---------- ABOVE-BELOW ALIGN
                params[i].addRule(LEFT_OF, holders.get(userIds.get(i - 1)).mMainContainer.getId());
                // Item 3 goes to the top-left, left of item 2 and above item 1.
                params[i].addRule(ABOVE, holders.get(userIds.get(i - 2)).mMainContainer.getId());


            }
        }


        return params;
    }

    /**
     * Lays items out as equal columns in a single row. Example: width 1080 and size 3 gives 360
     * each, with any remainder from the integer division left unused. Height is the measured
     * height minus minHeight. A size of 0 returns early, which avoids dividing by zero.
     */
    private LayoutParams[] buildEqualWidthParams(int size) {
        LayoutParams[] params = new LayoutParams[size];
        if (size == 0) {
            return params;
        }
        int groupWidth = getMeasuredWidth() / size;
        int vspec = getMeasuredHeight() - minHeight;

        for (int j = 0; j < size; j++) {
            LayoutParams params1 = new LayoutParams(
                    groupWidth, vspec
            );
            if (j == 0) {
                params1.addRule(ALIGN_PARENT_LEFT, TRUE);
            } else {
                // Each column after the first is chained to the right of the item before it by
                // container id.
                params1.addRule(RIGHT_OF, holders.get(userIds.get(j - 1)).mMainContainer.getId());
            }

            params[j] = params1;
        }

        return params;
    }


    /**
     * Every constructor calls init, so the handler and minHeight exist whether the view is built
     * in code or from XML.
     */
    public VideoGridContainer(Context context) {
        super(context);
        init(context);
    }


    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        this.handler=new Handler(getContext().getMainLooper());
        // Converts the dimension resource to pixels, rounded to the nearest int.
        minHeight = Math.round(ctx.getResources().getDimension(R.dimen.dimen_500dp));
    }

    /**
     * Static, so the delayed runnable holds only the holder and not this container.
     */
    private static void hideJoiningMessage(GridItemViewHolder holder) {
        try {
            holder.mJoiningTextView.setVisibility(GONE);
            // A missing tag would unbox null and throw; the catch absorbs that and logs it only in
            // debug builds.
            boolean videoMuted = (Boolean) holder.mMuteVideoImageView.getTag(R.id.view_initialized);
            boolean audioMuted = (Boolean) holder.mMuteAudioImageView.getTag(R.id.view_initialized);

            if (videoMuted)
                holder.mMuteVideoImageView.setTag(R.id.view_initialized, false);

            if (audioMuted)
                holder.mMuteAudioImageView.setTag(R.id.view_initialized, false);
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught while updating Joining message");
        }
    }

    /**
     * Expects no children, because relayout calls removeAllViews first; backgrounds are refreshed
     * before the items are added back in userIds order.
     */
    private void relayoutGrid(int size, boolean equalWidth, boolean hasFlagged) {

        LayoutParams[] params;

        if (equalWidth) {
            params = buildEqualWidthParams(size);
        } else {
            params = buildLayoutParams(size);
        }
        updateBackgrounds(hasFlagged);
        for (int j = 0; j < size; j++) {
            int uid = userIds.get(j);
            GridItemViewHolder holder = holders.get(uid, null);
            addView(holder.mMainContainer, params[j]);
        }
    }

    /**
     * Paints slot backgrounds in a light/dark pattern, or clears a background when that holder's
     * showBackground is false. Trace with four items all flagged: slot 0 light, slot 1 dark, slot
     * 2 light, then the fourth pass sets slot 2 to dark and slot 3 to light. The slot 2 change in
     * that pass is decided by slot 3's flag. Any exception is caught and logged only in debug
     * builds.
     */
    private void updateBackgrounds(boolean hasFlagged) {
        try {
            Drawable drawable;
            int k = userIds.size();
            GridItemViewHolder[] gridViewsInOrder = new GridItemViewHolder[k];
            for (int i = 0; i < k; i++) {
                GridItemViewHolder holder = holders.get(userIds.get(i), null);
                if (i == 0) {
                    gridViewsInOrder[0] = holder;
                    if (holder.showBackground) {
                        drawable = ContextCompat.getDrawable(getContext(), R.drawable.background_fiord_light);
                        holder.backgroundView.setBackground(drawable);
                    } else {
                        holder.backgroundView.setBackground(null);
                    }
                } else if (i == 1) {
                    gridViewsInOrder[1] = holder;
                    if (holder.showBackground) {
                        drawable = ContextCompat.getDrawable(getContext(), R.drawable.background_fiord_dark);
                        holder.backgroundView.setBackground(drawable);
                    } else {
                        holder.backgroundView.setBackground(null);
                    }

                } else if (i == 2) {
                    gridViewsInOrder[2] = holder;
                    if (holder.showBackground) {
                        drawable = ContextCompat.getDrawable(getContext(), R.drawable.background_fiord_light);
                        holder.backgroundView.setBackground(drawable);
                    } else {
                        holder.backgroundView.setBackground(null);
                    }
                } else if (i == 3) {
                    GridItemViewHolder holder1 = gridViewsInOrder[2];
                    if (holder.showBackground) {
                        drawable = ContextCompat.getDrawable(getContext(), R.drawable.background_fiord_dark);
                        holder1.backgroundView.setBackground(drawable);
                    } else {
                        holder1.backgroundView.setBackground(null);
                    }
                    if (holder.showBackground) {
                        drawable = ContextCompat.getDrawable(getContext(), R.drawable.background_fiord_light);
                        holder.backgroundView.setBackground(drawable);
                    } else {
                        holder.backgroundView.setBackground(null);
                    }
                }

            }
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in updateUIOnUserAction ==>> %s ", ex.getMessage());
        }
    }

    /**
     * Returns 0 for a local add, the uid for an accepted remote add, and -1 when the grid is full.
     * A remote uid that is already present is removed first, so re-adding moves it to the end and
     * does not count against the cap. Example: [0,11,12,13] plus 14 returns -1, while re-adding 12
     * gives [0,11,13,12].
     */
    private int updateUserOrder(int uid, boolean local) {
        int indexToAdd;

        if (local) {
            // Drops any previous entry under key 0 before the local user is inserted at the front.
            if (userIds.contains(0)) {
                userIds.remove(Integer.valueOf(0));
                holders.remove(0);
            }
            if (userIds.size() == 4) {
                // removes the first entry by position
                int evictedUid = userIds.remove(0);
                // SparseArray.remove takes a key, not a position, so this removes the evicted
                // entry's holder by its uid.
                holders.remove(evictedUid);
            }
            indexToAdd = 0;
        } else {
            if (userIds.contains(uid)) {
                userIds.remove(Integer.valueOf(uid));
                holders.remove(uid);
            }
            if (userIds.size() < 4) {
                indexToAdd = uid;
            } else {
                // grid is full, the user is not added
                return -1;
            }
        }
        // A remote uid of 0 also takes this branch and goes to the front.
        if (indexToAdd == 0) {
            userIds.add(0, uid);
        } else {
            userIds.add(uid);
        }

        return indexToAdd;
    }

    /**
     * Ignores a null surface. An accepted add rebuilds the whole grid with relayout. A uid of
     * Integer.MAX_VALUE is then forced full-screen and brought to the front, and that runs even
     * when the add was rejected.
     */
    public void addVideoView(int uid, boolean isLocal, SurfaceView surfaceView, boolean isVideoMuted, GridItemListener listener, boolean isEqualWidth) {
        if (surfaceView == null) return;
        // Every surface gets the same resource id; sibling rules use the item root ids instead.
        surfaceView.setId(R.id.surface_view);
        int index = updateUserOrder(uid, isLocal);
        if (index != -1) {
            // updateUserOrder already removed any old holder for this uid, so this stores a fresh
            // one.
            holders.append(uid, createItemHolder(uid, isLocal, surfaceView, isVideoMuted, listener));
            relayout(isEqualWidth, false);
        }
        if (userIds.contains(Integer.MAX_VALUE)) {
            GridItemViewHolder holder = holders.get(Integer.MAX_VALUE);
            LayoutParams lp1 = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            );
            lp1.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            lp1.addRule(ALIGN_PARENT_RIGHT, TRUE);
            holder.mMainContainer.setLayoutParams(lp1);
            holder.mMainContainer.bringToFront();
        }
    }


    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10dp at
     * density 2.75 is 27.5, giving 28.
     */
    public int dpToPx(float dp) {
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
    }

    public int getVideoGridSize() {
        return userIds.size();
    }

    /**
     * Does nothing while the Integer.MAX_VALUE user is present, so its full-screen params stay.
     * Otherwise it reuses existing children and assigns params by child index, which needs at most
     * userIds.size() children in userIds order.
     */
    public void refreshLayout(boolean isEqualWidth) {
        if (userIds.contains(Integer.MAX_VALUE)) return;
        LayoutParams[] params;
        if (isEqualWidth) {
            params = buildEqualWidthParams(userIds.size());
        } else {
            params = buildLayoutParams(userIds.size());
        }
        if (params.length > 0) {

            int childCount = getChildCount();
            for (int k = 0; k < childCount; k++) {
                RelativeLayout childView = (RelativeLayout) getChildAt(k);
                childView.setLayoutParams(params[k]);
            }
        }

    }

    /**
     * Rebuilds the equal-width columns with a height between the column height and the full
     * height. Example: h=1920, minHeight=1375, delta=-0.5 gives an absolute value of 0.5, so the
     * height is 545 + 688 = 1233. Returns early when empty.
     */
    public void resizeChildren(float delta) {
        int size = userIds.size();
        if (size == 0)
            return;

        int w = getMeasuredWidth(); // full width
        int h = getMeasuredHeight(); // full height
        delta = Math.abs(delta);

        h = (h - minHeight) + Math.round((minHeight * delta));

        LayoutParams[] params = new LayoutParams[size];
        int groupWidth = (w / size);
        int vspec = (h);

        for (int j = 0; j < size; j++) {
            LayoutParams params1 = new LayoutParams(
                    groupWidth, vspec
            );
            if (j == 0) {
                params1.addRule(ALIGN_PARENT_LEFT, TRUE);
            } else {
                params1.addRule(RIGHT_OF, holders.get(userIds.get(j - 1)).mMainContainer.getId());
            }

            params[j] = params1;
        }
        if (size > 0) {

            int childCount = getChildCount();
            for (int k = 0; k < childCount; k++) {
                RelativeLayout childView = (RelativeLayout) getChildAt(k);
                childView.setLayoutParams(params[k]);
            }
        }

    }


    /**
     * Finds the child index before removing the uid from userIds, so it matches the child position
     * if children follow userIds order. The remaining children then get fresh params from
     * refreshLayout, with hasFlagged passed as its only argument.
     */
    public void removeUser(int uid, boolean isLocal, boolean hasFlagged) {
        int indexToRemove = -1;

        // The local branch only applies when key 0 exists and always removes child 0; otherwise
        // the uid is looked up as given.
        if (isLocal && userIds.contains(0)) {
            userIds.remove(Integer.valueOf(0));
            holders.remove(0);
            indexToRemove = 0;
        } else if (userIds.contains(uid)) {
            indexToRemove = userIds.indexOf(uid);
            userIds.remove(Integer.valueOf(uid));
            holders.remove(uid);
        }
        if (indexToRemove != -1) {
            removeViewAt(indexToRemove);
        }
        refreshLayout(hasFlagged);
    }

    /**
     * Full rebuild: every child is removed, and an empty userIds leaves the container empty.
     */
    public void relayout(boolean isEqualWidth, boolean hasFlagged) {
        removeAllViews();
        int size = userIds.size();
        if (size > 0) {
            relayoutGrid(size, isEqualWidth, hasFlagged);
        }
    }

    /**
     * Looks up the uid as given, without mapping a local user to key 0 as the setters below do.
     */
    public void hideAudioMute(int uid) {
        GridItemViewHolder holder = holders != null ? holders.get(uid) : null;

        if (holder != null) {
            holder.mMuteAudioImageView.setTag(R.id.view_initialized, false);
            holder.mMuteAudioImageView.setVisibility(GONE);
            holder.mUserNameTextView.setVisibility(GONE);
            holder.mJoiningTextView.setVisibility(GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing on detach means later calls to the setters find no holder and do nothing until
        // videos are added again.
        clearGrid();
    }

    public void hideVideoMute(int uid) {
        GridItemViewHolder holder = holders != null ? holders.get(uid) : null;
        if (holder != null) {
            holder.mMuteVideoImageView.setTag(R.id.view_initialized, false);
            holder.mMuteVideoImageView.setVisibility(GONE);
            holder.mUserNameTextView.setVisibility(GONE);
            // Clearing the flag and then repainting removes this item's background.
            holder.showBackground = false;
            holder.mJoiningTextView.setVisibility(GONE);
            updateBackgrounds(false);
        }
    }

    public void setAudioMuteVisible(int uid, boolean isLocal, boolean visible) {
        // The local user is always looked up under key 0.
        if (isLocal)
            uid = 0;
        GridItemViewHolder holder = holders != null ? holders.get(uid) : null;

        if (holder != null) {
            holder.mMuteAudioImageView.setTag(R.id.view_initialized, false);
            if (visible) {
                holder.mMuteAudioImageView.setVisibility(VISIBLE);
            } else {
                holder.mMuteAudioImageView.setVisibility(GONE);
            }
        }
    }

    public void setVideoMuteVisible(int uid, boolean isLocal, boolean visible) {
        if (isLocal)
            uid = 0;
        GridItemViewHolder holder = holders != null ? holders.get(uid) : null;

        if (holder != null) {
            holder.mMuteVideoImageView.setTag(R.id.view_initialized, false);
            if (visible) {
                holder.mMuteVideoImageView.setVisibility(VISIBLE);
                holder.mUserNameTextView.setVisibility(VISIBLE);
                // The background flag follows the icon's visibility, and updateBackgrounds
                // repaints every slot from those flags.
                holder.showBackground = true;
            } else {
                holder.mMuteVideoImageView.setVisibility(GONE);
                holder.mUserNameTextView.setVisibility(GONE);
                holder.showBackground = false;
            }

            updateBackgrounds(false);

        }

    }

    public void setNetworkProblem(int uid, boolean isLocal, boolean visible) {
        // Local lookups use key 0. A null holder or image view is skipped, and exceptions are
        // logged only in debug builds.
        if (isLocal)
            uid = 0;

        try {
            GridItemViewHolder holder = holders != null ? holders.get(uid) : null;
            if (holder != null && holder.mNetworkProblemImageView != null) {
                if (visible)
                    holder.mNetworkProblemImageView.setVisibility(GONE);
                else
                    holder.mNetworkProblemImageView.setVisibility(VISIBLE);
            }
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG)
                Timber.e("Exception caught in updateUIUserActionNetworkProblem ==>> %s", ex.getMessage());
        }
    }
}
