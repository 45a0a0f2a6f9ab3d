// Stand-in for the unpublished com.zhao.tool utility library: form POST with a JSON map reply.
package com.zhao.tool.utils;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.*;

@SuppressWarnings("unchecked")
public class PostUtil {
    public interface Callback<T> {
        void onResponse(T response);
        void onError(Exception e);
        void onComplete();
    }

    private static final String PREFIX = "https://mall.example/";
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r);
        t.setDaemon(true); // never keeps the JVM (tests) alive
        return t;
    });

    public static void doAESPostWithMapBack(String url, Map<String, ?> params, Callback<Map<String, Object>> cb) {
        POOL.execute(() -> {
            Object res;
            try {
                res = post(url, params);
            } catch (Exception e) {
                res = e;
            }
            Object r = res;
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    if (r instanceof Exception) cb.onError((Exception) r);
                    else cb.onResponse((Map<String, Object>) r);
                } finally {
                    cb.onComplete();
                }
            });
        });
    }

    private static Map<String, Object> post(String url, Map<String, ?> params) throws IOException {
        String base = System.getProperty("mall.url");
        if (base != null && url.startsWith(PREFIX)) url = base + url.substring(PREFIX.length());
        StringBuilder body = new StringBuilder();
        if (params != null) for (Map.Entry<String, ?> e : params.entrySet()) {
            Object v = e.getValue();
            body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(v == null ? "" : v.toString(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() / 100 != 2) throw new IOException("HTTP " + c.getResponseCode() + " from " + url);
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                Map<String, Object> map = new Gson().fromJson(in, GsonTool.MAP_TYPE);
                if (map == null) throw new IOException("empty reply from " + url);
                return map;
            }
        } finally {
            c.disconnect();
        }
    }
}
