package com.jallalor.cly.view.scroll.content;

public class ContentRecyclerView {
}
