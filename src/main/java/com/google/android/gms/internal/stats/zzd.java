package com.google.android.gms.internal.stats;

import resource.CloseableResource;

public final class zzd extends CloseableResource {
    // Closing is not supported here; it always throws a NullPointerException.
    @Override
    public final void close() {
        throw null;
    }

    /**
     * Empty, so finalization does nothing.
     */
    @Override
    public final void finalize() {
    }
}
