package com.jallalor.bid.helper;

/**
 * Technician grades: the code the server uses, the full name shown on cards and the short label
 * of the filter bar. GRADE_0 is "any grade".
 */
public enum TechnianGrade {
    GRADE_0("", "全部等级", "等级"),
    GRADE_1("1", "初级技工", "初级"),
    GRADE_2("2", "中级技工", "中级"),
    GRADE_3("3", "高级技工", "高级"),
    GRADE_4("4", "技师", "技师"),
    GRADE_5("5", "高级技师", "高级技师");

    private final String grade, gradeDesc, shortDesc;

    TechnianGrade(String grade, String gradeDesc, String shortDesc) {
        this.grade = grade;
        this.gradeDesc = gradeDesc;
        this.shortDesc = shortDesc;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }

    /** The grade of a code; unknown codes give GRADE_0. */
    public TechnianGrade gradeToEum(String code) {
        for (TechnianGrade g : values()) if (g.grade.equals(code)) return g;
        return GRADE_0;
    }

    public String gradeToDesc(String code) {
        return gradeToEum(code).gradeDesc;
    }

    private TechnianGrade descToEum(String desc) {
        for (TechnianGrade g : values()) if (g.gradeDesc.equals(desc)) return g;
        return GRADE_0;
    }

    /** The code of a full name picked in the filter; "" for any grade. */
    public String descToGrade(String desc) {
        return descToEum(desc).grade;
    }

    public String descToShortDesc(String desc) {
        return descToEum(desc).shortDesc;
    }
}
