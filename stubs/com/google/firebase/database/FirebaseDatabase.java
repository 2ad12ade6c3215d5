// Stand-in for the Firebase Realtime Database client, which is not served: one in-memory tree
// shared by every reference. Like the real client, listeners get the children of their query in
// key order, later writes reach every listener whose query they touch, and every callback is
// posted to the main looper, never run inside the call that caused it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** Each node is a TreeMap in key order; a write replaces the maps on its path, never edits one. */
    private Map<String, Object> root = new TreeMap<>(Query.KEY_ORDER);
    private final List<Query.Registration> registrations = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Stand-in only: the next getInstance() gives an empty tree with no listeners. */
    public static synchronized void reset() {
        instance = null;
    }

    public DatabaseReference getReference(String path) {
        // The path is not validated here, unlike the real getReference.
        return new DatabaseReference(this, segments(path));
    }

    static List<String> segments(String path) {
        List<String> result = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                result.add(segment);
            }
        }
        return result;
    }

    synchronized void write(List<String> path, Object value) {
        root = with(root, path, 0, plain(value));
        for (Query.Registration registration : registrations) {
            registration.refresh();
        }
    }

    synchronized void attach(Query.Registration registration) {
        registrations.add(registration);
        registration.refresh();
    }

    synchronized void detach(Object listener) {
        for (Query.Registration registration : new ArrayList<>(registrations)) {
            if (registration.listener == listener) {
                registrations.remove(registration);
            }
        }
    }

    synchronized boolean isAttached(Query.Registration registration) {
        return registrations.contains(registration);
    }

    void post(Runnable callback) {
        mainThread.post(callback);
    }

    /** The value at path: a map of children, a leaf, or null. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    /** A copy of node with value at path[depth...]. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> with(Object node, List<String> path, int depth, Object value) {
        Map<String, Object> copy = new TreeMap<>(Query.KEY_ORDER);
        if (node instanceof Map) {
            copy.putAll((Map<String, Object>) node);
        }
        String key = path.get(depth);
        put(copy, key, depth + 1 == path.size() ? value : with(copy.get(key), path, depth + 1, value));
        return copy;
    }

    /** As in the real tree, null and empty nodes are no children. */
    private static void put(Map<String, Object> node, String key, Object value) {
        if (value == null || (value instanceof Map && ((Map<?, ?>) value).isEmpty())) {
            node.remove(key);
        } else {
            node.put(key, value);
        }
    }

    /** Strings, numbers and booleans are stored as they are, maps by key, other objects by public field. */
    private static Object plain(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            // Numbers keep their own type here; the real client reads whole numbers back as Long
            // and others as Double.
            return value;
        }
        Map<String, Object> node = new TreeMap<>(Query.KEY_ORDER);
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    put(node, String.valueOf(entry.getKey()), plain(entry.getValue()));
                }
            } else {
                // Only public fields are read here, so a List or an array becomes an empty node
                // and is dropped; the real client stores a List by index, rejects arrays and also
                // reads public getters.
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        put(node, field.getName(), plain(field.get(value)));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new DatabaseException(e.toString());
        }
        return node;
    }
}
