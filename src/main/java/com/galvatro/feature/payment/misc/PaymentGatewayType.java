/*
 * Two gateway constants; their lower-case names are what name() returns and what valueOf expects.
 */
package com.galvatro.feature.payment.misc;

public enum PaymentGatewayType {
    wallet,
    braintree
}
