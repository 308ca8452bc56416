// Stand-in for Play In-App Updates (com.google.android.play.core.install.model.AppUpdateType): the update types.
package com.google.android.play.core.install.model;

public @interface AppUpdateType {
    int IMMEDIATE = 1;
}
