/*
 * Shows a list of User entries as organization rows with a logo, handle, domain and sign-out
 * button. onCreateViewHolder inflates each row and its holder binds its views, then
 * onBindViewHolder passes each position to bindUser, which fills the row and attaches click
 * handlers. Both handlers share the clickEnabled gate: one accepted tap closes it and forwards to
 * the listener, and later taps are ignored until enableClicks is called. setUsers replaces the
 * list, and notifyCurrentUserChanged redraws the signed-in row.
 */
package com.galvatro.feature.organization.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrganizationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Kept as the caller's list, not a copy; getItemCount treats null as zero rows.
     */
    private  List<User> users;
    private OrganizationListAdapterListener listener;
    private Context context;
    /**
     * Starts open; closed by the first accepted org or sign-out tap and reopened only by
     * enableClicks.
     */
    private boolean clickEnabled = true;

    public OrganizationListAdapter(Context context, ArrayList<User> list) {
        this.context = context;
        this.users = list;
    }

    private void bindUser(OrganizationListViewHolder holder, int position) {
        final User currUser = this.users.get(position);
        // Null fields clear the row's text or logo, so a recycled row does not show another
        // organization's handle, domain or logo.
        if(currUser.handle!=null) {
            holder.mHandle.setText(currUser.handle);
        } else {
            holder.mHandle.setText(null);
        }
        if(currUser.organizationHomePage!=null) {
            holder.mDomainName.setText(PresentationUtility.stripScheme(currUser.organizationHomePage));
        } else {
            holder.mDomainName.setText(null);
        }
        if(currUser.organizationImageUrl!=null) {
            String orgImgUrl = PresentationUtility.addHttpsPrefix(currUser.organizationImageUrl);
            // The "www" host gets a local drawable instead of the remote image.
            if("www".equalsIgnoreCase(currUser.organizationHostName)){
                ImageUtil.getInstance().loadResourceImageWithPlaceholder(context,R.drawable.ed_pink_round_bg,holder.mProfileIcon,false);
            }else {
                ImageUtil.getInstance().loadImage(context, orgImgUrl, holder.mProfileIcon, true, currUser);
            }
        } else {
            holder.mProfileIcon.setImageDrawable(null);
        }
        // current == 1 marks the signed-in organization
        if (currUser.current == 1) {
            // The signed-in row gets the theme color on its sign-out icon and a green check; other
            // rows get gray for both.
            holder.mSignOutBtn.setColorFilter(holder.mThemeIconColor);
            holder.mLoggedInCheckMark.setColorFilter(Color.GREEN);
        } else {
            holder.mSignOutBtn.setColorFilter(holder.mGrayColor);
            holder.mLoggedInCheckMark.setColorFilter(Color.GRAY);
        }

        // Handlers are set again on every bind and capture this position's user, so a recycled row
        // acts on the user it now shows.
        holder.mOrgSwitcherLayoutRV.setOnClickListener(view -> onOrgClick(currUser, holder.mOrgSwitcherLayoutRV));
        holder.mSignOutLayout.setOnClickListener(view -> onSignOutClick(currUser, holder, holder.mSignOutLayout));
    }

    private void onOrgClick(User currOrg, View view) {
        // Taps with no listener or with the gate closed are dropped.
        if(listener==null || !clickEnabled)return;
        clickEnabled = false;
        listener.onOrgSwitch(currOrg);
    }

    private void onSignOutClick(User currUser, OrganizationListViewHolder holder, View view) {
        // Sign-out is accepted only on the signed-in row; its icon turns red before the listener
        // is called.
        if(listener==null || currUser.current != 1 || !clickEnabled)return;
        clickEnabled = false;
        holder.mSignOutBtn.setColorFilter(holder.mRedColor);
        listener.onSignOut(currUser);
    }

    /**
     * Callers reopen the gate once they have handled a switch or sign-out.
     */
    public void enableClicks() {
        this.clickEnabled = true;
    }

    @Override
    public int getItemCount() {
        return (users!=null)?this.users.size():0;
    }

    /**
     * Only the first row with current == 1 is refreshed; if no row matches, nothing is notified.
     */
    public void notifyCurrentUserChanged() {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).current == 1) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setListener(OrganizationListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty collection leaves the old list in place. The collection must be a List,
     * because the cast throws otherwise, and it is stored as it is.
     */
    public void setUsers(Collection<User> users) {
        if (users == null || users.size() <= 0)
            return;

        this.users = (List<User>) users;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes only this holder type.
        bindUser((OrganizationListViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.organization_item,parent,false);
        return new OrganizationListViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the slot rather than the user in it.
        return position;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated view and color fields from the row
     * view.
     */
    public static class OrganizationListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.org_switcher_org_logo)
        public AppCompatImageView mProfileIcon;

        @BindView(R.id.org_switcher_user_handle)
        public AppCompatTextView mHandle;

        @BindView(R.id.org_switcher_org_name)
        public AppCompatTextView mDomainName;

        @BindColor(R.color.themeDefaultIconColor)
        public int mThemeIconColor;

        @BindColor(R.color.grey)
        public int mGrayColor;

        @BindColor(R.color.red)
        public int mRedColor;

        @BindView(R.id.org_checkbox)
        public AppCompatImageView mLoggedInCheckMark;

        @BindView(R.id.org_details)
        public RelativeLayout mOrgSwitcherLayoutRV;

        @BindView(R.id.sign_out_layout)
        public LinearLayout mSignOutLayout;

        @BindView(R.id.sign_out_button)
        public AppCompatImageView mSignOutBtn;


        public OrganizationListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * onOrgSwitch receives the tapped row's user, while onSignOut is only ever passed the
     * signed-in user.
     */
    public interface OrganizationListAdapterListener {
        void onOrgSwitch(User org);
        void onSignOut(User currOrg);
    }
}
