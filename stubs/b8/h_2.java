// Stand-in for FirebaseRemoteConfigSettings (b8.h_2) and its Builder (h_2.a_2): the minimum fetch interval.
package b8;

public final class h_2 {
    public final long minimumFetchInterval;

    public h_2(a_2 builder) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static final class a_2 {
        long minimumFetchInterval = com.google.firebase.remoteconfig.internal.b_2.j;

        /** setMinimumFetchIntervalInSeconds */
        public a_2 a(long seconds) {
            minimumFetchInterval = seconds;
            return this;
        }
    }
}
