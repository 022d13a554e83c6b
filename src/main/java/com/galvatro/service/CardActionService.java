/*
 * Runs card actions (create, edit, share, assign, add to pathway) on the IntentService worker
 * thread by chaining injected use cases. onHandleIntent reads the action string and then either
 * takes a serialized CardActionDataEvent from the intent or fetches one by card id through the
 * session manager. Every outcome goes through postActionResult, which stamps status, action and
 * retry flag on the event and posts it on the default EventBus; card changes also go out as
 * UpdateCardEvent. Create and edit of a pathway ("pack") card are a chain of callbacks sharing
 * currentEvent: remove, permanently delete, add sub-cards, reorder, publish, each step choosing
 * the next.
 */
package com.galvatro.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.PostToChannelUseCase;
import com.galvatro.domain.feature.createPathway.interactor.AddCardToPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.CustomOrderPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.RemoveCardFromPathwayUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.model.AddSmartBiteToPathwayParameter;
import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.AddToPathwayInnerModel;
import com.galvatro.domain.model.AssignCardParameter;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.shareassign.ShareActionRequestData;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.PreferenceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class CardActionService extends IntentService {
    /**
     * Status codes that postActionResult writes into CardActionDataEvent.status. The numbers do
     * not follow the flow: failed is 1 and success is 2, so listeners must compare against these
     * constants and not against an order.
     */
    public static final int STATUS_STARTED = 0;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_PENDING = 3;
    /**
     * Key of the intent extra that holds one of the ACTION_TYPE_* strings. onHandleIntent switches
     * on it, and a value without a case falls to the default branch, which does no work.
     */
    public static final String EXTRA_CARD_ACTION = "card_action";
    public static final String ACTION_TYPE_CREATE = "card_action_type_create";
    public static final String ACTION_TYPE_EDIT = "card_action_type_edit";
    public static final String ACTION_TYPE_SHARE = "card_action_type_share";
    public static final String ACTION_TYPE_ASSIGN = "card_action_type_assign";
    public static final String ACTION_TYPE_ADD_TO_PATHWAY = "card_action_type_add_to_pathway";
    public static final String ACTION_TYPE_FILE_UPLOADING = "card_action_type_file_uploading";

    /**
     * EXTRA_REQUEST_PARAM carries a serialized CardActionDataEvent for create, edit and
     * add-to-pathway. EXTRA_CARD_ID is read for every intent but is used only by assign and share,
     * which fetch their event by that id.
     */
    public static final String EXTRA_REQUEST_PARAM = "request_param";
    public static final String EXTRA_CARD_ID = "card_id";

    /**
     * Markers that handleShareEvent puts in its share list. shareToAll compares each entry against
     * the individual/group marker, ignoring case, and sends every other entry down the channel
     * branch.
     */
    public static final String SHARE_TYPE_INDIVIDUAL_GROUP = "share_type_individual_group";
    public static final String SHARE_TYPE_CHANNEL = "share_type_channel";

    /**
     * Injected in onCreate through the application component, and only when that component is
     * non-null. Some methods check the use case for null before calling it, while others call it
     * directly.
     */
    @Inject
    public CreateInsight mCreateInsightUseCase;

    @Inject
    public EditSmartbite mEditSmartBiteUseCase;

    @Inject
    public AddCardToPathwayUseCase mAddCardToPathwayUseCase;

    @Inject
    public CustomOrderPathwayUseCase mCustomOrderPathwayUseCase;

    @Inject
    public PublishPathway mPublishPathwayUseCase;

    @Inject
    public AddSmartBiteToPathwayUseCase mAddSmartBiteToPathwayUseCaseUseCase;

    @Inject
    public AssignCardUseCase mAssignCardUseCase;

    @Inject
    public PostToChannelUseCase mPostToChannelUseCase;

    @Inject
    public ShareToGroupUseCase mShareToGroupUseCase;

    @Inject
    public RemoveCardFromPathwayUseCase mRemoveCardFromPathwayUseCase;

    @Inject
    public GetPathwayDetail mGetPathwayDetailUseCase;

    @Inject
    public SessionManagerService mSessionManagerService;

    /**
     * The create or edit request being processed. Each create or edit intent replaces it. The
     * chained pathway steps read it again when their callbacks fire instead of capturing it, so
     * they always act on whatever event is stored at that moment.
     */
    private CardActionDataEvent<PostInsight> currentEvent;

    /**
     * Set to the service itself in onCreate. It is used for the org id preference, the Filestack
     * URL and the no-access toast.
     */
    private Context context;
    /**
     * Set by handleShareEvent. updateTeams and updateChannels merge the server's share responses
     * into this card.
     */
    private Card currentCard; //Card of the current share action


    /**
     * The name passed to IntentService labels the worker thread that runs onHandleIntent.
     */
    public CardActionService() {
        super("CardActionService");
    }


    /**
     * Start processing pending edit in create/edit flow
     */
    private void processPendingEdit() {
        // Starts only the first pending step, in the order remove, permanently delete, add
        // sub-cards, reorder; each step's success callback starts the later ones. Example: removed
        // [a], permanently delete [b], sub-cards [c] runs removeFromPathway for a, then
        // permanentlyDeleteCards for b, then addToPathway for c.
        if (currentEvent != null) {
            if (currentEvent.removedCardIdList != null && currentEvent.removedCardIdList.size() > 0) {
                //Remove card asynchronously
                removeFromPathway();
            } else if (currentEvent.permanentlyDeleteCardIdList != null && currentEvent.permanentlyDeleteCardIdList.size() > 0) {
                permanentlyDeleteCards();
            } else if (currentEvent.pathwaySubCardIds != null && currentEvent.pathwaySubCardIds.size() > 0) {
                //Add card to pathway asynchronously
                addToPathway();
            } else if (currentEvent.isNeedToCallCustomOrderCardApi) {
                //Re -arrange cards in a pathway
                customOrderCards();
            } else {
                // Nothing is pending, so the edit succeeds with the pathway card that
                // editSmartbiteCard stored in currentEvent.card. No UpdateCardEvent is posted on
                // this path.
                postActionResult(STATUS_SUCCESS, ACTION_TYPE_EDIT, currentEvent.card, currentEvent, false);
            }
        }
    }

    /**
     * Fetches card action event
     *
     * @param cardId   id of the card whose action event is fetched
     * @param listener Callback configured to receive the requested card id data
     */
    private void fetchCardActionEvent(String cardId, final OnFetchCardActionEventDataListener listener) {
        // The request is sent only when the session service was injected and a card id came with
        // the intent. Otherwise the listener is never called, so no started or failed event is
        // posted for that intent.
        if (mSessionManagerService != null && cardId != null) {
            // Looks up the stored CardActionDataEvent for the card id through fetchByUrl. The
            // result goes to onEventFetched, and an error goes to onFailure.
            mSessionManagerService.fetchByUrl(new SingleSubscriber<CardActionDataEvent>() {
                @Override
                public void onSuccess(CardActionDataEvent event) {
                    if (listener != null) {
                        listener.onEventFetched(event);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    listener.onFailure(error);
                }
            }, cardId);
        }
    }

    /**
     * Get pathway detail and send update to live session
     */
    private void refreshPathwayDetail() {
        // Reloads the pathway named by currentEvent.cardId and posts it with the UPDATE_ALL state.
        // postActionResult calls this for pack cards in edit-pathway requests. Errors are only
        // logged and produce no result event.
        mGetPathwayDetailUseCase.execute(new SingleSubscriber<Card>() {
            @Override
            public void onSuccess(Card card) {
                //Post update with the refreshed pathway
                postCardUpdateWithState(card, UpdateCardEvent.CardUpdateState.UPDATE_ALL);
            }

            @Override
            public void onError(Throwable error) {
                // Here and in the other handlers, errors are logged only once
                // EdDataConstant.hasLoadedSettings is true.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception inside Observable of getPathwayDetails in CardActionService: "
                            + error.getMessage());
                }
            }
        }, currentEvent.cardId);
    }

    /**
     * Tells whether processed card is a video card
     *
     * @param card PostInsight SmartBite model
     * @return  boolean: Video Smartbite or not
     */
    private boolean isVideoCard(PostInsight card) {
        // True only for cardType "media" with cardSubtype "video", both compared ignoring case. A
        // null card gives false, so create skips Filestack processing.
        return (card != null && "media".equalsIgnoreCase(card.cardType)
                && "video".equalsIgnoreCase(card.cardSubtype));
    }

    /**
     * Assign SmartBite once for each assignment type
     *
     * @param assignList    List of assignment types ("Individual", "Group")
     * @param assignCardParameter   AssignCardParameter Assignment parameter required to assign SmartBite
     */
    private void assignToAll(List assignList, AssignCardParameter assignCardParameter, final Subscriber subscriber) {
        // Reuses one AssignCardParameter and overwrites its assignmentType before each call. Each
        // request therefore carries the type that was set when subscribeAssignCardSync was
        // invoked. An error from any call is forwarded to the subscriber.
        try {
            for (String assignmentType : (List<String>) assignList) {
                assignCardParameter.assignment.assignmentType = assignmentType;
                mAssignCardUseCase.subscribeAssignCardSync(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult responseResult) {
                        // Completion is tied to the success of the last list entry. With
                        // ["Individual", "Group"], onCompleted fires when the "Group" call
                        // succeeds. indexOf returns the first match, which works here because
                        // assignCard2 never adds a type twice.
                        if (assignList.indexOf(assignmentType) == (assignList.size() - 1)) {
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("inside onError of SingleSubscriber of assignCard() in CardActionService : "
                                    + error.getMessage());
                        }
                        subscriber.onError(error);
                    }
                }, assignCardParameter);
            }
        } catch (Exception e) {
            // An exception thrown while looping, including a failed cast of a list element, is
            // reported as an error of the whole assignment.
            subscriber.onError(e);
        }
    }

    /**
     * Sends one request per share list entry. Individual/group sharing passes the selected group,
     * user and direct-report lists together. The channel entry wraps a fresh PostInsight that
     * carries only channelIds inside EditSmartbiteParameters. Both branches target currentCard.id,
     * so handleShareEvent must set currentCard first.
     */
    private void shareToAll(List shareList, ShareActionRequestData requestData, final CardActionDataEvent event, final Subscriber subscriber) {
        for (final String shareType : (List<String>) shareList) {

            //Share with individuals and groups
            if (SHARE_TYPE_INDIVIDUAL_GROUP.equalsIgnoreCase(shareType)) {
                mShareToGroupUseCase.executeShareToGroup(new SingleSubscriber<Card>() {
                    @Override
                    public void onSuccess(Card card) {
                        // Merges the returned teams and users into currentCard and posts it,
                        // before the completion check runs.
                        updateTeams(card);
                        // As in assignToAll, the whole share completes when the last list entry
                        // succeeds. For the list [individual/group, channel], that is the channel
                        // response.
                        if (shareList.indexOf(shareType) == (shareList.size() - 1)) {
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception inside Single(Individual/Group) of ShareCard in " +
                                    "CardActionService: " + error.getMessage());
                        }
                        subscriber.onError(error);
                    }
                }, currentCard.id, requestData.selectedGroupList, requestData.selectedUserList,
                        requestData.selectedDirectReportsUserList);
            } else {
                // The channel branch runs for every entry that is not the individual/group marker.
                EditSmartbiteParameters editSmartbiteParameters = new EditSmartbiteParameters();
                PostInsight postInsight = new PostInsight();
                postInsight.channelIds = requestData.selectedChannelList;
                editSmartbiteParameters.card = postInsight;
                mPostToChannelUseCase.execute(new SingleSubscriber<Card>() {
                    @Override
                    public void onSuccess(Card card) {
                        // Posts the response card with a curator-channel or channel state, chosen
                        // by the event's isCuratorChannel flag.
                        updateChannels(card, event.isCuratorChannel);
                        if (shareList.indexOf(shareType) == (shareList.size() - 1)) {
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception inside Single(Channel) of ShareCard in CardActionService: "
                                    + error.getMessage());
                        }
                        subscriber.onError(error);
                    }
                }, currentCard.id, editSmartbiteParameters);
            }
        }
    }

    /**
     * Post Removed all dependent cards from pathway
     */
    private void permanentlyDeleteCards() {
        // Sends the same remove request as removeFromPathway but with deleteDependent set to true.
        // On success the chain continues with adding sub-cards, then reordering, and if neither is
        // needed it posts edit success and an UpdateCardEvent for the pathway.
        if (currentEvent != null && currentEvent.permanentlyDeleteCardIdList != null) {
            RemoveSmartCardToPathway request = new RemoveSmartCardToPathway();
            request.cardIds = currentEvent.permanentlyDeleteCardIdList;
            request.deleteDependent = true;
            mRemoveCardFromPathwayUseCase.subscribeRemoveCard(new SingleSubscriber<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (currentEvent != null) {
                        //Add card to pathway asynchronously
                        if (currentEvent.pathwaySubCardIds != null && currentEvent.pathwaySubCardIds.size() > 0) {
                            addToPathway();
                        } else if (currentEvent.isNeedToCallCustomOrderCardApi) {
                            customOrderCards();
                        } else {
                            postActionResult(STATUS_SUCCESS, ACTION_TYPE_EDIT, currentEvent.card, currentEvent, false);
                            //Post update of the edited card
                            postCardUpdate(currentEvent.card);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // A failure at any chained edit step is posted as a retryable edit failure
                    // with no card, so the event keeps the card it already held.
                    postActionResult(STATUS_FAILED, ACTION_TYPE_EDIT, null, currentEvent, true);
                }
            }, currentEvent.cardId, request);
        }
    }

    /**
     * Posts an UpdateCardEvent without an update state, unlike postCardUpdateWithState.
     */
    private void postCardUpdate(Card card) {
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        EventBus.getDefault().post(event);
    }

    private void postCardUpdateWithState(Card card, UpdateCardEvent.CardUpdateState state) {
        UpdateCardEvent event = new UpdateCardEvent();
        event.updateState = state;
        event.card = card;
        EventBus.getDefault().post(event);
    }

    /**
     * Publish a pathway
     */
    private void publishPathway() {
        // Publishes currentEvent.card by id. On success it marks the local card as published and
        // reports success as an edit or a create, following isEditPathwayRequest. Failure is
        // reported the same way, as retryable.
        if (currentEvent != null && currentEvent.card != null) {
            mPublishPathwayUseCase.execute(new SingleSubscriber<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (currentEvent != null && currentEvent.card != null) {
                        currentEvent.card.state = "published";//Published successfully
                        postActionResult(STATUS_SUCCESS, currentEvent.isEditPathwayRequest ? ACTION_TYPE_EDIT : ACTION_TYPE_CREATE,
                                currentEvent.card, currentEvent, false);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    postActionResult(STATUS_FAILED, currentEvent != null && currentEvent.isEditPathwayRequest
                            ? ACTION_TYPE_EDIT : ACTION_TYPE_CREATE, null, currentEvent, true);
                }
            }, currentEvent.card.id);
        }
    }

    /**
     * Does nothing when the event is null. Otherwise it sets status, action and retry flag,
     * replaces event.card only when a card is given, and then posts the same event object. For a
     * pack card it also starts refreshPathwayDetail, but only on an edit-pathway request and not
     * for add-to-pathway. Example: edit success with a pack card triggers the refresh and also
     * posts this event.
     */
    private <T> void postActionResult(int status, String action, Card card, CardActionDataEvent<T> event, boolean isRetryRequest) {
        if (event != null) {
            event.status = status;
            event.isRetryRequest = isRetryRequest;
            event.action = action;

            if (card != null) {
                event.card = card;
                if (!ACTION_TYPE_ADD_TO_PATHWAY.equalsIgnoreCase(action)) {
                    if ("pack".equalsIgnoreCase(card.cardType)) {
                        //Get pathway detail and update live data with server call
                        if (event.isEditPathwayRequest) {
                            // The refresh is asynchronous. Its UPDATE_ALL event arrives after the
                            // result event posted below.
                            refreshPathwayDetail();
                        }
                    }
                }
            }
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Remove provided card ids from pathway.
     * Cards to be removed permanently are given in permanentlyDeleteCardIdList
     */
    private void removeFromPathway() {
        // Takes cards out of the pathway with deleteDependent set to false. On success it
        // continues with permanent deletion, then adding, then reordering, and only the first
        // applicable step runs. If none applies, it posts edit success and an UpdateCardEvent.
        if (currentEvent != null && currentEvent.removedCardIdList != null) {
            RemoveSmartCardToPathway request = new RemoveSmartCardToPathway();
            request.cardIds = currentEvent.removedCardIdList;
            request.deleteDependent = false;
            mRemoveCardFromPathwayUseCase.subscribeRemoveCard(new SingleSubscriber<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (currentEvent != null) {
                        //Permanently delete cards from pathway
                        if (currentEvent.permanentlyDeleteCardIdList != null && currentEvent.permanentlyDeleteCardIdList.size() > 0) {
                            permanentlyDeleteCards();
                        }
                        //Add card to pathway asynchronously
                        else if (currentEvent.pathwaySubCardIds != null && currentEvent.pathwaySubCardIds.size() > 0) {
                            addToPathway();
                        }
                        //Re -arrange cards in a pathway
                        else if (currentEvent.isNeedToCallCustomOrderCardApi) {
                            customOrderCards();
                        } else {
                            postActionResult(STATUS_SUCCESS, ACTION_TYPE_EDIT, currentEvent.card, currentEvent, false);
                            //Post update of the edited card
                            postCardUpdate(currentEvent.card);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    postActionResult(STATUS_FAILED, ACTION_TYPE_EDIT, null, currentEvent, true);
                }
            }, currentEvent.cardId, request);
        }
    }

    /**
     *
     * @param responseCard      Card model response received from shareAction
     * @param isCuratorChannel  boolean to check whether shared within curated channel or not
     */
    private void updateChannels(Card responseCard, boolean isCuratorChannel) {
        // Each field is replaced only when the response has a non-empty list, so an empty or null
        // response keeps the current values. The posted event carries responseCard, not the merged
        // currentCard, and it may be null.
        currentCard.channels = responseCard != null && responseCard.channels != null && responseCard.channels.size() > 0 ?
                responseCard.channels : currentCard.channels;
        currentCard.channelIds = responseCard != null && responseCard.channelIds != null && responseCard.channelIds.size() > 0 ?
                responseCard.channelIds : currentCard.channelIds;
        currentCard.nonCuratedChannelIds = responseCard != null && responseCard.nonCuratedChannelIds != null && responseCard.nonCuratedChannelIds.size() > 0 ?
                responseCard.nonCuratedChannelIds : currentCard.nonCuratedChannelIds;
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = responseCard;
        if (isCuratorChannel) {
            event.updateState = UpdateCardEvent.CardUpdateState.CARD_SHARE_WITH_CURATOR_CHANNEL;
        } else {
            event.updateState = UpdateCardEvent.CardUpdateState.CARD_SHARE_WITH_CHANNEL;
        }
        EventBus.getDefault().post(event);
    }

    /**
     *
     * @param responseCard  Card model response received from shareAction
     */
    private void updateTeams(Card responseCard) {
        // Teams and usersWithAccess follow the same rule: a non-empty response list wins,
        // otherwise the current value is kept. The merged currentCard is then posted.
        currentCard.teams = responseCard != null && responseCard.teams != null && responseCard.teams.size() > 0 ?
                responseCard.teams : currentCard.teams;
        currentCard.usersWithAccess = responseCard != null && responseCard.usersWithAccess != null && responseCard.usersWithAccess.size() > 0 ?
                responseCard.usersWithAccess : currentCard.usersWithAccess;

        postCardUpdate(currentCard);
    }

    /**
     * Marks whether the server rejected the content, so listeners can tell that case apart. It
     * then posts a retryable failure with no card.
     */
    private <T> void postRetryError(String action, CardActionDataEvent<T> event, boolean isContentRestricted) {
        if (event != null) {
            event.isContentRestricted = isContentRestricted;
        }
        postActionResult(STATUS_FAILED, action, null, event, true);
    }

    /**
     * Moves the first entry with a video MIME type to index 0 and keeps the others in their order,
     * changing the given list in place. Example: [image, video, image2] becomes [video, image,
     * image2]. Lists of zero or one entry, or lists without a video, are returned unchanged.
     */
    private List<Filestack> moveMediaFirst(List<Filestack> filestackList) {
        if (filestackList != null && filestackList.size() > 1) {
            int counter = -1;
            Filestack videoFileStack = null;
            for (Filestack filestack : filestackList) {
                counter++;
                if (CardTypeUtil.isVideoMimeType(filestack.mimetype)) {
                    videoFileStack = filestack;
                    break;
                }
            }
            if (videoFileStack != null && counter > -1) {
                filestackList.remove(counter);
                filestackList.add(0, videoFileStack);
            }
            return filestackList;
        } else {
            return filestackList;
        }
    }

    /**
     * Sets currentCard for the share callbacks and then builds the share list. A missing card,
     * missing request data, missing card id or an empty target list each end in a retryable share
     * failure.
     */
    private void handleShareEvent(final CardActionDataEvent<ShareActionRequestData> event) {
        //First check card, if card model null then return with failed status
        if (event != null) {
            currentCard = event.card;
            final ShareActionRequestData requestData = event.requestData;
            if (currentCard == null || requestData == null) {
                // The failure is posted with the event so that listeners receive it.
                postActionResult(STATUS_FAILED, ACTION_TYPE_SHARE, null,
                        event, true);
            } else {
                //Card id is required to share
                if (currentCard.id != null) {
                    //Check if share to individuals or groups is required or not
                    final List<String> shareList = new ArrayList<>();
                    // Users, groups and direct reports share one request, so at most one
                    // individual/group entry is added, whichever list is non-empty first.
                    if (requestData.selectedUserList != null && requestData.selectedUserList.size() > 0) {
                        shareList.add(SHARE_TYPE_INDIVIDUAL_GROUP);
                    } else if (requestData.selectedGroupList != null && requestData.selectedGroupList.size() > 0) {
                        shareList.add(SHARE_TYPE_INDIVIDUAL_GROUP);
                    } else if (requestData.selectedDirectReportsUserList != null && requestData.selectedDirectReportsUserList.size() > 0) {
                        shareList.add(SHARE_TYPE_INDIVIDUAL_GROUP);
                    }

                    //Check if share to channels is required or not
                    if (requestData.selectedChannelList != null && requestData.selectedChannelList.size() > 0) {
                        shareList.add(SHARE_TYPE_CHANNEL);
                    }
                    if (shareList.size() > 0) {
                        // Wraps shareToAll in an Observable so its per-request callbacks end in a
                        // single success or failure. Nothing is emitted through onNext.
                        Observable.<String>create(subscriber -> shareToAll(shareList, requestData, event, subscriber))
                                .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                postActionResult(STATUS_SUCCESS, ACTION_TYPE_SHARE, null,
                                        event, false);
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Exception inside Observable of ShareCard in CardActionService: "
                                            + error.getMessage());
                                }
                                postActionResult(STATUS_FAILED, ACTION_TYPE_SHARE, null, event, true);
                            }

                            @Override
                            public void onNext(String result) {
                            }
                        });
                    } else {
                        // Here too the failure is posted with the event.
                        postActionResult(STATUS_FAILED, ACTION_TYPE_SHARE, null, event, true);
                    }
                }
                //No card id to share
                else {
                    postActionResult(STATUS_FAILED, ACTION_TYPE_SHARE, null, event, true);
                }
            }
        }
    }

    /**
     * Start processing pending add card to pathway request
     */
    private void addToPathway() {
        // Adds pathwaySubCardIds, as contentIds, to the pathway with currentEvent.card.id, so the
        // pathway card must already be set. If the card is missing, nothing is sent and no result
        // is posted.
        if (currentEvent != null && currentEvent.card != null) {
            AddSmartcardToPathway addSmartcardToPathway = new AddSmartcardToPathway();
            addSmartcardToPathway.contentIds = currentEvent.pathwaySubCardIds;
            mAddCardToPathwayUseCase.subscribeAddCard(new SingleSubscriber<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (currentEvent != null && currentEvent.card != null) {
                        //Check if about to edit pathway
                        if (currentEvent.isEditPathwayRequest) {
                            //Re- arrange all the cards in the pathway
                            if (currentEvent.isNeedToCallCustomOrderCardApi) {
                                customOrderCards();
                            } else {
                                // Example: editing a pathway whose state is "draft", with
                                // isDraftPathwayRequest false and no reorder needed, goes to
                                // publishPathway. A non-draft pathway, or a draft kept as draft,
                                // reports edit success at once.
                                if (currentEvent.isDraftPathwayRequest
                                        || !"draft".equalsIgnoreCase(currentEvent.card.state)) {
                                    postActionResult(STATUS_SUCCESS, ACTION_TYPE_EDIT, currentEvent.card,
                                            currentEvent, false);
                                } else {
                                    publishPathway();
                                }
                            }
                        }
                        //Create Pathway Request
                        else {
                            //Draft pathway is not published
                            if (currentEvent.isDraftPathwayRequest) {
                                postActionResult(STATUS_SUCCESS, ACTION_TYPE_CREATE, currentEvent.card,
                                        currentEvent, false);
                            }
                            //Cards added, now publish the pathway
                            else {
                                publishPathway();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // A failure is reported as an edit or a create failure, following the request.
                    postActionResult(STATUS_FAILED, currentEvent != null && currentEvent.isEditPathwayRequest
                            ? ACTION_TYPE_EDIT : ACTION_TYPE_CREATE, null, currentEvent, true);
                }
            }, currentEvent.card.id, addSmartcardToPathway);
        }
    }

    /**
     * Sends the add request for requestData.cardId. Nothing is sent when the use case, the event
     * or its request data is null.
     */
    private void addSmartBiteToPathway(final CardActionDataEvent<AddSmartBiteToPathwayParameter> event) {
        if (mAddSmartBiteToPathwayUseCaseUseCase != null && event != null && event.requestData != null) {
            AddSmartBiteToPathwayParameter request = event.requestData;
            mAddSmartBiteToPathwayUseCaseUseCase.execute(new SingleSubscriber<AddToPathwayInnerModel>() {
                @Override
                public void onSuccess(AddToPathwayInnerModel addToPathwayInnerModel) {
                    // A null or empty pathway list in the response posts neither success nor
                    // failure.
                    if (addToPathwayInnerModel != null && addToPathwayInnerModel.pathwayList != null
                            && addToPathwayInnerModel.pathwayList.size() > 0) {
                        for (Card pathway : addToPathwayInnerModel.pathwayList) {
                            //Post update of each pathway
                            postCardUpdate(pathway);
                        }

                        //Case when only single pathway is selected then pass pathway to triggers update
                        Card card = addToPathwayInnerModel.pathwayList.size() == 1 ?
                                addToPathwayInnerModel.pathwayList.get(0) : null;
                        postActionResult(STATUS_SUCCESS, ACTION_TYPE_ADD_TO_PATHWAY, card, event, false);

                        //Show message to user if SmartBite being added is a private SmartBite to
                        // notify editor about access to the SmartBite
                        if (event.isToastMessageRequiredForPrivateCard) {
                            // The toast is shown 4000 ms after the result through a new Handler,
                            // and only when the request marked the card as private.
                            new Handler().postDelayed(() -> showNoAccessMessage(), 4000);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    postActionResult(STATUS_FAILED, ACTION_TYPE_ADD_TO_PATHWAY, null, event, true);
                }
            }, request.cardId, request);
        }
    }

    /**
     *  Show No access to restricted SmartBite being added to the card
     */
    private void showNoAccessMessage() {
        // Uses the context set in onCreate to show the collaborators no-access message for a long
        // duration.
        Toast.makeText(context,
                context.getResources().getString(R.string.collaborators_not_access_message),
                Toast.LENGTH_LONG).show();
    }

    /**
     * The condition is true when the parameter or its assignment is missing, or when both
     * assigneeIds and teamIds are null or empty. Because && binds tighter than ||, the two id
     * checks are evaluated together.
     */
    private void assignCard2(final CardActionDataEvent<AssignCardParameter> event) {
        AssignCardParameter assignCardParameter = event.requestData;
        if (assignCardParameter == null || assignCardParameter.assignment == null
                || (assignCardParameter.assignment.assigneeIds == null
                || assignCardParameter.assignment.assigneeIds.size() <= 0)
                && (assignCardParameter.assignment.teamIds == null
                || assignCardParameter.assignment.teamIds.size() <= 0)) {
            // With no ids and no self-assign, a failed result is posted.
            if (assignCardParameter != null && assignCardParameter.assignment != null && assignCardParameter.assignment.selfAssign) {
                //Check if self assign required
                try {
                    assignCardParameter.assignment.assignmentType = "Individual";
                    mAssignCardUseCase.subscribeAssignCardSync(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult responseResult) {
                            // On success the card is marked assigned. A success result and a
                            // CARD_ASSIGN_TO_ME update are posted only when the event carries a
                            // card; otherwise nothing is posted.
                            if (event.card != null) {
                                event.card.isAssigned = true;
                                //Assigned successfully, Update UI.
                                postActionResult(STATUS_SUCCESS, ACTION_TYPE_ASSIGN, event.card, event, false);
                                postCardUpdateWithState(event.card, UpdateCardEvent.CardUpdateState.CARD_ASSIGN_TO_ME);

                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("inside onError of SingleSubscriber of assignCard() in CardActionService : "
                                        + error.getMessage());
                            }
                            postActionResult(STATUS_FAILED, ACTION_TYPE_ASSIGN, null, event, true);
                        }
                    }, assignCardParameter);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("inside catch of SingleSubscriber of assignCard() in CardActionService : "
                                + e.getMessage());
                    }
                    postActionResult(STATUS_FAILED, ACTION_TYPE_ASSIGN, null, event, true);
                }
            } else {
                postActionResult(STATUS_FAILED, ACTION_TYPE_ASSIGN, null, event, false);
            }
        } else {
            // Adds "Individual" when assignee ids exist and "Group" when team ids exist, in that
            // order. assignToAll then completes on the success of the last type added.
            final List<String> assignList = new ArrayList<>();
            if (assignCardParameter.assignment.assigneeIds != null
                    && assignCardParameter.assignment.assigneeIds.size() > 0) {
                assignList.add("Individual");
            }
            if (assignCardParameter.assignment.teamIds != null
                    && assignCardParameter.assignment.teamIds.size() > 0) {
                assignList.add("Group");
            }
            Observable.<String>create(subscriber -> assignToAll(assignList, assignCardParameter, subscriber)).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    // Success is posted without a card, so the event keeps the card it already
                    // held.
                    postActionResult(STATUS_SUCCESS, ACTION_TYPE_ASSIGN, null, event, false);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("inside onError while assignCard() in CardActionService : "
                                + error.getMessage());
                    }
                    postActionResult(STATUS_FAILED, ACTION_TYPE_ASSIGN, null, event, true);
                }

                @Override
                public void onNext(String result) {
                }
            });
        }
    }

    /**
     * Runs after a pathway card is created. If sub-cards are waiting, it adds them, which may go
     * on to publishing. If not, it reports create success with the new pathway card.
     */
    private void completeCreate() {
        if (currentEvent != null) {
            if (currentEvent.pathwaySubCardIds != null && currentEvent.pathwaySubCardIds.size() > 0) {
                // Process cached add card to pathways
                addToPathway();
            } else {
                //No card to add to the pathway
                postActionResult(STATUS_SUCCESS, ACTION_TYPE_CREATE, currentEvent.card,
                        currentEvent, false);
            }
        }
    }

    /**
     *  Post request to update new order of cards in a pathway
     */
    private void customOrderCards() {
        // Sends pathwaySubCardIds as the full new order of contentIds for the pathway with
        // currentEvent.cardId. The success callback acts only on edit requests.
        if (currentEvent != null && currentEvent.isNeedToCallCustomOrderCardApi) {
            CustomOrderCardParameter customOrderCardParameter = new CustomOrderCardParameter();
            customOrderCardParameter.contentIds = currentEvent.pathwaySubCardIds;
            mCustomOrderPathwayUseCase.subscribeCustomOrder(new SingleSubscriber<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult responseResult) {
                    if (currentEvent != null) {
                        if (currentEvent.isEditPathwayRequest) {
                            // A null card also counts as done: edit success is posted without
                            // publishing. Only a stored card in "draft" state, on a request that
                            // is not a draft request, is published.
                            if (currentEvent.isDraftPathwayRequest || currentEvent.card == null
                                    || !"draft".equalsIgnoreCase(currentEvent.card.state)) {
                                postActionResult(STATUS_SUCCESS, ACTION_TYPE_EDIT,
                                        currentEvent.card, currentEvent, false);
                            } else {
                                publishPathway();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    postActionResult(STATUS_FAILED, ACTION_TYPE_EDIT, null, currentEvent, true);
                }
            }, currentEvent.cardId, customOrderCardParameter);
        }
    }

    /**
     * Process filestack prior to create SmartBite
     *
     * @param insight  PostInsight holding the data of the SmartBite to create
     */
    public void processFilestacks(PostInsight insight) {
        // Finds the first filestack entry with a video MIME type. If that entry has no key, it
        // first fetches the key from the entry's file URL and then creates the card; otherwise it
        // creates the card at once. Exceptions are only logged, and no failed event is posted for
        // them.
        boolean needToProcess = false;
        int listPosition = -1;
        try {
            if (insight != null && insight.filestack != null && insight.filestack.size() > 0) {
                for (Filestack filestack : insight.filestack) {
                    listPosition++;
                    CardTypeUtil.isImageMimeType(filestack.mimetype);
                    if (CardTypeUtil.isVideoMimeType(filestack.mimetype)) {
                        // The loop stops at the first video whether or not it has a key, so
                        // listPosition points at that entry whenever needToProcess is set.
                        if (filestack.key == null) {
                            needToProcess = true;
                        }
                        break;
                    }
                }
            }
            if (needToProcess && listPosition > -1) {
                // The org id is read from preferences under "org_id" and defaults to 0 when it is
                // absent.
                int orgId = PreferenceUtil.getInstance(context).getInt("org_id", 0);
                String url = FilestackUtil.getFileUrl(context, insight.filestack.get(listPosition).handle, orgId);
                if (currentEvent != null && mCreateInsightUseCase != null) {
                    //Fetch the key of the video file, then create the SmartBite
                    final int filestackIndex = listPosition;
                    mCreateInsightUseCase.executeFetchInsight(new SingleSubscriber<Filestack>() {
                        @Override
                        public void onSuccess(Filestack fstack) {
                            if (insight != null && insight.filestack != null
                                    && insight.filestack.size() > 0) {
                                // Stores the fetched key and then moves the video to the front of
                                // the list. The index is applied before the reorder, so it still
                                // names the right entry.
                                insight.filestack.get(filestackIndex).key = fstack.key;
                                insight.filestack = moveMediaFirst(insight.filestack);
                            }
                            createInsightCard();
                        }

                        @Override
                        public void onError(Throwable error) {
                            // A failed key lookup is reported as a retryable create failure, and
                            // no card is created.
                            postActionResult(STATUS_FAILED, ACTION_TYPE_CREATE, null, currentEvent, true);
                        }
                    }, url);
                }
            } else {
                createInsightCard();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getFileStackMetaData :%s", e.getMessage());
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is its own context, so the fields that rely on context work only after
        // onCreate.
        context = this;
        // Fills the @Inject fields. Without an application component they stay null.
        if (GalvaTroApplication.getApplicationComponent() != null) {
            GalvaTroApplication.getApplicationComponent().injectCardActionService(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Create and edit store the deserialized event in currentEvent and post STARTED before any
        // request. Assign and share fetch their event first and post STARTED from the fetch
        // callback. Add-to-pathway keeps its event local.
        if (intent != null) {
            String action = intent.getStringExtra(EXTRA_CARD_ACTION);
            String cardId = intent.getStringExtra(EXTRA_CARD_ID);
            switch (action) {
                case ACTION_TYPE_CREATE:
                    if (intent.getSerializableExtra(EXTRA_REQUEST_PARAM) instanceof CardActionDataEvent) {
                        currentEvent = (CardActionDataEvent<PostInsight>) intent.getSerializableExtra(EXTRA_REQUEST_PARAM);
                        postActionResult(STATUS_STARTED, action, null, currentEvent, false);
                        //Check if insight has video card
                        if (isVideoCard(currentEvent.requestData)) {
                            processFilestacks(currentEvent.requestData);
                        } else {
                            createInsightCard();
                        }
                    }
                    break;
                case ACTION_TYPE_EDIT:
                    if (intent.getSerializableExtra(EXTRA_REQUEST_PARAM) instanceof CardActionDataEvent) {
                        currentEvent = (CardActionDataEvent<PostInsight>) intent.getSerializableExtra(EXTRA_REQUEST_PARAM);
                        postActionResult(STATUS_STARTED, action, null, currentEvent, false);
                        editSmartbiteCard();
                    }
                    break;
                case ACTION_TYPE_ASSIGN:
                    // The listener receives the fetched event. A failed fetch is only logged, so
                    // no result event reaches listeners.
                    fetchCardActionEvent(cardId, new OnFetchCardActionEventDataListener() {
                        @Override
                        public void onEventFetched(CardActionDataEvent event) {
                            postActionResult(STATUS_STARTED, action, null, event, false);
                            assignCard2(event);//Now perform real time assignment.
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("onFailure inside CardActionService."
                                        + "CARD_ACTION_TYPE_ASSIGN ==> " + error.getMessage());
                            }
                        }
                    });
                    break;
                case ACTION_TYPE_SHARE:
                    fetchCardActionEvent(cardId, new OnFetchCardActionEventDataListener() {
                        @Override
                        public void onEventFetched(CardActionDataEvent event) {
                            postActionResult(STATUS_STARTED, action, null, event, false);
                            handleShareEvent(event);//Now perform real time share.
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("OnFailure inside CardActionService."
                                        + "CARD_ACTION_TYPE_SHARE ==> Error : " + error.getMessage());
                            }
                        }
                    });
                    break;
                case ACTION_TYPE_ADD_TO_PATHWAY:
                    if (intent.getSerializableExtra(EXTRA_REQUEST_PARAM) instanceof CardActionDataEvent) {
                        // Held in a local variable rather than currentEvent, so this action does
                        // not replace a create or edit request in progress.
                        CardActionDataEvent<AddSmartBiteToPathwayParameter> requestEvent = (CardActionDataEvent<AddSmartBiteToPathwayParameter>) intent.getSerializableExtra(EXTRA_REQUEST_PARAM);
                        postActionResult(STATUS_STARTED, action, null, requestEvent, false);
                        addSmartBiteToPathway(requestEvent);//Now perform real time call to add card to pathway
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates the card from currentEvent.requestData. A created pack card is stored in
     * currentEvent and continues to completeCreate for its sub-cards; any other card reports
     * create success directly. Creation is tracked through CleverTapUtil on every success,
     * including a null card.
     */
    public void createInsightCard() {
        mCreateInsightUseCase.executeCreateInsight(
                new SingleSubscriber<Card>() {
                    @Override
                    public void onSuccess(Card insightModel) {
                        //Check if created card is pathway. Create Pathway Request
                        if (insightModel != null && "pack".equalsIgnoreCase(insightModel.cardType)) {
                            currentEvent.card = insightModel;
                            completeCreate();
                        }
                        //Create Insight Request
                        else {
                            postActionResult(STATUS_SUCCESS, ACTION_TYPE_CREATE, insightModel,
                                    currentEvent, false);
                        }
                        //Track creation completed event
                        CleverTapUtil.trackCreateCard(insightModel);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Flags restricted content when an UnknownException message contains the
                        // forbidden-content text anywhere. The edit path below instead requires
                        // the whole message to match, ignoring case.
                        postRetryError(ACTION_TYPE_CREATE, currentEvent, error instanceof UnknownException && error.getMessage() != null
                                && error.getMessage().contains("Forbidden content in the message field"));
                    }
                }, currentEvent.requestData);
    }
    /**
     * Sends requestData as the new card content for currentEvent.cardId. A returned pack card is
     * stored and the pending pathway steps run through processPendingEdit. Any other card reports
     * edit success and is posted as an update.
     */
    public void editSmartbiteCard() {
        if (currentEvent != null && currentEvent.cardId != null && mEditSmartBiteUseCase != null) {
            EditSmartbiteParameters parameter = new EditSmartbiteParameters();
            parameter.card = currentEvent.requestData;
            //Perform Async UseCase
            mEditSmartBiteUseCase.subscribeEditSmartbite(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card responseData) {
                    if (responseData != null && "pack".equalsIgnoreCase(responseData.cardType)) {
                        currentEvent.card = responseData;
                        processPendingEdit();
                    } else {
                        postActionResult(STATUS_SUCCESS, ACTION_TYPE_EDIT, responseData,
                                currentEvent, false);
                        postCardUpdate(responseData);//Post update of the edited card
                    }
                }

                @Override
                public void onError(Throwable error) {
                    postRetryError(ACTION_TYPE_EDIT, currentEvent, error instanceof UnknownException
                            && error.getMessage() != null
                            && "Forbidden content in the message field".equalsIgnoreCase(error.getMessage()));
                }
            }, currentEvent.cardId, parameter);
        }
    }

    /**
     * Fetch CardActionDataEvent data to process request
     */
    public interface OnFetchCardActionEventDataListener {
        /**
         * Fetched successfully
         *
         * @param event CardActionDataEvent: holds all information required to process request
         */
        void onEventFetched(CardActionDataEvent event);

        /**
         * Unable to fetch
         *
         * @param error Throwable: the error that occurred
         */
        void onFailure(Throwable error);
    }
}
