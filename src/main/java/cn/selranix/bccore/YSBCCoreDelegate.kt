/*
 * Declares callbacks for an XML index, KCP transfer counts and two end signals.
 */
package cn.selranix.bccore

interface YSBCCoreDelegate {
    fun executeXML(xmlIndex : Int)
    fun SyncKCPState(lostCount: Int, sendByte: Int, recvByte: Int)
    fun BCEnd()
    fun BCForceEnd()
}
