/*
 * Lists the categories an uploaded image can belong to, in a bid group and a grab group. Each
 * constant passes a name string and a Chinese label to the constructor.
 */
package com.jallalor.bid.common.view;

/**
 * @desction: 获取图片路径类型枚举
 */
public enum ImageTypeEnum {

    /*###################### bid 信息 ######################*/
    BID_HEAD("BID_HEAD", "汽修竞价头像"),
    BID_BIDDING("BID_BIDDING","发起竞价图片"),
    BID_COMMENT("BID_COMMENT","评论图片"),
    BID_ID_PHOTO("BID_ID_PHOTO","加水印证件照"),
    BID_REFUND("BID_REFUND","竞价退款图片"),


    /*###################### grab 信息 ######################*/
    GRAB_HEAD("GRAB_HEAD", "商家和技师头像"),
    GRAB_STYLE("GRAB_STYLE","商家和技师风采"),
    GRAB_CERTIFIED("GRAB_CERTIFIED","商家和技师认证"),
    GRAB_START_PAGE("GRAB_START_PAGE","竞价启动页商家广告图"),
    GRAB_CAROUSEL("GRAB_CAROUSEL","竞价首页商家轮播图"),
    GRAB_POLICY("GRAB_POLICY","商家保单文件(暂无)");


    private String description; // 中文描述
    private String name; // 对应后台配置名称

    ImageTypeEnum(String name, String description){

    }

}
