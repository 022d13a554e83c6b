/*
 * Accepts content shared into the app and opens smart-card creation with it. startDeepLinkWorkflow
 * copies an ACTION_SEND intent into an EdPostInsightNotification: plain text supplies a subject
 * and a message, and an image supplies a file path. After the organization and user are resolved,
 * the card editor opens if the user may create smart cards. Otherwise a permission-denied dialog
 * is shown, and its button finishes the activity.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;

import timber.log.Timber;

public class ShareDataRouterActivity extends BaseDeepLinkActivity implements DeepLinkHandlerView {
    /**
     * Stays null unless the intent is ACTION_SEND with a MIME type. It is passed to card creation
     * in either case.
     */
    public EdPostInsightNotification insightNotification = null;

    private boolean canCreateSmartCard(Organization mOrganization, User user) {
        // Requires an organization, the "create_smart_bite_type" create option in its mobile
        // settings, and card-management permission for the user.
        return (null != mOrganization) && CustomTabConfigUtil.isCreateOptionVisible(mOrganization.mobile, "create_smart_bite_type") && UserPermissionUtil.canManageCard(user);
    }

    /**
     * Button handler for the dialog: closes the dialog, then the activity.
     */
    private void dismissAndFinish(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        finish();
    }

    @Override
    public void startDeepLinkWorkflow() {
        try {
            if(null!=getIntent()) {
                String action = getIntent().getAction();
                String type = getIntent().getType();

                if (Intent.ACTION_SEND.equals(action) && type != null) {
                    insightNotification = new EdPostInsightNotification();
                    insightNotification.id = 0;
                    insightNotification.action = action;
                    insightNotification.type = type;
                    // Text must match "text/plain" exactly. Other types, such as video, keep only
                    // the action and the type.
                    if (type.equals("text/plain")) {
                        insightNotification.title = getIntent().getStringExtra(Intent.EXTRA_SUBJECT);
                        insightNotification.message = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                    } else if (type.startsWith("image/")) {
                        Uri mImageUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                        // ImageUtil converts the stream Uri into a file path.
                        insightNotification.imagePath = ImageUtil.getRealFilePath(this, mImageUri);
                    }
                }
            }
            // Called for any intent, shared or not. An exception above finishes the activity
            // rather than calling handleFailure.
            handleDeepLinkResult(true);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.getMessage());
            finish();
        }
    }

    @Override
    public void onOrganizationUserResolved(Organization organization, User user) {
        try {
            PresentationUtility.saveOrgColors(this, organization);
            if (canCreateSmartCard(organization, user)) {
                CardNavigator.openCardCreation(this,mCreateSmartCardLabel,null ,insightNotification,null,null, false);
                // The activity finishes right after card creation is launched.
                finish();
            } else {
                // Organization id 0 is passed to the dialog when no user is logged in.
                DialogBuilderUtil.showAlertDialog(this, null,
                        mPermissionDeniedForSmartCardTab, mOkayLabel,
                        null,
                        (dialog, which) -> dismissAndFinish(dialog, which),
                        null, true, loggedInUser!=null?loggedInUser.organizationId:0);
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", throwable.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setDeepLinkHandlerView(this);
        super.onCreate(savedInstanceState);
    }
}
