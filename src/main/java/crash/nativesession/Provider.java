/*
 * Supplies a value of type T whenever get is called.
 */
package crash.nativesession;

public interface Provider<T> {
    T get();
}
