// Stand-in for Fabric's io.fabric.sdk.android.Fabric (starts the crash reporting service, not
// available here): keeps the kits it is given and does nothing else.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Kit[] sKits = new Kit[0];

    public static void with(Context context, Kit... kits) {
        sKits = kits == null ? new Kit[0] : kits;
    }
}
