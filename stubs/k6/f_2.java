// Stand-in for Play Core's Tasks (k6): a task already failed.
package k6;

public final class f_2 {
    public static n_2 b(Exception e) {
        j_2 source = new j_2();
        source.setException(e);
        return source.a;
    }
}
