package u7;

public interface Provider<T> {
    T get();
}
