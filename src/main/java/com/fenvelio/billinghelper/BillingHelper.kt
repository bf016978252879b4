/*
 * Holds optional references to the Google and RuStore billing backends, and a companion with a
 * shared instance, a purchase flag and a country-code upload marker. Calling initAfter probes, by
 * reflection, whether each backend implementation class can be loaded. The probe only logs the
 * outcome. Nothing here assigns billingGoogle or billingRuStore, so they stay null unless set
 * elsewhere.
 */
package com.fenvelio.billinghelper

import android.util.Log

import cn.selranix.logtool.LogTool

import com.talmedex.ysstorage.DSUtils

class BillingHelper {
     var billingGoogle: BillingGoogle? =null
     var billingRuStore: BillingRuStore? =null

    /**
     * Despite its name, this only logs whether the class loads and invokes nothing on it.
     */
    private fun callInitFunctionIfClassExists(packageName: String, className: String) {
        val fullyQualifiedClassName = "$packageName.$className"
        if (isClassAvailable(fullyQualifiedClassName)) {
            Log.i(TAG,"Class $fullyQualifiedClassName exists")
        } else {
            Log.i(TAG,"Class $fullyQualifiedClassName does not exist")
        }
    }
    private fun initGoogle(){
        callInitFunctionIfClassExists("com.fenvelio.billinggoogle","BillingGoogleImpl")
    }
    private fun initRuStore(){
        callInitFunctionIfClassExists("com.fenvelio.billingrustore","BillingRuStoreImpl")
    }
    private fun isClassAvailable(className: String): Boolean {
        return try {
            // The one-argument Class.forName also initializes the class, so its static
            // initializers run here.
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
     fun initAfter(){
        initGoogle()
        initRuStore()

    }
    companion object{
    private val TAG = BillingHelper::class.java.simpleName
        /**
         * The setter below logs every assignment, including ones that repeat the current value.
         */
        var isThisLifecyclePurchased = false

            set(value) {
                field = value
                LogTool.writeDebug(TAG, "isThisLifecyclePurchased: $value")
            }
        /**
         * Created eagerly when the companion initializes, so all callers share this instance.
         */
        val shared = BillingHelper()


    /**
     * 上传国家码成功
     */
    fun updateUploadCountryCodeSuccess() {
        // Persists true under this key. This code never writes false or reads the value back.
        DSUtils.putBoolean("isUploadCountryCode", true)
    }

    }

}
