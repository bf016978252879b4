/* Stand-in for ConvertExt (com.github.swallowsonny:ConvertExt, not served here): byte array to text. */
package com.swallowsonny.convertextlibrary

/** Each byte as one character (ASCII / ISO-8859-1). */
fun ByteArray.toAsciiString(): String = String(this, Charsets.ISO_8859_1)
