package com.jallalor.mds.sdk.sort;

public class CharacterParser {
}
