/*
 * Carries the state one screen hands to the next: function, logic and group ids and names, the
 * screen it came from, purchase and rights flags, the vehicle body id, and optional goods, order
 * and rights objects. It is Serializable, so the whole instance, including those three nested
 * objects, can travel in an Intent or Bundle. copyData builds a new instance with every field
 * copied, and isPublicTesting reads project_tag.
 */
package com.talmedex.bean;

import java.io.Serializable;

//App界面操作数据
public class OperationData implements Serializable {
    //功能或车系id
    public String functionId = "";
    //功能或车系名称
    public String functionName = "";
    //逻辑功能id，前一个界面传过来的逻辑功能id，用当前界面处理
    public String functionLogicId = "";
    //功能逻辑名称，从兄弟组件传过来的该名称
    public String functionLogicName = "";
    //功能模块id
    public String functionGroupId = "";
    //功能模块名字
    public String functionGroupName = "";
    //标识从哪个界面过来的，比如
    // chooseLogicFunction：逻辑功能界面、chooseMainFunctionIng：单功能界面，等
    public String fromWhere = "";

    //是否需要购买
    //0，不需要
    //1，需要
    public int isBuy = 0;


    //是否完成界面的跳转
    //0，没有
    //1，完成
    public int tag = 0;

    //是否使用过权益
    //0，没有
    //1，使用
    public int isUse = 0;

    //车vm码id
    public String bodyId = "";

    //项目类型
    //0，独立
    //1，公测
    public int project_tag = 2;

    public boolean isPad = false;

    //车系名称
    public String carPlatformName = "";
    public int isImportant = 0;

    //用于存储商品id和商品出售价格
    public GoodsInfo goodsInfo;

    //用于存储功能购买订单信息
    public FuncOrder funcOrder;

    //用于存储单人单车次数权益包兑换
    public WriteOffObdRights writeOffObdRights;

    //是否点击了智联诊断或一键诊断
    public boolean clickSpecial = false;

    //用于存储是否购买过权益包
    public int rights_package = 0;

    /**
     * Strings and primitives are copied by value. goodsInfo, funcOrder and writeOffObdRights stay
     * the same object references, so changing a field inside one of them also shows through the
     * original.
     */
    public OperationData copyData() {

        OperationData operationData = new OperationData();
        operationData.functionGroupId = this.functionGroupId;
        operationData.functionGroupName = this.functionGroupName;
        operationData.functionId = this.functionId;
        operationData.functionLogicId = this.functionLogicId;
        operationData.functionLogicName = this.functionLogicName;
        operationData.isBuy = this.isBuy;
        operationData.functionName = this.functionName;
        operationData.fromWhere = this.fromWhere;
        operationData.isUse = this.isUse;
        operationData.bodyId = this.bodyId;
        operationData.tag = this.tag;
        operationData.project_tag = this.project_tag;
        operationData.isPad = this.isPad;
        operationData.carPlatformName = this.carPlatformName;
        operationData.isImportant = this.isImportant;
        operationData.rights_package = this.rights_package;
        operationData.goodsInfo = this.goodsInfo;
        operationData.funcOrder = this.funcOrder;
        operationData.writeOffObdRights = this.writeOffObdRights;
        operationData.clickSpecial = this.clickSpecial;

        return operationData;
    }

    /**
     * True only when project_tag is 1; the default of 2 makes this false until a caller sets the
     * tag.
     */
    public boolean isPublicTesting() {
        return 1 == project_tag;
    }

    /**
     * writeOffObdRights and clickSpecial are not part of this text.
     */
    @Override
    public String toString() {
        return "OperationData{" +
                "functionId='" + functionId + '\'' +
                ", functionName='" + functionName + '\'' +
                ", functionLogicId='" + functionLogicId + '\'' +
                ", functionLogicName='" + functionLogicName + '\'' +
                ", functionGroupId='" + functionGroupId + '\'' +
                ", functionGroupName='" + functionGroupName + '\'' +
                ", fromWhere='" + fromWhere + '\'' +
                ", isBuy=" + isBuy +
                ", tag=" + tag +
                ", isUse=" + isUse +
                ", bodyId='" + bodyId + '\'' +
                ", project_tag=" + project_tag +
                ", isPad=" + isPad +
                ", carPlatformName='" + carPlatformName + '\'' +
                ", isImportant=" + isImportant +
                ", goodsInfo=" + goodsInfo +
                ", funcOrder=" + funcOrder +
                ", rights_package=" + rights_package +
                '}';
    }
}
