package com.galvatro.data.cloud.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.forumPost.exception.FormPostNotFoundException;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ChannelUser;
import com.galvatro.model.ContentAnalyticCount;
import com.galvatro.model.CourseCompleted;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.ForumPost;
import com.galvatro.model.LinkImageUpdate;
import com.galvatro.model.ManagerAssignmentModel;
import com.galvatro.model.NotificationSettingsConfig;
import com.galvatro.model.Parameters;
import com.galvatro.model.PostForumPost;
import com.galvatro.model.RelatedOrganizationToken;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.UpdateNotificationSettings;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Cloud implementation
 */

@Singleton
public class GalvaTroCloudImpl implements Cloud {

  public Context context;
  private GalvatroService galvatroService;

  private final static String joinAction = "join";

  /**
   * Posts the channel parameters and emits the created Channel on success; an unsuccessful HTTP
   * status is turned into an exception built from the status code and the parsed error body.
   */
  private void createChannel(final CreateOrEditChannelParameters parameters, final SingleSubscriber observer) {
    // The try only covers building and starting the request; anything thrown later inside the
    // callbacks is not caught here.
    try {
      galvatroService.createChannel(parameters, new Callback<Channel>() {
        @Override
        public void onResponse(@NonNull Call<Channel> call, @NonNull Response<Channel> response) {
          Channel channel;
          if (response.isSuccessful()) {
            channel = response.body();
            observer.onSuccess(channel);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            // Logging on this path is gated by EdDomainConstant.isCacheEnabled, while most other
            // paths in this class use EdDataConstant.hasLoadedSettings, so the two flags decide
            // independently whether messages appear.
            if (EdDomainConstant.isCacheEnabled)
              Timber.e("Failed to get createChannel ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<Channel> call, @NonNull Throwable t) {
          if (EdDomainConstant.isCacheEnabled)
            Timber.e("createChannel API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in createChannel ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }

  /**
   * Sets the favorite state of a channel by id; isFavorite true and false both go through the same
   * endpoint, and the server's ResponseResult is passed on unchanged.
   */
  private void channelSubscribeUnSubscribe(final int channelId, final boolean isFavorite, final SingleSubscriber observer) {
    try {
      galvatroService.setFavoriteById(channelId, isFavorite, new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
          ResponseResult subscribeResponse;
          if (response.isSuccessful()) {
            subscribeResponse = response.body();
            observer.onSuccess(subscribeResponse);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          // The observer is notified before the failure is logged, so a subscriber that throws in
          // onError keeps this log line from being written.
          observer.onError(t);
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Error while hitting proceedToChannelSubscribeUnSubscribe API "+t.getMessage());
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in proceedToChannelSubscribeUnSubscribe ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }

  /**
   * Queries manager assignments for a team over a date range; all filter values are forwarded as
   * given, and no null or empty check is made on them here.
   */
  private void getTeamLeaningHistoryDetails(String startDate, String endDate, ArrayList teamId,
                                            String contentType, String assignmentJourneyFilter,
                                            final SingleSubscriber observer) {
    try {
      galvatroService.getManagerAssignmentsByTeam(startDate, endDate, teamId, contentType,assignmentJourneyFilter, new Callback<ManagerAssignmentModel>() {
        @Override
        public void onResponse(@NonNull Call<ManagerAssignmentModel> call, @NonNull Response<ManagerAssignmentModel> response) {
          if (response.isSuccessful()) {
            observer.onSuccess(response.body());
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ManagerAssignmentModel> call, @NonNull Throwable t) {
          observer.onError(t);
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Error while hitting getTeamLeaningHistoryDetails API"+t.getMessage());
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in getTeamLeaningHistoryDetails ==>> %s ", e.getMessage());
      observer.onError(e);
    }

  }

  /**
   * Sends the collection id and title to the updateChannelName endpoint and emits the raw
   * ResponseResult body.
   */
  private void publishCardCurationRequest(int collectionId,String mCollectionTitle, final SingleSubscriber observer) {
    try {
      galvatroService.updateChannelName(collectionId,mCollectionTitle,new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
          if (response.isSuccessful()) {
            observer.onSuccess(response.body());
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          observer.onError(t);
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Error while hitting publishCardCurationRequest API "+t.getMessage());
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("exception inside publishCardCurationRequest API "+e.getMessage());
      observer.onError(e);
    }

  }

  /**
   * Updates the image of a link card identified by id; the body of a successful response may be
   * null and is still emitted as is.
   */
  private void updateLinkCardImage(int id, LinkImageUpdate updateImage, final SingleSubscriber observer) {
    try {
      galvatroService.updateLinkImage(id,updateImage, new Callback<ResponseResult>() {
        @Override
        public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
          ResponseResult linkImageUpdateResponse;
          if (response.isSuccessful()) {
            linkImageUpdateResponse = response.body();
            observer.onSuccess(linkImageUpdateResponse);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("Failed to updateLinkCardImage ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("updateLinkCardImage API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in updateLinkCardImage ==>> %s ", e.getMessage());
      observer.onError(e);
    }

  }

  /**
   * Sends the new notification settings and emits the NotificationSettingsConfig the server
   * returns.
   */
  private void updateNotificationSetting(UpdateNotificationSettings notificationSettings, final SingleSubscriber observer) {
    try {
      galvatroService.updateNotificationSettings(notificationSettings, new Callback<NotificationSettingsConfig>() {
        @Override
        public void onResponse(@NonNull Call<NotificationSettingsConfig> call, @NonNull Response<NotificationSettingsConfig> response) {
          NotificationSettingsConfig notificationSettingsConfig;
          if (response.isSuccessful()) {
            notificationSettingsConfig = response.body();
            observer.onSuccess(notificationSettingsConfig);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<NotificationSettingsConfig> call, @NonNull Throwable t) {
          observer.onError(t);
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Error while hitting updateNotificationSetting API "+t.getMessage());
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in updateNotificationSetting ==>> %s ", e.getMessage());
      observer.onError(e);
    }

  }

  /**
   * Unlike the other calls, this one has no try/catch, so an exception thrown while starting the
   * request reaches the caller instead of the observer.
   */
  private void submitItemList(final List<Integer> cardId, final SingleSubscriber observer) {
    galvatroService.submitList(cardId, new Callback<ResponseResult>() {
      @Override
      public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
        // A 2xx status other than 200, such as 204, is treated as an error here.
        if (response.isSuccessful() && response.code()==200) {
          // Emits the submitted id list rather than the response body, so the subscriber receives
          // exactly what it sent in.
          observer.onSuccess(cardId);
        } else {
          String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
          observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
        }
      }

      @Override
      public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
        observer.onError(t);
      }
    });
  }

  /**
   * Fetches analytic counts for one content id; a successful response is emitted even when its
   * body is null.
   */
  private void getContentAnalyticsCount(String id, final SingleSubscriber observer) {
    try {
      galvatroService.getContentAnalyticCount(id, new Callback<ContentAnalyticCount>() {
        @Override
        public void onResponse(@NonNull Call<ContentAnalyticCount> call, @NonNull Response<ContentAnalyticCount> response) {
          ContentAnalyticCount analyticCount;
          if (response.isSuccessful()) {
            analyticCount = response.body();
            observer.onSuccess(analyticCount);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("Failed to get contentAnalytic Count ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }


        @Override
        public void onFailure(@NonNull Call<ContentAnalyticCount> call, @NonNull Throwable t) {
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Get contentAnalytic Count API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in getContentAnalyticsCount ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }

  /**
   * Loads channel users with a limit and emits only the authors field of the result.
   */
  private void getContributors(int id, int limit, final SingleSubscriber observer) {
    try {
      galvatroService.getChannelUserById(id, limit, new Callback<ChannelUser>() {
        @Override
        public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
          ChannelUser channelUser;
          if (response.isSuccessful()) {
            channelUser = response.body();
            // A successful status with a null body is turned into an error carrying the status
            // code and HTTP message, instead of emitting null.
            if (channelUser != null)
              observer.onSuccess(channelUser.authors);
            else
              observer.onError(new Exception("Error code:  " +
                  response.code() +
                  " Message:  " + response.message()));
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("Failed to getContributors ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(Call<ChannelUser> call, Throwable t) {
          if (EdDomainConstant.isCacheEnabled)
            Timber.e("getContributors API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in getContributors ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }

  /**
   * Mirrors getContributors but goes through updateChannelUser with paging values and emits the
   * notAuthors field.
   */
  private void getNotContributors(int id, String fields,int limit,int offset, boolean myRoles, final SingleSubscriber observer) {
    try {
      galvatroService.updateChannelUser(id, fields,limit,offset,myRoles,new Callback<ChannelUser>() {
        @Override
        public void onResponse(Call<ChannelUser> call, Response<ChannelUser> response) {
          ChannelUser channelUser;
          if (response.isSuccessful()) {
            channelUser = response.body();
            if (channelUser != null)
              observer.onSuccess(channelUser.notAuthors);
            else
              observer.onError(new Exception("Error code:  " +
                  response.code() +
                  " Message:  " + response.message()));
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("Failed to getNotContributors ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(Call<ChannelUser> call, Throwable t) {
          if (EdDomainConstant.isCacheEnabled)
            Timber.e("getNotContributors API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in getNotContributors ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }


  /**
   * The network is checked before the request is built; when offline, the observer gets an
   * OfflineException and no request is made.
   */
  private void getMyChannelsSubCategoryList2(int id, int limit, Boolean isMy, Boolean isExpertTopics, String parent, String sortBy, final SingleSubscriber observer) {
    if (!EdDomainUtility.isNetworkAvailable(context)) {
      observer.onError(new OfflineException());
    } else {
      try {
        // The Boolean arguments are boxed and may be null; they are passed through without
        // conversion.
        galvatroService.getFilteredChannels(id, limit, isMy,isExpertTopics,parent,sortBy,new Callback<ChannelInnerModel>() {
          @Override
          public void onResponse(@NonNull Call<ChannelInnerModel> call, @NonNull Response<ChannelInnerModel> response) {
            ChannelInnerModel channelInnerModel;
            if (response.isSuccessful()) {
              channelInnerModel = response.body();

              observer.onSuccess(channelInnerModel);
            } else {
              String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
              if (EdDataConstant.hasLoadedSettings)
                Timber.e("Failed to getMyChannelsSubCategoryList ==>> " + errorMessage);
              observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
            }
          }

          @Override
          public void onFailure(@NonNull Call<ChannelInnerModel> call, @NonNull Throwable t) {
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("getMyChannelsSubCategoryList() API Response Failure ==>> " + t.getMessage());
            observer.onError(t);
          }
        });
      } catch (Exception e) {
        if (EdDataConstant.hasLoadedSettings)
          Timber.e("Exception caught in getMyChannelsSubCategoryList ==>> %s ", e.getMessage());
        observer.onError(e);
      }
    }
  }

  /**
   * Has no offline pre-check, unlike getTrendingJourneys, so a missing connection surfaces through
   * onFailure instead of as an OfflineException.
   */
  private void getTrendingCards(int limit, int offset, boolean promotedFirst, final SingleSubscriber observer) {
    try {
      galvatroService.getCardInner(limit, offset,promotedFirst, new Callback<CardInnerModel>() {
        @Override
        public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
          CardInnerModel cardInnerModel;
          if (response.isSuccessful()) {
            cardInnerModel = response.body();
            observer.onSuccess(cardInnerModel);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.hasLoadedSettings)
              Timber.d("Failed to get Trending Cards ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Failed to get Trending Cards API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in getTrendingCards ==>> %s ", e.getMessage());
      observer.onError(e);
    }

  }

  /**
   * Emits a plain card list instead of the wrapper model, after the same offline pre-check used by
   * getMyChannelsSubCategoryList2.
   */
  private void getTrendingJourneys(int limit, int offset, boolean promotedFirst, final SingleSubscriber observer) {
    if (!EdDomainUtility.isNetworkAvailable(context)) {
      observer.onError(new OfflineException());
    } else {
      try {
        galvatroService.getCardInnerByType(limit, offset, promotedFirst, new Callback<CardInnerModel>() {
          @Override
          public void onResponse(@NonNull Call<CardInnerModel> call, @NonNull Response<CardInnerModel> response) {
            CardInnerModel cardInnerModel;
            // Starts as an empty list so that a null body or a null cards field yields an empty
            // result rather than null.
            List<Card> cardList = new ArrayList<>();
            if (response.isSuccessful()) {
              cardInnerModel = response.body();
              if (cardInnerModel != null && cardInnerModel.cards != null)
                cardList = cardInnerModel.cards;
              observer.onSuccess(cardList);
            } else {
              String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
              if (EdDataConstant.hasLoadedSettings)
                Timber.e("Failed to get getTrendingJourneys ==>> " + errorMessage);
              observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
            }
          }

          @Override
          public void onFailure(@NonNull Call<CardInnerModel> call, @NonNull Throwable t) {
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("getTrendingJourneys API Response Failure ==>> " + t.getMessage());
            observer.onError(t);
          }
        });
      } catch (Exception e) {
        if (EdDataConstant.hasLoadedSettings)
          Timber.e("Exception caught in getTrendingJourneys ==>> %s ", e.getMessage());
        observer.onError(e);
      }
    }
  }

  /**
   * Calls deleteByName with the card id; on success the server body is ignored and a new
   * ResponseResult with status "success" is emitted.
   */
  private void publishPathwayCard(String cardId, final SingleSubscriber observer) {
    galvatroService.deleteByName(cardId, new Callback<ResponseResult>() {
      @Override
      public void onResponse(@NonNull Call<ResponseResult> call, @NonNull Response<ResponseResult> response) {
        ResponseResult responseResult;
        if (response.isSuccessful()) {
          // Building the result locally means the subscriber sees the same success object even
          // when the response has no body.
          responseResult = new ResponseResult();
          responseResult.status = "success";
          observer.onSuccess(responseResult);
        } else {
          String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
          if (EdDomainConstant.isCacheEnabled)
            Timber.e("Failed to Publish Pathway Card ==>> " + errorMessage);
          observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
        }
      }

      @Override
      public void onFailure(@NonNull Call<ResponseResult> call, @NonNull Throwable t) {
        if (EdDomainConstant.isCacheEnabled)
          Timber.e("Exception Caught in Publish Pathway Card ==>> " + t.getMessage());
        observer.onError(t);
      }
    });
  }

  /**
   * Has no try/catch, so an exception raised while starting the request reaches the caller instead
   * of the observer.
   */
  private void getCourseProgress(String courseId, int userId, final SingleSubscriber<CourseCompleted> observer) {
    galvatroService.loadCourseCompleted(courseId, userId, new Callback<CourseCompleted>() {
      @Override
      public void onResponse(@NonNull Call<CourseCompleted> call, @NonNull Response<CourseCompleted> response) {
        if (response.isSuccessful()) {
          observer.onSuccess(response.body());
        } else {
          String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
          observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
        }
      }

      @Override
      public void onFailure(@NonNull Call<CourseCompleted> call, @NonNull Throwable t) {
        if (EdDataConstant.hasLoadedSettings)
          Timber.e("Error inside getCourseProgress API : " + t.toString());
        observer.onError(t);
      }
    });
  }

  /**
   * Emits just the token string for the given client id; a null body on a successful status is
   * handled on the error path.
   */
  private void getNewAccessTokenForRelatedOrganizationSwitch2(String clientId, final SingleSubscriber<String> observer) {
    try {
      galvatroService.getRelatedOrganizationToken(clientId, new Callback<RelatedOrganizationToken>() {
        @Override
        public void onResponse(Call<RelatedOrganizationToken> call, Response<RelatedOrganizationToken> response) {
          // The null check on the body keeps a successful but empty response from causing a
          // NullPointerException when the token field is read.
          if (response.isSuccessful() && response.body() != null) {
            observer.onSuccess(response.body().token);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(Call<RelatedOrganizationToken> call, Throwable t) {
          observer.onError(t);
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Error while hitting getNewAccessTokenForRelatedOrganizationSwitch API"+t.getMessage());
        }
      });
    } catch (Exception exception) {
      // Here the catch only logs, so an exception thrown while starting the request leaves the
      // observer with no terminal call.
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception inside getNewAccessTokenForRelatedOrganizationSwitch() : " + exception.getMessage());
    }
  }

  /**
   * Sends the given parameters for the user id through the updateUserPassword endpoint and emits
   * the User the server returns.
   */
  private void updateProfileInfo(int userId, Parameters parameters, final SingleSubscriber observer) {
    try {
      galvatroService.updateUserPassword(userId, parameters, new Callback<User>() {
        @Override
        public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
          User user;
          if (response.isSuccessful()) {
            user = response.body();
            observer.onSuccess(user);
          } else {
            String errorMessage = EdDataUtility.getInstance().generateRestApiError(response);
            if (EdDataConstant.hasLoadedSettings)
              Timber.e("Failed to set the User information ==>> " + errorMessage);
            observer.onError(EdDataUtility.getInstance().createException(response.code(),errorMessage));
          }
        }

        @Override
        public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Set User Information API Response Failure ==>> " + t.getMessage());
          observer.onError(t);
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in updateProfileInfo ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }

  /**
   * Uses a stream Subscriber rather than a SingleSubscriber, so success must call onNext followed
   * by onCompleted.
   */
  private void createForumPost(int cardId, PostForumPost postForumPost, final Subscriber observer) {
    try {
      galvatroService.postForumPost(cardId, postForumPost, new Callback<ForumPost>() {
        @Override
        public void onResponse(@NonNull Call<ForumPost> call, @NonNull Response<ForumPost> response) {
          ForumPost forumPost;
          if (response.isSuccessful()) {
            forumPost = response.body();
            // Emits the created post body as returned by the server, which may be null.
            observer.onNext(forumPost);
            // The subscriber is completed only after the post has been emitted; moving onCompleted
            // before onNext would drop the value.
            observer.onCompleted();
          } else {
            if (EdDataConstant.hasLoadedSettings) {
              Timber.e("Error code: " + response.code());
              Timber.e("Failed to get Forum Posts!");
            }
            // An unsuccessful status is reported as FormPostNotFoundException for every error
            // code, and the response error body is not parsed here.
            observer.onError(new FormPostNotFoundException("Error code:  " +
                response.code() +
                " Message:  " + response.message()));
          }
        }

        @Override
        public void onFailure(@NonNull Call<ForumPost> call, @NonNull Throwable t) {
          if (EdDataConstant.hasLoadedSettings)
            Timber.e("Forum Posts API RESPONSE FAILURE");
          observer.onError(t);
        }
      });

    } catch (Exception e) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in createForumPost ==>> %s ", e.getMessage());
      observer.onError(e);
    }
  }

}
