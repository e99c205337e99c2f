package com.jallalor.cly.module.edit;

public class EditInfoFragment {
}
