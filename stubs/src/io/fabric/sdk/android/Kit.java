// Stand-in for Fabric's io.fabric.sdk.android.Kit (a crash/analytics service module, not
// available here): only lets the app's code run.
package io.fabric.sdk.android;

public abstract class Kit {
}
