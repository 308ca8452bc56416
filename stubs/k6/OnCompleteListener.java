// Stand-in for Play Core's OnCompleteListener (k6).
package k6;

public interface OnCompleteListener {
    void onComplete(n_2 task);
}
