package com.jallalor.cbb.activity;

/**
 * 功 能:OBD新增加的综合帮助传递常量参数
 */
public class ObdHelpIntenArgment {
    //问题描述
    public static final int HELP_INFORMATION_PROBLEM_DESCRIPTION = 3001;

    //OBD是个啥
    public static final int HELP_INFORMATION_OBD_INTRODUCED = 3002;

    //OBD的工作原理
    public static final int HELP_INFORMATION_OBD_WORK_PRINCIPLE = 3003;

    //OBD接口位置
    public static final int HELP_INFORMATION_OBD_POSITION = 3004;

    //OBD接口无信号或不匹
    public static final int HELP_INFORMATION_OBD_PROBLEM_SOLVE = 3005;

    //OBD的应用拓展
    public static final int HELP_INFORMATION_OBD_APPLICATION = 3006;

    //常见国标
    public static final int HELP_INFORMATION_OBD_INTERNATIONAL_STANDARDS = 3007;

    //就绪状态
    public static final int HELP_INFORMATION_OBD_READY_STATUS = 3008;

    //诊断评级
    public static final int HELP_INFORMATION_OBD_DIAGNOSIS = 3009;

    //故障码
    public static final int HELP_INFORMATION_OBD_DTC = 3010;

}
