/*
 * Converts java.util.Date to and from JSON strings for Gson. Reading tries four forms in order: a
 * numeric millisecond timestamp, a medium date-time in Traditional Chinese style, then US style,
 * then a UTC pattern. It returns null when none of them fits. Writing always uses the UTC pattern.
 * FACTORY hands Gson this adapter only when the raw type is Date.
 */
package ads

import app.common.castTo
import app.common.logException
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTypeAdapter : TypeAdapter<Date>() {
    private val usFormat = DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM,
        DateFormat.MEDIUM,
        Locale.US
    )

    private val chineseFormat = DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM,
        DateFormat.MEDIUM,
        Locale.TRADITIONAL_CHINESE
    )

    private val isoFormat: DateFormat

    companion object {
        val FACTORY: TypeAdapterFactory = object : TypeAdapterFactory {
            override fun <T : Any> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
                // Returning null tells Gson to look to other factories for every type that is not
                // exactly Date.
                return if (typeToken
						.rawType != Date::class.java
                ) {
                    null; } else DateTypeAdapter().castTo()
            }
        }

        /**
         * The 'Z' in the default pattern is a literal letter, not a zone offset, so the UTC time
         * zone set here is what makes the text mean UTC.
         */
        fun createFormat(pattern: String = "yyyy-MM-dd'T'HH:mm:ss'Z'"): DateFormat {
            val result = SimpleDateFormat(pattern, Locale.US)
            result.timeZone = TimeZone.getTimeZone("UTC")
            return result
        }
    }

    init {
        isoFormat = createFormat()
    }

    /**
     * Synchronized because the shared DateFormat fields are not thread-safe.
     */
    @Synchronized
	@Suppress("LongMethod")
    private fun parseDate(date: String): Date? {
        // For example, "12.5" becomes "125", which is 125 ms after the epoch. Any text that is not
        // a whole number after the dots are removed falls through to the formats below.
        try {
            // numeric timestamp; dots are removed before parsing
            return Date(date.replace(".", "").toLong())
        } catch (e: Exception) {
        }

        try {
            return chineseFormat.parse(date)
        } catch (e: ParseException) {
        }

        try {
            return usFormat.parse(date)
        } catch (e: ParseException) {
        }

        try {
            return isoFormat.parse(date)
        } catch (e: ParseException) {
            // Only this last failure is logged, since the earlier failures are expected whenever a
            // later format matches.
            logException(e)
        }

        return null
    }

    override fun read(`in`: JsonReader): Date? {
        return if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            null
        } else {
            parseDate(`in`.nextString())
        }
    }

    @Synchronized
    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(isoFormat.format(value))
        }
    }
}
