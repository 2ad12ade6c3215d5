// Stand-in for the Firebase Realtime Database client (not served): see FirebaseDatabase.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    /** The real order of keys: those that are 32-bit integers first, by value, then the rest as text. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = integer(a);
            Integer y = integer(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            return x != null ? -1 : y != null ? 1 : a.compareTo(b);
        }

        private Integer integer(String key) {
            try {
                return Integer.valueOf(key);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    };

    final FirebaseDatabase database;
    final List<String> path;
    /** How many of the first children the query shows; 0 for all. */
    private final int limit;

    Query(FirebaseDatabase database, List<String> path, int limit) {
        this.database = database;
        this.path = path;
        this.limit = limit;
    }

    /** Children are always kept in key order here. */
    public Query orderByKey() {
        // Returns this same query, unlike Firebase, which returns a new Query.
        return this;
    }

    public Query limitToFirst(int limit) {
        // A limit of 0 or below is taken as no limit here, unlike Firebase, which throws
        // IllegalArgumentException for a limit that isn't positive.
        return new Query(database, path, limit);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.attach(new Registration(listener));
        return listener;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.attach(new Registration(listener));
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.detach(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.detach(listener);
    }

    /** The children the query shows, in key order. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> children() {
        Map<String, Object> shown = new LinkedHashMap<>();
        Object node = database.read(path);
        if (node instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
                if (limit > 0 && shown.size() == limit) {
                    break;
                }
                shown.put(child.getKey(), child.getValue());
            }
        }
        return shown;
    }

    private DataSnapshot snapshot(String key, Object value) {
        DatabaseReference ref = new DatabaseReference(database, path);
        return new DataSnapshot(key == null ? ref : ref.child(key), value);
    }

    /** One listener on this query, with what it has been told so far. */
    final class Registration {
        final Object listener;
        private Map<String, Object> shown;

        Registration(Object listener) {
            this.listener = listener;
        }

        /** Posts the events that bring the listener from what it was shown to what is there now. */
        void refresh() {
            Map<String, Object> before = shown;
            shown = children();
            if (listener instanceof ValueEventListener) {
                if (!shown.equals(before)) {
                    final DataSnapshot value = snapshot(null, shown.isEmpty() ? null : shown);
                    deliver(new Runnable() {
                        public void run() {
                            ((ValueEventListener) listener).onDataChange(value);
                        }
                    });
                }
                return;
            }
            final ChildEventListener children = (ChildEventListener) listener;
            if (before == null) {
                before = Collections.emptyMap();
            }
            for (Map.Entry<String, Object> old : before.entrySet()) {
                if (!shown.containsKey(old.getKey())) {
                    final DataSnapshot removed = snapshot(old.getKey(), old.getValue());
                    deliver(new Runnable() {
                        public void run() {
                            children.onChildRemoved(removed);
                        }
                    });
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> now : shown.entrySet()) {
                final DataSnapshot child = snapshot(now.getKey(), now.getValue());
                final String previousKey = previous;
                if (!before.containsKey(now.getKey())) {
                    deliver(new Runnable() {
                        public void run() {
                            children.onChildAdded(child, previousKey);
                        }
                    });
                } else if (!now.getValue().equals(before.get(now.getKey()))) {
                    deliver(new Runnable() {
                        public void run() {
                            children.onChildChanged(child, previousKey);
                        }
                    });
                }
                previous = now.getKey();
            }
        }

        /** A listener removed before its turn comes hears nothing more. */
        private void deliver(final Runnable callback) {
            database.post(new Runnable() {
                public void run() {
                    if (database.isAttached(Registration.this)) {
                        callback.run();
                    }
                }
            });
        }
    }
}
