package com.applovin.exoplayer2.a;

import crash.nativesession.DeferredNativeSession;
import crash.nativesession.NativeSessionBridge;
import u7.Provider;
import w6.ProviderHandle;

public final class x_2 implements ProviderHandle.Handler<Object> {
    public final Object target;
    public final int id;

    public x_2(Object target, int id) {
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
