/*
 * Maps enums to and from lowercase names: deserialize returns the constant whose lowercased name
 * equals the string, or null when none matches.
 */
package uz.salesdoctor.sd_audit.extensions

import java.util.Locale

inline fun <reified T : Enum<T>> find(predicate: (T) -> Boolean) =
    enumValues<T>().find { predicate(it) }

inline fun <reified T : Enum<T>> deserialize(string: String) =
    T::class.java.enumConstants.find { it.serialize() == string }

fun <T : Enum<T>> Enum<T>.serialize() = name.lowercase(Locale.getDefault())

operator fun <T : Enum<T>> Enum<T>.component1() = name.lowercase(Locale.getDefault())
