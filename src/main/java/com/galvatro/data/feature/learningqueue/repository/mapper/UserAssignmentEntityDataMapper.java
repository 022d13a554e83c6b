/*
 * Converts assignment, assignment-collection and assign-team entities into domain models, filling
 * gaps with defaults or with values borrowed from related objects. mapAssignmentCollection runs
 * each entity through mapAssignment, which maps the teams through mapAssignTeams and mapAssignTeam
 * and maps the linked card and the assignor with the card and user mappers. extractAssignableCards
 * then works on an already mapped collection to pull out the linked cards. Every method is static
 * and keeps no state.
 */
package com.galvatro.data.feature.learningqueue.repository.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.AssignTeam;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.model.Card;
import com.galvatro.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
/**
 * Mapper for user assignment entity data
 */
public class UserAssignmentEntityDataMapper {

    @Inject
    public UserAssignmentEntityDataMapper() {
    }

    /**
     * Method to convert assignment entity to domain object
     */
    public static Assignment mapAssignment(com.galvatro.model.Assignment assignmentEntity, String assignmentId, String status) {
        Assignment assignment = null;
        if (assignmentEntity != null) {
            assignment = new Assignment();
            assignment.id = assignmentEntity.id;
            assignment.title = assignmentEntity.title;
            assignment.state = assignmentEntity.state;
            assignment.startedAt = assignmentEntity.startedAt;
            assignment.completedAt = assignmentEntity.completedAt;
            assignment.dueAt = assignmentEntity.dueAt;
            // The type falls back to "Card", and the id falls back to the embedded assignable's
            // id, so an entity that only carries a nested card still gets an assignableId; with
            // neither, the id is null.
            assignment.assignableType = assignmentEntity.assignableType != null ? assignmentEntity.assignableType : "Card";
            assignment.assignableId = assignmentEntity.assignableId != null ? assignmentEntity.assignableId : (assignmentEntity.assignable != null ? assignmentEntity.assignable.id : null);
            assignment.imageUrl = assignmentEntity.imageUrl;
            assignment.teams = mapAssignTeams(assignmentEntity.teams);
            //Adding anassignable object to it
            assignment.assignable = CardEntityDataMapper.toCard(assignmentEntity.assignable);
            assignment.message = assignmentEntity.message;
            assignment.assignedDate = assignmentEntity.assignedDate;
            assignment.startDate = assignmentEntity.startDate;
            // The first team is consulted only when the entity has no assignor of its own; an
            // entity with an assignor keeps its own message even if that message is empty.
            if (assignmentEntity.assignor != null) {
                assignment.assignor = UserEntityDataMapper.mapUser(assignmentEntity.assignor);
            } else if (assignment.teams != null && !assignment.teams.isEmpty() && assignment.teams.get(0) != null) {
                //Taking message and assignor from the first team object when the main object has none
                AssignTeam assignTeam = assignment.teams.get(0);
                // The team message replaces the assignment's only when the assignment's is null or
                // empty and the team's is non-empty, so a blank team message never overwrites
                // anything.
                if (assignment.message == null || assignment.message.isEmpty()) {
                    if (assignTeam.message != null && !assignTeam.message.isEmpty()) {
                        assignment.message = assignTeam.message;
                    }
                }
                if (assignTeam.assignor != null) {
                    assignment.assignor = assignTeam.assignor;
                }
            }
        } else if (assignmentId != null && assignmentId.length() > 0 && status != null) {
            assignment = new Assignment();
            assignment.id = assignmentId;
            assignment.state = status;
        }
        return assignment;
    }

    /**
     * Method to convert assignment collection entity to domain object
     */
    public static AssignmentCollection mapAssignmentCollection(com.galvatro.model.AssignmentCollection assignmentCollectionEntity) {
        if (assignmentCollectionEntity == null) {
            return null;
        }
        AssignmentCollection assignmentCollection = new AssignmentCollection();

        List<Assignment> assignments = new ArrayList<>();
        for (com.galvatro.model.Assignment userAssignmentEntity : assignmentCollectionEntity.assignments) {
            // Null id and status mean a null entity yields null, which is dropped, so the result
            // can be shorter than the source list.
            Assignment userAssignment = mapAssignment(userAssignmentEntity, null, null);
            if (userAssignment != null) {
                assignments.add(userAssignment);
            }
        }
        assignmentCollection.assignments = assignments;
        // The count is copied as is, not recomputed, so it can differ from the mapped list's size
        // once nulls are dropped.
        assignmentCollection.assignmentCount = assignmentCollectionEntity.assignmentCount;
        return assignmentCollection;
    }

    /**
     * Method to convert assign team entity to domain object
     */
    public static AssignTeam mapAssignTeam(com.galvatro.model.AssignTeam assignTeamEntity) {
        AssignTeam assignTeam = null;
        if (assignTeamEntity != null) {
            assignTeam = new AssignTeam();
            assignTeam.id = assignTeamEntity.id;
            assignTeam.name = assignTeamEntity.name;
            assignTeam.message = assignTeamEntity.message;
            assignTeam.assignor = UserEntityDataMapper.mapUser(assignTeamEntity.assignor);
        }
        return assignTeam;
    }

    /**
     * Method to convert a list of assignTeam entity to a list of domain object
     */
    public static List<AssignTeam> mapAssignTeams(List<com.galvatro.model.AssignTeam> assignTeamsEntity) {
        if (assignTeamsEntity == null) {
            return null;
        }
        // A null list maps to null, while null entries inside a list are skipped, so [team, null]
        // yields a one-item list.
        List<AssignTeam> assignTeams = new ArrayList<>();
        for (com.galvatro.model.AssignTeam assignTeamEntity : assignTeamsEntity) {
            AssignTeam assignTeam = mapAssignTeam(assignTeamEntity);
            if (assignTeam != null) {
                assignTeams.add(assignTeam);
            }
        }
        return assignTeams;
    }

    /**
     * Returns the list of linked cards from assignment collection
     */
    public static List<com.galvatro.domain.model.Card> extractAssignableCards(AssignmentCollection assignmentCollection) {
        // Always returns a list, empty when the collection or its assignments are missing;
        // otherwise it holds one entry per assignment in order, taking each assignable as stored,
        // null included.
        List<com.galvatro.domain.model.Card> cards = new ArrayList<>();
        if (assignmentCollection != null && assignmentCollection.assignments != null && assignmentCollection.assignments.size() > 0) {
            for (Assignment assignment : assignmentCollection.assignments) {
                cards.add(assignment.assignable);
            }
        }
        return cards;
    }
}
