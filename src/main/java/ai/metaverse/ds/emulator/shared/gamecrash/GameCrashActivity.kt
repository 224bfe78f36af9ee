/*
 * Shows a crash screen with a main message and an optional detail text. Callers open it through
 * start, which packs both strings into intent extras under fixed keys. onCreate reads the same
 * keys back and hides either text view whose string is null or empty, so a crash without detail
 * shows only the message line.
 */
package ai.metaverse.ds.emulator.shared.gamecrash

import ai.metaverse.ds.emulator.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible

class GameCrashActivity : Activity() {
    companion object {
        fun start(activity: Activity, message: String, detail: String?) {
            val intent = Intent(activity, GameCrashActivity::class.java)
            intent.putExtra("EXTRA_MESSAGE", message)
            // These key strings must match the ones read in onCreate, or the screen shows nothing.
            intent.putExtra("EXTRA_MESSAGE_DETAIL", detail)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_crash)

        val message = intent.getStringExtra("EXTRA_MESSAGE")
        val detail = intent.getStringExtra("EXTRA_MESSAGE_DETAIL")

        val text1 = findViewById<TextView>(R.id.text1)
        text1.isVisible = !message.isNullOrEmpty()
        text1.text = message

        val text2 = findViewById<TextView>(R.id.text2)
        text2.isVisible = !detail.isNullOrEmpty()
        text2.text = detail
    }
}
