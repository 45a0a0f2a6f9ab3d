// Stand-in for the unpublished com.zhao.tool utility library: Gson target types.
package com.zhao.tool.utils;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class GsonTool {
    public static final Type LIST_TYPE = new TypeToken<List<Map<String, Object>>>() {}.getType();
    public static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() {}.getType();
}
