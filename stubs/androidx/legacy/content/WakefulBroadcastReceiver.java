// Stand-in for androidx.legacy's WakefulBroadcastReceiver (not served by the registries here):
// starts the service; no wake lock is held.
package androidx.legacy.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {

    public static ComponentName startWakefulService(Context context, Intent intent) {
        return context.startService(intent);
    }
}
