package com.jallenia.ad.gether.tool

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Writes a Class as its name and any other value as its toString(); reading skips the value.
 */
class MyClassTypeAdapter<T> : TypeAdapter<T>() {
    override fun write(out: JsonWriter, value: T?) {
        when (value) {
            null -> out.nullValue()
            is Class<*> -> out.value(value.name)
            else -> out.value(value.toString())
        }
    }

    override fun read(reader: JsonReader): T? {
        reader.skipValue()
        return null
    }
}
