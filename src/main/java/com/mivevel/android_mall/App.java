/*
 * Keeps the single Application object reachable through getInstance and, at process start, posts
 * cmd=config to the system endpoint. The reply replaces the config map only when its flag is 1.
 * Errors and any other flag leave the empty map in place, and anything reading getConfig before
 * the reply arrives also sees it empty.
 */
package com.mivevel.android_mall;

import android.app.Application;

import com.mivevel.android_mall.net.URLs;
import com.zhao.tool.utils.MapUtil;
import com.zhao.tool.utils.PostUtil;

import java.util.HashMap;
import java.util.Map;

public class App extends Application {
    /**
     * While set, LocalDate.getUserID answers the test member 9.
     */
    public static boolean userTestUser = false;
    private static App instance;
    private Map<String, Object> config = new HashMap<>();

    public static App getInstance() {
        return instance;
    }

    /**
     * The system.php config map (sys_phone among others); empty until it has loaded.
     */
    public Map<String, Object> getConfig() {
        return config;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the request starts; getInstance returns null until this onCreate has run.
        instance = this;
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "config");
        PostUtil.doAESPostWithMapBack(URLs.SYSTEM, map, new PostUtil.Callback<Map<String, Object>>() {
            @Override
            public void onResponse(Map<String, Object> response) {
                // A reply with flag 0 is ignored, as is one where the flag is missing or not a
                // number.
                if (MapUtil.getInt(response, "flag") == 1) {
                    config = MapUtil.getMap(response, "data");
                }
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
