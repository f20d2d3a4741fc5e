/*
 * Reads a whole stream as UTF-8 text into one string; because readLine strips line terminators,
 * "a\nb" comes back as "ab", and an empty stream gives "".
 */
package com.fendevik.adcore.network

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * read inputstream data(input is utf-8)
 */
@Throws(IOException::class)
fun InputStream.readStreamToString(): String {
    val reader = BufferedReader(
        InputStreamReader(
            this, "UTF-8"
        )
    )
    val responseStrBuilder = StringBuilder()
    var inputStr: String?
    while ((reader.readLine().also { inputStr = it }) != null)
        responseStrBuilder.append(inputStr)

    return responseStrBuilder.toString()
}
