/*
 * Parses two replies with Gson into PostFspEligibilityResponse and maps each through
 * FspEligibilityMapper.INSTANCE. One reply carries dbt_eligibility_detail, with an applicant type,
 * a beneficiary flag and a nested resource center. The other carries only a message.
 */
package com.galvatro.data.feature.fspRegistration.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvatro.domain.model.FspEligibilityResponse;
import com.galvatro.model.PostFspEligibilityResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the eligibility reply of the FSP registration reaches the domain. */
@RunWith(RobolectricTestRunner.class)
public class FspEligibilityMapperTest {

    @Test
    public void detailsAreMappedOnlyWhenTheReplyCarriesThem() {
        Gson gson = new Gson();
        // The JSON keys are the reply's snake_case names. applicant_type arrives as the string "2"
        // and stays a string in the domain.
        FspEligibilityResponse declared = FspEligibilityMapper.INSTANCE.mapEligibilityResponse(gson.fromJson(
                "{\"dbt_eligibility_detail\":{\"applicant_type\":\"2\",\"is_beneficiary\":true,"
                        + "\"resource_center\":{\"id\":4,\"lead_center\":\"Pune\"}},\"message\":\"saved\"}",
                PostFspEligibilityResponse.class));
        FspEligibilityResponse undeclared = FspEligibilityMapper.INSTANCE.mapEligibilityResponse(
                gson.fromJson("{\"message\":\"pending\"}", PostFspEligibilityResponse.class));

        assertEquals("2", declared.getFspEligibilityDetails().getApplicantType());
        assertTrue(declared.getFspEligibilityDetails().isBeneficiary());
        assertEquals("Pune", declared.getFspEligibilityDetails().getResourceCenter().getLeadCenter());
        assertEquals("saved", declared.getMessage());
        // With the detail object absent from the JSON, Gson leaves it null. The mapper passes that
        // null on rather than building an empty detail.
        assertNull(undeclared.getFspEligibilityDetails());
        assertEquals("pending", undeclared.getMessage());
    }
}
