// Stand-in for Play Core's TaskCompletionSource (k6): completes its task a.
package k6;

public final class j_2 {
    public final n_2 a = new n_2();

    public void setResult(Object result) {
        a.finish(result, null);
    }

    public void setException(Exception e) {
        a.finish(null, e);
    }
}
