// Stand-in for the Freshchat support-chat SDK: the plain conversation screen that showConversations()
// opens. It shows the title, the user's name and the messages sent under the requested tags (all of
// them when no tag is given). Built in code; no network.
package com.freshchat.consumer.sdk

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

class ConversationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tags = intent.getStringArrayListExtra(EXTRA_TAGS).orEmpty()
        val user = Freshchat.getInstance(this).user
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val pad = (16 * resources.displayMetrics.density).toInt()
        fun addText(text: String, size: Float) {
            list.addView(TextView(this).apply {
                this.text = text
                textSize = size
                setPadding(pad, pad / 2, pad, pad / 2)
            })
        }
        addText(intent.getStringExtra(EXTRA_TITLE).orEmpty(), 20f)
        listOfNotNull(user.firstName, user.lastName).joinToString(" ").takeIf { it.isNotBlank() }?.let { addText(it, 14f) }
        Freshchat.getMessages()
            .filter { tags.isEmpty() || it.tag in tags }
            .forEach { addText(it.message.orEmpty(), 16f) }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    companion object {
        const val EXTRA_TITLE = "FRESHCHAT_CONVERSATION_TITLE"
        const val EXTRA_TAGS = "FRESHCHAT_CONVERSATION_TAGS"
    }
}
