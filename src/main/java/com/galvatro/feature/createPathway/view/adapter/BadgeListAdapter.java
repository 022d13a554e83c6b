/*
 * Shows a user's badges as images in a RecyclerView, one row per badge. onCreateViewHolder
 * inflates the item layout, and the holder's constructor has ButterKnife bind its image view.
 * onBindViewHolder then loads the badge at that position into the view as a circular image, with a
 * default-badge placeholder. The context, badge list and user given to the constructor are kept
 * and reused on every bind.
 */
package com.galvatro.feature.createPathway.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class BadgeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<UserBadges> badges;
  private Context context;
  private User user;

  public static class BadgeListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.badge_image_view)
    public AppCompatImageView mBadgeImageView;

    public BadgeListViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public BadgeListAdapter(Context context, List<UserBadges> badges, User user) {
    this.context = context;
    this.user = user;
    this.badges = badges;
  }

  @Override
  public int getItemCount() {
    // A null badge list shows as an empty list instead of failing.
    return badges != null ? badges.size() : 0;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only creates BadgeListViewHolder instances.
    BadgeListViewHolder badgeMyLearningHolder = (BadgeListViewHolder) holder;
    UserBadges userBadges = badges.get(position);
    // The badge URL first passes through addHttpsPrefix, and the user goes along to the image
    // loader.
    ImageUtil.getInstance().loadImageWithCircularPlaceHolder(context, PresentationUtility.addHttpsPrefix(userBadges.imageUrl), badgeMyLearningHolder.mBadgeImageView, R.drawable.ic_default_badge, user);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing parent with attachToRoot false gives the row the parent's layout params and leaves
    // attaching it to the RecyclerView.
    View view = inflater.inflate(R.layout.badge_items_list, parent, false);
    return new BadgeListViewHolder(view);
  }
}
