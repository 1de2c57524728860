/*
 * Turns a request object into string form fields by reflection: Bean2Map reads the object's own
 * declared fields, and Bean2Json wraps that map in a JSONObject.
 */
package com.ixmeto.sdk.util;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求对象转表单字段：对象自身声明的非空字段，值转为字符串
 */
public class BeanUtils {

    public static Map<String, String> Bean2Map(Object bean) {
        Map<String, String> map = new HashMap<>();
        // getDeclaredFields does not return inherited fields, so values declared on a superclass
        // are never sent.
        for (Field field : bean.getClass().getDeclaredFields()) {
            // 内部类指向外部对象的 this$0 不上送
            if (field.isSynthetic() || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Needed because request fields may be private; without it field.get throws
            // IllegalAccessException.
            field.setAccessible(true);
            try {
                Object value = field.get(bean);
                // Null fields are left out rather than sent as "null"; for example amount=150 (an
                // int) and memo=null give {amount="150"}.
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                // A field that still cannot be read is only logged and left out; the map with the
                // other fields is still returned.
                e.printStackTrace();
            }
        }
        return map;
    }

    public static JSONObject Bean2Json(Object bean) {
        // Every value is a string, so numbers appear quoted in the JSON, and the key order follows
        // the HashMap, not the declaration order.
        return new JSONObject(Bean2Map(bean));
    }
}
