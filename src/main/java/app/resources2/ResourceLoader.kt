/*
 * Opens a classpath resource as a stream, using this class's loader when it exists and the system
 * loader otherwise, and returns null if the resource is not found.
 */
package app.resources2

import java.io.InputStream
import java.net.URLConnection

class ResourceLoader {
    fun openResource(path: String): InputStream? {
        val classLoader = ResourceLoader::class.java.classLoader
        if (classLoader != null) {
            val url = classLoader.getResource(path) ?: return null
            val connection: URLConnection = url.openConnection()
            // Caching is turned off so that each call opens a fresh stream.
            connection.setUseCaches(false)
            return connection.getInputStream()
        }
        return ClassLoader.getSystemResourceAsStream(path)
    }
}
