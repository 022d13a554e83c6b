/*
 * Checks the organisation rules in OrganizationUtil against hand-built Organization, Card, User
 * and OrganizationConfig objects. The rules are card completion by pathway state, two config
 * lookups, and the paywall. Config names match without regard to case, and only a value reading
 * true or false in any case counts. The paywall test also writes a feature flag for an
 * organisation id into the app's settings through PresentationUtility before each check.
 */
package com.galvatro.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.PathwayCompletionState;
import com.galvatro.domain.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Organisation rules the pathway, card and paywall screens branch on: whether a card must be completed
 * before moving on, which org-config switches are on, and whether the paywall applies to a user.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationUtilTest {

    @Test
    public void cardCompletionIsDecidedByTheOrgStateAndOnlyCreatorChooseDefersToTheCard() {
        Organization org = new Organization();
        org.pathwayCompletionState = new PathwayCompletionState();
        Card autoCompleting = new Card();
        autoCompleting.autoComplete = true;
        Card manual = new Card();
        manual.autoComplete = false;

        // disabledNext never requires completion, even for a card that completes itself.
        org.pathwayCompletionState.state = "disabledNext";
        assertFalse(OrganizationUtil.isCardCompletionRequired(org, autoCompleting));
        // creatorNotChoose always requires it, even for a manual card.
        org.pathwayCompletionState.state = "creatorNotChoose";
        assertTrue(OrganizationUtil.isCardCompletionRequired(org, manual));
        // Only creatorChoose defers to the card's own autoComplete flag.
        org.pathwayCompletionState.state = "creatorChoose";
        assertTrue(OrganizationUtil.isCardCompletionRequired(org, autoCompleting));
        assertFalse(OrganizationUtil.isCardCompletionRequired(org, manual));
        // With no card under creatorChoose, completion is required.
        assertTrue(OrganizationUtil.isCardCompletionRequired(org, null));
        // An unknown state is treated like disabledNext.
        org.pathwayCompletionState.state = "somethingNew";
        assertFalse(OrganizationUtil.isCardCompletionRequired(org, autoCompleting));
    }

    @Test
    public void durationStaysOnUnlessAMatchingConfigSaysFalse() {
        Organization org = new Organization();
        // With no configs, duration is on.
        assertTrue(OrganizationUtil.isDurationEnabled(org));

        // "off" is not "false", so a matching name with that value leaves duration on.
        org.configs = Arrays.asList(config("DURATION_FORMAT", "off"));
        assertTrue(OrganizationUtil.isDurationEnabled(org));

        // Both names match despite their case, and the FALSE one turns duration off even though an
        // earlier match says true.
        org.configs = Arrays.asList(config("duration_format", "true"), config("Duration_Format", "FALSE"));
        assertFalse(OrganizationUtil.isDurationEnabled(org));
    }

    @Test
    public void anOrgConfigSwitchIsOnOnlyForAMatchingNameWithATrueValue() {
        Organization org = new Organization();
        // One name does not match and the other's value is "yes", so the switch stays off.
        org.configs = Arrays.asList(config("other_feature", "true"), config("Live_Stream", "yes"));
        assertFalse(OrganizationUtil.isEnabledFromOrgConfig("live_stream", org));

        // A matching TRUE wins even when an earlier match says false.
        org.configs = Arrays.asList(config("Live_Stream", "false"), config("LIVE_STREAM", "TRUE"));
        assertTrue(OrganizationUtil.isEnabledFromOrgConfig("live_stream", org));
    }

    @Test
    public void paywallAppliesWhenFlaggedForTheUsersOrgTheOrgChargesMembersAndTheUserHasNotPaid() {
        Context context = RuntimeEnvironment.getApplication();
        Organization org = new Organization();
        org.memberPay = true;
        User user = new User();
        user.organizationId = 7;

        // The flag is set for organisation 8, but the user belongs to 7, so the paywall does not
        // apply.
        PresentationUtility.updateFeatureInSettings(context, "galvaTroPayWall", 8, true);
        assertFalse(OrganizationUtil.isPaywallApplicable(context, org, user));

        PresentationUtility.updateFeatureInSettings(context, "galvaTroPayWall", 7, true);
        assertTrue(OrganizationUtil.isPaywallApplicable(context, org, user));

        // A user who has paid the annual subscription is exempt.
        user.orgAnnualSubscriptionPaid = true;
        assertFalse(OrganizationUtil.isPaywallApplicable(context, org, user));

        user.orgAnnualSubscriptionPaid = false;
        // An organisation that does not charge members has no paywall, even when flagged.
        org.memberPay = false;
        assertFalse(OrganizationUtil.isPaywallApplicable(context, org, user));
    }

    /**
     * Builds a config entry from a name and a raw string value.
     */
    private static OrganizationConfig config(String name, String value) {
        OrganizationConfig config = new OrganizationConfig();
        config.name = name;
        config.value = value;
        return config;
    }
}
