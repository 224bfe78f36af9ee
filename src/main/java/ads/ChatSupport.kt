/*
 * Wraps the Freshchat support-chat SDK. The constructor configures and initializes the SDK with
 * the given credentials and domain, enabling camera capture, gallery selection and response
 * expectations. The other methods then send tagged messages, open conversation lists filtered by
 * tags, and set the user's name.
 */
package ads

import android.content.Context
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatMessage

open class ChatSupport(
    private val applicationContext: Context,
    private val appId: String,
    private val apiKey: String,
    private val domain: String
) {

    /**
     * Declared before the init block, so it is already set when init configures the SDK.
     */
    private val freshchat = Freshchat.getInstance(applicationContext)

    init {
        val freshchatConfig = FreshchatConfig(appId, apiKey)
        freshchatConfig.domain = domain
        freshchatConfig.isCameraCaptureEnabled = true
        freshchatConfig.isGallerySelectionEnabled = true
        freshchatConfig.isResponseExpectationEnabled = true
        freshchat.init(freshchatConfig);
    }

    fun sendTopicMessage(topicTag: String, message: String) {
        val freshchatMessage = FreshchatMessage()
            .setTag(topicTag)
            .setMessage(message)
        Freshchat.sendMessage(applicationContext, freshchatMessage)
    }

    fun showConversations(topicTitle: String, filterTag: List<String>) {
        val conversationOptions = ConversationOptions()
            .filterByTags(filterTag, topicTitle)
        Freshchat.showConversations(applicationContext, conversationOptions)
    }

    /**
     * The edited user is assigned back through the setter so the SDK receives the new names.
     */
    fun updateUserName(firstName: String, lastName: String) {
        val freshchatUser = freshchat.user
        freshchatUser.firstName = firstName
        freshchatUser.lastName = lastName
        freshchat.user = (freshchatUser)
    }

}
