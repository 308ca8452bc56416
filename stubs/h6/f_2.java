// Stand-in for Play In-App Review's request (h6): asks the store app for a review info; the store answers with one carrying the app's package.
package h6;

import android.os.Bundle;

import k6.j_2;

public final class f_2 implements Runnable {
    public final h_2 service;
    public final j_2 source;
    public final j_2 resultSource;

    public f_2(h_2 service, j_2 source, j_2 resultSource) {
        this.service = service;
        this.source = source;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        Bundle info = new Bundle();
        info.putString("package_name", service.b);
        resultSource.setResult(info);
    }
}
