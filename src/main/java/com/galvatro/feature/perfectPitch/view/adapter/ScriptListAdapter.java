/*
 * Holds the list it is given (or a new one for null) and changes it in place, sending the matching
 * RecyclerView notification after each change so the rows on screen stay in step. Rows are built
 * in code: a column with a title and a subtitle, next to a menu icon. onBindViewHolder decides for
 * each entry, from its text, whether it is the add entry. Taps go only to the AdapterListener and
 * are ignored while none is set.
 */
package com.galvatro.feature.perfectPitch.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of the pitch scripts. The entry with an empty script text is the "add script"
 * entry; a tap on it asks for a new script. A tap on any other entry selects its text, and stored
 * scripts (those with an id) have a menu button for editing and deleting.
 */
public class ScriptListAdapter extends RecyclerView.Adapter<ScriptListAdapter.ScriptViewHolder> {

    private final Context context;
    /**
     * Kept by reference rather than copied, so every change here also shows in the caller's list.
     */
    private final List<PYPScript> scripts;
    private AdapterListener listener;

    public ScriptListAdapter(Context context, List<PYPScript> scripts) {
        this.context = context;
        this.scripts = scripts != null ? scripts : new ArrayList<>();
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public void addScript(PYPScript script) {
        if (script != null) {
            scripts.add(script);
            // The new script goes at the end, so the inserted position is the new last index.
            notifyItemInserted(scripts.size() - 1);
        }
    }

    public void addScripts(List<PYPScript> newScripts) {
        if (newScripts != null && !newScripts.isEmpty()) {
            // start is the old size. Example: 3 existing scripts plus 2 new ones notifies
            // positions 3 and 4.
            int start = scripts.size();
            scripts.addAll(newScripts);
            notifyItemRangeInserted(start, newScripts.size());
        }
    }

    public void removeScript(PYPScript script) {
        // indexOf matches with PYPScript's equals; only the first equal entry is removed, and a
        // script not found changes nothing.
        int index = scripts.indexOf(script);
        if (index >= 0) {
            scripts.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Replaces the entry whose script text is originalScript with the edited script.
     */
    public void updateScript(String originalScript, PYPScript updatedScript) {
        for (int i = 0; i < scripts.size(); i++) {
            // Matches on script text, not on scriptId, and replaces only the first match.
            // TextUtils.equals treats two nulls as equal, so a null originalScript matches the
            // first entry whose text is null.
            if (TextUtils.equals(scripts.get(i).script, originalScript)) {
                scripts.set(i, updatedScript);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return scripts.size();
    }

    @NonNull
    @Override
    public ScriptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScriptViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ScriptViewHolder holder, int position) {
        final PYPScript script = scripts.get(position);
        // An entry whose text fails isNonBlank is treated as the add entry, whatever its title.
        final boolean isAddEntry = !PresentationUtility.isNonBlank(script.script);
        holder.title.setText(script.scriptTitle);
        // The add entry shows its created date as the subtitle; the others show their script text.
        holder.subtitle.setText(isAddEntry ? script.scriptCreatedDate : script.script);
        // An empty subtitle is hidden so the title stands alone.
        holder.subtitle.setVisibility(TextUtils.isEmpty(holder.subtitle.getText()) ? View.GONE : View.VISIBLE);
        // The menu appears only on entries that are not the add entry and have a non-blank
        // scriptId.
        holder.menu.setVisibility(!isAddEntry && PresentationUtility.isNonBlank(script.scriptId) ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind, because holders are reused; each one closes over
        // this position's script.
        holder.itemView.setOnClickListener(view -> {
            if (listener == null) return;
            if (isAddEntry) {
                listener.onAddClicked();
            } else {
                listener.onScriptSelected(script.script);
            }
        });
        holder.menu.setOnClickListener(view -> {
            if (listener != null) {
                // The position is read at click time, since the row may have moved after binding;
                // it is RecyclerView.NO_POSITION (-1) while the row is being removed.
                listener.onScriptMenuClicked(holder.getAdapterPosition(), script);
            }
        });
    }

    static class ScriptViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView title;
        final AppCompatTextView subtitle;
        final AppCompatImageView menu;

        ScriptViewHolder(Context context) {
            // The row is a LinearLayout made in code; the final fields below hold its children.
            super(new LinearLayout(context));
            int padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            // wrap_content in both directions, so in the horizontal list each row is only as wide
            // as its content.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new AppCompatTextView(context);
            // The title and the subtitle each show one line, cut off with an ellipsis at the end.
            title.setMaxLines(1);
            title.setEllipsize(TextUtils.TruncateAt.END);
            subtitle = new AppCompatTextView(context);
            subtitle.setMaxLines(1);
            subtitle.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(title);
            texts.addView(subtitle);
            row.addView(texts);

            menu = new AppCompatImageView(context);
            menu.setImageResource(R.drawable.ic_more_horizontally);
            menu.setPadding(padding, padding, padding, padding);
            row.addView(menu);
        }
    }

    public interface AdapterListener {
        void onAddClicked();

        void onScriptMenuClicked(int index, PYPScript script);

        void onScriptSelected(String script);
    }
}
