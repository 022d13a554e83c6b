/*
 * Loads a card, then the signed-in user, then their organization, using the card id from the
 * launching intent; each lookup starts only from the previous one's success callback, so a null
 * result or an error stops the chain. Once all three are loaded, it installs the QR fragment. The
 * fragment calls onReady, which builds a web URL and a short deep link for the card and hands the
 * link back to be drawn. When the fragment reports a bitmap through onShare, the image is written
 * to the cache directory and offered to other apps through a FileProvider URI and a chooser.
 */
package com.galvatro.feature.qrCode.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.qrCode.view.fragment.QrCodeGeneratorFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.io.File;
import java.io.FileOutputStream;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Shows a QR code linking to a card and lets the user share it as an image.
 */
public class QrCodeGeneratorActivity extends BaseActivity {
    /**
     * Bound in onCreate and set to null again by unbind in onDestroy.
     */
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * mQrCodeTitle serves as both the toolbar title and the share subject.
     */
    @BindString(R.string.qr_code_title)
    public String mQrCodeTitle;
    @BindString(R.string.qr_share_body_message)
    public String mMessageBody;
    @BindString(R.string.share_using_title)
    public String mShareUsingTitle;

    /**
     * The short-link callback checks this for null before drawing, since the link may arrive after
     * the fragment is gone.
     */
    public QrCodeGeneratorFragment qrCodeFragment;
    /**
     * Set only by onShare, immediately before shareQrCodeImage reads it.
     */
    public Bitmap qrBitmap;


    private Unbinder unbinder;
    /**
     * Holds this activity from onCreate on; used for toolbar setup, link generation and the
     * FileProvider lookup.
     */
    private Context context;
    private User user;
    private Card card;
    private Organization organization;
    /**
     * Null when the intent has no "card_id" extra; it is passed to fetchByTag unchanged.
     */
    private String cardId;
    /**
     * Cache subdirectory for the shared image; getUriForFile throws unless the app's FileProvider
     * exposes this path, and the exception is caught in shareQrCodeImage.
     */
    private final String imagesDirName = "images";
    /**
     * PNG is lossless, so Bitmap.compress ignores this quality value.
     */
    private final int compressQuality = 100;

    private void readCardIdFromIntent(){
        Intent intent = getIntent();
        cardId = intent.getStringExtra("card_id");
    }

    /**
     * Adds no extras, so callers must put "card_id" on the returned intent for loadCard to find a
     * card.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, QrCodeGeneratorActivity.class);
    }

    /**
     * First step of the chain; without the injected service nothing loads and no fragment is ever
     * shown.
     */
    private void loadCard() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchByTag(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card card) {
                    if(card != null) {
                        QrCodeGeneratorActivity.this.card = card;
                        loadUser();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // Errors are only logged, and only once settings have loaded; the screen stays
                    // without a QR code.
                    if(EdDataConstant.hasLoadedSettings)
                        Timber.e("executed onError of the getCard "+throwable.getMessage());
                }
            },cardId);
        }
    }

    private void loadUser(){
        if(mSessionManagerService != null)
            mSessionManagerService.fetchSessionState(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    QrCodeGeneratorActivity.this.user = user;
                    // The toolbar is set up even for a null user, with organization id 0; only a
                    // non-null user continues the chain.
                    ActionBarUtil.setupBackToolbar(context,
                                                    mToolbar, mQrCodeTitle, true, true,
                                                    null, user!=null?user.organizationId:0);
                    if (user != null)
                        loadOrganization();
                }

                @Override
                public void onError(Throwable throwable) {
                    if(EdDataConstant.hasLoadedSettings)
                    Timber.e("Unable to get user from session manager "+throwable.getMessage());
                }
            });
    }

    /**
     * This is called only from the user callback, and only when the user is non-null, because it
     * dereferences user.organizationId.
     */
    private void loadOrganization(){
        if(mSessionManagerService != null)
            mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    QrCodeGeneratorActivity.this.organization = organization;
                    // The fragment is shown whatever organization holds, including null.
                    showQrCodeFragment();
                }

                @Override
                public void onError(Throwable throwable) {
                    if(EdDataConstant.hasLoadedSettings)
                    Timber.e("Unable to get Organization from session manager");
                }
            },user.organizationId);
    }

    private void showQrCodeFragment(){
        qrCodeFragment = QrCodeGeneratorFragment.newInstance();
        // The listener is attached before the fragment is added, so it is in place when the
        // fragment calls onReady.
        qrCodeFragment.setListener(fragmentInterface);
        replaceFragment(R.id.fragment_common_container, qrCodeFragment);
    }

    public QrCodeGeneratorFragment.QrCodeGeneratorFragmentInterface fragmentInterface = new QrCodeGeneratorFragment.QrCodeGeneratorFragmentInterface() {
        @Override
        public void onReady() {
            // Does nothing until both card and user are loaded, which showQrCodeFragment already
            // ensures when it runs at the end of the chain.
            if(card != null && user != null) {
                BranchUniversalObject branchUniversal;
                String content;
                String endPathOfUrl = "journey";
                // Case-insensitive mapping: "Pack" gives "pathways", "journey" gives "journey",
                // and any other type gives "insights"; cardType must not be null.
                if (card.cardType.equalsIgnoreCase("pack"))
                    endPathOfUrl = "pathways";
                else if (card.cardType.equalsIgnoreCase("journey"))
                    endPathOfUrl = "journey";
                else
                    endPathOfUrl = "insights";

                // The base is the organization's custom domain when non-blank, else the user's
                // home page; for a pack with slug "intro" and id 42 the result is
                // "<base>/pathways/intro?deep_link_id=42&deep_link_type=card".
                content = String.format("%1$s/%2$s/%3$s?deep_link_id=%4$s&deep_link_type=card",
                        (PresentationUtility.isNonBlank(organization.customDomain) ?
                                PresentationUtility.addHttpsPrefixWithSlashes(organization.customDomain) :
                                user.organizationHomePage), endPathOfUrl, card.slug, card.id);
                branchUniversal = new BranchUniversalObject();
                // Title falls back to the message; the message becomes the description only when a
                // title exists, so it is never used twice.
                branchUniversal.setTitle(card.title != null ? card.title : card.message);
                branchUniversal.setContentDescription(card.title != null ? card.message : null);
                branchUniversal.setContentImageUrl(card.imageUrl);
                branchUniversal.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

                LinkProperties linkProperties = new LinkProperties();
                linkProperties.setFeature("sharing");
                // The control parameters repeat the card id and type from the query string, and
                // the web URL serves as both desktop and original URL.
                linkProperties.addControlParameter("$deeplink_path", "open_card");
                linkProperties.addControlParameter("deep_link_type", "card");
                linkProperties.addControlParameter("deep_link_id", String.valueOf(card.id));
                linkProperties.addControlParameter("host_url", user.organizationHomePage);
                linkProperties.addControlParameter("$desktop_url", content);
                linkProperties.addControlParameter("original_url", content);
                // Runs asynchronously; a link is drawn only on success with a fragment present,
                // and failures are only logged.
                branchUniversal.generateShortUrl(context, linkProperties, (url, error) -> {
                    if (error == null && qrCodeFragment != null)
                        qrCodeFragment.showQrCode(url);
                    if (error != null && EdDataConstant.hasLoadedSettings)
                        Timber.e("Error occurred in generateShortUrl ==>> " + error.getMessage());
                });
            }
        }

        @Override
        public void onShare(Bitmap bitmap) {
            qrBitmap = bitmap;
            shareQrCodeImage();
        }

        @Override
        public User getUser() {
            return user;
        }
    };

    public void shareQrCodeImage(){
        // Sharing needs both the fragment's bitmap and the card, whose title or message fills the
        // share text.
        if(qrBitmap == null || card == null) return;

        Uri bmpUri = null;
        try {
            File file =  new File(getCacheDir(), imagesDirName);
            // The mkdirs result is ignored; if the directory is missing, FileOutputStream throws
            // and the catch below logs it.
            file.mkdirs();
            FileOutputStream out = null;
            // The same name is reused on each share, overwriting the previous image.
            out = new FileOutputStream(file + "/tempFile.jpg");

            try {
                qrBitmap.compress(Bitmap.CompressFormat.PNG, compressQuality, out);

                out.flush();
            } finally {
                out.close();
            }

            File imagePath = new File(file, "tempFile.jpg");
            // The authority is the package name plus ".provider" and must match the provider
            // declared for the app.
            bmpUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".provider", imagePath);
            if (bmpUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Lets the receiving app read the content URI without broader storage access.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, mQrCodeTitle);
                // Uses the title if non-empty, else the message, else ""; with a null title and
                // message "Hello" the text is the body string, a space, then "Hello".
                String cardName =  (card.title != null && !card.title.isEmpty()) ? card.title :((card.message != null && !card.message.isEmpty()) ? card.message : "");
                shareIntent.putExtra(Intent.EXTRA_TEXT, mMessageBody + " "+ cardName);
                startActivity(Intent.createChooser(shareIntent, mShareUsingTitle));
            }
        } catch (Exception exception) {
            if(EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in shareByIntent ==>> %s ", exception.getMessage());
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Injection comes before loadCard, which reads mSessionManagerService, and binding before
        // any callback touches mToolbar.
        getApplicationComponent().injectBaseActivity(this);
        unbinder = ButterKnife.bind(this);
        context = this;
        readCardIdFromIntent();
        loadCard();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up button closes the screen with the same exit animation as back.
                finish();
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
