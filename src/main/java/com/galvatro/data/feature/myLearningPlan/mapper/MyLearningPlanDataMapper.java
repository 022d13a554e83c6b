package com.galvatro.data.feature.myLearningPlan.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.AssignTeam;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.model.Card;
import com.galvatro.model.Insight;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Mapper class used to transform {@link Insight} in the data layer to {@link AssignmentCollection} in the domain layer.
 */
@Singleton
public class MyLearningPlanDataMapper {

    /**
     * Injectable constructor so the singleton can be provided by the dependency graph, even though
     * every mapping method is static.
     */
    @Inject
    public MyLearningPlanDataMapper() {
    }


    /**
     * With a non-null model, the id and state arguments are ignored and every field is copied from
     * the model. Without a model, a stub is built only if id and state are usable; otherwise the
     * method returns null.
     */
    public static Assignment toDomainAssignment(com.galvatro.model.Assignment modelAssignment, String id, String state) {
        Assignment domainAssignment = null;

        if (modelAssignment != null) {
            domainAssignment = new Assignment();
            domainAssignment.id = modelAssignment.id;
            domainAssignment.title = modelAssignment.title;
            domainAssignment.state = modelAssignment.state;
            domainAssignment.startedAt = modelAssignment.startedAt;
            domainAssignment.completedAt = modelAssignment.completedAt;
            domainAssignment.dueAt = modelAssignment.dueAt;

            // A missing assignable type defaults to "Card". A missing assignable id falls back to
            // the nested assignable's id, so a model with assignableId null and assignable id "42"
            // gets assignableId "42".
            domainAssignment.assignableType = modelAssignment.assignableType == null ? "Card" : modelAssignment.assignableType;
            domainAssignment.assignableId = modelAssignment.assignableId != null ? modelAssignment.assignableId : (modelAssignment.assignable != null ? modelAssignment.assignable.id : null);


            domainAssignment.imageUrl = modelAssignment.imageUrl;
            domainAssignment.teams = toDomainAssignTeams(modelAssignment.teams);
            domainAssignment.assignable = CardEntityDataMapper.toCard(modelAssignment.assignable);

            domainAssignment.message = modelAssignment.message;
            domainAssignment.assignedDate = modelAssignment.assignedDate;
            domainAssignment.startDate = modelAssignment.startDate;

            // An explicit assignor on the assignment wins. Otherwise the first mapped team
            // supplies the assignor, and it supplies its message only when the assignment's own
            // message is null or empty. Example: no assignor, message "", and a first team with
            // message "Due soon" and assignor U give message "Due soon" and assignor U.
            if (null != modelAssignment.assignor) {
                domainAssignment.assignor = UserEntityDataMapper.mapUser(modelAssignment.assignor);
            } else if (null != domainAssignment.teams && !domainAssignment.teams.isEmpty() && null != domainAssignment.teams.get(0)) {
                AssignTeam domainAssignTeam = domainAssignment.teams.get(0);
                if (null == domainAssignment.message || domainAssignment.message.isEmpty()) {
                    if (null != domainAssignTeam.message && !domainAssignTeam.message.isEmpty()) {
                        domainAssignment.message = domainAssignTeam.message;
                    }
                }
                if (null != domainAssignTeam.assignor) {
                    domainAssignment.assignor = domainAssignTeam.assignor;
                }
            }

        } else if (id != null && id.length() > 0 && state != null) {
            domainAssignment = new Assignment();
            domainAssignment.id = id;
            domainAssignment.state = state;
        }


        return domainAssignment;
    }


    /**
     * Transforms a data layer AssignmentCollection object to a domain AssignmentCollection object
     *
     * @param modelAssignmentCollection {@link com.galvatro.model.AssignmentCollection} that will be transformed.
     * @return AssignmentCollection {@link AssignmentCollection} object basically.
     */
    public static AssignmentCollection toDomainAssignmentCollection(com.galvatro.model.AssignmentCollection modelAssignmentCollection) {
        AssignmentCollection domainAssignmentCollection = null;
        if (null == modelAssignmentCollection) {
            return domainAssignmentCollection;
        }
        domainAssignmentCollection = new AssignmentCollection();

        List<Assignment> domainAssignments = new ArrayList<>();
        // Each model assignment is mapped with a null id and state, so a null entry yields null
        // and is dropped. assignmentCount is copied unchanged, so it can differ from the list
        // size. The assignments list itself must be non-null, because it is iterated directly.
        for (com.galvatro.model.Assignment assignment : modelAssignmentCollection.assignments) {
            Assignment domainAssignment = toDomainAssignment(assignment, null, null);
            if (null != domainAssignment) {
                domainAssignments.add(domainAssignment);
            }
        }

        domainAssignmentCollection.assignments = domainAssignments;

        domainAssignmentCollection.assignmentCount = modelAssignmentCollection.assignmentCount;

        return domainAssignmentCollection;
    }

    /**
     * Copies id, name and message, and maps the team's assignor through the user mapper. A null
     * team yields null.
     */
    public static AssignTeam toDomainAssignTeam(com.galvatro.model.AssignTeam modelAssignTeam) {
        AssignTeam domainAssignTeam = null;

        if (modelAssignTeam != null) {
            domainAssignTeam = new AssignTeam();
            domainAssignTeam.id = modelAssignTeam.id;
            domainAssignTeam.name = modelAssignTeam.name;
            domainAssignTeam.message = modelAssignTeam.message;
            domainAssignTeam.assignor = UserEntityDataMapper.mapUser(modelAssignTeam.assignor);
        }
        return domainAssignTeam;
    }

    /**
     * A null input list gives null, not an empty list. Null entries are skipped, so a non-null
     * result never contains null teams.
     */
    public static List<AssignTeam> toDomainAssignTeams(List<com.galvatro.model.AssignTeam> modelAssignTeams) {
        List<AssignTeam> domainAssignTeams = null;
        if (null == modelAssignTeams) {
            return domainAssignTeams;
        }
        domainAssignTeams = new ArrayList<>();
        for (com.galvatro.model.AssignTeam assignTeam : modelAssignTeams) {
            AssignTeam domainAssignTeam = toDomainAssignTeam(assignTeam);
            if (null != domainAssignTeam) {
                domainAssignTeams.add(domainAssignTeam);
            }
        }

        return domainAssignTeams;
    }


    /**
     * Collects each assignment's assignable card in list order. The result is empty, never null,
     * when the collection or its list is null or empty. An assignment without a card adds a null
     * entry.
     */
    public static List<com.galvatro.domain.model.Card> extractCards(AssignmentCollection value) {
        List<com.galvatro.domain.model.Card> cards = new ArrayList<>();
        if (value != null && value.assignments != null && value.assignments.size() > 0) {
            for (Assignment assignment : value.assignments) {
                cards.add(assignment.assignable);
            }
        }

        return cards;

    }

    /**
     * Maps an {@link Insight} object to an {@link AssignmentCollection} object
     *
     * @param modelInsightObj to be mapped
     * @return AssignmentCollection
     */
    public static AssignmentCollection toAssignmentCollectionFromInsight(Insight modelInsightObj) {
        AssignmentCollection assignmentCollection = null;
        if (null == modelInsightObj) {
            return assignmentCollection;
        }
        assignmentCollection = new AssignmentCollection();

        List<Assignment> assignments = new ArrayList<>();
        // Every card becomes an assignment marked completed, carrying the card's start and
        // completion times. Only the assigned date comes from the card's nested assignment, and
        // only when that assignment maps to a non-null result.
        if (null != modelInsightObj.cards && modelInsightObj.cards.size() > 0) {
            for (Card card : modelInsightObj.cards) {
                Assignment assignment = new Assignment();
                assignment.state = com.galvatro.model.Assignment.TYPE_COMPLETED;
                assignment.completedAt = card.completedAt;
                assignment.startedAt = card.startedAt;
                assignment.assignable = CardEntityDataMapper.toCard(card);

                Assignment cardAssignment = MyLearningPlanDataMapper.toDomainAssignment(card.assignment, null, null);
                if (null != cardAssignment) {
                    assignment.assignedDate = cardAssignment.assignedDate;
                }
                assignments.add(assignment);
            }
        }

        assignmentCollection.assignments = assignments;

        // The count is the insight's total, not the number of cards mapped. A page of 10 cards
        // with a total of 57 gives a collection holding 10 assignments that reports 57.
        assignmentCollection.assignmentCount = modelInsightObj.total;
        return assignmentCollection;
    }
}
