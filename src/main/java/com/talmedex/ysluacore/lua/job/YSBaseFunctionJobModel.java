/*
 * Data shapes for function-style jobs that act on several ECUs. YSCommonBaseFunctionJobECU holds
 * addressing, protocol, security-level and ordering fields, and the per-ECU parameter and result
 * types of the YSCommon family extend it, so every entry carries its own addresses. Parameters
 * extend YSBaseFunctionJobParam and results extend YSBaseFunctionJobResult. Two result types
 * flatten their per-ECU payloads into a JSON string with JsonUtils, and the data-stream ECU type
 * turns EcuDataStreamInfo records into detail entries.
 */
package com.talmedex.ysluacore.lua.job;

import com.talmedex.utils.JsonUtils;
import com.talmedex.ysluacore.bean.EcuDataStreamInfo;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobParam;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YSBaseFunctionJobModel {

    /**
     * protocolType defaults to "uds", and the int fields default to 0; addr, strToken and token
     * have no initialiser and stay null until assigned.
     */
    public static class YSCommonBaseFunctionJobECU implements Serializable {

        public String addr; //模块地址

        public String strToken;

        public String token;

        public String sendAddr = ""; // 模块发送的地址

        public String recievedAddr = ""; // 模块接收的地址

        public int securityAccessLevel = 0; // 安全访问的等级

        public String protocolType = "uds"; // 协议的类型，ECU的诊断协议

        public int id = 0;

        public String customParam = "";

        public int sort = 0;

    }

    public static class YSCommonReadCodeDataFunctionJobResult extends YSBaseFunctionJobResult {

        public List<YSCommonReadCodeDataECUResult> ECUs;

        /**
         * Returns an empty string when isSuccess() is false. Otherwise it gathers each ECU's
         * readDataInfos in list order and serialises the list; for example, two ECUs with payloads
         * a and b give a two-element JSON array, and a null payload becomes a null element.
         */
        public String getReadDataInfos() {
            String result = "";
            if (isSuccess()) {
                List<Object> data = new ArrayList<>();
                for (YSCommonReadCodeDataECUResult ecu: ECUs) {
                    data.add(ecu.readDataInfos);
                }
                result = JsonUtils.toJson(data);
            }
            return result;
        }
    }

    public static class YSCommonReadCodeDataFunctionJobParam extends YSBaseFunctionJobParam {
        public List<YSCommonReadCodeDataECUParam> ECUs = new ArrayList<>();
    }

    public static class YSCommonReadIGStateFunctionJobResult extends YSBaseFunctionJobResult {
    }

    public static class YSCommonReadIGStateFunctionJobParam extends YSBaseFunctionJobParam {
    }

    /**
     * readDataInfos is kept as an untyped Object so any structure can pass through to the JSON
     * output, while datas holds string pairs.
     */
    public static class YSCommonReadCodeDataECUResult extends YSCommonBaseFunctionJobECU{
        public Object readDataInfos;
        public HashMap<String, String> datas = new HashMap<>();
    }

    // 读取编码参数的ECU的指令
    public static class YSCommonReadCodeDataECUParam extends YSCommonBaseFunctionJobECU {
       public List<String> ids = new ArrayList<>();
    }

    // 写编码参数的指令
    public static class YSCommonWriteCodeDataFunctionJobParam extends YSBaseFunctionJobParam {
        public List<YSCommonWriteCodeDataECUParam> ECUs = new ArrayList<>();
    }

    /**
     * Values in datas are untyped Objects, and sortMap pairs string keys with integers; both maps
     * start empty.
     */
    public static class YSCommonWriteCodeDataECUParam extends YSCommonBaseFunctionJobECU {
       public HashMap<String, Object> datas = new HashMap<>();
       public HashMap<String, Integer> sortMap = new HashMap<>();
    }


    public static class YSCommonWriteCodeDataFunctionJobResult extends YSBaseFunctionJobResult {
        // 每个ecu 写编码参数的结果
        public List<YSCommonWriteCodeDataECUResult> ECUs;

        /**
         * Works like getReadDataInfos, but a null ECUs on success is treated as an empty list, so
         * the result is JsonUtils' serialisation of an empty list rather than an exception.
         */
        public String getWriteDataInfos() {
            String result = "";
            if (isSuccess()) {
                List<Object> data = new ArrayList<>();
                if (ECUs != null) {
                    for (YSCommonWriteCodeDataECUResult ecu: ECUs) {
                        data.add(ecu.writeDataInfos);
                    }
                }
                result = JsonUtils.toJson(data);
            }
            return result;
        }
    }

    /**
     * Each write entry carries its own error triple, so one ECU can report a failure while the
     * job-level result still holds the others.
     */
    public static class YSCommonWriteCodeDataECUResult extends YSCommonBaseFunctionJobECU {
        public Integer errCode = 0; // 错误码
        public String errMsg = ""; // error message, 可以设置不同的国际化的错误消息
        public String errType = ""; // 用于处理不同类型的失败原因
        public Object writeDataInfos;
    }


    /**
     * Unlike the YSCommon results, ECUs here is a single bean rather than a list, and that bean
     * itself extends the function-job result base.
     */
    public static class YSJRLReadCodeDataFunctionJobResult extends YSBaseFunctionJobResult {
        public YSJRLReadCodeDataFunctionJobResultBean ECUs;
    }

    public static class YSJRLReadCodeDataFunctionJobResultBean extends YSBaseFunctionJobResult {
        public ArrayList<String> id;
        public String  strdata;
    }


    /**
     * Type defaults to 1, while the capitalised Id and Data fields stay null until set.
     */
    public static class YSJRLWriteCodeDataFunctionJobParamBean extends YSBaseFunctionJobParam {
        public Integer Type = 1;
        public String Id;
        public String Data;
    }



    /**
     * Per-ECU outcome: errCode defaults to 0 and both message fields to empty strings.
     */
    public static class YSCommonECUJobResult extends YSCommonBaseFunctionJobECU {
        public Integer errCode = 0;

        public String errMsg = "";

        public String errType = "";
    }

    /**
     * functionId is paired with the list of ECUs, which are plain base entries with no extra
     * per-ECU data.
     */
    public static class YSCommonClearDTCFunctionJobParam extends YSBaseFunctionJobParam {
        public String functionId; // 清除当前车型对应的ECU的所有dtc的指令
        public List<YSCommonBaseFunctionJobECU> ECUs = new ArrayList<>();
    }

    public static class YSCommonClearDTCFunctionJobResult extends YSBaseFunctionJobResult{
        public List<YSCommonECUJobResult> ECUs;
    }

    public  static  class YSCommonReadVinFunctionJobParam extends YSBaseFunctionJobParam {

    }

    public static class YSCommonReadVinFunctionJobResult extends YSBaseFunctionJobResult {
        public String vin = "";
    }


    public static class YSCommonECUResetFunctionJobParam extends YSBaseFunctionJobParam {
        public String functionId = "";
    }

    public static class YSCommonECUResetFunctionJobResult extends YSBaseFunctionJobResult {
        public boolean result = false;
    }

    // ECU 数据流的指令
    public static class YSCommonDataStreamFunctionJobParam extends YSBaseFunctionJobParam {
        public List<YSCommonDataStreamECUInfo> ECUs = new ArrayList<>();
    }

    /**
     * The parameter and the result share YSCommonDataStreamECUInfo, and this list starts empty
     * rather than null.
     */
    public static class YSCommonDataStreamFunctionJobResult extends YSBaseFunctionJobResult{
        public List<YSCommonDataStreamECUInfo> ECUs = new ArrayList<>();
    }


    public static class YSCommonDataStreamECUInfo extends YSCommonBaseFunctionJobECU {

        public List<YSCommonDataStreamDetail> dataList = new ArrayList<>();

        /**
         * id, start_position and length pass through Integer.parseInt, so a null or non-numeric
         * string throws NumberFormatException before the add, leaving dataList unchanged. For
         * example, start_position "8" and length "2" give pos 8 and len 2. mode is stored as
         * commandType and parameters as param; the other strings are copied by reference.
         */
        public void addDataStream(EcuDataStreamInfo dataStream) {
            YSCommonDataStreamDetail detail = new YSCommonDataStreamDetail();
            detail.id = Integer.parseInt(dataStream.id);
            detail.name = dataStream.name;
            detail.pos = Integer.parseInt(dataStream.start_position);
            detail.len = Integer.parseInt(dataStream.length);
            detail.valueType = dataStream.type;
            detail.unit = dataStream.unit;
            detail.value = dataStream.value;
            detail.commandType = dataStream.mode;
            detail.command = dataStream.command;
            detail.param = dataStream.parameters;

            dataList.add(detail);

        }
    }


    public static class YSCommonDataStreamDetail implements Serializable {
        public int id = 0;
        public String name = "";
        public int pos = 0;
        public int len = 0;
        public String valueType = "";
        public String param = "";

        // 单位
        public String unit = "";
        // 获取到的数据， 获取ECU 数据流时才有

        public String value = "";
        public String commandType = "";

        public String command = "";
    }


    // 发送自定义的指令时用到的参数
    public static class YSCommonSendCustomCommandFunctionJobParam extends YSBaseFunctionJobParam {
        public List<String> commands = new ArrayList<>();
        // 延迟时间
        public int delay = 0;
    }

    /**
     * results starts as an empty list, so a result that has no replies still holds a list rather
     * than null.
     */
    public static class YSCommonSendCustomCommandFunctionJobResult extends YSBaseFunctionJobResult {
        // 返回值
        public List<String> results = new ArrayList<>();
    }

}
