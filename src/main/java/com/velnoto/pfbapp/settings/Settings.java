package com.velnoto.pfbapp.settings;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * One engine's settings, keyed by the R.string.config_* id of each setting. A setting that was
 * never put reads as empty, 0 or false. An options setting holds an index into its string array.
 */
public class Settings {

    private final Map<Integer, Object> mValues = new HashMap<>();
    private final Map<Integer, Integer> mOptionArrays = new HashMap<>();

    public Settings put(int key, Object value) {
        mValues.put(key, value);
        return this;
    }

    public Settings putOptions(int key, int arrayId, int index) {
        mOptionArrays.put(key, arrayId);
        return put(key, index);
    }

    public String getString(int key) {
        Object value = mValues.get(key);
        return value == null ? "" : (String) value;
    }

    public int getInt(int key) {
        Object value = mValues.get(key);
        return value == null ? 0 : (Integer) value;
    }

    public boolean getBoolean(int key) {
        return Boolean.TRUE.equals(mValues.get(key));
    }

    public String getOptionsValue(int key, Context context) {
        return context.getResources().getStringArray(mOptionArrays.get(key))[getInt(key)];
    }
}
