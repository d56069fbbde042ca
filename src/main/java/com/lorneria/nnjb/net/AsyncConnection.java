/*
 * Runs one HTTP request off the main thread and hands the parsed reply to an AsyncCallBack on the
 * main thread. doInBackground opens params[0] with the given method, sends params[1] as a UTF-8
 * body when present, and copies the reply's top-level JSON fields into an ArrayMap. onPostExecute
 * then chooses onSuccess or onFail by the code field.
 */
package com.lorneria.nnjb.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.ArrayMap;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

/**
 * 异步网络请求：execute(url, body)，返回的json转成ArrayMap，code为200时onSuccess，否则onFail
 */
public class AsyncConnection extends AsyncTask<String, Void, ArrayMap<String, Object>> {
    private final Context mContext;
    private final AsyncCallBack callBack;
    private final String method;

    public AsyncConnection(Context context, AsyncCallBack callBack, String method) {
        mContext = context;
        this.callBack = callBack;
        this.method = method;
    }

    @Override
    protected ArrayMap<String, Object> doInBackground(String... params) {
        ArrayMap<String, Object> result = new ArrayMap<>();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.setRequestMethod(method);
            // A missing or null second parameter sends no body, as for a GET.
            if (params.length > 1 && params[1] != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(params[1].getBytes("UTF-8"));
                }
            }
            // Statuses of 400 and above are read from the error stream, so a JSON error reply
            // still reaches the callback with its code and msg.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            StringBuilder stringBuilder = new StringBuilder();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
            JSONObject json = new JSONObject(stringBuilder.toString());
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values keep their JSON types, so a numeric code arrives as an Integer.
                result.put(key, json.get(key));
            }
        } catch (Exception e) {
            // 无应答或无法解析时交给onFail一个空map
            e.printStackTrace();
            result.clear();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ArrayMap<String, Object> result) {
        if (callBack == null) {
            return;
        }
        // String.valueOf makes 200 and "200" match alike; an empty map gives "null" and goes to
        // onFail, as does 40304.
        if ("200".equals(String.valueOf(result.get("code")))) {
            callBack.onSuccess(result);
        } else {
            callBack.onFail(result, mContext);
        }
    }
}
