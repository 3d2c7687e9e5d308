package app.database

/**
 * Holds no state, so repeated or duplicate registrations have no effect.
 */
object DatabaseRegistry {

    // Registration does nothing
    fun registerDatabase(name: String, dbClass: Class<*>){

    }
}
