/*
 * Identifies an order by id, orderable id, orderable type and state, all stored as strings.
 */
package com.galvatro.domain.model;

public class PaymentNewTransactionOrderDetails {
    public String orderableId;

    public String orderableType;

    public String state;

    public String id;

}
