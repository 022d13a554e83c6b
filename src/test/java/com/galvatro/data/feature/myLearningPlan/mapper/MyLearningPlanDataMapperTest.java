package com.galvatro.data.feature.myLearningPlan.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.model.AssignTeam;
import com.galvatro.model.Card;
import com.galvatro.model.Insight;
import com.galvatro.model.User;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The rules by which the learning plan's assignments are built from the web API's answers. */
public class MyLearningPlanDataMapperTest {

    @Test
    public void untypedAssignmentIsACardAndTakesAssignorAndMessageFromItsFirstTeam() {
        AssignTeam team = new AssignTeam();
        team.message = "please finish";
        team.assignor = new User();
        team.assignor.id = 12;
        com.galvatro.model.Assignment assignment = new com.galvatro.model.Assignment();
        assignment.teams = Collections.singletonList(team);
        // With null passed for id and state, every asserted field comes from the model. The unset
        // type becomes "Card", and the message and assignor are read from the only team.
        Assignment mapped = MyLearningPlanDataMapper.toDomainAssignment(assignment, null, null);
        assertEquals("Card", mapped.assignableType);
        assertEquals("please finish", mapped.message);
        assertEquals(12, mapped.assignor.id);
    }

    @Test
    public void aNullFirstTeamIsSkippedAndTheNextTeamGivesAssignorAndMessage() {
        AssignTeam team = new AssignTeam();
        team.message = "please finish";
        team.assignor = new User();
        team.assignor.id = 12;
        com.galvatro.model.Assignment assignment = new com.galvatro.model.Assignment();
        // Arrays.asList keeps the leading null, so the mapper has to look past index 0 to the
        // first non-null team.
        assignment.teams = Arrays.asList(null, team);
        Assignment mapped = MyLearningPlanDataMapper.toDomainAssignment(assignment, null, null);
        assertEquals("please finish", mapped.message);
        assertEquals(12, mapped.assignor.id);
    }

    @Test
    public void withoutAModelOnlyAnIdAndStateMakeAnAssignment() {
        Assignment bare = MyLearningPlanDataMapper.toDomainAssignment(null, "a-1", "STARTED");
        assertEquals("a-1", bare.id);
        assertEquals("STARTED", bare.state);
        // With no model, an empty id yields null instead of an assignment, while a non-empty id
        // such as "a-1" is enough to build one.
        assertNull(MyLearningPlanDataMapper.toDomainAssignment(null, "", "STARTED"));
    }

    @Test
    public void insightCardsBecomeCompletedAssignmentsCountedByTheInsightTotal() {
        Card card = new Card();
        card.completedAt = "2021-05-01";
        Insight insight = new Insight();
        insight.cards = Arrays.asList(card, new Card());
        insight.total = 40;
        // Both cards become assignments, including the one without completedAt. The first is
        // checked for TYPE_COMPLETED and its date, and the count is insight.total, 40, not the two
        // cards mapped.
        AssignmentCollection collection = MyLearningPlanDataMapper.toAssignmentCollectionFromInsight(insight);
        assertEquals(2, collection.assignments.size());
        assertEquals(com.galvatro.model.Assignment.TYPE_COMPLETED, collection.assignments.get(0).state);
        assertEquals("2021-05-01", collection.assignments.get(0).completedAt);
        assertEquals(40, collection.assignmentCount);
    }
}
