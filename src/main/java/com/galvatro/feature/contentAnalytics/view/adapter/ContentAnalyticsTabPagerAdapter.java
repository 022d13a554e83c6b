/*
 * Supplies the tabs of a content-analytics pager: one ContentAnalyticsAllTabFragment per tab
 * config, a title with an icon span, and an optional custom tab view. setTabConfigs sets both the
 * config list and the tab count, so it must run before the pager asks for pages or titles; until
 * then getCount returns 0. Each fragment gets the tab type, the content type and a shared
 * listener. That listener hands the fragment this adapter's user and the session manager from the
 * adapter's own listener.
 */
package com.galvatro.feature.contentAnalytics.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment;
import com.galvatro.util.PresentationUtility;

import java.util.List;

import timber.log.Timber;

public class ContentAnalyticsTabPagerAdapter extends FragmentPagerAdapter {
    private List<CustomTabConfig> tabConfigs;
    private ContentAnalyticsTabPagerAdapterListener listener;
    private User user;
    /**
     * Kept equal to tabConfigs.size() by setTabConfigs.
     */
    private int tabCount;
    /**
     * This field is static, so every instance shares the value most recently passed to the
     * constructor. New fragments take the value given to their own adapter instead.
     */
    public static String contentType;
    private final String tabContentType;
    /**
     * The icons are matched to tabs by tab type, in the order bookmarks, comments, likes,
     * completes, views. A tab of another type has no icon.
     */
    private int[] tabIcons = {R.drawable.bookmark_tab_icon, R.drawable.comment_tab_icon, R.drawable.like_tab_icon, R.drawable.ic_complete, R.drawable.view_tab_icon};
    private final Context context;
    /**
     * Holds only the fragment built by the latest createFragment call, and each getItem call
     * replaces it.
     */
    private ContentAnalyticsAllTabFragment currentFragment;

    /**
     * getSessionManagerService goes through the adapter listener, so setListener must be called
     * before a fragment asks for the session manager.
     */
    private ContentAnalyticsAllTabFragment.ContentAnalyticsAllTabFragmentListener fragmentListener = new ContentAnalyticsAllTabFragment.ContentAnalyticsAllTabFragmentListener() {
        @Override
        public User getUser() {
            return user;
        }

        @Override
        public SessionManagerService getSessionManagerService() {
            return listener.getSessionManager();
        }

    };

    /**
     * The content type is written both to the static field, replacing any earlier adapter's value,
     * and to this instance's final field.
     */
    public ContentAnalyticsTabPagerAdapter(Context context, FragmentManager fm, String contentType, User user) {
        super(fm);
        this.context = context;
        ContentAnalyticsTabPagerAdapter.contentType = contentType;
        this.tabContentType = contentType;
        this.user = user;
    }

    private void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    /**
     * Type matching is exact and case-sensitive, so a type such as "Likes" gives 0, the no-icon
     * value.
     */
    private int getTabIcon(int position) {
        switch (tabConfigs.get(position).type) {
            case "bookmarks": return tabIcons[0];
            case "comments": return tabIcons[1];
            case "likes": return tabIcons[2];
            case "completes": return tabIcons[3];
            case "views": return tabIcons[4];
            default: return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return getFragmentAt(position);
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // Any failure here is logged and gives a null title. A tab without an icon gets its
            // label alone.
            int icon = getTabIcon(position);
            if (icon == 0) {
                return tabConfigs.get(position).label;
            }
            // The icon is given bounds at its own intrinsic size, so the span has an area to draw
            // in.
            Drawable image = context.getResources().getDrawable(icon);
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            // For the label "Likes" the text becomes "   Likes". The span below draws the icon
            // over index 0, which leaves two spaces before the label.
            SpannableString sb = new SpannableString("   " + tabConfigs.get(position).label);
            ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
            sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        } catch (Exception ex) {
            Timber.e("Exception caught in getPageTitle ==>> " + ex.getMessage());
            return null;
        }
    }

    public void setTabConfigs(List<CustomTabConfig> tabConfigs) {
        this.tabConfigs = tabConfigs;
        // tabConfigs must not be null, since its size is read here.
        setTabCount(tabConfigs.size());
    }

    private Fragment getFragmentAt(int position) {
        return createFragment(position);
    }

    /**
     * A new fragment is created on every call. A tab type other than the five listed is passed
     * to the fragment as it is.
     */
    private Fragment createFragment(int position) {
        switch (tabConfigs.get(position).type) {
            case "comments":
                // Every branch, default included, passes the matched type string and the content
                // type from this adapter instance.
                currentFragment = new ContentAnalyticsAllTabFragment().newInstance("comments", tabContentType);
                break;
            case "bookmarks":
                currentFragment = new ContentAnalyticsAllTabFragment().newInstance("bookmarks", tabContentType);
                break;
            case "likes":
                currentFragment = new ContentAnalyticsAllTabFragment().newInstance("likes", tabContentType);
                break;
            case "completes":
                currentFragment = new ContentAnalyticsAllTabFragment().newInstance("completes", tabContentType);
                break;
            case "views":
                currentFragment = new ContentAnalyticsAllTabFragment().newInstance("views", tabContentType);
                break;
            default:
                currentFragment = new ContentAnalyticsAllTabFragment().newInstance(tabConfigs.get(position).type, tabContentType);
                break;
        }
        // Every fragment created here shares the one fragmentListener.
        currentFragment.setListener(fragmentListener);
        return currentFragment;
    }

    public View createTabView(int position, ViewGroup root, boolean isSelected) {
        try {
            LayoutInflater mInflater = LayoutInflater.from(context);
            // With a non-null root, inflate attaches the tab layout to root and returns root
            // itself, so the lookups below search the whole of root.
            View mCustomView = mInflater.inflate(R.layout.custom_tab_layout, root);

            ButterKnife.bind(this, mCustomView);
            AppCompatTextView tabTitle = mCustomView.findViewById(R.id.custom_tab_text_view);
            AppCompatImageView tabIcon = mCustomView.findViewById(R.id.custom_tab_image_view);
            tabTitle.setText(tabConfigs.get(position).label);
            if (isSelected) {
                // The selected title uses the organisation's primary colour preference, with an
                // organisation id of 0 when there is no user.
                tabTitle.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
            } else {
                tabTitle.setTextColor(Color.GRAY);
            }
            // For a tab without an icon, getTabIcon gives 0 and no image is shown.
            tabIcon.setImageResource(getTabIcon(position));
            return mCustomView;
        } catch (Exception ex) {
            Timber.e("Exception caught in getTabView ==>> " + ex.getMessage());
            return null;
        }
    }

    /**
     * Lets the adapter reach a session manager for the fragments it creates.
     */
    public interface ContentAnalyticsTabPagerAdapterListener {
        SessionManagerService getSessionManager();
    }

    public void setListener(ContentAnalyticsTabPagerAdapterListener listener) {
        this.listener = listener;
    }
}
