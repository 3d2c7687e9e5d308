/*
 * Wraps the Play Billing client as a process-wide singleton that tracks purchase state per SKU,
 * loads SKU details and turns ads on or off according to what the user owns. Construction
 * registers a state flow and a details flow for each subscription and non-consumable SKU, then
 * connects. Once setup succeeds, details are queried and owned purchases are restored. Purchases
 * from the store callback or from restore go through handlePurchases, which verifies them, updates
 * the SKU flows, acknowledges where needed and writes the ad-removal flag to preferences, the App
 * and the ad managers.
 */
package billing

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads2.AdManager
import app.ads2.Handled
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.calvetec.adsdk.ads.AppOpenAdManager
import com.calvetec.adsdk.ads.ApplovinAppOpenManager
import com.task.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.DebugLog
import prefs.SharedPrefs

class BillingHelper private constructor(
    private val application: App,
    private val scope: CoroutineScope,
    subscriptionSKUs: Array<String>?,
    nonConsumableInAppSKUs: Array<String>?,
    consumableInAppSKUs: Array<String>?
) : BillingClientStateListener, PurchasesUpdatedListener {
    companion object{
        private val TAG =
            "Billing:" + BillingHelper::class.java.simpleName
        /**
         * Volatile so that the unsynchronized first read in getInstance sees an instance published
         * by another thread.
         */
        @Volatile
        private var instance: BillingHelper? = null

        /**
         * Double-checked locking. The arguments are used only by the call that creates the
         * instance; later calls return the existing helper and ignore their arguments, including a
         * different scope or different SKU arrays.
         */
        fun getInstance(
            application: App,
            defaultScope: CoroutineScope,
            subscriptionSKUs: Array<String>?,
            nonConsumableInAppSKUs: Array<String>?,
            consumableInAppSKUs: Array<String>?
        ): BillingHelper =
            instance ?: synchronized(this) {
                instance ?: BillingHelper(application, defaultScope, subscriptionSKUs, nonConsumableInAppSKUs, consumableInAppSKUs).also { instance = it }
            }

    }

    /**
     * Lifecycle of one SKU as set by updateSkuStates and the acknowledge step; isPurchased treats
     * only SKU_STATE_PURCHASED_AND_ACKNOWLEDGED as owned.
     */
    private enum class SkuState {
        SKU_STATE_UNPURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED,
        SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    /**
     * Keyed by SKU id and filled once from init through addSkuFlows, so a key exists only for the
     * SKUs passed as subscription or non-consumable at construction.
     */
    private val skuStates: HashMap<String, MutableStateFlow<SkuState>> = HashMap()
    private val skuDetailsFlows: HashMap<String, MutableStateFlow<SkuDetails?>> = HashMap()

    /**
     * Posted from handlePurchases only for purchases reported through onPurchasesUpdated, not for
     * restored ones, so observers react to fresh buys.
     */
    private val adsEventMutable  = MutableLiveData<Handled<Boolean>>()
    val adsEvent : LiveData<Handled<Boolean>> = adsEventMutable

    /**
     * Null arrays become empty lists, so the isNotEmpty checks in querySkuDetailsAsync skip that
     * SKU type.
     */
    private val subscriptionSkus = subscriptionSKUs?.toMutableList() ?: mutableListOf()
    private val nonConsumableSkus = nonConsumableInAppSKUs?.toMutableList() ?: mutableListOf()
    private val consumableSkus = consumableInAppSKUs?.toMutableList() ?: mutableListOf()

    private val billingClient: BillingClient

    /**
     * The flows must exist before startConnection, because setup completion queries details and
     * restores purchases that write into these maps.
     */
    init {
        val skuList: MutableList<String> = ArrayList()
        skuList.apply {
            addAll(subscriptionSkus)
            addAll(nonConsumableSkus)
            addSkuFlows(this)
        }
        billingClient = BillingClient.newBuilder(application)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(this)
    }

    /**
     * For each SKU, creates an UNPURCHASED state flow and an empty details flow, then launches a
     * watcher in scope on the details flow's subscriber count. The watcher maps the count to a
     * boolean and drops repeats, so a query runs only when the count rises from zero. For example,
     * counts 0,1,2,0,1 become false,true,false,true and trigger two queries. Each query fetches
     * details for every SKU, not just this one.
     */
    private fun addSkuFlows(skuList: List<String>?) {
        if (skuList == null) {
            DebugLog.e("addSkuFlows: SkuList is either null or empty.")
        }

        skuList!!.forEach { sku ->
            val skuState = MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED)
            val details = MutableStateFlow<SkuDetails?>(null)
            // Query details once someone starts collecting this SKU's details flow.
            details.subscriptionCount
                .map { count -> count > 0 }
                .distinctUntilChanged()
                .onEach { isActiveListener ->
                    if (isActiveListener) {
                        querySkuDetailsAsync()
                    }
                }
                .launchIn(scope)

            skuStates[sku] = skuState
            skuDetailsFlows[sku] = details
        }
    }

    /**
     * Only an OK result starts any work; every other response is only logged.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        var billingResponse = billingResult.responseCode
        var debugMessage = billingResult.debugMessage
        DebugLog.i("onBillingSetupFinished: $billingResponse $debugMessage")

        if (billingResponse == BillingClient.BillingResponseCode.OK) {
            // Details are queried before the restore, in sequence within one coroutine on scope.
            scope.launch {
                // The BillingClient is ready. You can query purchases here.
                // This doesn't mean that your app is set up correctly in the console -- it just
                // means that you have a connection to the Billing service.
                querySkuDetailsAsync()
                restorePurchases()
            }
        }
    }

    /**
     * Callback for purchase-flow results. Only OK with a non-null list reaches handlePurchases,
     * and it passes postEvent true so that adsEvent fires.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val billingResponse = billingResult.responseCode
        when (billingResponse) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases == null) {
                    DebugLog.i("Null Purchase List Returned from OK response!")
                    return
                }
                handlePurchases(purchases, true)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // Handle an error caused by a user cancelling the purchase flow.
                DebugLog.w("onPurchasesUpdated: User canceled the purchase")
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                DebugLog.w("onPurchasesUpdated: The user already owns this item")
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                DebugLog.e("onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                )
            }
            else -> {
                DebugLog.i("BillingResult [" + billingResult.responseCode + "]: " + billingResult.debugMessage);
            }
        }
    }

    /**
     * postEvent is true for store callbacks and false for restore. A null list changes nothing. An
     * empty list re-enables ads, so a restore that finds no purchases, or whose two queries both
     * fail, turns ads back on. In a non-empty list each purchase is handled by its state, and a
     * list holding only pending purchases leaves the ad state unchanged.
     */
    private fun handlePurchases(purchases: List<Purchase>?, postEvent: Boolean) {
        if (purchases == null) {
            DebugLog.i("Empty purchase list.")
            return
        }
        if (purchases.isEmpty()) {
            DebugLog.i("Subscriptions list is empty, ENABLING ADS...")
            updateAdsState(false)
            return
        }
        for (purchase in purchases) {
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    // An unverified purchase is skipped entirely: its state is not updated, it is
                    // not acknowledged and the ad state does not change.
                    if (!verifyPurchase(purchase)) {
                        // Purchase is invalid.
                        DebugLog.e("Invalid signature. Check to make sure your public key is correct.")
                        continue
                    }
                    updateSkuStates(purchase)

                    // Only acknowledge if not already acknowledged.
                    if (!purchase.isAcknowledged) {
                        // Acknowledgement runs asynchronously. The SKU flow moves to
                        // PURCHASED_AND_ACKNOWLEDGED only when the call returns OK; otherwise it
                        // keeps the PURCHASED state set by updateSkuStates.
                        scope.launch {
                            for (sku in purchase.skus) {
                                val params = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                                val result = billingClient.acknowledgePurchase(params)
                                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                                    DebugLog.e("Error acknowledging purchase: " + purchase.skus)
                                } else {
                                    skuStates[sku]?.value = SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
                                }
                            }
                        }
                    }
                    DebugLog.i("No more ads :D")
                    // Ads are removed for any verified purchased item without waiting for the
                    // acknowledgement to finish.
                    updateAdsState(true)
                    if (postEvent){
                        adsEventMutable.postValue(Handled(true))
                    }
                }
                else -> {
                    // Pending and unspecified purchases only update SKU state and leave ads and
                    // events untouched.
                    updateSkuStates(purchase)
                }
            }
        }
    }

    /**
     * Two preferences store the flag with opposite meanings: show_ads gets its negation and
     * is_pro_enabled gets it unchanged. For example, removeAds true stores show_ads false and
     * is_pro_enabled true. The flag is also set unchanged on the App's ready field and negated on
     * AdManager's global switch.
     */
    private fun updateAdsState(removeAds : Boolean){
        SharedPrefs.putBoolean("show_ads",!removeAds)
        application.ready = removeAds
        AdManager.setShowAdsGlobally(!removeAds)
        AppOpenAdManager.o.b(removeAds)
        ApplovinAppOpenManager.g.a(removeAds)
        SharedPrefs.putBoolean("is_pro_enabled",removeAds)
    }

    /**
     * Emits true only once the SKU is purchased and acknowledged. The SKU must be one registered
     * at construction, because the map lookup is asserted non-null.
     */
    fun isPurchased(sku: String): Flow<Boolean> {
        return skuStates[sku]!!.mapSkuState()
    }

    /**
     * An unknown SKU gets a flow of a single null instead of a failure; a known SKU emits null
     * until its details are loaded.
     */
    fun getSkuDetailsFlow(sku: String): Flow<SkuDetails?> {
        return skuDetailsFlows[sku] ?: flowOf(null)
    }

    private fun StateFlow<SkuState>.mapSkuState(): Flow<Boolean> =
        map { skuState -> skuState == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED }

    /**
     * Uses whatever details are cached at the moment of the call. If none have been loaded for the
     * SKU yet, nothing is launched and an error is logged.
     */
    fun launchBillingFlow(activity: Activity, sku: String) {
        val skuDetails = skuDetailsFlows[sku]?.value
        if (skuDetails != null) {
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()

            billingClient.launchBillingFlow(activity, billingFlowParams)
        } else {
            DebugLog.e("SkuDetails not found for: " + sku)
        }
    }

    /**
     * Queries subscriptions first and then non-consumable in-app SKUs, one after the other, and
     * feeds each result to processSkuDetails; a type with an empty list skips its query.
     */
    private suspend fun querySkuDetailsAsync() {
        if (subscriptionSkus.isNotEmpty()){
            val skuDetailsParams = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(subscriptionSkus.toList())
                .build()

            val skuDetailsResult = billingClient.querySkuDetails(skuDetailsParams)
            skuDetailsResult.apply {
                processSkuDetails(billingResult, skuDetailsList)
            }
        }

        if (nonConsumableSkus.isNotEmpty()){
            val skuDetailsParams = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(nonConsumableSkus.toList())
                .build()

            val skuDetailsResult = billingClient.querySkuDetails(skuDetailsParams)
            skuDetailsResult.apply {
                processSkuDetails(billingResult, skuDetailsList)
            }
        }
    }

    /**
     * Only an OK response updates flows; other response codes fall through the when without any
     * log. Returned details are stored under their sku, and ids with no registered flow are logged
     * and dropped.
     */
    private fun processSkuDetails(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        val billingResponse = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                DebugLog.w("onSkuDetailsResponse: $billingResponse $debugMessage")
                when {
                    skuDetailsList.isNullOrEmpty() -> Log.e(TAG, "onSkuDetailsResponse: " +
                            "Found null or empty SkuDetails. " +
                            "Check to see if the SKUs you requested are correctly published " +
                            "in the Google Play Console.")
                    else -> skuDetailsList.forEach { skuDetails ->
                        val sku = skuDetails.sku
                        val detailsStateFlow = skuDetailsFlows[sku]
                        if (null != detailsStateFlow) {
                            detailsStateFlow.value = skuDetails
                        } else {
                            DebugLog.e("Unknown sku: $sku")
                        }
                    }
                }
            }
        }
    }

    /**
     * Gathers owned subscription and in-app purchases. A type whose query is not OK adds nothing
     * to the list but does not stop the other query.
     */
    private suspend fun restorePurchases(){
        val purchaseList = ArrayList<Purchase>()

        val subPurchaseResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        if (subPurchaseResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK){
            purchaseList.addAll(subPurchaseResult.purchasesList)
        }

        val onetimePurchaseResult = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        if (onetimePurchaseResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK){
            purchaseList.addAll(onetimePurchaseResult.purchasesList)
        }

        // postEvent is false so that a restore does not fire adsEvent.
        handlePurchases(purchaseList, false)
    }

    /**
     * Applies the purchase state to each registered SKU that the purchase lists and logs and skips
     * unknown SKUs. PURCHASED becomes PURCHASED_AND_ACKNOWLEDGED or PURCHASED depending on
     * isAcknowledged, PENDING stays PENDING, and UNSPECIFIED_STATE resets the SKU to UNPURCHASED.
     */
    private fun updateSkuStates(purchase: Purchase){
        if (purchase.skus.isNullOrEmpty()){
            DebugLog.e("Empty list of skus")
            return
        }
        purchase.skus.also {
            for (sku in it) {
                val skuStateFlow = skuStates[sku]
                if (null == skuStateFlow) {
                    DebugLog.e(
                        "Unknown SKU " + sku + ". "
                                + "Check to make sure SKU matches SKUS in the Play developer console."
                    )
                    continue
                }
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        when {
                            purchase.isAcknowledged -> skuStateFlow.value = SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
                            else -> skuStateFlow.value = SkuState.SKU_STATE_PURCHASED
                        }
                    }
                    Purchase.PurchaseState.PENDING -> {
                        skuStateFlow.value = SkuState.SKU_STATE_PENDING
                    }
                    Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                        skuStateFlow.value = SkuState.SKU_STATE_UNPURCHASED
                    }
                    else -> {
                        DebugLog.e("Purchase in unknown state: ${purchase.purchaseState}")
                    }
                }
            }
        }
    }

    /**
     * Only logs the disconnection.
     */
    override fun onBillingServiceDisconnected() {
        DebugLog.w("Service disconnected")
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     *
     * Note: It's strongly recommended to perform such check on your backend since hackers can
     * replace this method with "constant true" if they decompile/rebuild your app.
     */
    private fun verifyPurchase(purchase: Purchase): Boolean {
        // Passes the raw JSON and the signature to BillingSecurity; a false result makes
        // handlePurchases skip the purchase.
        return BillingSecurity.verifyPurchase(purchase.originalJson, purchase.signature)
    }

}
