package json

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

/**
 * Reads JSON into model objects with the given Gson, which carries any type adapters the caller
 * registered.
 */
class JsonItemParser(private val gson: Gson = Gson()) {

    fun parse(stream: InputStream, type: Type): Any? =
        InputStreamReader(stream, Charsets.UTF_8).use { gson.fromJson<Any>(it, type) }

    fun parseType(stream: InputStream, type: Type): Any? = parse(stream, type)

    fun parseAs(stream: InputStream, clazz: Class<*>): Any? = parse(stream, clazz)

    fun parse(jsonObject: JsonObject, clazz: Class<*>): Any? = gson.fromJson(jsonObject, clazz)

    fun parseItem(jsonObject: JsonObject, type: Type): Any = gson.fromJson(jsonObject, type)
}
