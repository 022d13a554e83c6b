/*
 * Checks the purchase rules, count abbreviation and URL rewriting in PresentationUtility. Cards
 * come from pricedPaidCard, a paid card with an empty price list, and each test switches one
 * organisation, card or user field at a time to show which one flips the result. The last test
 * builds a real activity and reads the intent that redirectLink starts.
 */
package com.galvatro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardMetadatum;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PriceMetaData;
import com.galvatro.domain.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Rules the card screens rely on: whether a card must be bought before it opens, how counts are
 * abbreviated, and how content and SSO URLs are rewritten.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentationUtilityTest {

    @Test
    public void aPricedPaidCardInASmartPricedWalletOrgMustBeBoughtUnlessPaidForOrAuthored() {
        Organization org = new Organization();
        org.wallet = true;
        // The organisation has both the wallet and the smart price field switched on.
        org.enableSmartCardPriceField = true;
        User user = new User();
        user.id = 5;
        Card card = pricedPaidCard();
        card.paymentEnabled = true;
        // A paid card with payment enabled, not paid for and authored by someone else must be
        // bought.
        assertTrue(PresentationUtility.requiresPurchase(card, org, user));

        card.paidByUser = true;
        assertFalse(PresentationUtility.requiresPurchase(card, org, user));

        card.paidByUser = false;
        // Authorship is matched against the user, and an author does not buy their own card.
        card.author = user;
        assertFalse(PresentationUtility.requiresPurchase(card, org, user));

        card.author = null;
        // Without the wallet the same card needs no purchase.
        org.wallet = false;
        assertFalse(PresentationUtility.requiresPurchase(card, org, user));
    }

    @Test
    public void withPaymentDisabledAPaidCardIsLockedOnlyWhileItsContentIsHidden() {
        Organization org = new Organization();
        org.wallet = true;
        org.enableSmartCardPriceField = true;
        Card card = pricedPaidCard();
        card.paymentEnabled = false;
        // Having paid does not unlock the card here; only showContent decides.
        card.paidByUser = true;

        assertTrue(PresentationUtility.isPaymentRequired(card, org, new User()));
        card.showContent = true;
        // Once content is shown, the card is no longer locked.
        assertFalse(PresentationUtility.isPaymentRequired(card, org, new User()));
    }

    @Test
    public void aMarketplaceCardIsPurchasableWhileEnrolmentIsOpenAndTheUserHasNotPaid() {
        Card card = pricedPaidCard();
        card.cardMetadatum = new CardMetadatum();
        // The content platform string marks the card as a marketplace card.
        card.cardMetadatum.contentPlatform = "MarketPlace";
        card.allowEnrollment = true;
        // Organisation and user are null, so the marketplace rule is decided from the card alone.
        assertTrue(PresentationUtility.requiresPurchase(card, null, null));

        // Closed enrolment means the card cannot be bought.
        card.allowEnrollment = false;
        assertFalse(PresentationUtility.requiresPurchase(card, null, null));

        card.allowEnrollment = true;
        card.paidByUser = true;
        assertFalse(PresentationUtility.requiresPurchase(card, null, null));
    }

    @Test
    public void countsFromAThousandUpAreAbbreviatedWithTheFractionDropped() {
        assertEquals("999", PresentationUtility.formatCount(999));
        assertEquals("1k", PresentationUtility.formatCount(1000));
        // 1999 gives 1k, so the fraction is dropped rather than rounded.
        assertEquals("1k", PresentationUtility.formatCount(1999));
        assertEquals("999k", PresentationUtility.formatCount(999_999));
        // 1,500,000 gives 1M, with the fraction dropped as well.
        assertEquals("1M", PresentationUtility.formatCount(1_500_000));
        // Two billion still fits in an int and gives 2B.
        assertEquals("2B", PresentationUtility.formatCount(2_000_000_000));
    }

    @Test
    public void contentUrlsAreMadeHttpsWithoutTouchingSecureOrPathParts() {
        // Only the leading scheme is changed; the http inside the query stays.
        assertEquals("https://cdn.example/a?next=http://b", PresentationUtility.httpToHttps("http://cdn.example/a?next=http://b"));
        assertEquals("https://cdn.example/a", PresentationUtility.httpToHttps("https://cdn.example/a"));
        // A protocol-relative URL gets https added, and an explicit http is left as it is.
        assertEquals("https://cdn.example/a.png", PresentationUtility.addHttpsPrefix("//cdn.example/a.png"));
        assertEquals("http://cdn.example/a.png", PresentationUtility.addHttpsPrefix("http://cdn.example/a.png"));
    }

    @Test
    public void theVanitySsoUrlSwapsOnlyTheHostAndABlankVanityHostKeepsTheUrl() {
        String sso = "https://sso.galvatro.com/auth/saml/callback?org=7";
        // The path and the org query survive the host swap.
        assertEquals("https://learn.acme.com/auth/saml/callback?org=7", PresentationUtility.getVanitySsoUrl(sso, "learn.acme.com"));
        // A vanity host of only spaces counts as blank and keeps the original URL.
        assertEquals(sso, PresentationUtility.getVanitySsoUrl(sso, "  "));
    }

    @Test
    public void aSharePointDocumentWithAnUpperCaseExtensionGoesToItsOfficeApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A document URL with an upper-case extension followed by a query.
        PresentationUtility.redirectLink(activity, "https://acme.sharepoint.com/sites/team/Report.DOCX?web=1", "Report", 0);
        // Word is not installed here, so its store listing is what opens.
        assertEquals("market://details?id=" + SharePointUtils.WORD_PACKAGE,
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * A paid card with a non-null, empty price list, left for each test to finish.
     */
    private static Card pricedPaidCard() {
        Card card = new Card();
        card.isPaid = true;
        card.priceMetaData = new PriceMetaData();
        card.priceMetaData.prices = new ArrayList<>();
        return card;
    }
}
