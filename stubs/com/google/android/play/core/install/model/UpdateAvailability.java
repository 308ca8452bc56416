// Stand-in for Play In-App Updates (com.google.android.play.core.install.model.UpdateAvailability): the availability codes.
package com.google.android.play.core.install.model;

public @interface UpdateAvailability {
    int UNKNOWN = 0;
    int UPDATE_NOT_AVAILABLE = 1;
    int UPDATE_AVAILABLE = 2;
}
