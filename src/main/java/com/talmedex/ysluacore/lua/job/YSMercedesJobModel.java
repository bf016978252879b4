/*
 * Request and result shapes for the ECU-listing, DTC-reading and maintenance jobs of the YSBenz
 * and YSMercedes types. Request entries name an ECU and carry CAN, CAN-LIN and LIN addresses plus
 * a script, while result entries return identification and hardware and software details. Most
 * address fields default to empty strings, but the CAN-LIN and LIN addresses have no initialiser
 * and stay null until set. The maintenance parameter reuses the generic module-address type from
 * YSBaseJobModel.
 */
package com.talmedex.ysluacore.lua.job;

import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobParam;
import com.talmedex.ysluacore.lua.job.base.YSBaseFunctionJobResult;
import com.talmedex.ysluacore.lua.job.base.YSJobParam;
import com.talmedex.ysluacore.lua.job.base.YSJobResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YSMercedesJobModel {


    public static class YSBenzRequestEcuInfo implements Serializable {

		public String can_lin_receive_address;

		public String can_lin_send_address;

		public String lin_address;

		public String ecu_id = "";

		public String name = "";

		public String can_send_address = "";

		public String can_receive_address = "";

		public String protocol_type = "";

        public String script = "";
    }

    /**
     * A non-static inner class, so creating one needs an enclosing YSMercedesJobModel instance
     * (outer.new YSBenzResultEcuInfo()); it also does not implement Serializable, unlike the
     * request entry.
     */
    public class YSBenzResultEcuInfo {

		public String can_lin_receive_address;

		public String can_lin_send_address;

		public String lin_address;

		public String can_send_address = "";

		public String can_receive_address = "";

		public String diagnostic_identification = "";

		public String hardware_version = "";

		public String hardware_part_number = "";

		public String hardware_supplier = "";

		public String software_version = "";

		public String software_part_number = "";

		public String software_supplier = "";
    }

    //读取所有ECU契约
    public static class YSBenzReadECUsListFunctionJobParam extends YSBaseFunctionJobParam {

        /**
         * ecu_list starts empty, and its snake_case field names are kept exactly as they stand.
         */
        public List<YSBenzRequestEcuInfo> ecu_list = new ArrayList<>();
    }

    //读取所有ECU契约结果
    public static class YSBenzReadECUsListFunctionJobResult extends YSBaseFunctionJobResult{

        public List<YSBenzResultEcuInfo> ECUs = new ArrayList<>();
    }

    //读取所有ECU的DTC契约
    public static class YSBenzReadDTCFunctionJobParam extends YSBaseFunctionJobParam{

        public List<YSBenzReadDTCFunctionJobInfo> ecu_dtc_parse_list = new ArrayList<>();
    }

    /**
     * Static but not Serializable; it holds the addresses and the name of one ECU whose DTCs are
     * to be read.
     */
    public static class YSBenzReadDTCFunctionJobInfo {

        public String can_lin_receive_address;

        public String can_lin_send_address;

        public String lin_address;

        public String ecu_name = "";

        public String can_send_address = "";

        public String can_receive_address = "";
    }

    //读取到的DTC的数据
    public static class YSBenzReadDTCFunctionJobResult extends YSBaseFunctionJobResult{

        public List<YSBenzReadDTCFunctionJobResultInfo> ecu_dtc_info_list;
    }

    /**
     * Also a non-static inner class, so it needs an enclosing instance; dtc_parse_list has no
     * initialiser and is null until filled.
     */
    public class YSBenzReadDTCFunctionJobResultInfo {

        public String ecu_name = "";

        public List<String> dtc_parse_list;
    }

    // 设置保养
    public static class YSMercedesSetMaintanceJobParam extends YSJobParam{
        /**
         * Reuses YSBaseJobModel.YSCommonModuleAddress, so modules are given by id, send and
         * receive addresses and a security-access value, and maintanceType defaults to an empty
         * string.
         */
        public List<YSBaseJobModel.YSCommonModuleAddress> modulesArr = new ArrayList<>();
        public String maintanceType = "";
    }

    public static class YSMercedesSetMaintanceJobResult extends YSJobResult{
        public boolean result;
    }


}
