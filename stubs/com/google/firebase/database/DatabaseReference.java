// Stand-in for the Firebase Realtime Database client (not served): see FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, 0);
    }

    public DatabaseReference child(String pathString) {
        // Keys are not checked here; the real child() throws on '.', '#', '$', '[' or ']'.
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** Writes value here, in place of what was here; null removes it. */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public void removeValue() {
        setValue(null);
    }
}
