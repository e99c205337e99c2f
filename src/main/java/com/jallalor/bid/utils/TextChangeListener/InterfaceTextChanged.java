package com.jallalor.bid.utils.TextChangeListener;

/**
 * Called on each text change of a watched field; see TextChangeListener.
 */
public interface InterfaceTextChanged {
    /**
     * TextView输入内容是否为空回调
     *
     * @param isHasNull 集合中的控件是否都有输入内容
     * @param isChange  当前监听的TextView 是否有输入内容
     */
    void onTextChanged(boolean isHasNull, boolean isChange);

}
