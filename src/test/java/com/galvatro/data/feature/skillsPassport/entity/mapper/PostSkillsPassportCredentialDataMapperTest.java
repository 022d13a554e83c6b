/*
 * One case for PostSkillsPassportCredentialDataMapper.INSTANCE. The saved credential has a name, a
 * skills list holding one topic and one null, and no credential file list, and it is mapped to the
 * domain model.
 */
package com.galvatro.data.feature.skillsPassport.entity.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.model.Topic;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a saved skills passport credential is read back into the domain. */
@RunWith(RobolectricTestRunner.class)
public class PostSkillsPassportCredentialDataMapperTest {

    @Test
    public void nullTopicsAreSkippedAndAnAbsentFileListStaysAbsent() {
        Topic topic = new Topic();
        topic.topicLabel = "Kotlin";
        com.galvatro.model.PostSkillsPassportCredentialDataModel saved =
                new com.galvatro.model.PostSkillsPassportCredentialDataModel();
        saved.credentialName = "Mobile developer";
        saved.skills = Arrays.asList(topic, null);

        PostSkillsPassportCredentialDataModel read =
                PostSkillsPassportCredentialDataMapper.INSTANCE.toDomainPostCredentialDataModel(saved);

        assertEquals("Mobile developer", read.getCredentialName());
        assertEquals(1, read.getSkills().size());
        assertEquals("Kotlin", read.getSkills().get(0).topicLabel);
        // The file list was never set on the saved model, and the domain getter answers null
        // rather than an empty list.
        assertNull(read.getCredential());
    }
}
