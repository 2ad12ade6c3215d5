// Stand-in for the Firebase Realtime Database client (not served): see FirebaseDatabase.
// The in-memory tree never cancels a listener, so nothing makes one of these yet.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
