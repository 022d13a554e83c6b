/*
 * Keeps one CardCreationSetting for the whole life of the screen. The private switch, the
 * restrict-to sheet and the post-to sheet each write into it, and Done reads it. onCreate must
 * inject the presenter and build the screen's component before any sheet opens, because the
 * presenter is attached at once and the post-to sheet injects itself from getComponent. Done
 * either returns the settings at once, or copies them into the insight and then finishes after the
 * edit service starts or after the create call answers through showCard.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.di.components.DaggerCardCreationSettingsV2Component;
import com.galvatro.feature.createInsight.presenter.CardCreationSettingPresenter;
import com.galvatro.feature.createInsight.view.CardCreationSettingView;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.RestrictToBottomSheetFragment;
import com.galvatro.service.CardActionService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Card creation settings (V2 UI), opened by CardNavigator.openCardCreationSettings* for request
 * code 115 when the V2 flag is on. The user edits the card's settings (private content, who the
 * card is restricted to, the channels to post to) and Done returns them under "create_card_settings". When the screen was
 * opened with an insight to post, Done applies the settings to it and creates the card first through the
 * presenter, or, for an edit, hands it to CardActionService as the edit action.
 */
public class CardCreationSettingV2Activity extends BaseActivity
        implements HasComponent<CardCreationSettingsV2Component>, CardCreationSettingView,
        RestrictToBottomSheetFragment.RestrictToListener, SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener {

    /**
     * Field injection needs this to be non-private. injectCardCreationSettingV2Activity fills it,
     * and that call must come before attachView in onCreate, or attachView is called on null.
     */
    @Inject
    public CardCreationSettingPresenter mCardCreationSettingPresenter;

    private Toolbar mToolbar;
    private SwitchCompat mPrivateContentSwitch;
    private AppCompatTextView mRestrictToTextView;
    private AppCompatTextView mPostToTextView;
    private AppCompatTextView mDoneTextView;

    /**
     * Built in onCreate and returned by getComponent; anything that asks for it before onCreate
     * gets null.
     */
    private CardCreationSettingsV2Component component;
    /**
     * This one mutable object is shared by the switch listener, both sheet callbacks and onDone,
     * and finishWithSettings returns it as it is.
     */
    private CardCreationSetting cardCreationSetting;
    /**
     * Non-null only when the caller put a "post_insight" extra. In onDone it decides whether Done
     * returns the settings alone or also posts the insight.
     */
    private PostInsight postInsight;
    private Card card;
    private boolean isFromEditPost;
    private String screenType;
    /**
     * Filled asynchronously by loadUser and null until the session call succeeds, so a post-to
     * sheet opened before that is configured with a null user.
     */
    private User user;

    /**
     * Puts only the card, the edit flag and the screen type. An intent built here has no settings
     * or insight, so onCreate starts from a new CardCreationSetting and onDone only returns the
     * settings.
     */
    public static Intent newIntent(Context context, Card card, boolean isFromEditPost, String screenType) {
        Intent intent = new Intent(context, CardCreationSettingV2Activity.class);
        intent.putExtra("card", card);
        intent.putExtra("is_from_edit_post", isFromEditPost);
        intent.putExtra("screen_type", screenType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_creation_setting_v2);
        getApplicationComponent().injectCardCreationSettingV2Activity(this);

        mToolbar = findViewById(R.id.toolbar);
        mPrivateContentSwitch = findViewById(R.id.switch_cardSettingV2_privateContent);
        mRestrictToTextView = findViewById(R.id.textView_cardSettingV2_restrictTo);
        mPostToTextView = findViewById(R.id.textView_cardSettingV2_postTo);
        mDoneTextView = findViewById(R.id.textView_cardSettingV2_done);

        card = (Card) getIntent().getSerializableExtra("card");
        isFromEditPost = getIntent().getBooleanExtra("is_from_edit_post", false);
        screenType = getIntent().getStringExtra("screen_type");
        cardCreationSetting = (CardCreationSetting) getIntent().getSerializableExtra("create_card_settings");
        postInsight = (PostInsight) getIntent().getSerializableExtra("post_insight");
        // The fallback lets every later read of cardCreationSetting skip a null check.
        if (cardCreationSetting == null) {
            cardCreationSetting = new CardCreationSetting();
        }

        component = DaggerCardCreationSettingsV2Component.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        mCardCreationSettingPresenter.attachView(this);

        // The initial state is set before the listener is attached, so restoring it does not write
        // back into the settings.
        mPrivateContentSwitch.setChecked(cardCreationSetting.mIsPrivateContent);
        // Each toggle writes straight into the shared settings, so Done needs no separate read of
        // the switch.
        mPrivateContentSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> cardCreationSetting.mIsPrivateContent = isChecked);
        mRestrictToTextView.setOnClickListener(v -> openRestrictTo());
        mPostToTextView.setOnClickListener(v -> openPostTo());
        mDoneTextView.setOnClickListener(v -> onDone());
        loadUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCardCreationSettingPresenter != null) {
            mCardCreationSettingPresenter.dispose();
        }
    }

    private void loadUser() {
        // mSessionManagerService comes from the base activity. When it is null, the toolbar is
        // never set up and user stays null.
        if (mSessionManagerService == null) {
            return;
        }
        mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                // A null user gives organization id 0 for the toolbar setup.
                ActionBarUtil.setupBackToolbar(CardCreationSettingV2Activity.this, mToolbar, null, true, true, null,
                        value != null ? value.organizationId : 0);
            }

            @Override
            public void onError(Throwable e) {
                // The failure is logged only once EdDataConstant.hasLoadedSettings is set; in
                // every case user stays null.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("CardCreationSettingV2Activity: unable to get the user " + e.getMessage());
                }
            }
        });
    }

    private void openRestrictTo() {
        RestrictToBottomSheetFragment fragment = RestrictToBottomSheetFragment.newInstance();
        fragment.setRestrictToListener(this);
        fragment.show(getSupportFragmentManager(), "RestrictToBottomSheetFragment");
    }

    /**
     * The channels to post to are picked in SearchOptionBottomSheetFragment, which injects itself from this screen's
     * component; its Done keeps them in the settings.
     */
    private void openPostTo() {
        // The sheet records a pick only in a list it is given for the type, as the composers' own maps start.
        cardCreationSetting.mPostToTypeIDList.putIfAbsent("Channel", new ArrayList<>());
        cardCreationSetting.mPostToTypeNameList.putIfAbsent("Channel", new ArrayList<>());
        SearchOptionBottomSheetFragment fragment = new SearchOptionBottomSheetFragment(this);
        fragment.configure("Channel", cardCreationSetting.mPostToTypeIDList, cardCreationSetting.mPostToTypeNameList, card,
                true, screenType, user, null, this, false, false);
        fragment.show(getSupportFragmentManager(), "SearchOptionBottomSheetFragment");
    }

    @Override
    public void onDoneSelection(String postTypeStr, HashMap<String, ArrayList<Integer>> selectedItemIdsList,
                                HashMap<String, ArrayList<String>> selectedItemNamesList, boolean isCuratedChannel) {
        // Both maps are replaced with the ones the sheet passes back; postTypeStr and
        // isCuratedChannel are not kept.
        cardCreationSetting.mPostToTypeIDList = selectedItemIdsList;
        cardCreationSetting.mPostToTypeNameList = selectedItemNamesList;
    }

    @Override
    public void onCancelSelection(String postTypeStr, HashMap<String, ArrayList<Integer>> selectedItemIdsList,
                                  HashMap<String, ArrayList<String>> selectedItemNamesList) {
    }

    private void onDone() {
        if (postInsight != null) {
            // isPublic is a string holding the inverse of the switch: private on gives "false",
            // private off gives "true".
            postInsight.isPublic = String.valueOf(!cardCreationSetting.mIsPrivateContent);
            postInsight.usersWithPermissionIds = cardCreationSetting.usersPermitted;
            postInsight.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
            // This is null when the map has no "Channel" entry.
            postInsight.channelIds = cardCreationSetting.mPostToTypeIDList.get("Channel");
            // The edit path needs both the flag and a card. The flag with a null card falls
            // through to creating a new card.
            if (isFromEditPost && card != null) {
                CardActionDataEvent<PostInsight> event = new CardActionDataEvent<>();
                event.cardId = card.id;
                event.requestData = postInsight;
                // The edit runs in CardActionService with the card id and the updated insight. The
                // screen does not wait for it and returns the card it was given.
                startService(new Intent(getApplicationContext(), CardActionService.class)
                        .putExtra("card_action", "card_action_type_edit").putExtra("request_param", event));
                finishWithSettings(card);
            } else {
                // The screen stays open here: showCard finishes it on success, while showError
                // shows a toast and keeps the screen open so Done can be tried again.
                mCardCreationSettingPresenter.createCard(postInsight);
            }
        } else {
            // With no insight to post, Done only hands back the edited settings.
            finishWithSettings(null);
        }
    }

    /**
     * The settings always go under "create_card_settings"; the "card" key is added only when
     * createdCard is non-null.
     */
    private void finishWithSettings(Card createdCard) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("create_card_settings", cardCreationSetting);
        if (createdCard != null) {
            bundle.putSerializable("card", createdCard);
        }
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
        finish();
        // The exit animation is set after finish() so it applies to the screen that is closing.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed so it uses the same exit animation and the same
        // no-result path.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishing here calls no setResult, so the caller sees RESULT_CANCELED and none of the
        // edits made on this screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public CardCreationSettingsV2Component getComponent() {
        return component;
    }

    // CardCreationSettingView

    @Override
    public void showCard(Card card) {
        // The presenter calls this after createCard succeeds; the new card is returned together
        // with the settings.
        finishWithSettings(card);
    }

    @Override
    public void showError(String error) {
        // A null message is ignored, so no empty toast is shown.
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * File metadata plays no part in this screen, so the callback does nothing.
     */
    @Override
    public void showFileStackMetaData(Filestack filestack, String fsHandler) {
    }

    // RestrictToBottomSheetFragment.RestrictToListener

    @Override
    public void onDone(List<Integer> selectedUserList, List<Integer> selectedGroupList) {
        // Copying the lists keeps later changes to the sheet's own lists out of the settings.
        cardCreationSetting.usersPermitted = new ArrayList<>(selectedUserList);
        cardCreationSetting.teamsPermitted = new ArrayList<>(selectedGroupList);
    }

    @Override
    public List<Integer> getPreselectedIds() {
        // Users come first and then teams, in one flat list. For example, users [4, 9] and teams
        // [2] give [4, 9, 2]; with both null the result is empty.
        List<Integer> ids = new ArrayList<>();
        if (cardCreationSetting.usersPermitted != null) {
            ids.addAll(cardCreationSetting.usersPermitted);
        }
        if (cardCreationSetting.teamsPermitted != null) {
            ids.addAll(cardCreationSetting.teamsPermitted);
        }
        return ids;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        // This screen has no organization to offer the restrict-to sheet, so it always returns
        // null.
        return null;
    }
}
