package net.nashlegend.anypref;

import android.content.Context;
import android.text.TextUtils;

import net.nashlegend.anypref.annotations.PrefField;
import net.nashlegend.anypref.annotations.PrefModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for AnyPref (net.nashlegend:anypref 1.2.x), which is not served. Named stores are
 * Android SharedPreferences files; a model object is kept in the file its @PrefModel names, one key
 * per public, non-static, non-final field (its own and inherited) of type int, long, float, double,
 * boolean, String or Set&lt;String&gt;; other fields are skipped. A key that is not stored reads back
 * as the field's @PrefField default, or, without the annotation, as the value a new instance has.
 */
public class AnyPref {
    private static Context context;
    private static final Map<String, SharedPrefs> prefsByName = new HashMap<>();

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        synchronized (prefsByName) {
            prefsByName.clear();
        }
    }

    public static SharedPrefs getPrefs(String name) {
        if (context == null) {
            throw new IllegalStateException("AnyPref.init(context) must be called first");
        }
        synchronized (prefsByName) {
            SharedPrefs prefs = prefsByName.get(name);
            if (prefs == null) {
                prefs = new SharedPrefs(context.getSharedPreferences(name, Context.MODE_PRIVATE));
                prefsByName.put(name, prefs);
            }
            return prefs;
        }
    }

    public static SharedPrefs getPrefs(Class<?> clazz) {
        return getPrefs(prefName(clazz));
    }

    private static String prefName(Class<?> clazz) {
        PrefModel model = clazz.getAnnotation(PrefModel.class);
        return model != null && !TextUtils.isEmpty(model.value()) ? model.value() : clazz.getName();
    }

    private static String key(Field field) {
        PrefField pf = field.getAnnotation(PrefField.class);
        return pf != null && !TextUtils.isEmpty(pf.value()) ? pf.value() : field.getName();
    }

    private static boolean kept(Field field) {
        int m = field.getModifiers();
        return !Modifier.isStatic(m) && !Modifier.isFinal(m) && !field.isSynthetic();
    }

    /**
     * Writes every kept field of the object into its class's store, replacing what was there.
     */
    public static void put(Object object) {
        if (object == null) {
            return;
        }
        SharedPrefs prefs = getPrefs(object.getClass()).beginTransaction().clear();
        try {
            for (Field field : object.getClass().getFields()) {
                if (!kept(field)) continue;
                String key = key(field);
                Class<?> type = field.getType();
                if (type == int.class) {
                    prefs.putInt(key, field.getInt(object));
                } else if (type == long.class) {
                    prefs.putLong(key, field.getLong(object));
                } else if (type == float.class) {
                    prefs.putFloat(key, field.getFloat(object));
                } else if (type == double.class) {
                    prefs.putLong(key, Double.doubleToRawLongBits(field.getDouble(object)));
                } else if (type == boolean.class) {
                    prefs.putBoolean(key, field.getBoolean(object));
                } else if (type == String.class) {
                    prefs.putString(key, (String) field.get(object));
                } else if (Set.class.isAssignableFrom(type)) {
                    Object value = field.get(object);
                    Set<String> set = new HashSet<>();
                    if (value != null) {
                        for (Object o : (Set<?>) value) set.add(String.valueOf(o));
                    }
                    prefs.putStringSet(key, set);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            prefs.commit();
        }
    }

    /**
     * Builds a new instance of the class (no-arg constructor) and fills its kept fields from the
     * store.
     */
    public static <T> T get(Class<T> clazz) {
        SharedPrefs prefs = getPrefs(clazz);
        try {
            T object = clazz.newInstance();
            for (Field field : clazz.getFields()) {
                if (!kept(field)) continue;
                String key = key(field);
                PrefField pf = field.getAnnotation(PrefField.class);
                Class<?> type = field.getType();
                if (type == int.class) {
                    field.setInt(object, prefs.getInt(key, pf != null ? (int) pf.numDef() : field.getInt(object)));
                } else if (type == long.class) {
                    field.setLong(object, prefs.getLong(key, pf != null ? (long) pf.numDef() : field.getLong(object)));
                } else if (type == float.class) {
                    field.setFloat(object, prefs.getFloat(key, pf != null ? (float) pf.numDef() : field.getFloat(object)));
                } else if (type == double.class) {
                    double def = pf != null ? pf.numDef() : field.getDouble(object);
                    field.setDouble(object, prefs.contains(key)
                            ? Double.longBitsToDouble(prefs.getLong(key, 0L)) : def);
                } else if (type == boolean.class) {
                    field.setBoolean(object, prefs.getBoolean(key, pf != null ? pf.boolDef() : field.getBoolean(object)));
                } else if (type == String.class) {
                    String def = pf != null && pf.strDef().length > 0 ? pf.strDef()[0] : (String) field.get(object);
                    field.set(object, prefs.getString(key, def));
                } else if (Set.class.isAssignableFrom(type)) {
                    Set<String> def = pf != null && pf.strDef().length > 0
                            ? new LinkedHashSet<>(Arrays.asList(pf.strDef())) : null;
                    Set<String> value = prefs.getStringSet(key, def);
                    if (value != null && type.isAssignableFrom(HashSet.class)) {
                        field.set(object, new HashSet<>(value));
                    } else if (value != null && type.isAssignableFrom(LinkedHashSet.class)) {
                        field.set(object, new LinkedHashSet<>(value));
                    }
                }
            }
            return object;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("AnyPref cannot build " + clazz.getName(), e);
        }
    }

    /**
     * Empties the class's store.
     */
    public static void clear(Class<?> clazz) {
        getPrefs(clazz).clear();
    }
}
