/*
 * Holds one student's row in a class group list as a response bean with plain getters and setters:
 * student id, real name, a join-group flag stored as an int, and a local selection flag.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.bean;

import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;

public class ClassGroup extends BaseHttpRespond {

    /**
     * 学生ID
     */
    private long studentId;

    /**
     * 学生真实姓名
     */
    private String studentRealName;

    /**
     * 是否加入当前小组
     */
    private int joinGroup;

    /**
     * Starts false, so a newly constructed instance reads as unselected until setSelectItem is
     * called.
     */
    private boolean selectItem = false;

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public String getStudentRealName() {
        return studentRealName;
    }

    public void setStudentRealName(String studentRealName) {
        this.studentRealName = studentRealName;
    }

    public int getJoinGroup() {
        return joinGroup;
    }

    public void setJoinGroup(int joinGroup) {
        this.joinGroup = joinGroup;
    }

    public boolean isSelectItem() {
        return selectItem;
    }

    public void setSelectItem(boolean selectItem) {
        this.selectItem = selectItem;
    }
}
