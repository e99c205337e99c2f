// Stands in for the OCR UI module's IDcardBack: told the result of an ID card read.
package com.baidu.callback;

import com.baidu.bean.IDCardBean;

public interface IDcardBack {
    void onSuccess(IDCardBean bean);

    void onError(String error);
}
