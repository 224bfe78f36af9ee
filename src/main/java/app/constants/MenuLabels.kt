package app.constants

/**
 * Values of the "action" parameter: which menu entry or button the user chose.
 */
object MenuLabels {
    val instance: MenuLabels
        get() = this

    val arrange = "arrange"
    val search = "search"
    val guide = "guide"
    val save = "save"
    val chat = "chat"
    val howToDownload = "how_to_download"
    val supportedFileQuestion = "supported_file_question"
    val customizeThemeQuestion = "customize_theme_question"
    val gotIt = "got_it"
    val problem = "problem"
    val addFile = "add_file"
    val nitendoDs = "nintendo_ds"
    val nitendo3Ds = "nintendo_3ds"
}
