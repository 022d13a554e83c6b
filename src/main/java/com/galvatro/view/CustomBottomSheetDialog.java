package com.galvatro.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.view.adapter.BottomSheetAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import rx.Single;

/**
 * The options sheet of a card (the three-dot menu). It wraps a Material BottomSheetDialog whose
 * rows come from BottomSheetAdapter; the adapter decides which options the card, user and screen
 * allow and reports each choice to the listener.
 */
public class CustomBottomSheetDialog {

    /**
     * What the screen does for each option the sheet offers. The sheet calls
     * dismissBottomSheet after handling any option.
     */
    public interface OnBottomSheetItemClickListener {

        void promoteCard(Card card);

        void unpromoteCard(Card card);

        /**
         * The request that publishes a pathway or journey; null when the screen cannot publish.
         * Raw Single: the screens return requests of several result types (Single<*> in Kotlin);
         * the adapter reads the result as a ResponseResult.
         */
        Single publishCard(String cardId);

        /** The request that bookmarks (true) or unbookmarks (false) the card; null when none. Raw, as above. */
        Single bookmarkCard(Card card, boolean bookmark);

        void markAsIncomplete(Card card);

        /** Called once the user has confirmed; the message is the one to show on success. */
        void deleteCard(Card card, String deletedSuccessfulMessage);

        void dismissCard(Card card);

        void dismissAssignment(Card card);

        void removeInterestTopic(Card card);

        void toggleFeaturedCard(Card card);

        void removeCardFromChannel(Card card);

        void dismissBottomSheet(CustomBottomSheetDialog dialog);

        void showMessage(String message);

        void showErrorMessage(String message);
    }

    /**
     * Lets the search screen refresh after a bookmark request ends, whether it succeeded or not.
     */
    public interface OnBottomSheetSearchScreenClickListener {
        void onBookmarkChanged();
    }

    private final Context context;
    private final Card card;
    private final String screenType;
    private final User user;
    private final Organization organization;
    private final SessionManagerService sessionManagerService;
    /** Extra options the screen asks for, e.g. "bookmark", "remove_from_channel", "featured". */
    private final List<String> searchTags;
    private final OnBottomSheetItemClickListener listener;
    private final OnBottomSheetSearchScreenClickListener searchScreenListener;
    private BottomSheetDialog sheet;

    public CustomBottomSheetDialog(Context context, Card card, String screenType, User user,
                                   Organization organization,
                                   SessionManagerService sessionManagerService,
                                   List<String> searchTags,
                                   OnBottomSheetItemClickListener listener) {
        this(context, card, screenType, user, organization, sessionManagerService, searchTags,
                listener, null);
    }

    public CustomBottomSheetDialog(Context context, Card card, String screenType, User user,
                                   Organization organization,
                                   SessionManagerService sessionManagerService,
                                   OnBottomSheetItemClickListener listener,
                                   OnBottomSheetSearchScreenClickListener searchScreenListener) {
        this(context, card, screenType, user, organization, sessionManagerService, null,
                listener, searchScreenListener);
    }

    private CustomBottomSheetDialog(Context context, Card card, String screenType, User user,
                                    Organization organization,
                                    SessionManagerService sessionManagerService,
                                    List<String> searchTags,
                                    OnBottomSheetItemClickListener listener,
                                    OnBottomSheetSearchScreenClickListener searchScreenListener) {
        this.context = context;
        this.card = card;
        this.screenType = screenType;
        this.user = user;
        this.organization = organization;
        this.sessionManagerService = sessionManagerService;
        this.searchTags = searchTags;
        this.listener = listener;
        this.searchScreenListener = searchScreenListener;
    }

    /**
     * Builds a fresh adapter and sheet on each call. The sheet appears only when the card has
     * options to offer for this screen; otherwise nothing is shown.
     */
    public void show() {
        BottomSheetAdapter adapter = new BottomSheetAdapter(context, card, screenType, user,
                sessionManagerService, this, listener, searchScreenListener, organization, searchTags);

        View view = View.inflate(context, R.layout.bottom_sheet_main, null);
        RecyclerView recyclerView = view.findViewById(R.id.bottom_sheet_rv);
        if (adapter.getItemCount() > 0) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            sheet = new BottomSheetDialog(context);
            sheet.setContentView(view);
            sheet.show();
        }
    }

    /**
     * Safe before the sheet is shown and after it has closed.
     */
    public void dismiss() {
        if (sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
    }
}
