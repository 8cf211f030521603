// Stand-in for the Firebase Realtime Database client: the error type of onCancelled. The file
// database never cancels a listener, so nothing creates one.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
