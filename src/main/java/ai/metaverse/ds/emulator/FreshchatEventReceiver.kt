/*
 * Receives local broadcasts from the Freshchat SDK and reads the event from the intent extras. It
 * returns early when there are no extras or no event can be read. Only message-sent events are
 * logged and trigger ChatCallbacks.onMessageSent.
 */
package ai.metaverse.ds.emulator

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.freshchat.consumer.sdk.Event
import com.freshchat.consumer.sdk.Freshchat
import support.ChatCallbacks
import timber.log.Timber

class FreshchatEventReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val bundle = intent?.extras ?: return
        val event = Freshchat.getEventFromBundle(bundle) ?: return
        if (event.eventName == Event.EventName.FCEventMessageSent) {
            Timber.d("FreshChat: Message sent")
            ChatCallbacks.onMessageSent.invoke()
        }
    }
}
