/*
 * Shows a Q&A menu screen whose buttons each log a qaActions analytics event with their own action
 * label, then either open the support chat or navigate to one of three guide screens. initView
 * first passes a callback to MessengerState.listen, then wires the buttons. The report button and
 * that callback share the injected chat client and the appTag and appName fields. The callback
 * posts a support topic message only while MessengerState reports it has not been sent, and then
 * marks it as sent.
 */
package ai.metaverse.ds.emulator.ui.qna

import ads.ChatSupport
import ai.metaverse.ds.base_lib.base.BaseFragment
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.FragmentUserGuideBinding
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.viewModels
import analytics.Analytics
import messenger.MessengerState
import app.common.onSafeClick
import app.constants.EventNames
import app.constants.MenuLabels
import app.constants.ParamKeys
import logging.AppLog as Logger
import app.util.FlagStore
import app.di.alias.ListLinkDownLoadViewModel
import org.koin.android.ext.android.inject

class UserGuideFragment :
    BaseFragment<FragmentUserGuideBinding>(FragmentUserGuideBinding::class.java) {

    private val viewModel: ListLinkDownLoadViewModel by viewModels()
    private val appTag = "ds_emulator"
    private val appName = "DS Emulator"
    private val supportChat: ChatSupport by inject()
    /**
     * Names the chat user after the device, with the first name set to Build.MODEL and the last
     * name to "Android-" plus the OS release (for example "Android-13"), then opens conversations
     * filtered to the single tag in appTag.
     */
    private fun sendDeviceInfo() {
        Analytics.logEvent(EventNames.qaActions, mapOf(ParamKeys.action to MenuLabels.chat))
        supportChat.updateUserName(
            firstName= Build.MODEL,
            lastName = "Android-${Build.VERSION.RELEASE}"
        )
        supportChat.showConversations(
            appName,
            listOf(
                appTag,
            )
        )
    }


    private fun setupButtons() {
        // Binding is nullable, so when it is null no click handler is attached and the buttons
        // stay inert.
        binding?.apply {
            btnReport.onSafeClick {
                sendDeviceInfo()
            }

            tvDownLoad.onSafeClick {
                Analytics.logEvent(EventNames.qaActions, mapOf(ParamKeys.action to MenuLabels.howToDownload))
                Analytics.navigate(this@UserGuideFragment, R.id.fragmentDownloadGuide)
            }

            tvSupport.onSafeClick {
                Analytics.logEvent(EventNames.qaActions, mapOf(ParamKeys.action to MenuLabels.supportedFileQuestion))
                Analytics.navigate(this@UserGuideFragment, R.id.fragmentFileSupport)
            }

            tvThemes.onSafeClick {
                Analytics.logEvent(EventNames.qaActions, mapOf(ParamKeys.action to MenuLabels.customizeThemeQuestion))
                Analytics.navigate(this@UserGuideFragment, R.id.fragmentThemeCustom)
            }


        }
    }

    /**
     * Lắng nghe xem có cuộc gọi hỗ trợ không
     */
    private fun listenForMessages() {
        MessengerState.listen {
            // Logs the negation of FlagStore.enabled for diagnostics only; nothing below depends
            // on it.
            Logger.log("FreshChat: dataListen<MESSENGER_SENT> ${!FlagStore.enabled}")

            // The sent flag makes repeat callbacks skip the send. It is set only after
            // sendTopicMessage returns, so the message goes out at most once while the flag stays
            // true.
            if (!MessengerState.isSent()) {
                supportChat.sendTopicMessage(appTag, "I need support ${appName}:2.7-75")
                MessengerState.setSent(true)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The callback is registered before the buttons are wired.
        listenForMessages()
        setupButtons()
    }
}
