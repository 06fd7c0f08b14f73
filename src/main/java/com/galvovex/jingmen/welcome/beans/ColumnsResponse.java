/*
 * Parses a column payload with Gson into one NewColumn, a list of NewColumn and a long version;
 * objectFromData swallows every exception and returns null instead.
 */
package com.galvovex.jingmen.welcome.beans;

import com.galvovex.jingmen.bean.NewColumn;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class ColumnsResponse implements Serializable {
    public NewColumn column;
    public ArrayList<NewColumn> columns;
    public long version;

    public static ColumnsResponse objectFromData(String str) {
        try {
            final Gson gson = new Gson();
            return gson.fromJson(str,ColumnsResponse.class);
        } catch (Exception e) {
        }
        return null;
    }
}
