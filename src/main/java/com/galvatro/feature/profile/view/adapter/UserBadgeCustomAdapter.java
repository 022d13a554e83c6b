/*
 * Shows a list of user badges in a RecyclerView, one row per badge with its title and image, and
 * reports taps on a row to an optional listener. onCreateViewHolder inflates each row and binds
 * its views through UserBadgesHolder. onBindViewHolder fills the row for a position and wires the
 * container's click to onBadgeClick, which passes the badge on only if a listener is set. The user
 * given at construction is passed along to every image load.
 */
package com.galvatro.feature.profile.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class UserBadgeCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<UserBadges> badges;
    private User user;
    private UserBadgeListener listener;

    public UserBadgeCustomAdapter(Context context, List<UserBadges> badges, User user) {
        this.context = context;
        this.badges = badges;
        this.user = user;
    }

    private void onBadgeClick(UserBadges badge, View view) {
        if (listener != null) {
            listener.onBadgeClicked(badge);
        }

    }

    /**
     * A null list is ignored and the old one kept. No notify call is made here, so the caller must
     * ask the adapter to refresh before the new badges show.
     */
    public void setBadges(List<UserBadges> badges) {
        if (badges != null) {
            this.badges = badges;
        }
    }

    public void setListener(UserBadgeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked for a position.
        return (badges != null ? badges.size() : 0);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This local shadows the field and holds only the badge at this position; the list must be
        // non-null whenever rows are reported.
        UserBadges badges = this.badges.get(position);
        if (holder instanceof UserBadgesHolder) {
            UserBadgesHolder userBadgesHolder = (UserBadgesHolder) holder;
            userBadgesHolder.mBadgeTitle.setText(badges.title);
            // The stored URL goes through addHttpsPrefix before it is handed to the image loader.
            String badgeImageUrl = PresentationUtility.addHttpsPrefix(badges.imageUrl);
            ImageUtil.getInstance().loadImageWithCircularPlaceHolder(context, badgeImageUrl, userBadgesHolder.mBadgeImage, R.drawable.ic_default_badge, user);
            // A new click listener is set on every bind and replaces the one from the row's
            // earlier badge, so a recycled row reports the badge it now shows.
            userBadgesHolder.mBadgeContainer.setOnClickListener(view -> onBadgeClick(badges, view));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.me_tab_user_badge_custom_row, parent, false);
        return new UserBadgesHolder(view);

    }

    public class UserBadgesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.badge_name)
        public AppCompatTextView mBadgeTitle;

        @BindView(R.id.badge_image)
        public AppCompatImageView mBadgeImage;

        @BindView(R.id.badge_container)
        public RelativeLayout mBadgeContainer;

        public UserBadgesHolder(View view) {
            super(view);
            // Fills the three annotated fields through the matching binding class;
            // onBindViewHolder reads them afterwards.
            ButterKnife.bind(this, view);
        }
    }

    public interface UserBadgeListener {

        void onBadgeClicked(UserBadges badge);
    }
}
