/*
 * Shared string keys and integer codes for the TPMS screens: activation states, fragment indexes,
 * OBD read results and a run of message codes from 1000 to 1020.
 */
package com.jallalor.mds.sdk.tpms.tpmsPresenter;

public class TpConfis {

    public static final String BASEPATHTAG = "BasePath";
    public static final String FUNCTIONMENU = "FunctionMenu";
    public static final String PATH = "path";

    /**
     * Activation states run from 0 to 3, and the OBD read results continue at 4 and 5, so these
     * six values never collide with each other.
     */
    public static final int TAG_ACTIVATING = 1;//正在激活
    public static final int TAG_ACTIVATIONOT = 0;
    public static final int TAG_ACTIVATIONSUCCESS = 2;//激活成功
    public static final int TAG_ACTIVATIONFAIL = 3;//激活失败
    /**
     * Fragment indexes reuse 0 to 2, which overlap the activation states, so the two groups must
     * not be compared in the same check.
     */
    public static final int ACTIVATION_FRAGMENT_TAG = 0;
    public static final int WRITE_FRAGMENT_TAG = 2;
    public static final int STUDY_FRAGMENT_TAG = 1;
    /**
     * This code and the codes below from 1000 to 1020 form one run in which each value is
     * distinct; the next free one is 1021.
     */
    public static final int TAG_ACTIVATION = 1002;
    public static final int TAG_READ_OBD_SUCCESS = 4;
    public static final int TAG_READ_OBD_FAIL = 5;
    /**
     * 开始激活
     */
    public static final int TAG_DOACTIVATION = 1000;
    /**
     * 开始加载VCI
     */
    public static final int TAG_STARTLOADVCI = 1001;

    public static final int TAG_STUDY = 1003;

    public static final int TAG_DOACTIVATING = 1004;

    public static final int TAG_STARTACTIVATING = 1005;
    public static final int TAG_STOPACTIVATING = 1006;
    public static final int TAG_POSTLIST = 1007;

    public static final int TAG_STUDYACTIVATION = 1008;

    public static final int TAG_DIALOGMISS = 1009;

    public static final int TAG_WRITE_VIEW = 1010;

    public static final int TAG_WRITE_ITEM_FUNCTION = 1011;

    public static final int TAG_DO_WRITING = 1012;

    public static final int TAG_DO_REWRITE_AGAIN = 1013;

    public static final int TAG_COPY_ID_EMPTY = 1014;

    public static final int TAG_READ_ID_BY_OBD = 1015;

    public static final int TAG_UPDATE_HINT_STATE = 1016;

    public static final int TAG_REMOVE_HINT_STATE = 1017;

    public static final int TAG_CHANGE_VIEW_ENABLE_BTN = 1018;

    public static final int TAG_TPMS_PROGRAM_START = 1019;//刷新开始

    public static final int TAG_TPMS_PROGRAM_SUCC = 1020;//刷新成功

}
