/*
 * Shows a list of language names as rows, each with a check-mark image. The row whose text matches
 * the stored selected language (ignoring case) gets a checked box tinted with the organization's
 * primary color; other rows get an unchecked box. Tapping a row's name or its container runs one
 * shared handler. When the tapped row differs from the current selection, that handler tints the
 * row's check mark, reports the entity at the same index in languageItems to the listener, and
 * redraws the list. The two lists are read by the same position, so they must be kept in the same
 * order.
 */
package com.galvatro.feature.settings.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvatro.R;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.User;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class LanguageListAdapter extends ArrayAdapter<String>{

    private Context context;
    private List<String> languages;
    /**
     * Compared case-insensitively with each row's text. When null, no row shows as checked and
     * taps do nothing.
     */
    private String selectedLanguage;
    /**
     * Indexed by the same position as languages. The bounds check in onLanguageClick tests only
     * languages, so this list must be at least as long.
     */
    private List<LanguageListItemsEntity> languageItems;
    private OnItemClickListener itemClickListener;
    /**
     * Only used to pick the organization id for the tint color; when null, id 0 is passed instead.
     */
    private User user;

    //interface for click event
    public interface OnItemClickListener{
        void onLanguageSelected(LanguageListItemsEntity selectedLanguage);
    }

    public LanguageListAdapter(Context context, List<String> languages, String selectedLanguage, List<LanguageListItemsEntity> languageItems, User user) {
       super(context, R.layout.select_language_dialog_box_layout, languages);
        this.context = context;
        this.languages = languages;
        this.selectedLanguage = selectedLanguage;
        this.languageItems = languageItems;
        this.user=user;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickEventListener) {
        this.itemClickListener = itemClickEventListener;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View rowView = convertView;
        // A row is inflated only when ListView offers no view to reuse. Because each position has
        // its own view type, a reused view comes from the same position.
        if(rowView == null)
            rowView  = LayoutInflater.from(context).inflate(R.layout.select_language_dialog_box_layout, parent, false);

        AppCompatImageView checkMark = rowView.findViewById(R.id.white_check_mark_icon);
        RelativeLayout languageLayout = rowView.findViewById(R.id.choose_language_item_container);

        // getItem(position) reads from the list given to super, which is the same languages list;
        // e.g. "english" matches a row showing "English".
        if(selectedLanguage != null && selectedLanguage.equalsIgnoreCase(getItem(position))) {
            checkMark.setVisibility(View.VISIBLE);

            // set Tinting Drawable
            Drawable drawable = context.getResources().getDrawable(R.drawable.checkbox_checked);
            // The theme tint color comes from a stored preference string parsed by
            // Color.parseColor, so it must be a format that method accepts.
            checkMark.setImageDrawable(DrawableUtil.applyThemeTint(drawable,
                    Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0))));

        }else{
            // set Tinting Drawable
            Drawable drawable = context.getResources().getDrawable(R.drawable.check_box_unchecked);
            // The drawable may be null, so the filter is applied only when it exists. Unlike the
            // checked branch, this branch sets the background rather than the image.
            if(drawable!=null)
                drawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
            checkMark.setBackgroundDrawable(drawable);
        }

        AppCompatTextView languageNameTextView = rowView.findViewById(R.id.language_name);
        languageNameTextView.setText(getItem(position));
        // Both the name and the container route to onLanguageClick, so a tap anywhere in the row
        // acts the same.
        languageNameTextView.setOnClickListener(view -> onLanguageNameClick(position, checkMark, view));

        languageLayout.setOnClickListener(view -> onLanguageLayoutClick(position, checkMark, view));

        return rowView;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, so an empty list (count 0) still reports 1.
        // Otherwise there is one type per row.
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own type, so rows are not recycled between positions.
        return position;
    }

    private void onLanguageNameClick(int position, AppCompatImageView checkMark, View view) {
        onLanguageClick(position, checkMark);
    }

    private void onLanguageLayoutClick(int position, AppCompatImageView checkMark, View view) {
        onLanguageClick(position, checkMark);
    }

    /**
     * Does nothing when nothing is selected or the tapped row is already selected; e.g. selected
     * "French" and tapping "french" is ignored.
     */
    private void onLanguageClick(int position, AppCompatImageView checkMark) {
        if((selectedLanguage!= null && !selectedLanguage.equalsIgnoreCase(getItem(position)))){
            // set Tinting Drawable
            Drawable drawable = context.getResources().getDrawable(R.drawable.checkbox_checked);
            checkMark.setImageDrawable(DrawableUtil.applyThemeTint(drawable,
                    Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0))));

            // Guards the index against languages only before the entity at that position is passed
            // on.
            if(languages != null && languages.size() > position) {
                itemClickListener.onLanguageSelected(languageItems.get(position));
            }

            // Redraws every row through getView, which recomputes each check mark from
            // selectedLanguage.
            notifyDataSetChanged();
        }
    }
}
