package com.ironsource.environment.events

import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONObject

/**
 * This class reads all the relevant data for the events
 */
class EventsDataReader {

    /**
     * This is a mutable copy of the EventsKeys list, so this reader's key list is independent of
     * EventsKeys.
     */
    private val eventsKeyList = ArrayList(EventsKeys().keys)
    private val dataReader = GlobalDataReader()

    /**
     * This method reads all the relevant data for the events.
     */
    fun getEventsData(): JSONObject {
        return dataReader.getDataByKeys(eventsKeyList)
    }

}
