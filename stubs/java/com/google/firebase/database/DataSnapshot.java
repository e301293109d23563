// Stand-in for Firebase Realtime Database's DataSnapshot: an immutable copy of one node of the in-process tree.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class DataSnapshot {
    /** A TreeMap for a node with children, else a String, Long, Double, Boolean or null. */
    private final Object data;

    DataSnapshot(Object data) {
        this.data = data;
    }

    /** The value as the given type; a node with children becomes a new instance with its fields or setters filled. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(data, valueType);
    }

    public long getChildrenCount() {
        return data instanceof Map ? ((Map<?, ?>) data).size() : 0;
    }

    private static Object convert(Object data, Class<?> type) {
        if (data == null) return null;
        if (type == long.class || type == Long.class) return ((Number) data).longValue();
        if (type == int.class || type == Integer.class) return ((Number) data).intValue();
        if (type == double.class || type == Double.class) return ((Number) data).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) data).floatValue();
        if (type == boolean.class) return data;
        if (type.isInstance(data)) return data;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                String name = (String) entry.getKey();
                try {
                    Field field = type.getField(name);
                    Object value = convert(entry.getValue(), field.getType());
                    if (value != null) field.set(object, value);
                } catch (NoSuchFieldException e) {
                    String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                    for (Method method : type.getMethods()) {
                        if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                            method.invoke(object, convert(entry.getValue(), method.getParameterTypes()[0]));
                        }
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("Cannot read the value as " + type.getName(), e);
        }
    }
}
