/*
 * JSON helpers for the unionpayplus module: a put that swallows JSON errors, and a recursive
 * conversion of SDK result Bundles into JSONObjects.
 */
package com.dorrobex.unionpayplus;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	/**
	 * A null value is stored as an empty string, so the key is always present.
	 */
	public static void setJSONObject(JSONObject data, String key, Object value){
		try {
			if (value==null){
				data.put(key, "");
			}else{
				data.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Walks each key. Nested Bundles and Bundle arrays recurse, long arrays become JSON arrays,
	 * byte arrays become strings in the default charset, and other values are stored as they are.
	 * For example, {a: long[]{1, 2}} yields {"a":[1,2]}, and a null Bundle returns null.
	 */
	public static JSONObject convertResult(Bundle res){
		if(null==res)return null;
		JSONObject data=new JSONObject();
		Set<String> keySet=res.keySet();
		Iterator<String> it=keySet.iterator();
		while(it.hasNext()){
			String key=it.next();
			Object obj=res.get(key);
			if(obj instanceof Bundle){
				Utils.setJSONObject(data, key, convertResult((Bundle) obj));
				continue;}
			if (obj instanceof Bundle[]) {
				Bundle[] bundles = (Bundle[]) obj;
				JSONArray array = new JSONArray();
				for (Bundle bundle : bundles) {
					array.put(convertResult(bundle));

				}		
				Utils.setJSONObject(data, key, array);
				continue;}
			if (obj instanceof long[]) {
				Utils.setJSONObject(data, key, Utils.LongToJSONArray((long[]) obj));
				continue;
			}
			if(obj instanceof byte[]){
				Utils.setJSONObject(data, key, new String((byte[]) obj));
				continue;}
			Utils.setJSONObject(data, key, obj);
		}
		return data;
	}
	public static JSONArray LongToJSONArray(long[] values){
		JSONArray array=new JSONArray();
		for(long l:values){
			array.put(l);
		}
		return array;
	}

}
