/*
 * Kinds of log tool config; the OS log config reports LogToolConfigEnumLog.
 */
package cn.selranix.logtool.logtoolconfig

enum class LogToolConfigEnum{
    LogToolConfigEnumUnknown,
    LogToolConfigEnumFile,
    LogToolConfigEnumLog
}
