package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 描述: 行程详情实体类
 */

public class TravelDataDetailBean extends BaseBean{

}
