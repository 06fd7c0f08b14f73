/*
 * Turns stored JSON text into a list of Column beans, and objects back into JSON, both through
 * Gson. parse first unwraps an object's "columns" member and then maps an array. Any other shape,
 * or a parse failure, yields an empty list, never null.
 */
package com.galvovex.jingmen.util;

import com.galvovex.jingmen.bean.Column;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Column lists to and from the JSON the app stores: {@link #toJson(Object)} writes any object
 * with Gson; {@link #parse(String)} reads a list of columns, given as an array or as an object
 * holding it under "columns".
 */
public class ColumnJsonParser {

    /** The columns of the text; an empty list when it holds none or is no JSON. */
    public static ArrayList<Column> parse(String json) {
        ArrayList<Column> columns = new ArrayList<Column>();
        try {
            JsonElement element = new JsonParser().parse(json);
            // An object without "columns", e.g. {"data":[...]}, stays an object and so falls
            // through to the empty list.
            if (element.isJsonObject() && element.getAsJsonObject().has("columns")) {
                element = element.getAsJsonObject().get("columns");
            }
            if (element.isJsonArray()) {
                ArrayList<Column> parsed = new Gson().fromJson(element, new TypeToken<ArrayList<Column>>() {
                }.getType());
                if (parsed != null) {
                    columns.addAll(parsed);
                }
            }
        } catch (RuntimeException e) {
            // Parse and mapping errors are RuntimeExceptions (such as JsonSyntaxException), so
            // malformed text is only logged and the list stays empty.
            LogUtil.e("ColumnJsonParser", "parse: " + e.getMessage());
        }
        return columns;
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
