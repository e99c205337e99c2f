/*
 * Data holder for one row of a student's exercise list, where groupItemType marks the row either
 * as a group heading or as an exercise entry, using the two constants declared here.
 */
package com.jallalor.mds.sdk.vedu.exercises.bean;

public class ExercisesByStudentBean {
    /**
     * Compared against groupItemType to tell heading rows (0) from exercise rows (1). Because an
     * int field starts at 0, a row whose type is never set counts as a heading.
     */
    public static int ITEM_TYPE_TITLE = 0; // item 种类: 小标题
    public static int ITEM_TYPE_EXERCISES = 1; // item 种类: 练习

    /**
     * Filled on heading rows; exercise rows use the submit id, image, name and completion time
     * fields below.
     */
    private String groupMemberName;
    private int exercisesSubmitId;
    private String exercisesImage;
    private String exercisesName;
    private long completeTime;

    private int groupItemType;

    public String getGroupMemberName() {
        return groupMemberName;
    }

    public void setGroupMemberName(String groupMemberName) {
        this.groupMemberName = groupMemberName;
    }

    public int getExercisesSubmitId() {
        return exercisesSubmitId;
    }

    public void setExercisesSubmitId(int exercisesSubmitId) {
        this.exercisesSubmitId = exercisesSubmitId;
    }

    public String getExercisesImage() {
        return exercisesImage;
    }

    public void setExercisesImage(String exercisesImage) {
        this.exercisesImage = exercisesImage;
    }

    public String getExercisesName() {
        return exercisesName;
    }

    public void setExercisesName(String exercisesName) {
        this.exercisesName = exercisesName;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public int getGroupItemType() {
        return groupItemType;
    }

    public void setGroupItemType(int groupItemType) {
        this.groupItemType = groupItemType;
    }
}
