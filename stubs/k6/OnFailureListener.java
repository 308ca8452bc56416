// Stand-in for Play Core's OnFailureListener (k6).
package k6;

public interface OnFailureListener {
    void onFailure(Exception e);
}
