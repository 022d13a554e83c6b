/*
 * Exercises GroupListEntityDataMapper's static conversions one at a time on hand-built web API
 * models. These are feed streams to comments, a team item to its domain form, the
 * teams-and-individuals answer, and a member list. In the other direction, a domain assignment
 * parameter becomes the request model. Web API and domain types share simple names, so the ones
 * not imported are written fully qualified.
 */
package com.galvatro.data.feature.groupDetails.entity.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvatro.domain.model.AssignCardItem;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.model.GroupActivityStreams;
import com.galvatro.model.GroupCarouselsTab;
import com.galvatro.model.GroupFeedMessage;
import com.galvatro.model.GroupFeedVotersList;
import com.galvatro.model.GroupMember;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.TeamsAndIndividuals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** How the group (team) answers of the web API become domain models, and back for requests. */
public class GroupListEntityDataMapperTest {

    /**
     * Builds a feed stream with the given id and one voter per extra id. stream(2, 7) has the
     * single voter 7, and stream(1) would have none.
     */
    private static GroupActivityStreams stream(int id, int... voterIds) {
        GroupActivityStreams stream = new GroupActivityStreams();
        stream.id = id;
        stream.voters = new java.util.ArrayList<>();
        for (int voterId : voterIds) {
            GroupFeedVotersList voter = new GroupFeedVotersList();
            voter.id = voterId;
            stream.voters.add(voter);
        }
        return stream;
    }

    @Test
    public void teamFeedPostIsUpVotedWhenTheUserIsAmongItsVoters() {
        GroupActivityStreams voted = stream(1, 7, 42);
        voted.message = new GroupFeedMessage();
        voted.message.text = "hello team";
        // The second argument is the viewing user's id. Stream 1 has voters 7 and 42, so its
        // comment is up-voted. Stream 2 has only voter 7, so its comment is not.
        List<Comment> comments = GroupListEntityDataMapper.toComments(Arrays.asList(voted, stream(2, 7)), 42);
        assertTrue(comments.get(0).upVoted);
        assertEquals("hello team", comments.get(0).message);
        assertFalse(comments.get(1).upVoted);
    }

    @Test
    public void assignedTeamIsMarkedAlreadySharedAndKeepsItsCarouselLabels() {
        com.galvatro.model.TeamListItem team = new com.galvatro.model.TeamListItem();
        team.assigned = true;
        GroupCarouselsTab tab = new GroupCarouselsTab();
        tab.default_label = "Featured";
        tab.custom_carousel = true;
        team.carousels = Collections.singletonList(tab);
        TeamListItem item = GroupListEntityDataMapper.toDomainTeamListItem(team);
        // Setting assigned to true is enough for isAlreadySharedOrAssigned. The carousel's
        // snake_case fields come out as defaultLabel and customCarousel.
        assertTrue(item.isAlreadySharedOrAssigned);
        assertEquals("Featured", item.carousels.get(0).defaultLabel);
        assertTrue(item.carousels.get(0).customCarousel);
    }

    @Test
    public void nullTeamsAreLeftOutOfTheList() {
        TeamsAndIndividuals answer = new TeamsAndIndividuals();
        answer.totalTeams = 3;
        // Arrays.asList allows the null element. The mapped list keeps only the one real team,
        // while totalTeams is copied from the answer as 3 rather than recounted.
        answer.teams = Arrays.asList(new com.galvatro.model.TeamListItem(), null);
        com.galvatro.domain.model.TeamsAndIndividuals mapped = GroupListEntityDataMapper.toDomainTeamsAndIndividuals(answer);
        assertEquals(1, mapped.teams.size());
        assertEquals(3, mapped.totalTeams);
    }

    @Test
    public void membersAndPendingMembersStaySeparate() {
        GroupMemberList list = new GroupMemberList();
        list.members = new GroupMember();
        list.members.total = 5;
        list.pending = new GroupMember();
        list.pending.total = 2;
        // members maps to groupMember and pending maps to pendingMember. The different totals, 5
        // and 2, show that neither is taken for the other.
        com.galvatro.domain.model.GroupMemberList mapped = GroupListEntityDataMapper.toDomainGroupMemberList(list);
        assertEquals(5, mapped.groupMember.total);
        assertEquals(2, mapped.pendingMember.total);
    }

    @Test
    public void assignmentRequestCarriesTheAssigneesAndTeams() {
        com.galvatro.domain.model.AssignCardParameter parameter = new com.galvatro.domain.model.AssignCardParameter();
        parameter.assignment = new AssignCardItem();
        parameter.assignment.contentId = "card-9";
        parameter.assignment.assigneeIds = Arrays.asList(1, 2);
        parameter.assignment.teamIds = Collections.singletonList(3);
        com.galvatro.model.AssignCardParameter request = GroupListEntityDataMapper.toModelAssignCardParameter(parameter);
        assertEquals("card-9", request.assignment.contentId);
        // The id lists compare by content, so the request carries the same assignee and team ids
        // in the same order.
        assertEquals(Arrays.asList(1, 2), request.assignment.assigneeIds);
        assertEquals(Collections.singletonList(3), request.assignment.teamIds);
    }
}
