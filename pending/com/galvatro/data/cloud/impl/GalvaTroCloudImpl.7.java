package com.galvatro.data.cloud.impl;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.model.Analyse;
import com.galvatro.model.AnnouncementDataModel;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.Insight;
import com.galvatro.model.LedgerIncentiveAmount;
import com.galvatro.model.ProgramRegistration;
import com.galvatro.model.RequiredHomeKeyResult;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SearchV3Item;
import com.galvatro.model.SmartSearchItem;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;

import java.util.Set;

import javax.inject.Singleton;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * One shared instance serves every caller. Each private request method below follows the same
 * shape: a successful response passes the body to the subscriber, an error status is turned into
 * an exception built from the status code and the parsed error text, and a transport failure
 * passes its throwable through.
 */
@Singleton
public class GalvaTroCloudImpl implements Cloud {

    /**
     * Action value for joining; no method in this class reads it.
     */
    private static final String joinAction = "join";


    /**
     * Every request in this class goes through this service; nothing here assigns it, so it has to
     * be set before any request runs or the call throws and lands in the catch block.
     */
    private GalvatroService galvatroService;


    /**
     * Loads teams and individuals that can be shared with, paged by offset and limit. The two
     * flags choose whether users, groups or both are searched, and execute_checks is forwarded to
     * the service unchanged.
     */
    private void getSharableGroupList(int offset, int limit, String execute_checks, boolean userSearch, boolean groupSearch, SingleSubscriber singleSubscriber) {

        try {
            // The service runs the call and reports back through this callback, so the subscriber
            // is notified later rather than before this method returns.
            galvatroService.getTeamsAndIndividualsByFlag(offset, limit, execute_checks, userSearch, groupSearch, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        // A successful status can still carry an empty body, in which case the
                        // subscriber receives null.
                        TeamsAndIndividuals teamsList = response.body();
                        singleSubscriber.onSuccess(teamsList);
                    } else {
                        // The error text is built from the failed response and then wrapped with
                        // the status code, so subscribers can tell failures apart by code.
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        // Logging is gated on the settings flag here and throughout the class; the
                        // subscriber is told of the error either way.
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get getSharableGroupList ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getSharableGroupList API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getSharableGroupList ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Loads teams and individuals a card can be assigned to, sorted by orderBy in the given order,
     * paged by limit and page, and filtered by the query q.
     */
    private void getAssignableTeamAndIndividual(String orderBy, String order, int limit, int page, String q, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getAssignableTeams(orderBy, order, limit, page, q, new Callback<AssignableTeamAndIndividual>() {
                @Override
                public void onResponse(@NonNull Call<AssignableTeamAndIndividual> call, @NonNull Response<AssignableTeamAndIndividual> response) {
                    if (response.isSuccessful()) {
                        AssignableTeamAndIndividual teamsList = response.body();
                        singleSubscriber.onSuccess(teamsList);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to getAssignableTeamAndIndividual ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AssignableTeamAndIndividual> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getAssignableTeamAndIndividual API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getAssignableTeamAndIndividual ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Loads groups paged by offset and limit.
     */
    private void getAllGroups(int offset, int limit, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getTeamsById(offset, limit, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        TeamsAndIndividuals teamsList = response.body();
                        singleSubscriber.onSuccess(teamsList);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get getAllGroups ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getAllGroups API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getAllGroups ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Loads shared teams and individuals matching q, sorted by order, starting at offser and
     * returning at most limit entries.
     */
    private void getSharedTeamsAndIndividuals(String q, String order, int offser, int limit, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getTeamsAndIndividualsByStrings(q, order, offser, limit, new Callback<TeamsAndIndividuals>() {
                @Override
                public void onResponse(@NonNull Call<TeamsAndIndividuals> call, @NonNull Response<TeamsAndIndividuals> response) {
                    if (response.isSuccessful()) {
                        singleSubscriber.onSuccess(response.body());
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get getSharedTeamsAndIndividuals ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeamsAndIndividuals> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getSharedTeamsAndIndividuals API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getSharedTeamsAndIndividuals ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Assigns a card using the given parameters and reports only whether the request succeeded.
     */
    private void assignCard(AssignCardParameter assignCardParameter, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.assignCard(assignCardParameter, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        // The body is ignored; success is reported with a fixed status
                        ResponseResult roleResult = new ResponseResult();
                        roleResult.status = "success";
                        singleSubscriber.onSuccess(roleResult);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) Timber.e("Failed to assignCard ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("assignCard API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in assignCard ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends the given action for the card with this id and passes the returned result on.
     */
    private void skipCardCurationRequest(int cardId, String action, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.updateCommentById(cardId, action, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    if (response.isSuccessful()) {
                        ResponseResult responseBody = response.body();
                        singleSubscriber.onSuccess(responseBody);

                    } else {
                        // Error statuses from this request are reported without logging.
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    // The subscriber is notified before logging, so a slow or failing log call
                    // cannot delay the error.
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting skipCardCurationRequest API " + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in skipCardCurationRequest ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Loads cards for the given team, at most limit of them, sorted by orderBy.
     */
    private void getSharedCards(int teamId, int limit, String orderBy, SingleSubscriber singleSubscriber) {

        try {
            galvatroService.getInsightsById(teamId, limit, orderBy, new Callback<Insight>() {
                @Override
                public void onResponse(@NonNull Call<Insight> call, @NonNull Response<Insight> response) {
                    if (response.isSuccessful()) {
                        Insight body = response.body();
                        singleSubscriber.onSuccess(body);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        // This failure is written at a different log level from the rest of the
                        // class; the subscriber still receives the error.
                        if (EdDataConstant.hasLoadedSettings) Timber.d("Failed to getSharedCards ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Insight> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Failed to getSharedCards API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getSharedCards ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Runs a search for q with the given parameters and passes on the result without changing it.
     */
    private void getInternalSearchContentItems(String q, SmartSearchParameter smartSearchParameter, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.smartSearch(q, smartSearchParameter, new Callback<SearchV3Item>() {
                @Override
                public void onResponse(@NonNull Call<SearchV3Item> call, @NonNull Response<SearchV3Item> response) {
                    if (response.isSuccessful()) {
                        SearchV3Item searchV2Item = response.body();
                        singleSubscriber.onSuccess(searchV2Item);
                    } else {
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SearchV3Item> call, @NonNull Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting getInternalSearchContentItems API " + t.getMessage());
                }
            });


        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getInternalSearchContentItems ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Runs a card search for q with the given parameters; it differs from the search above only in
     * the endpoint and result type.
     */
    private void orgSmartSearchContentItems(String q, SmartSearchParameter smartSearchParameter, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.smartSearchCards(q, smartSearchParameter, new Callback<SmartSearchItem>() {
                @Override
                public void onResponse(@NonNull Call<SmartSearchItem> call, @NonNull Response<SmartSearchItem> response) {
                    if (response.isSuccessful()) {
                        SmartSearchItem smartSearchItem = response.body();
                        singleSubscriber.onSuccess(smartSearchItem);
                    } else {
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SmartSearchItem> call, @NonNull Throwable t) {

                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting orgSmartSearchContentItems API " + t.getMessage());
                }
            });


        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in orgSmartSearchContentItems ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Loads the inner card content named by idType and idValue, paged by offset and limit; all is
     * forwarded to the service.
     */
    private void getJourneySectionDetail2(String idType, String idValue, int offset, int limit, boolean all, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getCardInnerByKeys(idType, idValue, offset, limit, all, new Callback<CardInnerModel>() {
                @Override
                public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
                    if (response.isSuccessful()) {
                        CardInnerModel cardInnerModel = response.body();
                        singleSubscriber.onSuccess(cardInnerModel);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("getJourneySectionDetail() API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getJourneySectionDetail() ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Signs a user up with a token from the given provider; the created user is returned on
     * success.
     */
    private void signUpUser(String token, GalvatroService.LoginProvider provider, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.signUpWithProvider(token, provider, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        User signForFreeUser = response.body();
                        singleSubscriber.onSuccess(signForFreeUser);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings) Timber.d("Failed to SignUp ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("SignUp API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in signUpUser ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Requests a sign-up confirmation email for the address and returns the user from the response
     * body.
     */
    private void signUpSendConfirmationEmail(String email, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.signUpEmail(email, new Callback<User>() {
                @Override
                public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                    if (response.isSuccessful()) {
                        // The header dump below runs only once settings have loaded, and it logs
                        // every header name and value of the response before the body is handed
                        // on.
                        Headers headers = response.headers();
                        if (EdDataConstant.hasLoadedSettings) {
                            // Header names are read from the returned set and each value is looked
                            // up by name, so a header repeated in the response is logged once,
                            // with the single value the lookup gives back.
                            Set<String> set = headers.names();
                            for (String key : set) {
                                String value = headers.get(key);
                                Timber.d(key + " : " + value);
                            }
                        }
                        User signForFreeUser = response.body();
                        singleSubscriber.onSuccess(signForFreeUser);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.d("Failed to send sign up confirmation email ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("SignUp Send Confirmation Email API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in signUpSendConfirmationEmail ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Sends a request for the stream with this id and emits one item followed by completion.
     */
    private void pingVideoStream(int streamId, Subscriber subscriber) {
        try {
            galvatroService.deleteBookmarkById(streamId, new Callback<ResponseResult>() {
                @Override
                public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
                    // This method works with a stream subscriber rather than a single one, so
                    // success needs both onNext and onCompleted; leaving out onCompleted would
                    // keep the subscriber waiting for more items.
                    if (response.isSuccessful()) {
                        // The body is passed on as is and may be null when the server returns a
                        // success status with no content.
                        subscriber.onNext(response.body());
                        subscriber.onCompleted();
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to ping the server for current streaming ==>> " + mError);
                        subscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Failed to ping the server for current streaming API, Response Failure ==>> " + t.getMessage());
                    subscriber.onError(t);
                }
            });
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in pingVideoStream ==>> %s ", ex.getMessage());
            subscriber.onError(ex);
        }
    }

    /**
     * Loads the initial search result; the request takes no parameters.
     */
    private void getIntialSearchResult(SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getInitialSearchResult(new Callback<InitialSearchResult>() {
                @Override
                public void onResponse(@NonNull Call<InitialSearchResult> call, @NonNull Response<InitialSearchResult> response) {
                    if (response.isSuccessful()) {
                        InitialSearchResult initialSearchResult = response.body();
                        singleSubscriber.onSuccess(initialSearchResult);
                    } else {
                        String mError = EdDataUtility.getInstance().generateRestApiError(response);
                        if (EdDataConstant.hasLoadedSettings)
                            Timber.e("Failed to get Intial Search Result ==>> " + mError);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), mError));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InitialSearchResult> call, @NonNull Throwable t) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Intial Search Result API Response Failure ==>> " + t.getMessage());
                    singleSubscriber.onError(t);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in getIntialSearchResult ==>> %s ", e.getMessage());
            singleSubscriber.onError(e);
        }
    }

    /**
     * Loads announcements filtered by payload_type, paged by limit, offset and cursor; all is
     * forwarded to the service.
     */
    private void getAnnouncements(boolean all, int limit, String payload_type, int offset, int cursor, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getAnnouncements(all, limit, payload_type, offset, cursor, new Callback<AnnouncementDataModel>() {
                @Override
                public void onResponse(Call<AnnouncementDataModel> call, Response<AnnouncementDataModel> response) {
                    if (response.isSuccessful()) {
                        AnnouncementDataModel announcementDataModel = response.body();
                        singleSubscriber.onSuccess(announcementDataModel);
                    } else {
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }
                }

                @Override
                public void onFailure(Call<AnnouncementDataModel> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting getAnnouncements API" + t.getMessage());

                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception inside getAnnouncements : " + e.getMessage());
        }
    }

    /**
     * Sends the analyse data for the given action and returns the result when the body is present.
     */
    private void analyse2(String action, Analyse analyse, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.analyseRequiredHomeKey(action, analyse, new Callback<RequiredHomeKeyResult>() {
                @Override
                public void onResponse(Call<RequiredHomeKeyResult> call, Response<RequiredHomeKeyResult> response) {
                    // A successful status with an empty body is routed to the error branch here,
                    // so subscribers of this call never receive a null result on success, unlike
                    // the other requests in this class.
                    if (response.isSuccessful() && response.body() != null) {
                        RequiredHomeKeyResult requiredHomeKeyResult = response.body();
                        singleSubscriber.onSuccess(requiredHomeKeyResult);
                    } else {
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }

                }

                @Override
                public void onFailure(Call<RequiredHomeKeyResult> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting analyse API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception inside analyse() : " + e.getMessage());
        }
    }

    /**
     * Requests the incentive amount for the ledger with this id.
     */
    private void applyGOI(int ledgerId, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.getLedgerIncentiveAmount(ledgerId, new Callback<LedgerIncentiveAmount>() {
                @Override
                public void onResponse(Call<LedgerIncentiveAmount> call, Response<LedgerIncentiveAmount> response) {
                    if (response.isSuccessful()) {
                        LedgerIncentiveAmount ledgerIncentiveAmount = response.body();
                        singleSubscriber.onSuccess(ledgerIncentiveAmount);
                    } else {
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }
                }

                @Override
                public void onFailure(Call<LedgerIncentiveAmount> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting applyGOI API" + t.getMessage());
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception inside applyGOI : " + e.getMessage());
        }
    }

    /**
     * Sends the registration data and returns the registration from the response body.
     */
    private void postAadhaarInformation(ProgramRegistration programRegistration, SingleSubscriber singleSubscriber) {
        try {
            galvatroService.updateProgramRegistration(programRegistration, new Callback<ProgramRegistration>() {
                @Override
                public void onResponse(Call<ProgramRegistration> call, Response<ProgramRegistration> response) {
                    if (response.isSuccessful()) {
                        ProgramRegistration registration = response.body();
                        singleSubscriber.onSuccess(registration);
                    } else {
                        String errorStr = EdDataUtility.getInstance().generateRestApiError(response);
                        singleSubscriber.onError(EdDataUtility.createException(response.code(), errorStr));
                    }
                }

                @Override
                public void onFailure(Call<ProgramRegistration> call, Throwable t) {
                    singleSubscriber.onError(t);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Error while hitting postAadhaarInformation API" + t.getMessage());
                }
            });

        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in postAadhaarInformation ==> " + e.getMessage());
            singleSubscriber.onError(e);
        }
    }
}
