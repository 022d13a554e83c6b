/*
 * Binds a list of setting options to RecyclerView rows, each showing a title and a value. Two
 * feature keys display a tinted switch in place of the value and arrow. Row taps reach the
 * listener's onOptionClick, and taps on the name or value text are forwarded to their parent view.
 * Switch changes reach onOptionSwitchChanged. For the chat bot key, a row tap first flips the
 * switch, so onOptionSwitchChanged runs before onOptionClick. Exceptions during binding are caught
 * and logged only when the settings-loaded flag is set.
 */
package com.galvatro.feature.settings.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;
import com.galvatro.feature.settings.view.fragment.SettingsFragment;
import com.galvatro.util.PresentationUtility;

import java.util.List;

import timber.log.Timber;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder> {

    private final Context context;
    /**
     * Must be a list that supports add, because insertOption inserts into it directly.
     */
    private final List<SettingsFragment.SettingMenuOption> options;
    private OnItemClickListener itemClickListener;
    /**
     * Supplies the organization id for the switch tint; when null, id 0 is used.
     */
    private User user;

    public SettingsAdapter(Context context, List<SettingsFragment.SettingMenuOption> options, User user) {
        this.context = context;
        this.options = options;
        this.user=user;
    }

    @NonNull
    @Override
    public SettingsAdapter.SettingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.settings_item, parent, false);
        return new SettingsAdapter.SettingsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingsViewHolder holder, int position) {
        try{
            SettingsFragment.SettingMenuOption option = options.get(position);
            holder.mSettingOptionName.setText(option.title);
            holder.mSettingOptionValue.setText(option.value);

            String featureKey = option.featureKey == null ? "" : option.featureKey;
            // Clears the previous listener before setChecked. Otherwise a reused holder would fire
            // the old row's listener for this programmatic change.
            holder.mSettingOptionSwitch.setOnCheckedChangeListener(null);
            // A null feature key is treated as empty, so it falls through to the plain
            // arrow-and-value layout.
            if(featureKey.equalsIgnoreCase("settings_calendar_feature")) {

                // parseBoolean returns true only for "true" in any case. Any other value,
                // including null, leaves the switch off.
                boolean featureStatus = Boolean.parseBoolean(option.value);
                holder.mArrow.setVisibility(View.INVISIBLE);
                holder.mSettingOptionSwitch.setVisibility(View.VISIBLE);
                holder.mSettingOptionValue.setVisibility(View.GONE);
                holder.mSettingOptionSwitch.setChecked(featureStatus);
                PresentationUtility.tintSwitch(context, holder.mSettingOptionSwitch,
                        Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));

            }else if(featureKey.equalsIgnoreCase("settings_alex_chat_bot_feature")) {

                boolean featureStatus = Boolean.parseBoolean(option.value);
                holder.mArrow.setVisibility(View.INVISIBLE);
                holder.mSettingOptionSwitch.setVisibility(View.VISIBLE);
                holder.mSettingOptionValue.setVisibility(View.GONE);
                holder.mSettingOptionSwitch.setChecked(featureStatus);
                PresentationUtility.tintSwitch(context, holder.mSettingOptionSwitch,
                        Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));

            }else{
                // Plain options show an arrow and a value and hide the switch; the switch rows set
                // the opposite visibility, so recycled rows are always reset.
                holder.mArrow.setVisibility(View.VISIBLE);
                holder.mSettingOptionValue.setVisibility(View.VISIBLE);
                holder.mSettingOptionSwitch.setVisibility(View.GONE);
            }

            holder.mSettingOptionValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((View)view.getParent()).performClick();
                }
            });
            // Without a listener a row tap does nothing at all, not even the chat bot toggle.
            holder.mSettingOptionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null) {
                        toggleChatBotSwitch(holder, option);
                        itemClickListener.onOptionClick(option);
                    }
                }
            });
            holder.mSettingOptionName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((View)view.getParent()).performClick();
                }
            });

            // Attached after setChecked so that binding does not report a change. Later changes,
            // whether from the user or from toggleChatBotSwitch, do report one.
            holder.mSettingOptionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(itemClickListener != null)
                        itemClickListener.onOptionSwitchChanged(option);
                }
            });

        }catch (Exception exp) {
            // When the flag is unset the exception is swallowed silently. The row then keeps
            // whatever was bound before the failing step.
            if(EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in ==>> "+ exp.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return options != null ? options.size() : 0;
    }

    @SuppressWarnings("unused")
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Places the option at index 2 when there are more than two items, otherwise appends it. E.g.
     * with 5 items it becomes the third and the rest shift down; with 2 it lands at index 2 too;
     * with 0 it lands at index 0.
     */
    public void insertOption(SettingsFragment.SettingMenuOption option){
         if(options.size() > 2){
            options.add(2, option);
            notifyItemInserted(2);
        }else{
            options.add(option);
            notifyItemInserted(options.size() - 1);
        }
    }

    /**
     * Only the chat bot row flips on a row tap; the calendar switch changes only by touching the
     * switch itself.
     */
    private void toggleChatBotSwitch(SettingsViewHolder holder, SettingsFragment.SettingMenuOption option){
        try {
            String featureKey = option.featureKey == null ? "" : option.featureKey;

            if(featureKey.equalsIgnoreCase("settings_alex_chat_bot_feature")){

                // setChecked fires the listener attached in onBindViewHolder, which calls
                // onOptionSwitchChanged before the caller's onOptionClick.
                holder.mSettingOptionSwitch.setChecked(!holder.mSettingOptionSwitch.isChecked());
            }

        }catch (Exception exp) {
            if(EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in handleOnClickItem ==>> "+ exp.getMessage());
        }
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields from itemView when the
     * holder is created.
     */
    public static class SettingsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.setting_name) public AppCompatTextView mSettingOptionName;
        @BindView(R.id.setting_value) public AppCompatTextView mSettingOptionValue;
        @BindView(R.id.setting_option_item) public RelativeLayout mSettingOptionItem;
        @BindView(R.id.arrow) public AppCompatImageView mArrow;
        @BindView(R.id.enable_feature) public SwitchCompat mSettingOptionSwitch;

        public SettingsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for row taps and switch changes; each receives the option bound to that row.
     */
    public interface OnItemClickListener {

        void onOptionClick(SettingsFragment.SettingMenuOption option);
        void onOptionSwitchChanged(SettingsFragment.SettingMenuOption option);
    }
}
