package com.ironsource.environment.init

/**
 * Aggregates all the keys needed to be fetched for the init request
 */
class InitKeys() {
    /**
     * The init payload requests exactly two fields: "asid" and "lat".
     */
    internal val keys = listOf("asid", "lat")
}
