package com.jallalor.cly.module.main.carcondition;

public class CarconditionPresenter {
}
