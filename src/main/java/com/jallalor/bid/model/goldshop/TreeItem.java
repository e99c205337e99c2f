/*
 * Holds the data for one row of a service list in a single flat bean: discount, maintenance, wash,
 * spray, dock and review rows. The row's kind is the fieldType code that getItemType returns.
 * Callers fill it through setters and read it through getters. A few getters build display text
 * instead: they mask reviewer names, name vehicle and wash types, decide whether a member price
 * applies and default sales to "0". It extends the library's expandable node but reports no child
 * nodes, and keeps nested package content in its own fields.
 */
package com.jallalor.bid.model.goldshop;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;
import com.jallalor.cly.sdk.bean.shops.ServiceLocation;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

/**
 * 条目父类
 *
 */
public class TreeItem extends BaseExpandNode implements com.chad.library.adapter.base.entity.MultiItemEntity {

    /**
     * Codes that getItemType reports through fieldType. The seven values 0 to 6 are all distinct,
     * and 4 matches MaintainSencondItem's own type constant, so both row classes report the same
     * code for second-level maintenance rows.
     */
    public static final int TYPE_DISCOUNTS_SERVICE = 0;
    public static final int TYPE_MAINTAIN_SERVICE =1;// 维修保养服务
    public static final int TYPE_MAINTAIN_SERVICE_SENCOND = 4;
    public static final int TYPE_WASH_SERVICE =2;
    public static final int TYPE_SPARRY_SERVICE =3;
    public static final int TYPE_SERVICE_DOCK =6;
    public static final int TYPE_EVA = 5;
    /**
     * Expansion flag owned by this class, read and written only through isExpand and setExpand.
     */
    private boolean isExpand = false;
    /**
     * Row kind returned by getItemType. It stays 0, the TYPE_DISCOUNTS_SERVICE code, until
     * setFieldType is called.
     */
    private int fieldType;

    private int vipState; //会员 1 是 2 否 非会员 是否展示会员价
    private String vipPrice; //会员价

    private String appointmentType; //预约车型（1轿车 2SUV 3MPV）
    private String grade; //等级 清洗等级（1基础装、2深度装）、保养级别：1常规，2深度，3电装
    private String starLevel; //星级 1 2 3 4 五星级别
    private String image; //服务logo

    private int type; //服务类型 如果是快捷服务依据服务id更新相应服务
    private int treeTemp; // 树型模板类型 1-轿车常规保养；2-轿车深度保养；3-SUV常规保养；4-SUV深度保养；5-MPV常规保养；6-MPV深度保养；7-轿车电动车保养

    private String originalPrice;
    /**
     * Compared as a plain string with vipPrice in isVip, so "88" and "88.00" count as different
     * prices.
     */
    private String price;
    private String number;//总销售数量

    private int parentId;
    private String serviceModule;
    private String itemName;
    private String fraction; //车况
    private String evaluateLevel; //评估等级
    private String sales; //销售量'

    private String schemeName;
    /**
     * isVehicleMatching treats only the value 1 as matched.
     */
    private int matching; //维修保养匹配状态（是否智能匹配 0否 1是）
    private String schemeNumber; //套餐下数量
    private List<QueryMaintainDetailsBean.DisBean> maintainItemList; //保养明细项

    private int id;
    private String name;
    private int washType; //清洗方式（1人工普洗、2人工精洗、3电脑普洗）
    /**
     * getVehicle decodes only one code, so a comma-joined value here must be split before its
     * parts are passed in.
     */
    private String vehicleType; //可用车型（1轿车、2SUV、3MPV）逗号连接
    private int cardType; //卡券类归属品类（1维修 2保养 3清洗服务 4打蜡服务 5护理服务 6打胎 7贴膜）逗号连接
    private int count; //此优惠券套餐内含服务（包含保养、清洗、打蜡、护理）的次数总数

    private int currentClickState; //当前tab的状态    1 => 商品  2 => 服务
    private ServiceLocation serviceLocation; //服务对应的定位信息
    private String typeName;
    private String itemTypeName;

    /**
     * userId and userHead are typed Object, so callers must check or cast what they read back.
     */
    private Object userId;
    private String userName;
    private Object userHead;
    private boolean isSelect; //套餐 是否选中

    private MaintainSencondItem maintainSencondItem;

    private String titleName;

    private boolean isShowTitle; //是否展示 无肉眼可见的项目

    /**
     * Separate from fieldType. setItemType and getItemTypeNew touch only this field, and
     * getItemType never reads it.
     */
    private int itemType;
    /**
     * Sets the value getItemType returns. Calling setItemType instead leaves getItemType
     * unchanged.
     */
    public void setFieldType(int type) {
        this.fieldType = type;
    }
    /**
     * Returns fieldType, the value a multi-type list adapter reads to choose this row's view type.
     */
    @Override
    public int getItemType() {
        return fieldType;
    }
    public void setItemType(int type) {
        this.itemType = type;
    }
    public int getItemTypeNew() {
        return itemType;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    private boolean isClickExpandService;

    public boolean isClickExpandService() {
        return isClickExpandService;
    }

    public void setClickExpandService(boolean clickExpandService) {
        isClickExpandService = clickExpandService;
    }

    //同时批量添加套餐进购物车的局部刷新item (主要包含套餐外与套餐内的商品) 添加进数据库的号一一对应，前提都是同一种套餐型号
    //目前默认每种套餐都必须添加一个单品或者服务
    private List<TreeItem> listServiceTree;

    public List<TreeItem> getListServiceTree() {
        return listServiceTree;
    }

    public void setListServiceTree(List<TreeItem> listServiceTree) {
        this.listServiceTree = listServiceTree;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public ServiceLocation getServiceLocation() {
        return serviceLocation;
    }

    public void setServiceLocation(ServiceLocation serviceLocation) {
        this.serviceLocation = serviceLocation;
    }

    public int getCurrentClickState() {
        return currentClickState;
    }

    public void setCurrentClickState(int currentClickState) {
        // 1 => 商品  2 => 服务
        this.currentClickState = currentClickState;
    }


    /**
     * Maps one vehicle code to its name and reads no field, so "2" gives "SUV". A joined value
     * such as "1,2" matches no case and gives "未知车型". A null argument throws NullPointerException,
     * because a switch on a String calls hashCode.
     */
    public String getVehicle(String app) {
        switch (app) {
            case "1":
                return "轿车";
            case "2":
                return "SUV";
            case "3":
                return "MPV";
            default:
                return "未知车型";
        }
    }

    /**
     * Returns the fixed anonymous label when anonymity is 1, and otherwise requires userName to be
     * set. Names shorter than 11 characters come back unchanged.
     */
    public String getAnonyUserName() {
        if (anonymity == 1) {
            return "匿名";
        } else {
            if (userName.length() >= 11) {
                // The pattern needs 11 digits in a row and keeps the first 3 and the last 4, so
                // "13812345678" becomes "138****5678". replaceAll masks every such run and keeps
                // the text around it. A long name with no 11-digit run comes back unchanged.
                return userName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            return userName;
        }
    }

    public int getFieldType() {
        return fieldType;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Object getUserHead() {
        return userHead;
    }

    public void setUserHead(Object userHead) {
        this.userHead = userHead;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    private String video; // 视频地址不为空，有视频
    private int anonymity; //1匿名,0署名

    public int getAnonymity() {
        return anonymity;
    }

    public void setAnonymity(int anonymity) {
        this.anonymity = anonymity;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    private String tel;


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;


    public CommentEvaListResponse.DataBean.ListBean.ItemsBean getItems() {
        return items;
    }

    public void setItems(CommentEvaListResponse.DataBean.ListBean.ItemsBean items) {
        this.items = items;
    }

    private CommentEvaListResponse.DataBean.ListBean.ItemsBean items;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setVipState(int vipState) {
        this.vipState = vipState;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getVipState() {
        return vipState;
    }

    /**
     * Returns false when vipPrice and price are both non-empty and equal as strings, so an
     * identical member price is not shown as a member deal. Otherwise it returns true only when
     * vipState is 1. Example: vipState 1, vipPrice "88" and price "99" give true, while price "88"
     * gives false.
     */
    public boolean isVip() {
        if(!TextUtils.isEmpty(vipPrice) && !TextUtils.isEmpty(price) && vipPrice.equals(price)) {
            return false;
        }else {
            return vipState == 1 ? true : false;
        }
    }

    public String getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(String appointmentType) {
        this.appointmentType = appointmentType;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTreeTemp() {
        return treeTemp;
    }

    public void setTreeTemp(int treeTemp) {
        this.treeTemp = treeTemp;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(String serviceModule) {
        this.serviceModule = serviceModule;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    /**
     * Substitutes "0" whenever TextUtils reports sales empty, while setSales still stores the raw
     * value. A stored "" reads back as "0".
     */
    public String getSales() {
        if(TextUtils.isEmpty(sales)) {
            return "0";
        }else {
            return sales;
        }
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public int getMatching() {
        return matching;
    }

    public void setMatching(int matching) {
        this.matching = matching;
    }

    public String getSchemeNumber() {
        return schemeNumber;
    }

    public void setSchemeNumber(String schemeNumber) {
        this.schemeNumber = schemeNumber;
    }

    public List<QueryMaintainDetailsBean.DisBean> getMaintainItemList() {
        return maintainItemList;
    }

    public void setMaintainItemList(List<QueryMaintainDetailsBean.DisBean> maintainItemList) {
        this.maintainItemList = maintainItemList;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWashType() {
        return washType;
    }

    public void setWashType(int washType) {
        this.washType = washType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public String getMaturityTime() {
        return maturityTime;
    }

    public void setMaturityTime(String maturityTime) {
        this.maturityTime = maturityTime;
    }

    private String maturityTime;
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Always returns null, so the library's node tree sees no children under this item. Nested
     * data is kept in listServiceTree, maintainItemList and maintainSencondItem.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    /**
     * True only when matching is exactly 1. The default 0 and every other value count as not
     * matched.
     */
    public boolean isVehicleMatching(){
        return matching == 1;
    }

    /**
     * Checks only 1 and 2. Every other washType, including the default 0 and 3, yields "电脑普洗".
     */
    public String getWashTypeDesc(){
        if(washType == 1){
            return "人工普洗";
        }else if(washType==2){
            return "人工精洗";
        }else {
            return "电脑普洗";
        }
    }

    public MaintainSencondItem getMaintainSencondItem() {
        return maintainSencondItem;
    }

    public void setMaintainSencondItem(MaintainSencondItem maintainSencondItem) {
        this.maintainSencondItem = maintainSencondItem;
    }
}
