// Stand-in for Firebase Realtime Database's DatabaseReference: one static in-memory tree for the app's
// process; listeners are called on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class DatabaseReference {
    private static final Object LOCK = new Object();
    /** Inner nodes are TreeMaps (children in key order); leaves are String, Long, Double or Boolean. */
    private static final TreeMap<String, Object> ROOT = new TreeMap<>();
    private static final List<ChildWatch> CHILD_WATCHES = new ArrayList<>();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static final int[] lastRandomChars = new int[12];
    private static long lastPushTime;

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) childPath.add(segment);
        }
        return new DatabaseReference(childPath);
    }

    /** A child with a new key: 8 characters of time then 12 random ones, so keys sort in creation order. */
    public DatabaseReference push() {
        char[] key = new char[20];
        synchronized (LOCK) {
            long now = System.currentTimeMillis();
            boolean sameMillisecond = now == lastPushTime;
            lastPushTime = now;
            for (int i = 7; i >= 0; i--) {
                key[i] = PUSH_CHARS.charAt((int) (now % 64));
                now /= 64;
            }
            if (sameMillisecond) {
                int i = 11;
                while (lastRandomChars[i] == 63) lastRandomChars[i--] = 0;
                lastRandomChars[i]++;
            } else {
                for (int i = 0; i < 12; i++) lastRandomChars[i] = RANDOM.nextInt(64);
            }
            for (int i = 0; i < 12; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandomChars[i]);
        }
        return child(new String(key));
    }

    /** Stores the value (null removes it); an object is stored as its public fields and bean getters. */
    public void setValue(Object value) {
        Object data = toData(value);
        synchronized (LOCK) {
            TreeMap<String, Object> node = ROOT;
            for (int i = 0; i < path.size() - 1 && node != null; i++) {
                Object next = node.get(path.get(i));
                if (!(next instanceof TreeMap) && data != null) {
                    next = new TreeMap<String, Object>();
                    node.put(path.get(i), next);
                }
                node = next instanceof TreeMap ? cast(next) : null;
            }
            if (path.isEmpty()) {
                ROOT.clear();
                if (data instanceof TreeMap) ROOT.putAll(cast(data));
            } else if (node != null) {
                if (data == null) node.remove(path.get(path.size() - 1));
                else node.put(path.get(path.size() - 1), data);
            }
            prune(ROOT, 0);
            for (ChildWatch watch : CHILD_WATCHES) watch.update();
        }
    }

    /** Reports the existing children first, then each child added, changed or removed later. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        synchronized (LOCK) {
            ChildWatch watch = new ChildWatch(path, listener);
            CHILD_WATCHES.add(watch);
            watch.update();
        }
        return listener;
    }

    /** Stops reporting children to this listener. */
    public void removeEventListener(ChildEventListener listener) {
        synchronized (LOCK) {
            CHILD_WATCHES.removeIf(watch -> watch.listener == listener);
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot;
        synchronized (LOCK) {
            snapshot = new DataSnapshot(copy(read(path)));
        }
        post(() -> listener.onDataChange(snapshot));
    }

    /** Drops the nodes left empty along this reference's path. */
    private boolean prune(TreeMap<String, Object> node, int depth) {
        if (depth < path.size() && node.get(path.get(depth)) instanceof TreeMap
                && prune(cast(node.get(path.get(depth))), depth + 1)) {
            node.remove(path.get(depth));
        }
        return node.isEmpty();
    }

    private static Object read(List<String> path) {
        Object node = ROOT;
        for (String segment : path) {
            node = node instanceof TreeMap ? ((TreeMap<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    private static Object copy(Object data) {
        if (!(data instanceof TreeMap)) return data;
        TreeMap<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> entry : DatabaseReference.<TreeMap<String, Object>>cast(data).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    private static Object toData(Object value) {
        try {
            if (value == null || value instanceof String || value instanceof Boolean) return value;
            if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue();
            if (value instanceof Number) return ((Number) value).longValue();
            TreeMap<String, Object> node = new TreeMap<>();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    putData(node, String.valueOf(entry.getKey()), entry.getValue());
                }
            } else {
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        putData(node, field.getName(), field.get(value));
                    }
                }
                for (Method method : value.getClass().getMethods()) {
                    String name = method.getName();
                    if (method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers())
                            || method.getDeclaringClass() == Object.class) continue;
                    String property = name.startsWith("get") && name.length() > 3 ? name.substring(3)
                            : name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class
                            ? name.substring(2) : null;
                    if (property != null) {
                        putData(node, Character.toLowerCase(property.charAt(0)) + property.substring(1), method.invoke(value));
                    }
                }
            }
            return node.isEmpty() ? null : node;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot store " + value.getClass().getName(), e);
        }
    }

    private static void putData(TreeMap<String, Object> node, String key, Object value) {
        Object data = toData(value);
        if (data != null) node.put(key, data);
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A ChildEventListener and the children it was last told about. */
    private static final class ChildWatch {
        private final List<String> path;
        private final ChildEventListener listener;
        private TreeMap<String, Object> seen = new TreeMap<>();

        ChildWatch(List<String> path, ChildEventListener listener) {
            this.path = path;
            this.listener = listener;
        }

        void update() {
            Object data = copy(read(path));
            TreeMap<String, Object> children = data instanceof TreeMap ? cast(data) : new TreeMap<>();
            String previousKey = null;
            for (Map.Entry<String, Object> entry : children.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(entry.getValue());
                String previous = previousKey;
                if (!seen.containsKey(entry.getKey())) {
                    post(() -> listener.onChildAdded(snapshot, previous));
                } else if (!seen.get(entry.getKey()).equals(entry.getValue())) {
                    post(() -> listener.onChildChanged(snapshot, previous));
                }
                previousKey = entry.getKey();
            }
            for (Map.Entry<String, Object> entry : seen.entrySet()) {
                if (!children.containsKey(entry.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(entry.getValue());
                    post(() -> listener.onChildRemoved(snapshot));
                }
            }
            seen = children;
        }
    }
}
