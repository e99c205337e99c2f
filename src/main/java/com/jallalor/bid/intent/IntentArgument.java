/*
 * Constants used as string keys and int codes when moving between screens. Nothing here is
 * computed. Each value only has a meaning when the sending side and the reading side use the same
 * key and the same code. Code sets reuse the same numbers, so a value read without its key is
 * ambiguous.
 */
package com.jallalor.bid.intent;

/**
 * 其他类型的跳转
 */

public class IntentArgument {
    /**
     * The FROM_BID_* codes 0 to 4 form one set, but their numbers repeat elsewhere; for example, 0
     * also equals INTENT_FORGET_SN, INTENT_VEHICLE_SET_VALUE and INTENT_MAINTAIN_ADD_VALUE.
     */
    public static final int FROM_BID_SERVICE = 0;//竞价，竞价记录，显示服务类型 0：竞价，1：竞价记录
    public static final String FROM_CODE = "FROM_CODE";//竞价，竞价记录，显示服务类型
    public static final String INTENT_MAINTAIN_SERVICE_KEY = "maintainFragment";//维修类型
    public static final int INTENT_MAINTAIN_SERVICE_EDIT_VALUE = 0;//编辑维修

    public static final int INTENT_MAINTAIN_EDIT_VALUE = 1;//编辑维修
    public static final String INTENT_MAINTAIN_EDIT_KEY = "maintainedit";//编辑优惠卷
    /**
     * The order-entry codes 1001 to 1005 are distinct among themselves, but 1001 also equals
     * INTENT_FORGET_ACTION_CODE_LOGIN, so a receiver has to check the key before trusting the
     * value.
     */
    public static final int UNPAY_ORDER_FROM_MINE = 1004;//点击待支付进入
    public static final int SERVICE_ORDER_FROM_MINE = 1005;//点击已完成进入
    public static final int REFUND_ORDER_FROM_MINE = 1003;//退款，取消跳进详情，页面设置成
    public static final int EVA_ORDER_FROM_MINE = 1002;//评价
    //退款，取消，评价的跳转使用
    public static final String ORDER_FROM_KEY = "ORDER_FROM_CODE";
    public static final int ORDER_FROM_MINE = 1001;//我的
    public static final int FROM_BID_RECORD = 1;//竞价，竞价记录，显示服务类型 0：竞价，1：竞价记录
    public static final int FROM_BID_SERVICE_BID = 2;//没有车制空的状态，显示服务类型
    public static final int FROM_BIDDING_NO_QUOTE = 3;//竞价详情将报价为0 不可点击老王头
    public static final int FROM_BID_SERVICE_BID_FROM_MAIN = 4;//竞价，竞价记录，显示服务类型 0：竞价，1：竞价记录
    public static final String INTENT_FORGET_ACTION_CODE_KEY = "FORGET_ACTION_CODE";//忘记密码，编辑成功之后的编号
    public static final int INTENT_FORGET_ACTION_CODE_REGIN = 2002;//忘记密码，编辑成功之后的编号
    public static final int INTENT_FORGET_ACTION_CODE_LOGIN = 1001;//忘记密码，编辑成功之后的编号
    public static final int INTENT_FORGET_SN = 0;//编辑车架号

    public static final int INTENT_VEHICLE_SET_VALUE = 0;
    public static final int INTENT_VEHICLE_MAINTAIN_VALUE = 1;
    public static final String INTENT_VEHICLE_KEY = "vehicleInfo";

    public static final String INTENT_CARMODE_BOUND = "regeistintent";//被关联车型的销售页面作为选择车型显示页面
    public static final String INTENT_MAINTAIN_KEY = "maintainrecord";//首次进入保养入口或者再次编辑跳进入口


    public static final int RESULT_CODE_CHOOSE = 10111;//选择车型
    public static final int REQUEST_CODE_CHOOSE = 10112;//选择车型
    public static final String INTENT_SKIP_KEY = "SKIP_BANNER";//广告页的跳转标示
    /**
     * The skip targets 1, 2 and 3 overlap INTENT_MINE_VEHICLE (1) and INTENT_SCAN_ADD_CAR (2), so
     * only the key separates them.
     */
    public static final int INTENT_SKIP_LEADER = 1;//引导页是跳往
    public static final int INTENT_SKIP_LOGIN = 2;//登录页跳转
    public static final int INTENT_SKIP_MAIN = 3;//主页跳转

    public static final int INTENT_MINE_VEHICLE = 1;//车型编号这是的是：1：我的爱车
    public static final int INTENT_SCAN_ADD_CAR = 2;//车型编号这是的是:2：扫一扫

    public static final int INTENT_SCAN_SELFREPORT = 4;//扫一扫标识
    public static final int INTENT_SCAN_REPORT_PAY = 5;//扫一扫标识


    public static final String INTENT_GET_PHONE_CODE = "judge";//提交店铺信息

    public static final int INTENT_MAINTAIN_ADD_VALUE = 0;//添加维修


    public static final String INTENT_FREE_CHECK_KEY = "freecheckshop";//提交店铺信息
    public static final int INTENT_FREE_CHECK_REPAIR_VALUE = 0;//添加维修
    public static final int INTENT_FREE_CHECK_AGAIN_VALUE = 1;//重新提交数据
    public static final int INTENT_FREE_CHECK_NO_DATA_VALUE = 2;//本地没有数据
}
