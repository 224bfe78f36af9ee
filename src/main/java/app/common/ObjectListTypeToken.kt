/*
 * Captures MutableList<Any> as a Gson type token, keeping the generic type past erasure.
 */
package app.common

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken : TypeToken<MutableList<Any>>()
