/*
 * Binds an EdBotFragment to its inflated layout with Butter Knife. The constructor looks up
 * required views by id and stores them in the fragment's fields, wires two debounced click
 * handlers, and copies twenty string resources into fields, after the base LoadDataFragment
 * binding has run through super. unbind reverses the view work: it nulls the view fields, detaches
 * both listeners and then hands off to the base class. It may run only once per binding, and it
 * leaves the string fields in place.
 */
package com.galvatro.feature.edBot.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class EdBotFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Kept so unbind can clear the fragment's fields; unbind sets it to null, which marks the
     * binding as spent.
     */
    private EdBotFragment target;

    /**
     * Clicked views are held here only so unbind can remove their listeners; botLogoView has no
     * matching fragment field.
     */
    private View postCommentButtonView;

    private View botLogoView;

    @UiThread
    public EdBotFragment_ViewBinding(EdBotFragment target, View source) {
        // The base class binds its own fields before any of this class's lookups run.
        super(target, source);
        this.target = target;
        View view;
        // Each required lookup throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error message.
        target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.edbot_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.edbot_chat_list, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mNoLearningMessage = Utils.findRequiredViewAsType(source, R.id.no_learning_message, "field 'mNoLearningMessage'", AppCompatTextView.class);
        target.mBotMsgTextView = Utils.findRequiredViewAsType(source, R.id.bot_msg, "field 'mBotMsgTextView'", AppCompatTextView.class);
        target.mBotTitleTextView = Utils.findRequiredViewAsType(source, R.id.bot_title, "field 'mBotTitleTextView'", AppCompatTextView.class);
        target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
        // The post-comment button is both a field and a click target, so it is looked up once as a
        // plain View, cast for the field, and the same View receives the listener.
        view = Utils.findRequiredView(source, R.id.post_comment_button, "field 'mPostCommentButton' and method 'postCardComment'");
        target.mPostCommentButton = Utils.castView(view, R.id.post_comment_button, "field 'mPostCommentButton'", AppCompatImageView.class);
        this.postCommentButtonView = view;
        // Butter Knife's debouncing listener drops further clicks until the main thread has moved
        // on, so a quick double tap calls postCardComment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.postCardComment();
            }
        });
        // The bot logo is bound for its click only, and tapping it calls
        // deleteUserChatMessageButtonClick on the fragment.
        view = Utils.findRequiredView(source, R.id.bot_logo, "method 'deleteUserChatMessageButtonClick'");
        this.botLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteUserChatMessageButtonClick();
            }
        });
        // Strings are read once from the source view's context, so they reflect the resources and
        // locale in force at bind time.
        Resources res = source.getContext().getResources();
        target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
        target.mEdBotWriteMessage = res.getString(R.string.edbot_a_comment);
        target.mEdBotIntroMessage = res.getString(R.string.edbot_intro_message);
        target.mEdBotNoTopicToRemoveMessage = res.getString(R.string.edbot_no_topic_remove);
        target.mEdBotUserChoiceMessage = res.getString(R.string.edbot_user_choice_message);
        target.mEdBotInterestQuestionMessage = res.getString(R.string.edbot_interest_question);
        target.mEdBotUnderstandMessage = res.getString(R.string.edbot_understand_message);
        target.mEdBotSelectTopicMessage = res.getString(R.string.edbot_select_topic_message);
        target.mEdBotFoundSBMessage = res.getString(R.string.edbot_message_found);
        target.mEdBotAddTopicMessage = res.getString(R.string.edbot_add_topic);
        target.mEdBotStringOther = res.getString(R.string.edbot_string_other);
        target.mEdBotRemoveTopicMessage = res.getString(R.string.edbot_select_topic_remove);
        target.mEdBotYesOption = res.getString(R.string.yes);
        target.mEdBotNoOption = res.getString(R.string.no);
        target.mEdBotNoMessage = res.getString(R.string.edbot_no_message);
        target.mEdbotAlexTitle = res.getString(R.string.edbot_alex_title);
        target.mEdbotLearningMsg = res.getString(R.string.edbot_learning_msg);
        target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
        target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
        target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second unbind call
        // reaches the exception below.
        EdBotFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mSwipeNotificationList = null;
            target.mRecyclerView = null;
            target.mCoordinatorLayout = null;
            target.mNoLearningMessage = null;
            target.mBotMsgTextView = null;
            target.mBotTitleTextView = null;
            target.mPostComment = null;
            target.mPostCommentButton = null;
            // Listeners are detached before the view references are dropped, so the views no
            // longer point at the fragment through the anonymous listeners.
            this.postCommentButtonView.setOnClickListener(null);
            this.postCommentButtonView = null;
            this.botLogoView.setOnClickListener(null);
            this.botLogoView = null;
            // The base binding is released last, after this class has cleared its own fields.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
