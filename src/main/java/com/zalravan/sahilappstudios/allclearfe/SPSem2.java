/*
 * Shows the solved-paper links for six second-semester subjects, each in its own horizontal list
 * filled live from a Firebase Realtime Database node. onCreate builds everything in one pass:
 * three banner ads, the toolbar and navigation drawer, a drawer header filled from the signed-in
 * Firebase user, then six adapters and one child listener per subject node under SEMESTER2/SPSEM2.
 * Each listener passes every child's key and value to the adapter of its own list. onDestroy
 * removes those same six listener objects. Drawer items, the back key and the refresh action leave
 * through finish() followed by startActivity with a fade transition.
 */
package com.zalravan.sahilappstudios.allclearfe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

import maes.tech.intentanim.CustomIntent;

public class SPSem2 extends AppCompatActivity {
    /**
     * One sideways list per subject; each gets its own adapter below, and its listener reads that
     * adapter back through getAdapter().
     */
    RecyclerView lvam2sp,lvap2sp,lvac2sp,lvedsp,lvspasp,lvcssp;

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    Toolbar toolbar;
    TextView textViewUserName;
    TextView textViewEmail;
    CircularImageView imageViewPhoto;
    FirebaseAuth mAuth;

    /**
     * The path runs root, then SEMESTER2, then SPSEM2, with one reference per subject child; the
     * six subject references stay as fields because onDestroy detaches listeners from them.
     */
    DatabaseReference mRootRef,childRef, subChildRef,am2sp,ap2sp,ac2sp,edsp,spasp,cssp;
    /**
     * These hold the exact objects addChildEventListener returned; removeEventListener only
     * detaches a listener when it is given that same instance.
     */
    ChildEventListener am2spListener,ap2spListener,ac2spListener,edspListener,spaspListener,csspListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call, which searches the view tree this layout
        // creates.
        setContentView(R.layout.activity_spsem2);
        // Starts the Mobile Ads SDK with the app ID before the three banners below request ads.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        AdView mAdView=findViewById(R.id.adView13);
        AdView mAdView9=findViewById(R.id.nAdView7);
        AdView mAdView10=findViewById(R.id.nAdView71);

        // Each banner gets its own request with default settings, and all three load as soon as
        // the screen is created.
        AdRequest adRequest=new AdRequest.Builder().build();
        AdRequest adRequest9=new AdRequest.Builder().build();
        AdRequest adRequest10=new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        mAdView9.loadAd(adRequest9);
        mAdView10.loadAd(adRequest10);

        toolbar=findViewById(R.id.toolbar);
        // Title and subtitle are set on the Toolbar before it becomes the action bar, which then
        // shows them.
        toolbar.setTitle("Semester II");
        toolbar.setSubtitle("Solved Papers");
        setSupportActionBar(toolbar);

        drawerLayout=findViewById(R.id.drawerLayout);
        navigationView=findViewById(R.id.navigationView);
        // The name, email and photo views sit in the drawer's first header view, not in the
        // activity layout, so they are looked up from that header.
        View header=navigationView.getHeaderView(0);
        textViewUserName=header.findViewById(R.id.textViewUserName);
        textViewEmail=header.findViewById(R.id.textViewEmail);
        imageViewPhoto=header.findViewById(R.id.imageViewPhoto);

        mAuth=FirebaseAuth.getInstance();
        // The screen expects a signed-in user at this point, since the header is filled straight
        // from this object.
        FirebaseUser firebaseUser=mAuth.getCurrentUser();

        // Glide loads the profile photo asynchronously into the round image view, and the load is
        // tied to this activity's lifecycle.
        Glide.with(this).load(firebaseUser.getPhotoUrl()).into(imageViewPhoto);
        textViewUserName.setText(firebaseUser.getDisplayName());
        textViewEmail.setText(firebaseUser.getEmail());

        // Links the toolbar's navigation icon to the drawer; syncState puts the icon in the state
        // that matches whether the drawer is open.
        ActionBarDrawerToggle actionBarDrawerToggle=new ActionBarDrawerToggle(SPSem2.this,drawerLayout,toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                // Each screen-changing item finishes this activity before starting the next, so
                // this screen is not left on the back stack; the fade is applied right after
                // startActivity. Sign-out clears the Firebase session first and then opens the
                // sign-in screen.
                switch (menuItem.getItemId())
                {
                    case R.id.home:
                        finish();
                        startActivity(new Intent(SPSem2.this, MainPage.class));
                        CustomIntent.customType(SPSem2.this,"fadein-to-fadeout");
                        break;
                    case R.id.signout:
                        mAuth.signOut();
                        finish();
                        startActivity(new Intent(SPSem2.this, GoogleSignIn.class));
                        CustomIntent.customType(SPSem2.this,"fadein-to-fadeout");
                        break;
                    case R.id.notifications:
                        finish();
                        startActivity(new Intent(SPSem2.this,Notification.class));
                        CustomIntent.customType(SPSem2.this,"fadein-to-fadeout");
                        break;
                    case R.id.Rate:
                        // Tries the store app's market URI for this package first; the flags open
                        // it as a separate document task that is not kept in history once the user
                        // leaves it.
                        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            // Reached when no installed app handles the market scheme; the same
                            // details page is then opened over HTTP, usually in a browser.
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                        }
                        break;
                    case R.id.share:
                        // Builds a plain-text message ending with the store web link for this
                        // package, and lets the user pick the target app from a chooser; this
                        // activity stays open underneath.
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        String shareBody = null;
                        String sAux="";
                        String url="https://play.google.com/store/apps/details?id=";
                        try {
                            sAux=getApplicationContext().getPackageName();
                            shareBody = url + sAux;
                        } catch (ActivityNotFoundException e) {
                            sAux=getApplicationContext().getPackageName();
                            shareBody = url + sAux;
                        }
                        sharingIntent.setType("text/plain");
                        String shareSub = "Hey! I'm using AllClear-FE to get acccess to credible and quality First Year Engineering (Mumbai University) needs. Download the app from this link and access the best notes and solutions for university exam.\n"+shareBody;
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "APP NAME");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareSub);
                        startActivity(Intent.createChooser(sharingIntent, "Share Using"));
                        break;
                    case R.id.contact:
                        finish();
                        startActivity(new Intent(SPSem2.this, ContactUs.class));
                        CustomIntent.customType(SPSem2.this,"fadein-to-fadeout");
                        break;
                    case R.id.help:
                        finish();
                        startActivity(new Intent(SPSem2.this, HelpFaqs.class));
                        CustomIntent.customType(SPSem2.this,"fadein-to-fadeout");
                        break;
                    case R.id.license:
                        finish();
                        startActivity(new Intent(SPSem2.this, Licenses.class));
                        CustomIntent.customType(SPSem2.this,"fadein-to-fadeout");
                        break;
                }
                // Returning false leaves the tapped item unhighlighted in the drawer.
                return false;
            }
        });

        lvam2sp=findViewById(R.id.lvam2sp);
        lvap2sp=findViewById(R.id.lvap2sp);
        lvac2sp=findViewById(R.id.lvac2sp);
        lvedsp=findViewById(R.id.lvedsp);
        lvspasp=findViewById(R.id.lvspasp);
        lvcssp=findViewById(R.id.lvcssp);

        // Each list gets a separate LinearLayoutManager because one layout manager cannot be
        // attached to two RecyclerViews.
        lvam2sp.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        lvap2sp.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        lvac2sp.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        lvedsp.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        lvspasp.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        lvcssp.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        // Each adapter starts with two empty string lists and its own RecyclerView; entries arrive
        // only through the update calls in the listeners below.
        final MySPadapter SPAdapter1=new MySPadapter(lvam2sp,SPSem2.this,new ArrayList<String>(),new ArrayList<String>());
        final MySPadapter SPAdapter2=new MySPadapter(lvap2sp,SPSem2.this,new ArrayList<String>(),new ArrayList<String>());
        final MySPadapter SPAdapter3=new MySPadapter(lvac2sp,SPSem2.this,new ArrayList<String>(),new ArrayList<String>());
        final MySPadapter SPAdapter4=new MySPadapter(lvedsp,SPSem2.this,new ArrayList<String>(),new ArrayList<String>());
        final MySPadapter SPAdapter5=new MySPadapter(lvspasp,SPSem2.this,new ArrayList<String>(),new ArrayList<String>());
        final MySPadapter SPAdapter6=new MySPadapter(lvcssp,SPSem2.this,new ArrayList<String>(),new ArrayList<String>());

        lvam2sp.setAdapter(SPAdapter1);
        lvap2sp.setAdapter(SPAdapter2);
        lvac2sp.setAdapter(SPAdapter3);
        lvedsp.setAdapter(SPAdapter4);
        lvspasp.setAdapter(SPAdapter5);
        lvcssp.setAdapter(SPAdapter6);
        // Reads from the app's default Realtime Database; the first subject's papers, for example,
        // sit at SEMESTER2/SPSEM2/SPAM2.
        mRootRef= FirebaseDatabase.getInstance().getReference();
        childRef=mRootRef.child("SEMESTER2");
        subChildRef=childRef.child("SPSEM2");
        am2sp=subChildRef.child("SPAM2");
        ap2sp=subChildRef.child("SPAP2");
        ac2sp=subChildRef.child("SPAC2");
        edsp=subChildRef.child("SPED");
        spasp=subChildRef.child("SPSPA");
        cssp=subChildRef.child("SPCS");

        // When attached, onChildAdded runs once for every existing child of the node, and again
        // for each child added later, on the main thread.
        am2spListener=am2sp.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // A child with key Paper1 and a string value becomes the pair (Paper1, that
                // value); getValue().toString() also turns a non-string value into text.
                String fileName = dataSnapshot.getKey().toString();
                String fileLink = dataSnapshot.getValue().toString();
                // The adapter is read back from the list, so this cast has to match the
                // MySPadapter type set on it above.
                MySPadapter myAdapter = (MySPadapter) lvam2sp.getAdapter();
                myAdapter.update(fileName, fileLink);
            }

            // Edits, removals and moves are not applied to the list; reopening the screen or using
            // refresh rebuilds it from the node.
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Same handling as the first listener, feeding the SPAP2 node into its own list.
        ap2spListener=ap2sp.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                String fileName = dataSnapshot.getKey().toString();
                String fileLink = dataSnapshot.getValue().toString();
                MySPadapter myAdapter = (MySPadapter) lvap2sp.getAdapter();
                myAdapter.update(fileName, fileLink);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Same handling, for the SPAC2 node.
        ac2spListener=ac2sp.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                String fileName = dataSnapshot.getKey().toString();
                String fileLink = dataSnapshot.getValue().toString();
                MySPadapter myAdapter = (MySPadapter) lvac2sp.getAdapter();
                myAdapter.update(fileName, fileLink);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Same handling, for the SPED node.
        edspListener=edsp.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                String fileName = dataSnapshot.getKey().toString();
                String fileLink = dataSnapshot.getValue().toString();
                MySPadapter myAdapter = (MySPadapter) lvedsp.getAdapter();
                myAdapter.update(fileName, fileLink);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Same handling, for the SPSPA node.
        spaspListener=spasp.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                String fileName = dataSnapshot.getKey().toString();
                String fileLink = dataSnapshot.getValue().toString();
                MySPadapter myAdapter = (MySPadapter) lvspasp.getAdapter();
                myAdapter.update(fileName, fileLink);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Same handling, for the SPCS node; all six listeners run independently, so the lists can
        // fill in any order.
        csspListener=cssp.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                String fileName = dataSnapshot.getKey().toString();
                String fileLink = dataSnapshot.getValue().toString();
                MySPadapter myAdapter = (MySPadapter) lvcssp.getAdapter();
                myAdapter.update(fileName, fileLink);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does it leave,
        // and it goes to the Semester2 screen, because the screens before this one were finished.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            startActivity(new Intent(SPSem2.this, Semester2.class));
            CustomIntent.customType(SPSem2.this,"fadein-to-fadeout");
        }
    }

    //Add refresh icon on the top
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu,menu);
        // Returning true makes the inflated refresh item appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh restarts this same activity with its original intent. The new instance reruns
        // onCreate, so new adapters refill from every node, and this instance's onDestroy detaches
        // the old listeners.
        if (item.getItemId() == R.id.refresh) {
            finish();
            startActivity(getIntent());
            CustomIntent.customType(SPSem2.this,"fadein-to-fadeout");
        }
        // Returning true reports every menu item as handled here.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the database listeners, so a finished screen is neither kept nor fed.
        am2sp.removeEventListener(am2spListener);
        ap2sp.removeEventListener(ap2spListener);
        ac2sp.removeEventListener(ac2spListener);
        edsp.removeEventListener(edspListener);
        spasp.removeEventListener(spaspListener);
        cssp.removeEventListener(csspListener);
    }
}
