/*
 * Reads a bundled asset or an app-private file into one string, line by line, adding "\n" after
 * each line, so "a\r\nb" becomes "a\nb\n".
 */
package app.ads2

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class TextFileReader {
    /**
     * Any IOException, such as a missing asset, is printed and turns into an empty string; the
     * reader is closed in finally either way.
     */
    fun readAsset(context: Context, assetFileName: String): String {
        var reader: BufferedReader? = null
        try {
            val streamReader = InputStreamReader(context.assets.open(assetFileName))
            reader = BufferedReader(streamReader)

            val stringBuilder = StringBuilder()

            var line: String? = reader.readLine()
            while (line != null) {
                stringBuilder.append(line + "\n")
                line = reader.readLine()
            }

            streamReader.close()

            return stringBuilder.toString()
        }
        catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
        finally {
            reader?.close()
        }
    }

    /**
     * Unlike readAsset there is no catch here, so a missing file or a read error reaches the
     * caller as an exception.
     */
    fun readInternalFile(context: Context, fileName: String): String {
        val inStream = context.openFileInput(fileName) ?: return ""

        val inputStreamReader = InputStreamReader(inStream)
        val bufferedReader = BufferedReader(inputStreamReader)
        val stringBuilder = StringBuilder()

        var line: String? = bufferedReader.readLine()
        while (line != null) {
            stringBuilder.append(line + "\n")
            line = bufferedReader.readLine()
        }

        inStream.close()
        return stringBuilder.toString()
    }
}
