/*
 * Classifies Google Play product ids into two tiers, each identified by one fixed subscription id
 * plus mutable lists of extra subscription and in-app ids. Every check compares the fixed id first
 * and then searches the lists; the lists start empty, so until entries are added only the two
 * fixed ids match. isSameSubs builds on the tier checks, and getSubsProductId maps any id of a
 * tier back to that tier's fixed id.
 */
package com.fenvelio.billinghelper.google

object GoogleBillingProduct {
    val id_obd2pro_subs_all = "obd2_pro"
    val id_obd2pro_inapp_list = mutableListOf<String>()
    val id_obd2pro_subs_list = mutableListOf<String>()
    val id_obd2promax_subs_all = "1m_sub_access"
    val id_obd2promax_inapp_list = mutableListOf<String>()
    val id_obd2promax_subs_list = mutableListOf<String>()

    fun isObd2Pro(name: String): Boolean {
        if (name == id_obd2pro_subs_all) return true
        if (id_obd2pro_subs_list.contains(name)) return true
        if (id_obd2pro_inapp_list.contains(name)) return true
        return false
    }

    fun isObd2ProMax(name: String): Boolean {
        if (name == id_obd2promax_subs_all) return true
        if (id_obd2promax_subs_list.contains(name)) return true
        if (id_obd2promax_inapp_list.contains(name)) return true
        return false
    }

    fun isInapps(name: String): Boolean {
        if (id_obd2pro_inapp_list.contains(name)) return true
        if (id_obd2promax_inapp_list.contains(name)) return true
        return false
    }

    fun isSubs(name: String): Boolean {
        if (name == id_obd2pro_subs_all) return true
        if (name == id_obd2promax_subs_all) return true
        if (id_obd2pro_subs_list.contains(name)) return true
        if (id_obd2promax_subs_list.contains(name)) return true
        return false
    }

    /**
     * Returns true only when both ids fall in the same tier, so "obd2_pro" against "1m_sub_access"
     * gives false.
     */
    fun isSameSubs(lastPurchaseProductId: String, productName: String): Boolean {
        val isObd2ProFlag: Boolean = isObd2Pro(lastPurchaseProductId) && isObd2Pro(productName)
        if (isObd2ProFlag) return true
        val isObd2ProMaxFlag: Boolean =
            isObd2ProMax(lastPurchaseProductId) && isObd2ProMax(productName)
        if (isObd2ProMaxFlag) return true
        return false
    }

    /**
     * Ids outside both tiers come back unchanged, so an unknown plan id maps to itself.
     */
    fun getSubsProductId(subsPlanId: String): String {
        if (subsPlanId == id_obd2pro_subs_all) return id_obd2pro_subs_all
        if (id_obd2pro_subs_list.contains(subsPlanId)) return id_obd2pro_subs_all

        if (subsPlanId == id_obd2promax_subs_all) return id_obd2promax_subs_all
        if (id_obd2promax_subs_list.contains(subsPlanId)) return id_obd2promax_subs_all
        return subsPlanId
    }
}
