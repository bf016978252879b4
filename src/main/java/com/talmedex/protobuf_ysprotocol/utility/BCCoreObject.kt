package com.talmedex.protobuf_ysprotocol.utility

/**
 * Description 组件协议对象
 */
interface BCCoreObject {
    /**
     * 组件事件类型
     */
    fun actionType(): BCActionTypeEnum

    /**
     * 组件功能类型
     */
    fun functionType(): Byte

    /**
     * 判断汇总是否有FunctionType
     */
    fun isFunctionType() = true

    /**
     * 从 byte array 创建一个实例
     */
    fun parseFrom(byteArray: ByteArray)

    /**
     * 将实例序列化为byteArray
     */
    fun serialization(): ByteArray
}
