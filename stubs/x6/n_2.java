// Stand-in for Firebase's direct executor (x6.n_2): runs each command on the calling thread.
package x6;

import java.util.concurrent.Executor;

public enum n_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
