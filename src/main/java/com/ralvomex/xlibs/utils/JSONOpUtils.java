/*
 * Builds beans from org.json values by reflection. jsonToBean creates the instance with its
 * no-argument constructor, collects its instance fields and walks the JSON keys, routing each
 * value to a setter or to setField. These paths all funnel into convert, which maps a value to a
 * target Type or returns the SKIP marker. convert recurses into jsonToBean for nested objects and
 * into itself for list items, so nested data is built depth first. Reflection failures are wrapped
 * in UnsupportedTypeException naming the class and key.
 */
package com.ralvomex.xlibs.utils;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON to bean by reflection. JSON keys are the bean's field names. For a JSON array or object the
 * bean's own setXxx(JSONArray|JSONObject) wins (the models decode their nested lists there);
 * otherwise the field is set, converting numbers and text to its type, filling ObservableField
 * holders and building nested lists and beans; a key with no field goes to a one-argument setXxx.
 * JSON nulls and values that don't fit leave the default.
 */
public class JSONOpUtils {

    /**
     * Sentinel, distinct from null and every JSON value, meaning leave the target unchanged;
     * compared by identity.
     */
    private static final Object SKIP = new Object();

    public static JSONObject getJSONObject(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static void addObjToJSONObject(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            LogCat.e("JSONOpUtils", "addObjToJSONObject " + key, e);
        }
    }

    public static void putObjectTOJsonArray(JSONArray array, Object value) {
        array.put(value);
    }

    public static <T> ArrayList<T> jsonToList(JSONArray array, Class<T> cls) throws UnsupportedTypeException {
        ArrayList<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // Null items and items that don't convert are dropped, so the list can be shorter than
            // the array; e.g. [1, "x", 3] with Integer gives [1, 3].
            Object item = convert(array.opt(i), cls);
            if (item != SKIP) {
                list.add((T) item);
            }
        }
        return list;
    }

    public static <T> T jsonToBean(JSONObject json, Class<T> cls) throws UnsupportedTypeException {
        T bean = newInstance(cls);
        Map<String, Field> fields = fieldsOf(cls);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value == null || value == JSONObject.NULL) {
                continue;
            }
            try {
                // Setter name from the key, e.g. "goodsList" becomes "setGoodsList"; an empty key
                // throws here and is wrapped below.
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                if ((value instanceof JSONArray || value instanceof JSONObject)
                        && invokeSetter(bean, setter, value.getClass(), value)) {
                    continue;
                }
                Field field = fields.get(key);
                if (field != null) {
                    setField(bean, field, value);
                } else {
                    // Only public methods, inherited ones included, are searched; the first
                    // one-argument match is used even if its conversion is skipped.
                    for (Method m : cls.getMethods()) {
                        if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
                            Object v = convert(value, m.getGenericParameterTypes()[0]);
                            if (v != SKIP) {
                                m.invoke(bean, v);
                            }
                            break;
                        }
                    }
                }
            } catch (UnsupportedTypeException e) {
                throw e;
            } catch (Exception e) {
                throw new UnsupportedTypeException(cls.getName() + "." + key, e);
            }
        }
        return bean;
    }

    private static boolean invokeSetter(Object bean, String name, Class<?> type, Object value) throws Exception {
        Method m;
        try {
            // getMethod matches the parameter class exactly among public methods, so a setter
            // taking a supertype such as Object is not found.
            m = bean.getClass().getMethod(name, type);
        } catch (NoSuchMethodException e) {
            return false;
        }
        m.invoke(bean, value);
        return true;
    }

    private static void setField(Object bean, Field field, Object value) throws Exception {
        field.setAccessible(true);
        // The value is stored through the holder's set, creating the holder if the field is null,
        // so an existing holder keeps its observers.
        if (ObservableField.class.isAssignableFrom(field.getType())) {
            ObservableField holder = (ObservableField) field.get(bean);
            if (holder == null) {
                holder = new ObservableField();
                field.set(bean, holder);
            }
            Type inner = Object.class;
            // A raw ObservableField has no type argument, so its value passes through unconverted
            // as Object.
            if (field.getGenericType() instanceof ParameterizedType) {
                inner = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            }
            Object v = convert(value, inner);
            if (v != SKIP) {
                holder.set(v);
            }
            return;
        }
        Object v = convert(value, field.getGenericType());
        if (v != SKIP) {
            field.set(bean, v);
        }
    }

    /**
     * The value in the given type, or SKIP when it doesn't fit.
     */
    private static Object convert(Object value, Type type) throws UnsupportedTypeException {
        if (value == null || value == JSONObject.NULL) {
            return SKIP;
        }
        // Type variables and wildcards resolve to Object and get the value unchanged.
        Class<?> raw = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        // Any value becomes text here, e.g. 12 becomes "12" and a nested object becomes its JSON
        // text.
        if (raw == String.class || raw == CharSequence.class) {
            return value.toString();
        }
        // Other matching instances fall through, so a number still goes through toSimple even when
        // it already has the target type.
        if (raw == Object.class || raw.isInstance(value) && (value instanceof JSONArray || value instanceof JSONObject)) {
            return value;
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw) || raw == Boolean.class) {
            return toSimple(value, raw);
        }
        // Enum constants match by exact, case-sensitive name; an unknown name leaves the default.
        if (raw.isEnum()) {
            for (Object constant : raw.getEnumConstants()) {
                if (((Enum) constant).name().equals(value.toString())) {
                    return constant;
                }
            }
            return SKIP;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            if (!(value instanceof JSONArray)) {
                return SKIP;
            }
            // The target must accept an ArrayList and declare its item type, e.g. List<Goods>; a
            // raw List or a Set target throws.
            if (!(type instanceof ParameterizedType) || !raw.isAssignableFrom(ArrayList.class)) {
                throw new UnsupportedTypeException("list type " + type);
            }
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            ArrayList<Object> list = new ArrayList<>();
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                Object v = convert(array.opt(i), item);
                if (v != SKIP) {
                    list.add(v);
                }
            }
            return list;
        }
        if (raw.isInterface() || raw.isArray() || Map.class.isAssignableFrom(raw)) {
            throw new UnsupportedTypeException("field type " + type);
        }
        if (value instanceof JSONObject) {
            return jsonToBean((JSONObject) value, raw);
        }
        // A bean target given a number, text or boolean is skipped rather than failing.
        return SKIP;
    }

    private static Object toSimple(Object value, Class<?> raw) {
        if (raw == boolean.class || raw == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            if (value instanceof Number) {
                // Numbers are true when their int value is non-zero, so 0.5 gives false; text is
                // true only for "true" in any case, or for "1".
                return ((Number) value).intValue() != 0;
            }
            String s = value.toString().trim();
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        BigDecimal n;
        try {
            // BigDecimal reads both numbers and trimmed numeric text, e.g. " 12.5 ". The narrowing
            // calls below truncate toward zero, so an int target gets 12. Values out of range wrap
            // without error.
            n = value instanceof Number ? new BigDecimal(value.toString()) : new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return SKIP;
        }
        if (raw == int.class || raw == Integer.class) return n.intValue();
        if (raw == long.class || raw == Long.class) return n.longValue();
        if (raw == double.class || raw == Double.class) return n.doubleValue();
        if (raw == float.class || raw == Float.class) return n.floatValue();
        if (raw == short.class || raw == Short.class) return n.shortValue();
        if (raw == byte.class || raw == Byte.class) return n.byteValue();
        // Reached for char and for Number types other than the six above, such as BigDecimal,
        // which are skipped.
        return SKIP;
    }

    private static <T> T newInstance(Class<T> cls) throws UnsupportedTypeException {
        try {
            // The no-argument constructor may be private; a class without one fails here.
            Constructor<T> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new UnsupportedTypeException("can't create " + cls.getName(), e);
        }
    }

    private static Map<String, Field> fieldsOf(Class<?> cls) {
        Map<String, Field> fields = new HashMap<>();
        // Walks up the class chain and stops before Object and BaseObservable, so their internal
        // fields are never set from JSON.
        for (Class<?> c = cls; c != null && c != Object.class && c != BaseObservable.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                // The subclass is visited first, so its field hides a same-named superclass field.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || fields.containsKey(f.getName())) {
                    continue;
                }
                fields.put(f.getName(), f);
            }
        }
        return fields;
    }
}
