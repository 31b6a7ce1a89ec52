/*
 * Receives Firebase Cloud Messaging pushes and shows each one as a local notification through
 * ETNotifier. onMessageReceived sends a push with a data payload to handleDataMessage, and
 * otherwise sends one with a notification payload to handleNotificationMessage. An exception from
 * either path is logged and recorded in Crashlytics instead of escaping the service. A data push
 * may carry an http or https link for the notification to open in a browser; every other push
 * opens the horse list.
 */
package ca.alderex.equitracker.framework.fcm

import android.content.Intent
import android.net.Uri
import android.util.Log

import ca.alderex.equitracker.framework.ETNotifier
import ca.alderex.equitracker.ui.activities.horselist.HorseListActivity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class ETFirebaseMessagingService : FirebaseMessagingService() {

    val TAG = this::class.qualifiedName
    /**
     * Built with the service as its context and shared by both handlers.
     */
    val notifier = ETNotifier(this)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "FCM MessageReceived: ${remoteMessage.messageId}")
        try {
            // Data messages take priority, so a push carrying both a data payload and a
            // notification payload is handled only as data. The data map is empty, never null,
            // when the push carries no data payload.
            if (remoteMessage.data.isNotEmpty()) {
                handleDataMessage(remoteMessage)
            } else if (remoteMessage.notification != null) {
                handleNotificationMessage(remoteMessage)
            }
        }
        catch (e: Exception) {
            Log.e(TAG, e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "FCM onNewToken: $token")
    }

    private fun handleNotificationMessage(remoteMessage: RemoteMessage) {
        val from = remoteMessage.from
        // The !! holds because this method is reached only after onMessageReceived found
        // notification non-null; title and body can still be null and are passed on unchanged.
        val title = remoteMessage.notification!!.title
        val body = remoteMessage.notification!!.body

        Log.d(TAG, "notification message from: " + from);
        Log.d(TAG, "title: " + title)
        Log.d(TAG, "body: " + body)

        notifier.showNotification(title, body, Intent(this, HorseListActivity::class.java))
    }

    private fun handleDataMessage(remoteMessage: RemoteMessage) {
        val from = remoteMessage.from
        val data = remoteMessage.data
        val title = data["title"]
        val body = data["body"]
        val actionUrl = data["notify_action_url"]
        // Only an http or https scheme survives, and case is ignored, so a scheme of HTTPS passes.
        // A mailto scheme, or a link with no scheme at all, becomes null here and falls back to
        // the horse list.
        val actionUri = actionUrl?.let { Uri.parse(it) }?.takeIf {
            it.scheme.equals("https", ignoreCase = true) || it.scheme.equals("http", ignoreCase = true)
        }
        // Open the supplied web URL if there is one, otherwise the horse list
        val intent = if (actionUri != null) Intent(Intent.ACTION_VIEW, actionUri).addCategory(Intent.CATEGORY_BROWSABLE) else Intent(this, HorseListActivity::class.java)

        Log.d(TAG, "data message from: $from")
        Log.d(TAG, "title: $title")
        Log.d(TAG, "body: $body")

        notifier.showNotification(title, body, intent)
    }
}
