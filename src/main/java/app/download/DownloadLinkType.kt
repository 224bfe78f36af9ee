package app.download

import ai.metaverse.ds.emulator.R
import androidx.annotation.DrawableRes

/**
 * The sites the download guide lists. [text] is the host that a row opens (as "http://" + text),
 * [iconRes] the logo on the grid card and [listIcon] the logo in the list; a type with no
 * [listIcon] is the "more sites" card, which has no list row.
 */
enum class DownloadLinkType(
    val text: String,
    @DrawableRes val iconRes: Int?,
    @DrawableRes val listIcon: Int?,
) {
    GAMES_SITE("games.site.example", R.drawable.ic_link_games, R.drawable.ic_link_games),
    ROMS_SITE("roms.site.example", R.drawable.ic_link_roms, R.drawable.ic_link_roms),
    HOMEBREW_SITE("homebrew.site.example", R.drawable.ic_link_homebrew, R.drawable.ic_link_homebrew),
    ARCHIVE_SITE("archive.site.example", R.drawable.ic_link_archive, R.drawable.ic_link_archive),
    ANOTHER("", null, null),
}
