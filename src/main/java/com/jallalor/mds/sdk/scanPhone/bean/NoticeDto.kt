package com.jallalor.mds.sdk.scanPhone.bean

/**
 * type is an Int, so the codes 00 and 01 arrive as 0 and 1.
 */
data class NoticeDto(
    /**
     * id
     */
    val id: Long,

    /**
     * 公告类型 00：系统公告   01：广告
     */
    val type: Int,

    /**
     * 公告标题
     */
    val title: String,

    /**
     * 图片url
     */
    val pictureUrl: String,

    /**
     * 公告内容
     */
    val content: String,

    /**
     * 公告推送时间
     */
    val pushTime: String,

    /**
     * 更新时间
     */
    val updateTime: String
)
