/*
 * Builds a screen of RecyclerView lists in code, one for each database path a subclass constructor
 * passes in. Each path's children are fed into that list's adapter as they arrive. Subclasses fix
 * the paths and the activity Back opens, and may override adapter() to choose the adapter type.
 * Listeners are attached in onCreate and kept in a map, so onDestroy can remove each one from the
 * exact reference it was added to.
 */
package com.zalravan.sahilappstudios.allclearfe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import maes.tech.intentanim.CustomIntent;

/**
 * Lists of files, each filled from one database node the way the analysis screens fill theirs.
 * One node gives one vertical list; several give one horizontal row each, like the question and
 * solved paper screens. Back returns to the menu that opened the screen.
 */
public class FileLists extends AppCompatActivity {
    /**
     * Activity class that onBackPressed starts: a semester menu for most subclasses, MainPage for
     * Notification.
     */
    private final Class<?> menu;
    /**
     * Slash-separated database paths, one list each, stacked top to bottom in this order.
     */
    private final String[] nodes;
    /** Each attached listener with the node it listens to. */
    private final Map<ChildEventListener, DatabaseReference> listeners = new HashMap<>();

    /**
     * Package-private, so only subclasses call it. Android creates the subclass through its public
     * no-argument constructor, which supplies both values.
     */
    FileLists(Class<?> menu, String... nodes) {
        this.menu = menu;
        this.nodes = nodes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout lists = new LinearLayout(this);
        lists.setOrientation(LinearLayout.VERTICAL);
        // Two or more nodes give horizontal rows. The six paths of QPSem2 give six horizontal
        // lists stacked in the vertical container, while the single NOTIFICATIONS path gives one
        // vertical list.
        int orientation = nodes.length > 1 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        for (String node : nodes) {
            // Final so the listener below can reach this list's adapter. Each listener captures
            // its own list, so rows from one node never land in another node's list.
            final RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this, orientation, false));
            list.setAdapter(adapter(list));
            lists.addView(list);

            // Each node is a path such as SEMESTER1/SNSEM1, whose children are name: link.
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            // Walks the path one segment at a time: "SEMESTER2/QPSEM2/QPAM2" becomes
            // root.child("SEMESTER2").child("QPSEM2").child("QPAM2").
            for (String key : node.split("/")) {
                reference = reference.child(key);
            }
            // addChildEventListener returns the listener it was given, so the key is that listener
            // and the value is the reference onDestroy must remove it from.
            listeners.put(reference.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String previousKey) {
                    // Runs once for each child already present and again for each child added
                    // later. The key becomes the row name, the value's string form becomes the
                    // link, and the row is appended at the end.
                    MySAadapter adapter = (MySAadapter) list.getAdapter();
                    adapter.update(dataSnapshot.getKey(), dataSnapshot.getValue().toString());
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String previousKey) {

                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {

                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String previousKey) {

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            }), reference);
        }
        setContentView(lists);
    }

    /**
     * Called once per node in onCreate, so every list gets a fresh adapter with its own empty name
     * and link lists. QPSem2 and SPSem1 override it to return a MySAadapter subclass.
     */
    MySAadapter adapter(RecyclerView list) {
        return new MySAadapter(list, this, new ArrayList<String>(), new ArrayList<String>());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the database listeners, so a finished screen is neither kept nor fed.
        for (Map.Entry<ChildEventListener, DatabaseReference> listener : listeners.entrySet()) {
            listener.getValue().removeEventListener(listener.getKey());
        }
    }

    /**
     * Finishes this screen before starting menu, so the menu replaces it on the back stack instead
     * of sitting above it. The fade transition is set after startActivity so it applies to this
     * switch.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, menu));
        CustomIntent.customType(this, "fadein-to-fadeout");
    }
}
