// Stand-in for Google Play Billing's log records (h4): a record of an operation's outcome.
package h4;

public final class c_2 {
    public final String text;

    public c_2(String text) {
        this.text = text;
    }

    /** Failure of operation op for the given reason, with its result. */
    public static c_2 A(int reason, int op, com.android.billingclient.api.c_2 result) {
        return new c_2("op " + op + " failed, reason " + reason + ": " + result);
    }

    /** Success of operation op. */
    public static c_2 B(int op) {
        return new c_2("op " + op + " ok");
    }

    @Override
    public String toString() {
        return text;
    }
}
