/*
 * Caches the kotlin.Metadata annotation class, loaded on first access, plus a lock object.
 */
package app.reflect

object MetadataReflection {
    @Suppress("UNCHECKED_CAST")
    val metadataClass: Class<out Annotation> =
        Class.forName("kotlin.Metadata") as Class<out Annotation>

    val lock = Any()
}
