/*
 * A dialog fragment whose view comes from DialogScanBinding through the base class; initView sets
 * its texts and wires two buttons. Both buttons dismiss the fragment. Change folder first opens a
 * plain Dialog built from DialogWarningChangeFolderBinding, which stays open after the fragment is
 * gone. That warning either rescans the current folder or opens the folder picker through the
 * settings interactor.
 */
package ai.metaverse.ds.emulator.ui.dialog

import ai.metaverse.ds.base_lib.base.BaseDialogFragment
import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.databinding.DialogScanBinding
import ai.metaverse.ds.emulator.databinding.DialogWarningChangeFolderBinding
import ai.metaverse.ds.emulator.shared.settings.SettingsInteractor
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import scheduling.WorkScheduler

/**
 * Scan for games: "Scan" indexes the games folder again, "Change folder" lets the user pick another
 * folder, after a warning that the library then follows the new folder. Picking a folder starts the
 * indexing of that folder (SettingsInteractor).
 */
class ScanDialog(private val settingsInteractor: SettingsInteractor) :
    BaseDialogFragment<DialogScanBinding>(DialogScanBinding::class.java) {

    override fun initView(savedInstanceState: Bundle?) {
        // binding is nullable here, and apply runs only when it is set; a null binding leaves the
        // dialog without texts or listeners.
        binding?.apply {
            tvTitle.setText(R.string.scan_dialog_title)
            tvSubTitle.setText(R.string.scan_dialog_description)
            btnScan.setText(R.string.scan_dialog_scan)
            btnChangeFolder.setText(R.string.scan_dialog_change_folder)

            btnScan.setOnClickListener {
                WorkScheduler.scheduleLibraryIndex(requireContext().applicationContext)
                dismiss()
            }
            btnChangeFolder.setOnClickListener {
                showChangeFolderWarning()
                dismiss()
            }
        }
    }

    private fun showChangeFolderWarning() {
        // The context is read before the fragment is dismissed and captured by the click
        // listeners, because requireContext would throw once the fragment is detached.
        val context = requireContext()
        val warning = DialogWarningChangeFolderBinding.inflate(layoutInflater)
        val dialog = Dialog(context)
        warning.tvTitle.setText(R.string.change_folder_warning_title)
        warning.tvSubTitle.setText(R.string.change_folder_warning_description)
        // btnAdd becomes the keep option: it indexes the current folder again instead of changing
        // it.
        warning.btnAdd.setText(R.string.change_folder_warning_keep)
        warning.btnChangeFolder.setText(R.string.scan_dialog_change_folder)
        warning.btnAdd.setOnClickListener {
            WorkScheduler.scheduleLibraryIndex(context.applicationContext)
            dialog.dismiss()
        }
        warning.btnChangeFolder.setOnClickListener {
            settingsInteractor.changeLocalStorageFolder()
            dialog.dismiss()
        }
        dialog.setContentView(warning.root)
        // A transparent window background lets the layout's own shape show, and the MATCH_PARENT
        // width stretches the dialog across the screen.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}
