/*
 * Reads a raw resource once, at construction, as a JSON object mapping strings to strings; if
 * reading or parsing throws, the error is logged and mappings stays empty.
 */
package ads

import androidx.annotation.RawRes
import app.base.BaseApplication
import app.common.logException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RawJsonConfig(@RawRes private val res: Int) {
	var mappings: HashMap<String, String> = hashMapOf()
		private set

	init {
		// Load from raw
		try {
			val inputStream = BaseApplication.instance.resources.openRawResource(res)
			inputStream.bufferedReader().use {
				mappings = Gson().fromJson(it, MapTypeToken().type)
			}
		} catch (e: Exception) {
			logException(Exception("Adjust: ${e.message}"))
		}

	}

	/**
	 * The subclass keeps HashMap's String type arguments at runtime, so Gson can build the typed
	 * map.
	 */
	class MapTypeToken : TypeToken<HashMap<String, String>>()

}
