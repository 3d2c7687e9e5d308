/*
 * Collects the token fields from GlobalDataReader for the keys TokenKeys supplies, then passes the
 * result through addMetaData. That step replaces the "md" object with MetaDataEnricher's output
 * whenever that output is non-null.
 */
package com.ironsource.environment.token

import com.ironsource.environment.metadata.MetaDataEnricher
import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONObject

class TokenDataReader {

    val tokenKeyList = TokenKeys.getKeys()
    private val dataReader = GlobalDataReader()

    companion object {
        // Mutates and returns the same JSONObject. optJSONObject gives null when "md" is missing
        // or not an object, and enrich is still called with that null.
        fun addMetaData(jsonObject: JSONObject): JSONObject {
            // Add MetaData
            val mdJson = jsonObject.optJSONObject("md")
            MetaDataEnricher.enrich(mdJson)?.let {
                jsonObject.put("md", it)
            }
            return jsonObject
        }
    }

    /**
     * This method is in charge for obtaining all the token fields
     */
    fun getTokenData(): JSONObject {

        val tokenData = GlobalDataReader.getDataByKeys(tokenKeyList)
        return addMetaData(tokenData)
    }

}
