/*
 * Derives the title through fixed replacements; a tag becomes a space rather than nothing, so
 * "A(x)B" gives "A B".
 */
package app.metadata.local

import android.content.Context

/**
 * Game titles worked out on the device, from the file name alone: the extension, release tags in
 * brackets ("(USA)", "[!]") and leading dump numbers ("0123 - ") are dropped and underscores become
 * spaces. Null when nothing is left.
 */
class LocalMetadataSource(private val context: Context) {
    fun titleFor(fileName: String): String? {
        // E.g. "0123 - Some Game (USA).nds" loses ".nds", then "(USA)", then the leading "0123 -
        // ", leaving "Some Game".
        val title = fileName.substringBeforeLast('.')
            .replace(TAGS, " ")
            .replace(DUMP_NUMBER, "")
            .replace('_', ' ')
            .replace(SPACES, " ")
            .trim()
        return title.ifEmpty { null }
    }

    companion object {
        private val TAGS = Regex("""\([^)]*\)|\[[^]]*]""")
        /**
         * Three to five digits only, so "12 - Title" keeps its number.
         */
        private val DUMP_NUMBER = Regex("""^\s*\d{3,5}\s+-\s+""")
        private val SPACES = Regex("""\s+""")
    }
}
