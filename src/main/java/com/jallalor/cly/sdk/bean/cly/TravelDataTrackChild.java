package com.jallalor.cly.sdk.bean.cly;

import java.io.Serializable;

public class TravelDataTrackChild implements Serializable {
}
