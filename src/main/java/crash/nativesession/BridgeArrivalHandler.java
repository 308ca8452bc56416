package crash.nativesession;

public final class BridgeArrivalHandler implements ProviderHandle.Handler<Object> {
    public final Object target;
    public final int id;

    public BridgeArrivalHandler(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void handle(Provider<Object> provider) {
        switch (id) {
            // The provider has arrived: the session forwards to its bridge from now on.
            case 5:
                ((DeferredNativeSession) target).delegate.set((NativeSessionBridge) provider.get());
                break;
        }
    }
}
