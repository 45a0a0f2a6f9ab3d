/*
 * Stores the signed-in user and a product browsing history in shared preferences, as JSON built
 * with Gson. SaveUserInfo writes the user map and its mem_id. getUserInfo and ifLogin read the map
 * back to decide whether someone is signed in. The browse methods all share the "browses" key.
 * setBrowseList and removeBrowse read the stored list, change it and write it back, and
 * getBrowseList returns it newest first.
 */
package com.mivevel.android_mall.net;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivevel.android_mall.App;
import com.zhao.tool.utils.GsonTool;
import com.zhao.tool.utils.MapUtil;
import com.zhao.tool.utils.SPUtils;
import com.zhao.tool.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalDate {
    /**
     * Preference key for the JSON of the whole user map; exit clears only this key.
     */
    public static final String UserInfo = "UserInfo";
    /**
     * Preference key for the numeric member id, kept apart from the JSON so getUserID can read it
     * as an int.
     */
    public static final String UserId = "UserId";

    /**
     * Writes both keys; the id comes from the map's "mem_id" entry.
     */
    public static void SaveUserInfo(Context context, Map<String, Object> map){
        SPUtils.put(context, UserInfo, new Gson().toJson(map));
        SPUtils.put(context, UserId, MapUtil.getInt(map,"mem_id"));
    }


    /**
     * Returns null when the stored value cannot be read as a String; otherwise the JSON is parsed
     * into a map.
     */
    public static Map<String, Object> getUserInfo(Context context){
        String string = "";
        try {
            string = (String) SPUtils.get(context, UserInfo, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return  new Gson().fromJson(string,  new TypeToken<Map<String, Object>>() {}.getType());
    }

    /**
     * Counts as signed in only when a non-null map with at least one entry is stored, so clearing
     * UserInfo through exit signs the user out.
     */
    public static boolean ifLogin(Context context){
        Map<String, Object> db = getUserInfo(context);
        return db != null && db.size() >= 1;
    }

    public static void exit(Context context){
        SPUtils.remove(context, UserInfo);
    }

    public static int getUserID(Context context){
        // When App.userTestUser is set, the stored id is ignored and 9 is returned.
        if(App.userTestUser)
            return 9;
        // Falls back to 0 when no id was saved.
        return (Integer) SPUtils.get(context, UserId, 0);
    }

    public static void setUserID(Context context, int mem_id){
        SPUtils.put(context, UserId, mem_id);
    }

    //浏览页面相关
    public static List<Map<String, Object>> getBrowseList(Context context){
        String string = (String) SPUtils.get(context, "browses", "");
        if(TextUtils.isEmpty(string)){
            return  new ArrayList();
        }else{
            // Sorts by "time_long" with b before a, so larger times come first: with times 100 and
            // 200, compare(200, 100) is positive and the 200 entry is placed first.
            List<Map<String, Object>> browseList = new Gson().fromJson(string,  GsonTool.LIST_TYPE);
            return Stream.of(browseList).sorted((a, b) -> Long.compare(MapUtil.getLong(b,"time_long"),
                    MapUtil.getLong(a,"time_long"))).collect(Collectors.toList());
        }
    }

    public static void setBrowseList(Context context, String pd_name, String pd_photo, int pd_id){
        List<Map<String, Object>> browseList  = new ArrayList<>();
        String string = (String) SPUtils.get(context, "browses", "");
        if(!TextUtils.isEmpty(string)){
            // Every stored entry whose pd_id matches is refreshed in place with new name, photo
            // and times, and the list is saved again after each match.
            browseList = new Gson().fromJson(string,  GsonTool.LIST_TYPE);
            int count = 0;
            for(int i=0; i<browseList.size(); i++){
                Map<String,Object> map = browseList.get(i);
                if(MapUtil.getInt(map,"pd_id") == pd_id){
                    map.put("pd_name", pd_name);
                    map.put("pd_photo", pd_photo);
                    map.put("pd_id", pd_id);
                    map.put("time", StringUtil.getTime("yyyy-MM-dd HH:mm"));
                    map.put("time_long", System.currentTimeMillis());

                    browseList.set(i, map);
                    SPUtils.put(context, "browses", new Gson().toJson(browseList));

                    count++;
                }
            }
            // No entry matched, so a new entry is appended; order in storage does not matter
            // because getBrowseList sorts on read.
            if(count == 0){
                Map<String,Object> map = new HashMap<>();
                map.put("pd_name", pd_name);
                map.put("pd_photo", pd_photo);
                map.put("pd_id", pd_id);
                map.put("time", StringUtil.getTime("yyyy-MM-dd HH:mm"));
                map.put("time_long", System.currentTimeMillis());
                browseList.add(map);
                SPUtils.put(context, "browses", new Gson().toJson(browseList));
            }
        }else{

            // Nothing stored yet: starts the list with this single entry.
            Map<String,Object> map = new HashMap<>();
            map.put("pd_name", pd_name);
            map.put("pd_photo", pd_photo);
            map.put("pd_id", pd_id);
            map.put("time", StringUtil.getTime("yyyy-MM-dd HH:mm"));
            map.put("time_long", System.currentTimeMillis());
            browseList.add(map);
            SPUtils.put(context, "browses", new Gson().toJson(browseList));
        }
    }

    public static boolean removeBrowse(Context context, int pd_id){
        List<Map<String, Object>> browseList  = new ArrayList<>();
        String string = (String) SPUtils.get(context, "browses", "");
        if(!TextUtils.isEmpty(string)){
            browseList = new Gson().fromJson(string,  GsonTool.LIST_TYPE);
            // Drops every entry with this pd_id and saves the rest; the method returns true
            // whether or not anything was stored or removed.
            browseList = Stream.of(browseList).filter(b-> MapUtil.getInt(b,"pd_id") != pd_id).collect(Collectors.toList());
            SPUtils.put(context, "browses", new Gson().toJson(browseList));
        }
        return true;
    }

}
