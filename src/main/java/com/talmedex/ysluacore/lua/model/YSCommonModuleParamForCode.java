package com.talmedex.ysluacore.lua.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Coding settings for one module. The addresses are uppercase hex strings, securityAcc takes 0, 1
 * or 2, and blocks is keyed by function logic name such as code.
 */
public class YSCommonModuleParamForCode implements Serializable {
    /**
     * module的id.
     */
    public int id = 0;

    /**
     * ecu发送电文地址 buffer转成16进制字符串，字符串需大写.
     */
    public String sendAddr = "";

    /**
     * 收取电文校验信息 95 开头的ecu地址或者电文长度，电文长度时候只校验电文长度，dataFormated的内容为电文长度的字符串 从0x6C开始检测是否收取到完整的电文(解析后的电文长度和实际电文长度相同). buffer转成16进制字符串，字符串需大写.
     */
    public String recievedAddr = "";

    /**
     * 安全解锁方式.
     * <p>
     *      0:不解锁，直接读写 1：协议切换以后，使用seed进行解锁 2：协议切换以后，使用4E进行解锁
     * </p>
     */
    public int securityAcc = 0;

    /**
     * module的在不同函数模块里面的配置，key为模块logicName，比如code，flash 按照function 提供的blockname对块进行细分 填写block是 不需要填block参数，需要在dataFormated 里面依次将需要修改的block内容进行填充，并给出相应的参数 属性查找不到 ，直接返回空字符串 防止部分模块出现问题.
     */
    public HashMap<String, YSCommonBlockParamForCode> blocks = new HashMap<String, YSCommonBlockParamForCode>();

}
