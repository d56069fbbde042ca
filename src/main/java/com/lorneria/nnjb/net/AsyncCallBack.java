/*
 * Receives the result of AsyncConnection: subclasses must handle onSuccess, while onFail by
 * default shows the reply's msg as a short Toast and shows nothing when the map has no msg.
 */
package com.lorneria.nnjb.net;

import android.content.Context;
import android.util.ArrayMap;
import android.widget.Toast;

/**
 * 网络请求回调
 */
public abstract class AsyncCallBack {
    public abstract void onSuccess(ArrayMap<String, Object> result);

    // 默认失败处理：提示服务器返回的msg
    public void onFail(ArrayMap<String, Object> result, Context context) {
        if (result.containsKey("msg")) {
            Toast.makeText(context, String.valueOf(result.get("msg")), Toast.LENGTH_SHORT).show();
        }
    }
}
