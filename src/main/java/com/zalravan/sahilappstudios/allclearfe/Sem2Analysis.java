/*
 * Shows a list of second-semester analysis files that is filled live from the realtime database
 * path SEMESTER2/SEMANALYSISS2. onCreate sets up the toolbar, a banner ad, and a navigation drawer
 * whose header shows the signed-in user's photo, name and email. It then attaches an empty
 * MySAadapter to the RecyclerView and registers a child listener that passes each child's key and
 * value to that adapter. The listener is kept in a field so onDestroy can detach it. Leaving
 * through the drawer or the back button finishes this screen, starts the target and plays a fade
 * transition.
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
import android.view.MenuInflater;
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

public class Sem2Analysis extends AppCompatActivity {

    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    TextView textViewUserName,textViewEmail;
    CircularImageView imageViewPhoto;
    FirebaseAuth mAuth;
    RecyclerView lvsem2analysis;
    /**
     * Reference chain root → SEMESTER2 → SEMANALYSISS2; saSem2 is the exact reference the listener
     * is added to, and the same one it is removed from in onDestroy.
     */
    DatabaseReference mRootRef, childRef, saSem2;
    /**
     * The handle returned by addChildEventListener, kept only so the same listener can be passed
     * to removeEventListener.
     */
    ChildEventListener saSem2Listener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sem2_analysis);

        // Initialises the mobile ads SDK before the banner below sends its request.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView15 = findViewById(R.id.adView15);
        AdRequest adRequest15 = new AdRequest.Builder().build();
        mAdView15.loadAd(adRequest15);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Semester II");
        toolbar.setSubtitle("Analysis");


        setSupportActionBar(toolbar);

        drawerLayout=findViewById(R.id.drawerLayout);
        navigationView=findViewById(R.id.navigationView);
        // Header view 0 is the drawer header layout that holds the user's photo, name and email
        // views.
        View view= navigationView.getHeaderView(0);
        textViewUserName=view.findViewById(R.id.textViewUserName);
        textViewEmail=view.findViewById(R.id.textViewEmail);
        imageViewPhoto=view.findViewById(R.id.imageViewPhoto);
        mAuth=FirebaseAuth.getInstance();
        // Assumes a user is signed in when this screen opens, since the next three lines read that
        // user's photo, name and email.
        FirebaseUser firebaseUser= mAuth.getCurrentUser();


        // Glide fetches the photo URL asynchronously and puts the result into the circular header
        // image.
        Glide.with(this).load(firebaseUser.getPhotoUrl()).into(imageViewPhoto);
        textViewUserName.setText(firebaseUser.getDisplayName());
        textViewEmail.setText(firebaseUser.getEmail());

        // The toggle links the drawer to the toolbar's menu icon; syncState makes the icon match
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home:


                        // finish() comes before startActivity so this screen leaves the back
                        // stack, and pressing back in the target cannot return here.
                        finish();
                        Intent intent=new Intent(Sem2Analysis.this,MainPage.class);
                        startActivity(intent);
                        // Applies the fade transition to the switch that startActivity has just
                        // requested, so it has to come after that call.
                        CustomIntent.customType(Sem2Analysis.this,"fadein-to-fadeout");
                        break;
                    // Builds a plain-text share message that ends with this app's store link, and
                    // lets the user pick the receiving app from a chooser.
                    case R.id.share: Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        String stringlink;
                        final String appPackageName = getApplicationContext().getPackageName();
                        try {
                            // The link is built from the runtime package name, so it points at the
                            // listing for whichever package id this build has.
                            stringlink = "https://play.google.com/store/apps/details?id=" + appPackageName;
                        } catch (android.content.ActivityNotFoundException anfe) {
                            stringlink = "https://play.google.com/store/apps/details?id=" + appPackageName;
                        }
                        sendIntent.setType("text/plain");
                        String text = "Hey! I'm using AllClear-FE to get acccess to credible and quality First Year Engineering (Mumbai University) needs. Download the app from this link and access the best notes and solutions for university exam.\n" + stringlink;
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "APP NAME");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                        startActivity(Intent.createChooser(sendIntent, "Share Using"));
                        break;
                    case R.id.license:
                        finish();
                        Intent intent2=new Intent(Sem2Analysis.this,Licenses.class);
                        startActivity(intent2);
                        CustomIntent.customType(Sem2Analysis.this,"fadein-to-fadeout");
                        break;
                    case R.id.signout:
                        // Signs out before the sign-in screen starts, so that screen finds no
                        // current user.
                        mAuth.signOut();
                        finish();
                        Intent intent3=new Intent(Sem2Analysis.this,GoogleSignIn.class);
                        startActivity(intent3);
                        CustomIntent.customType(Sem2Analysis.this,"fadein-to-fadeout");
                        break;
                    case R.id.contact:
                        finish();
                        Intent intent4=new Intent(Sem2Analysis.this,ContactUs.class);
                        startActivity(intent4);
                        CustomIntent.customType(Sem2Analysis.this,"fadein-to-fadeout");
                        break;
                    case R.id.Rate:
                        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // These flags keep the store page out of this task's history and open it
                        // as a separate task, so pressing back there does not land inside the
                        // store.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // Used when no installed app handles the market: scheme; the web store
                            // page is opened instead.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                        }
                        break;

                    case R.id.help:
                        finish();
                        Intent intent5=new Intent(Sem2Analysis.this,HelpFaqs.class);
                        startActivity(intent5);
                        CustomIntent.customType(Sem2Analysis.this,"fadein-to-fadeout");
                        break;

                    case R.id.notifications:
                        finish();
                        Intent intent6=new Intent(Sem2Analysis.this,Notification.class);
                        startActivity(intent6);
                        CustomIntent.customType(Sem2Analysis.this,"fadein-to-fadeout");
                        break;


                }
                // Returning false means the tapped item is not shown as selected in the drawer.
                return false;
            }
        });
        ///////////////// RECYCLER VIEW////////////////

        lvsem2analysis=findViewById(R.id.lvsem2analysis);
        // Vertical and not reversed, so rows appear top to bottom in the order the adapter holds
        // them.
        lvsem2analysis.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter starts with two empty lists, and rows appear only through the update calls
        // made by the listener below.
        MySAadapter mySAadapter=new MySAadapter(lvsem2analysis,this,new ArrayList<String>(),new ArrayList<String>());
        lvsem2analysis.setAdapter(mySAadapter);
        mRootRef = FirebaseDatabase.getInstance().getReference();
        childRef = mRootRef.child("SEMESTER2");
        saSem2 = childRef.child("SEMANALYSISS2");
        // The listener gets one onChildAdded for each child already under the path, then one for
        // each child added later, until it is removed.
        saSem2Listener=saSem2.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousKey) {

                // For a child with key "Paper A" and a string value V, this calls update("Paper
                // A", V): the key becomes the shown name and the value the link.
                String fileName = dataSnapshot.getKey().toString();
                String fileLink = dataSnapshot.getValue().toString();

                // Reads the adapter back from the RecyclerView, so updates go to whatever adapter
                // the list is showing.
                MySAadapter mySAadapter=(MySAadapter)lvsem2analysis.getAdapter();
                mySAadapter.update(fileName,fileLink);
            }

            // Changes, removals and moves are ignored, so the list only grows while the screen is
            // open; Refresh rebuilds it.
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
        });


    }
    @Override
    public void onBackPressed() {

        // The first back press closes an open drawer; only with the drawer closed does back leave
        // the screen.
        if(drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else
        {
            finish();
            // Opens the Semester2 screen directly instead of relying on the back stack.
            Intent intent=new Intent(Sem2Analysis.this,Semester2.class);
            startActivity(intent);
            CustomIntent.customType(Sem2Analysis.this,"fadein-to-fadeout");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        // Adds the refresh_menu items to the toolbar; returning true makes the menu show.
        menuInflater.inflate(R.menu.refresh_menu, menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.refresh:
               // Finishes and relaunches with the same intent; the new instance runs onCreate
               // again with an empty adapter and a new listener, so the list is reloaded from the
               // database, and the old instance's onDestroy removes its listener.
               finish();
                startActivity(getIntent());
                CustomIntent.customType(Sem2Analysis.this,"fadein-to-fadeout");
                break;
        }


        // Returns true for every item, marking the selection as handled even when it is not
        // refresh.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the database listener, so a finished screen is neither kept nor fed.
        saSem2.removeEventListener(saSem2Listener);
    }
}
