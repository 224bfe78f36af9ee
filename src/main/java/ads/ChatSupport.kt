package ads

import android.content.Context
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatMessage

open class ChatSupport(
    private val context: Context,
    private val freshchatAppId: String,
    private val freshchatApiKey: String,
    private val freshchatDomain: String
) {

    /**
     * Declared before init, so it is already set when the init block configures it.
     */
    private val freshchat = Freshchat.getInstance(context)

    /**
     * Each new instance calls init again with these settings.
     */
    init {
        val freshchatConfig = FreshchatConfig(freshchatAppId, freshchatApiKey)
        freshchatConfig.domain = freshchatDomain
        freshchatConfig.isCameraCaptureEnabled = true
        freshchatConfig.isGallerySelectionEnabled = true
        freshchatConfig.isResponseExpectationEnabled = true
        freshchat.init(freshchatConfig);
    }

    fun sendTopicMessage(topicTag: String, message: String) {
        val freshchatMessage = FreshchatMessage()
            .setTag(topicTag)
            .setMessage(message)
        Freshchat.sendMessage(context, freshchatMessage)
    }

    fun showConversations(topicTitle: String, filterTag: List<String>) {
        val conversationOptions = ConversationOptions()
            .filterByTags(filterTag, topicTitle)
        Freshchat.showConversations(context, conversationOptions)
    }

    fun updateUserName(name: String, emailAddress: String) {
        val freshchatUser = freshchat.user
        freshchatUser.firstName = name
        freshchatUser.lastName = emailAddress
        // Assigning user back passes the edited names to freshchat.
        freshchat.user = (freshchatUser)
    }

}
