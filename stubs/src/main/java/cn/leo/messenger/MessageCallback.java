// Stands in for MagicMessenger's MessageCallback: receives the bundle of a post.
package cn.leo.messenger;

import android.os.Bundle;

public interface MessageCallback {
    void onMsgCallBack(Bundle bundle);
}
