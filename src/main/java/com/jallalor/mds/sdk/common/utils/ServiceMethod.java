/*
 * Holds the remote service method names as string constants, grouped by feature area into nested
 * classes so that callers can write for example ServiceMethod.Vehicle.GET_MODEL. The class has no
 * behaviour or state. Each value is a dotted method name, and some names in different groups share
 * one value.
 */
package com.jallalor.mds.sdk.common.utils;

/**
 * 服务方法名统一定义
 */
public class ServiceMethod {

    /**
     * Method names for uploading diagnostic logs and sending problem feedback.
     */
    public class DiagnosisServer {
        /**
         * 历史日志上传
         */
        public static final String LOG_UPLOAD = "ims.diagnostic.log.upload";

        /**
         * 反馈问题
         */
        public static final String PROBLEM_FEEDBACK = "ims.diagnostic.problem.feedback";

    }

    /**
     * The CHANGHE_ constants use the changhe.message prefix and the others use ims.message, so
     * create and cancel each have two distinct method names.
     */
    public class Assist {
        /**
         * 创建协助
         */
        public static final String CHANGHE_ASSIST_CREATE = "changhe.message.assist.create";

        /**
         * 取消协助
         */
        public static final String CHANGHE_ASSIST_CANCEL = "changhe.message.assist.cancel";

        /**
         * 获取协助信息列表
         */
        public static final String ASSIST_GET_LIST = "ims.message.assist.getList";

        /**
         * 请求协助
         */
        public static final String ASSIST_START = "ims.message.assist.start";

        /**
         * 创建协助
         */
        public static final String ASSIST_CREATE = "ims.message.assist.create";


        /**
         * 取消协助
         */
        public static final String ASSIST_CANCEL = "ims.message.assist.cancel";


    }


    /**
     * 短信模块
     */
    public class Message {
        /**
         * Sends a verification code by SMS.
         */
        public static final String SEND_CHECK_CODE = "ims.message.code.send";
        /**
         * Checks a verification code that was sent by SEND_CHECK_CODE.
         */
        public static final String CHECK_CHECK_CODE = "ims.message.code.check";
    }


    /**
     * Method names for fetching service endpoint lists.
     */
    public class Address {
        /**
         * 获取服务端点列表
         */
        public static final String GET_ADDRESS_LIST = "ims.address.get";
        /**
         * A separate method name from GET_ADDRESS_LIST, under the ims.easy prefix.
         */
        public static final String GET_EASY_ADDRESS_LIST = "ims.easy.address.get";
    }

    /**
     * OSS文件模块
     */
    public static class OssFile {

        /**
         * Fetches an OSS file.
         */
        public static final String GET_OSS_FILE = "ims.oss.file.get";
        /**
         * Requests an STS token for OSS access.
         */
        public static final String GET_STS_TOKEN = "ims.oss.sts.token.get";
    }

    /**
     * 维修手册
     */
    public static class Maintain {
        /**
         * 维修手册文件目录
         */
        public static final String DOCUMENT_LIST_GET = "ims.maintain.document.list.get";

        /**
         * 维修手册上传结束
         */
        @Deprecated
        public static final String DOCUMENT_UPLOAD_CALLBACK = "ims.maintain.document.upload.callback";

    }

    /**
     * 车辆相关
     */
    public static class Vehicle {

        /**
         * 获取车辆品牌列表
         */
        public static final String GET_BRAND = "ims.maintain.document.brand.get";

        /**
         * 获取车系列表
         */
        public static final String GET_SERIES = "ims.vehicle.series.get";

        /**
         * 获取车型列表
         */
        public static final String GET_MODEL = "ims.vehicle.model.get";

        /**
         * 获取车辆品牌Logo Url
         */
        public static final String GET_BRAND_URL = "ims.vehicle.brand.image.get";
        /**
         * The by-name form of GET_BRAND_URL, under its own method name.
         */
        public static final String GET_BRAND_URL_NAME = "ims.vehicle.brand.image.byName.get";

        /**
         * 服务器车品牌列表
         */
        public static final String SERVICE_BRAND = "ims.vehicle.brand.get";

        /**
         * 服务器车车系列表
         */
        public static final String SERVICE_SERIES = "ims.vehicle.series.get";

        /**
         * 服务器车车型列表
         */
        public static final String SERVICE_MODEL = "ims.vehicle.model.get";

        /**
         * The year variant of GET_VEHICLE_CASCADE, with ".year" appended to that method name.
         */
        public static final String GET_VEHICLE_CASCADE_YEAR = "ims.vehicle.cascade.get.year";
        /**
         * GET_SERIES and SERVICE_SERIES hold the same string, as do GET_MODEL and SERVICE_MODEL.
         * GET_BRAND uses the maintain.document prefix, while SERVICE_BRAND uses
         * ims.vehicle.brand.get.
         */
        public static final String GET_VEHICLE_CASCADE = "ims.vehicle.cascade.get";


    }


    /**
     * Test
     */
    public static class Test {

        /**
         * Test
         */
        public static final String GET_TEST = "ims.test.get";
        /**
         * The POST counterpart of GET_TEST.
         */
        public static final String POST_TEST = "ims.test.post";

        /**
         * Method name ims.test.prop in the test group.
         */
        public static final String PROP = "ims.test.prop";


        /**
         * 存放
         */
        public static final String PUT_REDIS_KEY = "ims.test.key.put";

        /**
         * 获取
         */
        public static final String GET_REDIS_KEY = "ims.test.key.get";


    }


}
