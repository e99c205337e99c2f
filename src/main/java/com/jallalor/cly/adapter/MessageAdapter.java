/*
 * Shows each pushed message as a single text row, with its time on the first line and its content
 * on the second.
 */
package com.jallalor.cly.adapter;

import android.content.Context;

import com.jallalor.cly.sdk.bean.Message;

import java.util.List;

/**
 * The pushed messages: time, then the text.
 */
public class MessageAdapter extends TextRowAdapter<Message> {
    public MessageAdapter(Context context, List<Message> messages) {
        super(context, messages);
    }

    @Override
    protected CharSequence getText(Message item) {
        return item.getTIME() + "\n" + item.getCONTENT();
    }
}
