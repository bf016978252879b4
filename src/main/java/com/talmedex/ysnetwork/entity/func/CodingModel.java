/*
 * Groups the data types used for coding work. Subclasses of BaseData add their own fields on top
 * of a language that defaults to "en". The Serializable classes hold module info, CAFD and NCD
 * data, block conditions and coding names. Types nest: CodingNameModel maps keys to
 * CodingNameParamDetail, which lists ModuleInfo entries. HiddenFunctionCodingNamesModel maps
 * funcId strings to HiddenFunctionCodingNamesInfo, which lists CodingNameInfo entries.
 * BlocksWithConditionResponesModel wraps BlocksCafds, whose BlocksCafdInfo entries each carry
 * BlocksCondition items. Every list and map starts empty rather than null. getFuncDetailListForKey
 * is the only method with logic.
 */
package com.talmedex.ysnetwork.entity.func;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CodingModel {
    /**
     * All three fields default to empty strings, so unset values read as empty rather than null.
     */
    public static class ReadModuleConditionParam implements Serializable {
        public String code = "";

        public String conditionName = "";

        public String sendData = "";
    }

    /**
     * Holds the results as a list of GetCafdNameInfo, the same entry type
     * GetCafdNameForFunctionParam sends.
     */
    public static class GetCafdNameRetModel implements Serializable {
        public List<GetCafdNameInfo> infos = new ArrayList<GetCafdNameInfo>();

    }

    /**
     * Pairs a module and CAFD name with the list of function names attached to it.
     */
    public static class GetCafdNameInfo implements Serializable {
        public String module = "";

        public String cafdName = "";

        public List<String> functions = new ArrayList<String>();
    }

    /**
     * Extends BaseData instead of implementing Serializable, so it carries language "en" by
     * default alongside its infos list.
     */
    public static class GetCafdNameForFunctionParam extends BaseData {
        public List<GetCafdNameInfo> infos = new ArrayList<GetCafdNameInfo>();
    }

    /**
     * 模块参数的类型.
     */
    public static class ModuleCfgData implements Serializable {
        /**
         * 下发的时候必须使用此延时.
         */
        public String writeDelay = "";

        /**
         * 写入速度， 0代表写入会直接卡死，但是效率非常高，1~5是速度逐渐变慢，稳定性能逐渐好 参考设置为1-3.
         */
        public Integer writeWeight = 0;
    }

    /**
     * Matches CafdCheckParamInfo apart from the extra platform field.
     */
    public static class CafdWriteParamInfo implements Serializable {
        public String module = "";

        /**
         * 前置数据block名字_前置数据block内容.
         */
        public String preName = "";

        public String platform = "";

        public List<String> params = new ArrayList<String>();
    }

    /**
     * Unlike CafdCheckParamInfo, params here maps names to values instead of holding a plain list
     * of strings.
     */
    public static class CafdCheckParamRecord implements Serializable {
        public String module = "";

        public String cafdName = "";

        public String platform = "";

        /**
         * 修改数据是：params中的数据 直接从ncd中读出存在的，不能修改.
         */
        public HashMap<String, String> params = new HashMap<String, String>();
    }

    public static class CafdCheckParamInfo implements Serializable {
        public String module = "";

        public String preName = "";

        public List<String> params = new ArrayList<String>();
    }

    /**
     * funcParam is keyed by String, and no key format is enforced by this class.
     */
    public static class CodingNameModel implements Serializable {
        public HashMap<String, CodingNameParamDetail> funcParam = new HashMap<String, CodingNameParamDetail>();

    }

    /**
     * Its language comes from BaseData, and func_detail_id starts as an empty list.
     */
    public static class GetCodingNameDataParam extends BaseData {
        public List<Integer> func_detail_id = new ArrayList<Integer>();
    }

    /**
     * Mixes boxed Integer ids, which a caller may set to null, with a primitive int flashSort,
     * which can never be null and defaults to 0.
     */
    public static class ModuleInfo implements Serializable {
        public Integer id = 0;

        /**
         * 功能详情的id.
         */
        public Integer funcDetailId = 0;

        /**
         * car module id.
         */
        public Integer carModuleId = 0;

        /**
         * 模块逻辑名称.
         */
        public String carModuleLogicName = "";

        /**
         * 模块名称，双字节.
         */
        public String carModuleName = "";

        /**
         * 功能详情附带的数据文件（编码时：NCD刷写时：系统数据key（logicName）、编码名称（functionName））.
         */
        public String fileName = "";

        /**
         * 执行指令列表：编码后：关键指令列表.
         */
        public String content = "";

        /**
         * 模块发地址.
         */
        public String carModuleSendPort = "";

        /**
         * 模块收地址.
         */
        public String carModuleRecvPort = "";

        /**
         * 数据校验类型.
         */
        public String carModuleCustomParam = "";

        /**
         * 刷写顺序：刷写的时候，需要按从小到大的顺序刷写.
         */
        public int flashSort = 0;
    }

    /**
     * Bundles one function detail's id and names with its ModuleInfo entries.
     */
    public static class CodingNameParamDetail implements Serializable {
        public Integer funcDetailId = 0;

        public String funcDetailLogicName = "";

        public String funcDetailName = "";

        public List<ModuleInfo> funcParamList = new ArrayList<ModuleInfo>();
    }


    /**
     * Lookups go through getFuncDetailListForKey, which turns the Integer id into the String key
     * this map uses.
     */
    public static class HiddenFunctionCodingNamesModel implements Serializable {
        /**
         * 注意这里的key使用的是 HiddenFunctionCodingNamesInfo 里面的 funcId.
         */
        public HashMap<String, HiddenFunctionCodingNamesInfo> funcDetail = new HashMap<String, HiddenFunctionCodingNamesInfo>();

        /**
         * Looks up by String.valueOf(id): id 7 becomes key "7", and a null id becomes the key
         * "null". It returns null when the map is null or the key is absent. Otherwise it returns
         * the stored list itself, so changes to that list change this model.
         */
        public List<CodingNameInfo> getFuncDetailListForKey(Integer id) {
            // funcDetail starts as an empty map, but it is a public field that can be set to null,
            // which this check covers.
            if (funcDetail != null) {
                HiddenFunctionCodingNamesInfo info = funcDetail.get(String.valueOf(id));
                if (info != null) {
                    return info.funcDetailList;
                }
            }
            return null;
        }

    }

    /**
     * Inherits language "en" from BaseData. These are the same funcId values that, in string form,
     * key HiddenFunctionCodingNamesModel.funcDetail.
     */
    public static class GetHiddenFunctionCodingNamesParam extends BaseData {
        /**
         * 注意这里的 id 是使用 HiddenFunctionCodingNamesInfo 里面的funcId进行查询的
         */
        public List<Integer> funcId = new ArrayList<Integer>();
    }

    public static class HiddenFunctionCodingNamesInfo implements Serializable {
          /**
         * 填充编码名称相关参数后：logicName == name，fileName == remark
         */
        public String funcName = "code";

        /**
         * The string form of this value is the key under which the entry sits in
         * HiddenFunctionCodingNamesModel.funcDetail.
         */
        public Integer funcId = 0;

        /**
         * 编码名称.
         */
        public List<CodingNameInfo> funcDetailList = new ArrayList<CodingNameInfo>();
    }

    /**
     * All fields default to 0 or empty strings, so a fresh instance has no nulls.
     */
    public static class CodingNameInfo implements Serializable {
        public Integer id = 0;

        public String logicName = "";

        public String name = "";
        /**
         * 功能 ID，“code” / “hiddenCoding” 对应 “编码” 功能.
         */
        public Integer funcId = 0;

        public String remark = "";
    }

    /**
     * type defaults to "code", the same default that funcName has in
     * HiddenFunctionCodingNamesInfo.
     */
    public static class EsysSignSeed implements Serializable {
        public String btld = "";

        public String seed = "";

        public String type = "code";
    }

    public static class EsysGetBlocksWithCondition implements Serializable {
        public String name = "";

        public String platform = "";
    }

    public static class EsysGetBlocks implements Serializable {
        public String name = "";
    }

    /**
     * Both lists start empty, so callers can append without creating them.
     */
    public static class ChangeNcdModel implements Serializable {
        public List<String> funcrets = new ArrayList<String>();

        public List<String> datas = new ArrayList<String>();
    }

    /**
     * result starts as an empty BlocksCafds, so result.cafds can be read on a fresh instance
     * without a null check. errcode is a boxed Integer defaulting to 0.
     */
    public static class BlocksWithConditionResponesModel implements Serializable {
        public Integer errcode = 0;

        public BlocksCafds result = new BlocksCafds();
    }

    public static class BlocksCafds implements Serializable {
        public List<BlocksCafdInfo> cafds = new ArrayList<BlocksCafdInfo>();
    }

    /**
     * Carries both the block names and the condition entries for one CAFD, each list starting
     * empty.
     */
    public static class BlocksCafdInfo implements Serializable {
        public String code = "";

        public String cafdName = "";

        public List<String> blocks = new ArrayList<String>();

        public List<BlocksCondition> conditions = new ArrayList<BlocksCondition>();
    }

    /**
     * Each condition records the block address, code and CAFD name it belongs to, plus its request
     * data and params.
     */
    public static class BlocksCondition implements Serializable {
        public String blockAddr = "";

        public String code = "";

        public String cafdName = "";

        public String conditionName = "";

        public String requestData = "";

        public List<String> params = new ArrayList<String>();
    }

    /**
     * Shares the errcode shape of BlocksWithConditionResponesModel, but result here is a plain
     * list of strings.
     */
    public static class BlocksResponesModel implements Serializable {
        public Integer errcode = 0;

        public List<String> result = new ArrayList<String>();
    }

    /**
     * Sends a list of NcdModule entries, with language inherited from BaseData and defaulting to
     * "en".
     */
    public static class ChangeNcdParam extends BaseData {
        public List<NcdModule> modules = new ArrayList<NcdModule>();
    }

    /**
     * datas and functions are separate lists, both starting empty.
     */
    public static class NcdModule implements Serializable {
        public String module = "";

        public String btld = "";

        public String ncdname = "";

        public List<String> datas = new ArrayList<String>();

        public List<String> functions = new ArrayList<String>();

    }

    /**
     * Adds only a name to the BaseData language.
     */
    public static class GetBlocksParam extends BaseData {
        public String name = "";
    }

    /**
     * Not Serializable, unlike most classes here. infos holds one string-to-string map per module
     * configuration, in list order.
     */
    public static class ModuleCfg {
        /**
         * 所有模块的配置参数 key modules的id，value是模块配置 一些特别的模块 主要是dme和extra_dme，进入现eco以后，需要讲modules的内容用reloadModuleCfg进行替换，然后再填装.
         *  主要是根据ncd的数据，将模块需要的地址正确的填充进去，没有寻找到ncd的数据时候，使用默认数据进行填充(宝马这个是动态的，其余车系基本上都是定死的). 填充之后。需要继续将通过后续evaluateParamsStrForData，将需要下发的数据，填充到每个模块的modulecfg下的blocks对象的属性(key为block name，value为下发的数据).
         */
        public List<HashMap<String, String>> infos = new ArrayList<HashMap<String, String>>();
    }
}
