/*
 * Static helpers that turn wallet and payment objects from com.galvatro.model into their
 * com.galvatro.domain.model counterparts. Each mapper builds a new domain object and copies fields
 * one by one, calling nested mappers for child objects and lists, so a whole response tree is
 * converted in one public call. A null input gives a null result at every level. List mappers
 * return null for a null list, but skip null entries inside a list, so the result can be shorter
 * than the input.
 */
package com.galvatro.data.feature.wallet.mapper;

import com.galvatro.domain.model.PaymentNewTransaction;
import com.galvatro.domain.model.PaymentNewTransactionDetails;
import com.galvatro.domain.model.PaymentNewTransactionOrderDetails;
import com.galvatro.domain.model.PaymentTransactionSummary;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.model.PaymentTransactionSummaryDetails;
import com.galvatro.model.Price;
import com.galvatro.model.WalletRecharge;

import java.util.ArrayList;

public class WalletEntityDataMapper {

    /**
     * Returns null for a null recharge. Otherwise each field is copied as is, and only prices is
     * rebuilt, through mapPriceList.
     */
    private static com.galvatro.domain.model.Recharge mapRecharge(com.galvatro.model.Recharge recharge){
        com.galvatro.domain.model.Recharge domainModelRecharge = null;
        if(recharge!=null){
            domainModelRecharge = new com.galvatro.domain.model.Recharge();

            domainModelRecharge.id = recharge.id;
            domainModelRecharge.skillcoin = recharge.skillcoin;
            domainModelRecharge.active = recharge.active;
            domainModelRecharge.description = recharge.description;
            domainModelRecharge.createdAt = recharge.createdAt;
            domainModelRecharge.updatedAt = recharge.updatedAt;
            domainModelRecharge.sku = recharge.sku;
            // A null prices list stays null here instead of becoming an empty list.
            domainModelRecharge.prices = mapPriceList(recharge.prices);
        }
        return domainModelRecharge;
    }

    /**
     * Takes the WalletRecharge wrapper, not a bare list. It returns null when the wrapper or its
     * recharges list is null, and an empty list when recharges is empty.
     */
    public static ArrayList<com.galvatro.domain.model.Recharge> mapRecharges(WalletRecharge passportItemList){
        ArrayList<com.galvatro.domain.model.Recharge> domainModelRecharges = null;
        if(passportItemList!=null && passportItemList.recharges!=null){
            domainModelRecharges = new ArrayList<>();

            for(com.galvatro.model.Recharge recharge:passportItemList.recharges){
                com.galvatro.domain.model.Recharge recharge1 = mapRecharge(recharge);
                // mapRecharge only returns null for a null entry, so this drops null items. For
                // example, [r1, null, r2] maps to two recharges in the same order.
                if(recharge1!=null){
                    domainModelRecharges.add(recharge1);
                }
            }
        }
        return domainModelRecharges;
    }

    /**
     * Same pattern as mapRecharges: a null list gives null, and null Price entries are skipped, so
     * [p1, null] gives a list of one.
     */
    private static ArrayList<com.galvatro.domain.model.Price> mapPriceList(ArrayList<Price> priceList){
        ArrayList<com.galvatro.domain.model.Price> domainModelList = null;
        if(priceList!=null){
            domainModelList = new ArrayList<>();

            for(Price price:priceList){
                com.galvatro.domain.model.Price price1 = mapPrice(price);
                if(price1!=null){
                    domainModelList.add(price1);
                }
            }
        }
        return domainModelList;
    }

    /**
     * Copies id, amount, currency and symbol directly, with no conversion or formatting of the
     * amount.
     */
    private static com.galvatro.domain.model.Price mapPrice(Price price){
        com.galvatro.domain.model.Price domainModelPrice = null;
        if(price!=null){
            domainModelPrice = new com.galvatro.domain.model.Price();
            domainModelPrice.id = price.id;
            domainModelPrice.amount = price.amount;
            domainModelPrice.currency = price.currency;
            domainModelPrice.symbol = price.symbol;
        }
        return domainModelPrice;
    }

    /**
     * <h1>Payment Methods</h1>
     */

    public static PaymentNewTransaction mapPaymentNewTransaction(com.galvatro.model.PaymentNewTransaction paymentNewTransaction){
        PaymentNewTransaction paymentNewTransaction1 = null;
        if(paymentNewTransaction!=null){
            paymentNewTransaction1 = new PaymentNewTransaction();
            paymentNewTransaction1.message = paymentNewTransaction.message;
            paymentNewTransaction1.transactionDetails = mapPaymentNewTransactionDetails(paymentNewTransaction.transactionDetails);
        }
        return paymentNewTransaction1;
    }

    /**
     * Copies the token, status, authorization and redirect fields as they are; only order is
     * mapped further.
     */
    private static PaymentNewTransactionDetails mapPaymentNewTransactionDetails(com.galvatro.model.PaymentNewTransactionDetails paymentNewTransactionDetails){
        PaymentNewTransactionDetails paymentNewTransactionDetails1 = null;
        if(paymentNewTransactionDetails!=null){
            paymentNewTransactionDetails1 = new PaymentNewTransactionDetails();
            paymentNewTransactionDetails1.token = paymentNewTransactionDetails.token;
            paymentNewTransactionDetails1.clientToken = paymentNewTransactionDetails.clientToken;
            paymentNewTransactionDetails1.transactionStatus = paymentNewTransactionDetails.transactionStatus;
            paymentNewTransactionDetails1.authorized = paymentNewTransactionDetails.authorized;
            paymentNewTransactionDetails1.redirectUrl = paymentNewTransactionDetails.redirectUrl;
            // A null order gives a null order field on the domain details.
            paymentNewTransactionDetails1.order = mapPaymentNewTransactionOrderDetails(paymentNewTransactionDetails.order);
        }
        return paymentNewTransactionDetails1;
    }

    /**
     * Leaf mapper: it has no children of its own and copies four fields.
     */
    private static PaymentNewTransactionOrderDetails mapPaymentNewTransactionOrderDetails(com.galvatro.model.PaymentNewTransactionOrderDetails paymentNewTransactionOrderDetails){
        PaymentNewTransactionOrderDetails paymentNewTransactionOrderDetails1 = null;
        if(paymentNewTransactionOrderDetails!=null){
            paymentNewTransactionOrderDetails1 = new PaymentNewTransactionOrderDetails();
            paymentNewTransactionOrderDetails1.id = paymentNewTransactionOrderDetails.id;
            paymentNewTransactionOrderDetails1.orderableId = paymentNewTransactionOrderDetails.orderableId;
            paymentNewTransactionOrderDetails1.orderableType = paymentNewTransactionOrderDetails.orderableType;
            paymentNewTransactionOrderDetails1.state = paymentNewTransactionOrderDetails.state;
        }
        return paymentNewTransactionOrderDetails1;
    }

    /**
     * A null list gives null, and null entries are dropped, so a response of three transactions
     * with one null gives a list of two.
     */
    private static ArrayList<com.galvatro.domain.model.PaymentTransactionSummaryDetails> mapPaymentTransactionSummaryDetailsList(ArrayList<com.galvatro.model.PaymentTransactionSummaryDetails> paymentTransactionSummaryDetailsList){
        ArrayList<com.galvatro.domain.model.PaymentTransactionSummaryDetails> transactionSummaryDetailsList = null;
        if(paymentTransactionSummaryDetailsList!=null){
            transactionSummaryDetailsList = new ArrayList<>();
            for(com.galvatro.model.PaymentTransactionSummaryDetails paymentTransactionSummaryDetails : paymentTransactionSummaryDetailsList){
                com.galvatro.domain.model.PaymentTransactionSummaryDetails paymentTransactionSummaryDetails1 = mapPaymentTransactionSummaryDetails(paymentTransactionSummaryDetails);
                if(paymentTransactionSummaryDetails1!=null){
                    transactionSummaryDetailsList.add(paymentTransactionSummaryDetails1);
                }

            }
        }
        return transactionSummaryDetailsList;
    }

    /**
     * Takes the source type through the imported short name
     * com.galvatro.model.PaymentTransactionSummaryDetails, while the return type is spelled out as
     * the domain class of the same simple name.
     */
    private static com.galvatro.domain.model.PaymentTransactionSummaryDetails mapPaymentTransactionSummaryDetails(PaymentTransactionSummaryDetails paymentTransactionSummaryDetails){
        com.galvatro.domain.model.PaymentTransactionSummaryDetails paymentTransactionSummaryDetails1 = null;
        if(paymentTransactionSummaryDetails!=null){
            paymentTransactionSummaryDetails1 = new com.galvatro.domain.model.PaymentTransactionSummaryDetails();
            paymentTransactionSummaryDetails1.id = paymentTransactionSummaryDetails.id;
            paymentTransactionSummaryDetails1.orderableType = paymentTransactionSummaryDetails.orderableType;
            paymentTransactionSummaryDetails1.orderTitle = paymentTransactionSummaryDetails.orderTitle;
            paymentTransactionSummaryDetails1.type = paymentTransactionSummaryDetails.type;
            paymentTransactionSummaryDetails1.amount = paymentTransactionSummaryDetails.amount;
            paymentTransactionSummaryDetails1.currency = paymentTransactionSummaryDetails.currency;
            paymentTransactionSummaryDetails1.status = paymentTransactionSummaryDetails.status;
            paymentTransactionSummaryDetails1.date = paymentTransactionSummaryDetails.date;
            paymentTransactionSummaryDetails1.provider = paymentTransactionSummaryDetails.provider;
        }
        return paymentTransactionSummaryDetails1;
    }

    /**
     * Public entry point for the transaction history. Only the transactions list is mapped
     * further.
     */
    public static com.galvatro.domain.model.PaymentTransactionSummary mapPaymentTransactionSummary(com.galvatro.model.PaymentTransactionSummary paymentTransactionSummary){
        PaymentTransactionSummary paymentTransactionSummary1 = null;
        if(paymentTransactionSummary!=null){
            paymentTransactionSummary1 = new PaymentTransactionSummary();
            paymentTransactionSummary1.transactions = mapPaymentTransactionSummaryDetailsList(paymentTransactionSummary.transactions);
            // transactionsCount is copied as given and not taken from the mapped list, so dropping
            // null entries does not change it.
            paymentTransactionSummary1.transactionsCount = paymentTransactionSummary.transactionsCount;
        }
        return paymentTransactionSummary1;
    }

    /**
     * Returns null for a null input; otherwise only balance is copied.
     */
    public static com.galvatro.domain.model.WalletBalance mapWalletBalance(com.galvatro.model.WalletBalance walletBalance){
        com.galvatro.domain.model.WalletBalance domainModelWalletBalance = null;
        if(walletBalance!=null){
            domainModelWalletBalance = new com.galvatro.domain.model.WalletBalance();
            domainModelWalletBalance.balance = walletBalance.balance;
        }
        return domainModelWalletBalance;
    }

}
