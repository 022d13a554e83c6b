package com.galvatro.feature.payment.misc;

/**
 * Three order kinds; valueOf only matches these exact lower-case names, underscore included.
 */
public enum PaymentOrderType {
    recharge,
    org_subscription,
    card
}
