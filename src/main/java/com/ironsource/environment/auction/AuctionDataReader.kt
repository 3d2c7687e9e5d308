package com.ironsource.environment.auction

import com.ironsource.environment.metadata.MetaDataEnricher
import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONObject

/**
 * Handles reading of all the device data fields relevant for the auction request call
 */
class AuctionDataReader {


    private val auctionKeyList = ArrayList(AuctionKeys().keys)
    private val dataReader = GlobalDataReader()

    /**
     * Reads all the device data that is relevant for auction requests
     *
     */
    fun getAuctionData(): JSONObject{
        val jsonObject = dataReader.getDataByKeys(auctionKeyList)
        val mdJson = jsonObject.optJSONObject("md")
        // The enricher's result replaces "md" only when it is non-null. A null result keeps
        // whatever "md" held before.
        MetaDataEnricher.enrich(mdJson)?.let{
            jsonObject.put("md",it)
        }
        return jsonObject
    }

}
