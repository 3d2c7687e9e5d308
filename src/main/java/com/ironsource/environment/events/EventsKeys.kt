package com.ironsource.environment.events

/**
 * Aggregates all the keys that are read for the events data
 */
class EventsKeys() {
    /**
     * The events payload requests only the "asid" field.
     */
    internal val keys = listOf("asid")
}
