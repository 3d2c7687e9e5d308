/*
 * Takes an identifier string when constructed; the class declares no members.
 */
package app.database

class TableIdentifier(
    identifier: String
)
