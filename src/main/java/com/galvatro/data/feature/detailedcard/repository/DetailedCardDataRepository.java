/*
 * Implements the domain card repository by delegating to data stores picked by
 * DetailedCardDataStoreFactory. Card reads go to whichever store the factory selects for that
 * card, while analytics submission and availability checks always use the cloud store. Results
 * come back as RxJava Singles, and the analytics reply is converted from the API response model to
 * the domain model before it reaches callers.
 */
package com.galvatro.data.feature.detailedcard.repository;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class DetailedCardDataRepository implements DetailedCardRepository {

    private final DetailedCardDataStoreFactory dataStoreFactory;

    @Inject
    public DetailedCardDataRepository(DetailedCardDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Card> getCard(String cardId, boolean fromCloud, int contentPosition) {
        // The factory picks the store from cardId and fromCloud, and contentPosition is passed on
        // as the store's contentId argument.
        return dataStoreFactory.getDataStore(cardId, fromCloud).getCard(cardId, contentPosition);
    }

    @Override
    public Single<ResponseResult> submitResult(String contentId, String answerResult) {
        // Goes to the cloud store no matter which store served the card; the content id and answer
        // are first mapped into an API analytics entity.
        return dataStoreFactory.getCloudDataStore().sendAnalytics(CardEntityDataMapper.toEntityAnalytics(contentId, answerResult))
                .map(DetailedCardDataRepository::toDomainResult);
    }

    @Override
    public Single<Boolean> isAvailable(String cardId) {
        return dataStoreFactory.getCloudDataStore().hasCard(cardId);
    }

    /**
     * Target of the method reference used by map in submitResult; it converts the API
     * ResponseResult, written fully qualified because it shares its simple name with the domain
     * type.
     */
    private static ResponseResult toDomainResult(com.galvatro.model.ResponseResult apiResult) {
        return ResponseResultMapper.toDomainResponseResult(apiResult);
    }

}
