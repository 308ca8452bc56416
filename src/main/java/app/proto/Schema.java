package app.proto;

/**
 * Describes how messages of type T are read; CodedInputReader only names it.
 */
public interface Schema<T> {
}
