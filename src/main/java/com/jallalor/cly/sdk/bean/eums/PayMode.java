package com.jallalor.cly.sdk.bean.eums;

import java.io.Serializable;

public class PayMode implements Serializable {
}
