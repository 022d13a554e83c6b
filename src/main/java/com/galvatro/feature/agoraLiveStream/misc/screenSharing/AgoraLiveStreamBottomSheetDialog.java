/*
 * Wraps a Material BottomSheetDialog that lists screen-sharing options through
 * AgoraBottomSheetAdapter. The constructor only stores its arguments. show builds a fresh adapter,
 * passing in this wrapper and the listener so row taps reach the listener. It then inflates
 * bottom_sheet_main and opens a new sheet only when the adapter has rows. dismiss closes the sheet
 * that show most recently opened, if it is still showing.
 */
package com.galvatro.feature.agoraLiveStream.misc.screenSharing;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class AgoraLiveStreamBottomSheetDialog {

    /**
     * onShareOptionSelected receives the literal option text. onDialogAttached receives this
     * wrapper, whose dismiss closes the sheet.
     */
    public interface OnBottomSheetItemClickListener {
        void onShareOptionSelected(String shareOption);
        void onDialogAttached(AgoraLiveStreamBottomSheetDialog dialog);
    }

    private Context context;
    private Card card;
    private User user;
    private Organization organization;
    private SessionManagerService sessionManagerService;
    private BottomSheetDialog sheet;
    private List<String> titles;
    private OnBottomSheetItemClickListener listener;


    public AgoraLiveStreamBottomSheetDialog(Context context, Card card, User user, Organization organization, SessionManagerService sessionManagerService,
                                            List<String> titles, OnBottomSheetItemClickListener listener) {
        this.context = context;
        this.card = card;
        this.user = user;
        this.organization = organization;
        this.sessionManagerService = sessionManagerService;
        this.titles = titles;
        this.listener = listener;
    }


    /**
     * Does nothing if show has never opened a sheet or if the sheet is already closed.
     */
    public void dismiss() {
        if (sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
    }

    /**
     * Each call builds a new adapter, view and sheet, and the sheet field then points to the
     * newest one.
     */
    public void show() {
        AgoraBottomSheetAdapter adapterObject = new AgoraBottomSheetAdapter(context, card, user, sessionManagerService, this, listener, organization, titles);

        View view = View.inflate(context, R.layout.bottom_sheet_main, null);
        RecyclerView recyclerView = view.findViewById(R.id.bottom_sheet_rv);
        // With the current adapter this count is 1, so the sheet is shown. With zero rows nothing
        // is shown and sheet keeps its previous value.
        if (adapterObject.getItemCount() > 0) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
            recyclerView.setAdapter(adapterObject);
            sheet = new BottomSheetDialog(context);
            sheet.setContentView(view);
            sheet.show();
        }
    }
}
