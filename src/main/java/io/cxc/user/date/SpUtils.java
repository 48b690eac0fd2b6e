/*
 * Typed wrapper around one private SharedPreferences file named "IHomeV2". get picks the getter
 * from the runtime type of the default value, and put picks the setter from the runtime type of
 * the value. remove and clear drop entries. Every write ends in EditorCompat.applyEdit, which
 * calls Editor.apply through reflection when that method exists and falls back to commit
 * otherwise.
 */
package io.cxc.user.date;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SpUtils {

    /**
     * The default fixes the return type; for example, get(ctx, "n", 0) returns an Integer.
     * Defaults of types other than String, Integer, Boolean, Float and Long return null without
     * reading. A value stored under a different type than the default makes SharedPreferences
     * throw ClassCastException.
     */
    public static Object get(Context context, String key, @NonNull Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences("IHomeV2", Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public static void put(Context context, String key, Object object) {
        // A null value is logged and skipped, so it never clears an existing entry; use remove for
        // that.
        if (object == null) {
            Log.e("SPUtils", "the value of key [" + key + "] is null");
            return;
        }

        SharedPreferences sp = context.getSharedPreferences("IHomeV2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are stored through toString. For example, a Double 1.5 is stored as
            // "1.5", so it can only be read back with a String default.
            editor.putString(key, object.toString());
        }

        EditorCompat.applyEdit(editor);
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("IHomeV2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorCompat.applyEdit(editor);
    }

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences("IHomeV2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        EditorCompat.applyEdit(editor);
    }

    private static class EditorCompat {
        /**
         * Looked up once, when EditorCompat is first used, and reused for every write.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
                // fall through
            }
            return null;
        }

        /**
         * If the reflective call fails, the code falls through to commit, so the edit is still
         * written, synchronously.
         */
        public static void applyEdit(SharedPreferences.Editor editor) {
            if (applyMethod != null) {
                try {
                    applyMethod.invoke(editor);
                    return;
                } catch (IllegalArgumentException | InvocationTargetException | IllegalAccessException ignored) {
                    // fall through
                }
            }
            editor.commit();
        }
    }
}
