package com.jallalor.bid.widget.spraycarview;

import java.util.List;

/** An area of the car (front, sides, back, top) with its body parts. */
public class SprayItem1 {
    private final String title;
    private final List<SprayItem2> list;

    SprayItem1(String title, List<SprayItem2> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public List<SprayItem2> getList() {
        return list;
    }
}
