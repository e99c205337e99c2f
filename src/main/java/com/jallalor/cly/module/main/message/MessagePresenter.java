package com.jallalor.cly.module.main.message;

public class MessagePresenter {
}
