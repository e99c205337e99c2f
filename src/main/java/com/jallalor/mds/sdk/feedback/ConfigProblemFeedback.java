/*
 * Holds the problem-feedback settings: the feedback page address, built from
 * Config.CLIENT_SERVER_BASE on port 1337, the remote FTP root, the service numbers 501 to 506, and
 * the server's string result codes, where "0000" means success. Every field is public static and
 * not final, so any code can change them at runtime.
 */
package com.jallalor.mds.sdk.feedback;

import com.jallalor.mds.sdk.common.Config;

/**
 * Description: 问题反馈的配置文件
 */

public class ConfigProblemFeedback {
    /**
     * 问题反馈
     **/
    public static String url_problem = Config.CLIENT_SERVER_BASE + ":1337/index.html";

    /**
     * An absolute remote path with no trailing separator, which can be reassigned like the other
     * fields.
     */
    public static String remoteRootpath = "/var/ftp";
    // FTP请求参数
    /**
     * 服务编号：请求ftp帐号信息
     **/
    public static String SERVICENO_FTP_INFO = "501";

    /**
     * 服务编号：日志上传(FTP)
     **/
    public static String SERVICENO_LOG_UPLOAD = "502";

    /**
     * 服务编号：问题反馈
     **/
    public static String SERVICENO_PROBLEM_UPLOAD = "503";

    /**
     * 服务编号：诊断数据保存，外部区上传
     **/
    public static String SERVICENO_DATASAVE_UPLOAD = "504";

    /**
     * 服务编号：诊断数据保存，外部区下载信息
     **/
    public static String SERVICENO_DATASAVE_DOWNLOAD_INFO = "505";

    /**
     * 服务编号：诊断数据保存，外部区删除服务器文件
     **/
    public static String SERVICENO_DATASAVE_DEL_SERVER_FILE = "506";


    // 服务器参数
    public static String problem_feedback_success = "0000",
            problem_feedback_pwd_user_error = "0501",
            problem_feedback_param_null = "0502",
            problem_feedback_param_error = "0503",
            problem_feedback_upload_file_not_found = "0504",
            problem_feedback_system_error = "0505";
}
