// Stand-in for Firebase Storage (not served): see FirebaseStorage.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Succeeds with the file's file: Uri when the stored file is there, and fails when it isn't. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> download = new TaskCompletionSource<>();
        File file = new File(System.getProperty("firebase.storage.dir"), path);
        if (file.isFile()) {
            download.setResult(Uri.fromFile(file));
        } else {
            // A missing file fails with FileNotFoundException here, unlike Firebase, which fails
            // with a StorageException.
            download.setException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return download.getTask();
    }
}
