package com.jallalor.cly.module.main.message.messagesetting;

public class MessageSettingPresenter {
}
