// Stand-in for Google Play Billing's BillingResult constants (com.android.billingclient.api): the results the client reports, with Play Billing's response codes.
package com.android.billingclient.api;

public final class d {
    /** OK. */
    public static final c_2 k = new c_2(0, "");
    /** DEVELOPER_ERROR: a connection is already being set up. */
    public static final c_2 d = new c_2(5, "Client is already in the process of connecting to billing service.");
    /** SERVICE_DISCONNECTED: the client is not (or no longer) connected. */
    public static final c_2 l = new c_2(-1, "Service connection is disconnected.");
    /** BILLING_UNAVAILABLE. */
    public static final c_2 c = new c_2(3, "Billing service unavailable on device.");
}
