// Stand-in for Play In-App Review's ReviewManager (h6): requests go through its review service; the flow is the store's to show, and completes when launched.
package h6;

import android.app.Activity;

import k6.j_2;
import k6.n_2;

public final class e_2 {
    public final h_2 a;

    public e_2(h_2 service) {
        a = service;
    }

    /** Launches the review flow for a review info the store gave; the store decides whether it shows. */
    public n_2 launchReviewFlow(Activity activity, Object reviewInfo) {
        j_2 source = new j_2();
        source.setResult(null);
        return source.a;
    }
}
