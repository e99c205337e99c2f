package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class Program implements Serializable {
    private List<ProgramBean> program;
    public List<ProgramBean> getProgram() { return program; }
    public static class ProgramBean implements Serializable {
    }
}
