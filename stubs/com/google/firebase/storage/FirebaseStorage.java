// Stand-in for Firebase Storage, which is not served: it serves the folder on this machine that
// the system property firebase.storage.dir names.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        // Fixed instance; Firebase needs a default FirebaseApp here.
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
