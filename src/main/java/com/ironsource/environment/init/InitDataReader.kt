package com.ironsource.environment.init

import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONObject

/**
 * This class reads all the relevant data for the init request
 */
class InitDataReader {

    private val initKeyList = ArrayList(InitKeys().keys)
    private val dataReader = GlobalDataReader()

    /**
     * This method is in charge for obtaining all the relevant data for the init request.
     */
    fun getInitData():JSONObject{
        // The result holds only the fields named in initKeyList.
        return dataReader.getDataByKeys(initKeyList)
    }

}
