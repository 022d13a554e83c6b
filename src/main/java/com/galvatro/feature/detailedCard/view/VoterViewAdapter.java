/*
 * Shows up to four voter avatars in a RecyclerView. Every avatar after the first is shifted left
 * so it overlaps its neighbour. The adapter works directly on the list given to its constructor,
 * so addUser and removeUserById change that list and then notify the RecyclerView. A tap on an
 * avatar reaches the VoterViewListener together with the tapped User.
 */
package com.galvatro.feature.detailedCard.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.ImageUtil;

import io.reactivex.annotations.NonNull;

import java.util.Iterator;
import java.util.List;

/**
 * Adapter showing the list of voters.
 */
public class VoterViewAdapter extends RecyclerView.Adapter<VoterViewAdapter.VoterViewAdapterViewHolder>{

    /**
     * getItemCount never reports more than this, so with seven voters only the first four are
     * bound.
     */
    private final static int MAX_VISIBLE_COUNT = 4;
    /**
     * A left margin in pixels that pulls every avatar after the first 30 pixels back over the
     * previous one.
     */
    private final static int OVERLAP_MARGIN = -30;
    private Context context;
    private List<User> voters;
    private VoterViewListener listener;
    private User currentUser;

    public VoterViewAdapter(Context context,  List<User> voters, VoterViewListener listener, User currentUser) {
        this.context = context;
        this.voters = voters;
        this.listener = listener;
        this.currentUser = currentUser;
    }

    private void openVoterProfile(User selUser, View view) {
      listener.createUserClickListener(context, selUser);
    }

    // Returns true when the user is not yet in the list.
    private boolean containsUser(User user) {
        boolean found = false;

        // With a null user, or a null or empty list, the loop is skipped and the method returns
        // true, so addUser treats the user as new.
        if(user != null && voters != null && voters.size() > 0) {
            for (User voter : voters) {
                if (voter.id == user.id) {
                    found = true;
                    break;
                }
            }
        }

        return !found;
    }

    @Override
    public void onBindViewHolder(@NonNull VoterViewAdapterViewHolder holder, int position) {
        User voter = voters.get(position);

        ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(voter), holder.voterImageView, true, currentUser);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        // Position 0 keeps a zero margin and every later position gets OVERLAP_MARGIN. Any item
        // moving to or from position 0 must therefore be rebound.
        layoutParams.leftMargin = position > 0 ? OVERLAP_MARGIN:0;

        holder.itemRoot.setLayoutParams(layoutParams);

        if(this.listener != null && voter != null){
            holder.voterImageView.setOnClickListener(view -> openVoterProfile(voter, view));
        }

    }

    @NonNull
    @Override
    public VoterViewAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_voter_view, parent, false);
        return new VoterViewAdapterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;

        if(this.voters != null){
            // For example, five voters give 4, three voters give 3, and a null list gives 0.
            itemCount = this.voters.size() > MAX_VISIBLE_COUNT ? MAX_VISIBLE_COUNT : this.voters.size();
        }

        return itemCount;
    }

    /**
     * Removes only the first voter whose id matches. Nothing happens if no id matches or the list
     * is null or empty.
     */
    public void removeUserById(int userId){
        if(this.voters != null && voters.size() > 0){
            int i = -1;
            for (User voter : voters) {
                i++;
                if (voter.id == userId) {
                    // Breaking right after the removal keeps the for-each iterator from advancing
                    // over the changed list.
                    voters.remove(i);
                    notifyItemRemoved(i);
                    // Rebinds the items from i onward so their margins are recomputed. For
                    // example, removing index 0 makes the old second voter bind at position 0 with
                    // no margin.
                    notifyItemRangeChanged(i, voters.size());
                    break;
                }
            }
        }
    }

    /**
     * Inserts the user at the front only when no voter with the same id exists.
     * notifyDataSetChanged rebinds every item because all indexes shift and the old first item now
     * needs the overlap margin.
     */
    public void addUser(User user){
        if(user != null && voters != null && containsUser(user)){
            voters.add(0, user);
            notifyDataSetChanged();
        }
    }

    public class VoterViewAdapterViewHolder extends RecyclerView.ViewHolder{

        public View itemRoot;
        @BindView(R.id.voter_view_image)
        public AppCompatImageView voterImageView;

        public @BindView(R.id.voter_view_image_framelayout) FrameLayout voterImageViewFrameLayout;

        public VoterViewAdapterViewHolder(View itemRoot) {
            super(itemRoot);
            this.itemRoot = itemRoot;
            ButterKnife.bind(this, itemRoot);

        }
    }

    /**
     * The adapter calls this with its own context and the tapped User.
     */
    public interface VoterViewListener{
        UserOnClickListener createUserClickListener(Context context, User user);
    }

}
