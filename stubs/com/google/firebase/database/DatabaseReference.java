// Stand-in for the Firebase Realtime Database client: a path in the JSON tree of
// FirebaseDatabase's file, read anew by each listener it is given.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DatabaseReference {

    /** The listeners attached and not yet removed; only these are given children. */
    private static final Set<ChildEventListener> ATTACHED = new HashSet<>();

    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String key) {
        // Accepts any key, unlike the real client, which rejects keys holding . # $ [ or ].
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = key;
        return new DatabaseReference(childPath);
    }

    /**
     * Posts one onChildAdded per child of this node to the main looper, in key order, as the
     * real client delivers the children it already holds. An absent node has no children.
     */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        ATTACHED.add(listener);
        // Reads the file once per listener and posts only the children present then; unlike the
        // real client, later additions, changes, removals and moves are never delivered.
        Object node = DataSnapshot.toValue(readDatabase());
        for (int i = 0; i < path.length && node instanceof Map; i++) {
            node = ((Map<?, ?>) node).get(path[i]);
        }
        if (node instanceof Map) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            String previousKey = null;
            for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
                final DataSnapshot snapshot = new DataSnapshot((String) child.getKey(), child.getValue());
                final String previous = previousKey;
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ATTACHED.contains(listener)) {
                            listener.onChildAdded(snapshot, previous);
                        }
                    }
                });
                previousKey = snapshot.getKey();
            }
        }
        return listener;
    }

    /** Detaches a listener: children not yet delivered to it are dropped. */
    public void removeEventListener(ChildEventListener listener) {
        ATTACHED.remove(listener);
    }

    private static JSONObject readDatabase() {
        String file = System.getProperty("firebase.database", "stubs/database.json");
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the database file " + file, e);
        }
    }
}
