package com.jallalor.mds.sdk.technicianinformation;

public class FileKt {
}
