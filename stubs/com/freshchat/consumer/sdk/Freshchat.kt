// Stand-in for the Freshchat support-chat SDK (com.freshchat.consumer.sdk): there is no chat service
// here. It keeps the configuration, the user and the messages it is given (in memory, for the process),
// announces each sent message with the SDK's local broadcast, and showConversations() opens a plain
// conversation screen (ConversationActivity) that shows them. No network.
package com.freshchat.consumer.sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class Freshchat private constructor(private val context: Context) {
    var config: FreshchatConfig? = null
        private set

    var user: FreshchatUser = FreshchatUser()

    /**
     * This stub only keeps the config, whereas the SDK's init also sets the SDK up for the given
     * app ID and key.
     */
    fun init(config: FreshchatConfig) {
        this.config = config
    }

    companion object {
        /** The action of the local broadcast that carries SDK events. */
        const val FRESHCHAT_EVENTS = "com.freshchat.consumer.sdk.FreshchatEvents"
        private const val EXTRA_EVENT_NAME = "FRESHCHAT_EVENT_NAME"

        private var instance: Freshchat? = null
        private val messages = ArrayList<FreshchatMessage>()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Freshchat =
            instance ?: Freshchat(context.applicationContext).also { instance = it }

        /** The messages sent so far, oldest first. */
        @JvmStatic
        fun getMessages(): List<FreshchatMessage> = synchronized(messages) { messages.toList() }

        @JvmStatic
        fun sendMessage(context: Context, message: FreshchatMessage) {
            synchronized(messages) { messages.add(message) }
            val intent = Intent(FRESHCHAT_EVENTS).putExtra(EXTRA_EVENT_NAME, Event.EventName.FCEventMessageSent.name)
            LocalBroadcastManager.getInstance(context.applicationContext).sendBroadcast(intent)
        }

        @JvmStatic
        fun showConversations(context: Context, options: ConversationOptions) {
            val intent = Intent(context, ConversationActivity::class.java)
                .putExtra(ConversationActivity.EXTRA_TITLE, options.filteredViewTitle)
                .putStringArrayListExtra(ConversationActivity.EXTRA_TAGS, ArrayList(options.tags))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The event a Freshchat broadcast carries, or null for any other bundle. */
        @JvmStatic
        fun getEventFromBundle(bundle: Bundle): Event? {
            val name = bundle.getString(EXTRA_EVENT_NAME) ?: return null
            return Event.EventName.values().firstOrNull { it.name == name }?.let { Event(it) }
        }
    }
}

class FreshchatConfig(val appId: String, val appKey: String) {
    var domain: String? = null
    var isCameraCaptureEnabled = false
    var isGallerySelectionEnabled = false
    var isResponseExpectationEnabled = false
}

class FreshchatUser {
    var firstName: String? = null
    var lastName: String? = null
}

class FreshchatMessage {
    var tag: String? = null
        private set
    var message: String? = null
        private set

    fun setTag(tag: String): FreshchatMessage = apply { this.tag = tag }
    fun setMessage(message: String): FreshchatMessage = apply { this.message = message }
}

class ConversationOptions {
    var tags: List<String> = emptyList()
        private set
    var filteredViewTitle: String? = null
        private set

    fun filterByTags(tags: List<String>, filteredViewTitle: String): ConversationOptions = apply {
        this.tags = tags
        this.filteredViewTitle = filteredViewTitle
    }
}

class Event(val eventName: EventName) {
    enum class EventName { FCEventMessageSent }
}
