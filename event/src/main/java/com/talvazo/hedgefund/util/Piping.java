package com.talvazo.hedgefund.util;

import com.google.gson.Gson;

/**
 * Turns an object's fields into JSON text and builds the object back from that text.
 */
public class Piping {

	private static Gson gson = new Gson();

	public static String serialize(Object object) {
		return gson.toJson(object);
	}

	public static <T> T deserialize(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}
}
