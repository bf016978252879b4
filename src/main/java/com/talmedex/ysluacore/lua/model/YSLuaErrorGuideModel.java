package com.talmedex.ysluacore.lua.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holder for the error guide types. It has no fields or methods of its own.
 */
public class YSLuaErrorGuideModel {

    /**
     * Guide ids to send. The list starts empty rather than null.
     */
    public static class YSErrorGuideIdsParam implements Serializable {
        public List<Integer> ids = new ArrayList<>();
    }

    /**
     * contents is read according to type, so type and contents must be changed together. Unlike
     * YSErrorGuideIdsParam, this class does not implement Serializable.
     */
    public static class YSErrorGuideInfo {
    	public int id = 0;
        /**
         * 类型 0 直接显示维修方案
         */
        public int type = 0;

        /**
         * 标题.
         */
        public String title = "";

        /**
         * 副标题.
         */
        public String subTitle = "";

        /**
         * 详细信息.根据type显示不同的内容：
         * <t>1. 问题数组，问题字典: {questions:[
         *                                      {id: 1, title: '', question: '', optionUUID1: id, [nextGuidId: 1], optionUUID2: 2, ['nextGuidId': 2]},
         *                                      {id: 2, title: '', question: '', optionUUID1: id, [nextGuidId: 1], optionUUID2: 2],
         *                            '-'问题0.id_'问题1.id_..._问题n.id :'维修方案 id/uuid',
         *                            '-'问题m.id :'维修方案 id/uuid',
         *                          }
         *                 type ==0 和type==1的节点，当用户点击维修方案的时候，
         *                 就查找路径中所有的问题，看问题是否在图纸（设备侧）收集的列表中，
         *                 如果完全在，就显示出此方案
         *
         * <t>2. 直接的维修方式：维修方案id/uuid
         */
        public String contents = "";

        /**
         * 优先级 "1" "2" "3".
         */
        public String priority = "3";

        /**
         * 子节点 存放子节点的id 从电脑端提供图纸者界面跳转不需要此字段.
         */
        public List<Integer> subGuides = new ArrayList<>();
    }

}
