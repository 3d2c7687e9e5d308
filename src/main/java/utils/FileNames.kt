package utils

import java.io.File

/** name, or name with " (n)" before its extension, whichever first names no file in dir. */
fun uniqueFileName(dir: String, name: String): String {
    val base = name.substringBeforeLast('.')
    val ext = name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
    var candidate = name
    var n = 1
    while (File(dir, candidate).exists()) candidate = "$base (${n++})$ext"
    return candidate
}
