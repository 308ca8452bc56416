// Stand-in for androidx.activity's ActivityResultLauncher: what registerForActivityResult hands back; launch starts the contract's activity.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
