/*
 * Maps a web API user built by sent() through UserEntityDataMapper.mapUser, and each test checks a
 * single field: picture, score, name, role or organization id.
 */
package com.galvatro.data.feature.user.mapper;

import static org.junit.Assert.assertEquals;

import com.galvatro.model.ImageUrls;
import com.galvatro.model.JobRole;
import com.galvatro.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a user sent by the web API becomes the app's user. */
@RunWith(RobolectricTestRunner.class)
public class UserEntityDataMapperTest {

    /**
     * A base user with id, first, last and display name. Each test changes only the field it is
     * about.
     */
    private static User sent() {
        User user = new User();
        user.id = 5;
        user.firstName = "Ada";
        user.lastName = "Lovelace";
        user.name = "Ada L.";
        return user;
    }

    @Test
    public void thePictureIsTheMediumAvatarWhenTheUserHasOne() {
        User user = sent();
        user.picture = "raw.png";
        user.avatarimages = new ImageUrls();
        user.avatarimages.medium = "medium.png";

        // avatarimages.medium wins over the plain picture field when both are set.
        assertEquals("medium.png", UserEntityDataMapper.mapUser(user).picture);
    }

    @Test
    public void aDashForTheScoreCountsAsZero() {
        User user = sent();
        user.orderByScore = "-";

        // orderByScore is a string in the web API model and a number in the app's user. "-"
        // becomes 0 rather than a parse failure.
        assertEquals(0, UserEntityDataMapper.mapUser(user).orderByScore);
    }

    @Test
    public void aBlankNameIsMadeFromFirstAndLastName() {
        User user = sent();
        user.name = "  ";

        // A name of only spaces counts as blank and is replaced by first and last name joined with
        // a single space.
        assertEquals("Ada Lovelace", UserEntityDataMapper.mapUser(user).name);
    }

    @Test
    public void withoutARoleTheJobRoleLabelIsTheRole() {
        User user = sent();
        user.jobRole = new JobRole();
        user.jobRole.label = "Engineer";

        assertEquals("Engineer", UserEntityDataMapper.mapUser(user).role);
    }

    @Test
    public void aUserWithoutOrganizationHasOrganizationIdZero() {
        assertEquals(0, UserEntityDataMapper.mapUser(sent()).organizationId);
    }
}
