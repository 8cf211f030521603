/*
 * Shows the second-semester hub screen: a toolbar, two banner ads, seven buttons that open
 * study-material screens, and a navigation drawer that shows the signed-in user's profile.
 * onCreate wires all of it. A Realtime Database child listener under SYLLABUS/SEM2 copies incoming
 * child values into the url field, and the syllabus button later hands that field to PDFViewerD,
 * so that button only opens a file after at least one child has arrived. Every button first asks
 * isConnected and shows a toast when offline. onDestroy detaches the listener that onCreate added.
 */
package com.zalravan.sahilappstudios.allclearfe;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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

import maes.tech.intentanim.CustomIntent;

/**
 * Most exits from this screen, whether through buttons, drawer items or back, call finish before
 * starting the next activity, so this screen is not left underneath it; the syllabus viewer is the
 * one exception.
 */
public class Semester2 extends AppCompatActivity {

    /**
     * The seven buttons are bound in onCreate from layout ids of the same names, and each one gets
     * its own click listener there.
     */
    Button buttonsyllS2;
    Button buttonqpS2;
    Button buttonsnS2;
    Button buttonspS2;
    Button buttonbpS2;
    Button buttonanlyS2;
    Button buttonlmS2;
    Toolbar toolbar;

    NavigationView navigationView;
    DrawerLayout drawerLayout;

    /**
     * Kept as a field so the drawer's sign-out item calls signOut on the same instance that
     * onCreate read the current user from.
     */
    FirebaseAuth mAuth;
    TextView textViewUserName;
    TextView textViewEmail;
    CircularImageView imageViewPhoto;

    //DECLARATIONS FOR SYLLABUS DOWNLOAD

    DatabaseReference mRootRef;
    /**
     * Reference chain built in onCreate: database root, then child SYLLABUS, then its child SEM2.
     */
    DatabaseReference childRef;
    /**
     * Null until the first child of SEM2 is delivered; after that it holds the value of the most
     * recently added child as a string. It is written by the database callback and read by the
     * syllabus click handler, and both run on the main thread.
     */
    String url;
    DatabaseReference syllabusSem2;
    /**
     * Holds the listener object returned by addChildEventListener so that onDestroy can remove
     * exactly this listener.
     */
    ChildEventListener syllabusSem2Listener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, including both ad views and the
        // drawer, or the later calls on those views fail.
        setContentView(R.layout.activity_semester2);

        //Toolbar
        toolbar = findViewById(R.id.toolbar);
        // Title and subtitle are set before setSupportActionBar, so the action bar starts out with
        // these texts.
        toolbar.setTitle("First Year Engineering");
        toolbar.setSubtitle("Semester II");
        setSupportActionBar(toolbar);
        //AdMob Phunctionality
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        // Each of the two banner views gets its own freshly built request and loads it
        // independently of the other.
        AdView mAdView = findViewById(R.id.adView2);
        AdView mAdView2 = findViewById(R.id.nAdView3);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView2.loadAd(adRequest2);
        buttonsyllS2 = findViewById(R.id.buttonsyllS2);
        buttonqpS2 = findViewById(R.id.buttonqpS2);
        buttonsnS2 = findViewById(R.id.buttonsnS2);
        buttonspS2 = findViewById(R.id.buttonspS2);
        buttonbpS2 = findViewById(R.id.buttonbpS2);
        buttonanlyS2 = findViewById(R.id.buttonanlyS2);
        buttonlmS2 = findViewById(R.id.buttonlmS2);

        //Database for getting download link address of Syllabus
        mRootRef = FirebaseDatabase.getInstance().getReference();
        childRef = mRootRef.child("SYLLABUS");
        syllabusSem2 = childRef.child("SEM2");
        // addChildEventListener first calls onChildAdded once for each existing child of SEM2,
        // then again for any child added later. With several children, url ends up holding
        // whichever one arrived last.
        syllabusSem2Listener=syllabusSem2.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // toString turns any stored type into text, so a string value is passed on as it
                // is and a number becomes its decimal form.
                url = dataSnapshot.getValue().toString();

            }

            // Edits to an existing child are ignored, so a changed link only reaches url when this
            // activity is created again.
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            // Removing a child leaves url unchanged, so the last delivered value stays in use.
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            // A cancelled read leaves url as it was; if nothing had arrived yet, syllabus clicks
            // keep showing the wait toast.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        buttonsyllS2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first, so an offline user gets the no-internet toast
                // even when url is already loaded.
                if (!isConnected(Semester2.this)){
                    Toast.makeText(Semester2.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
                else if (url != null) {
                    // Unlike the other buttons, this path does not finish the activity, so backing
                    // out of the viewer returns here. The link is passed under the extra key
                    // LOAD_URL.
                    Intent in = new Intent(Semester2.this, PDFViewerD.class);
                    in.putExtra("LOAD_URL", url);
                    startActivity(in);
                } else {
                    // Reached while url is still null, meaning no child of SEM2 has been delivered
                    // yet.
                    Toast.makeText(Semester2.this, "Wait a moment till file loads from the server", Toast.LENGTH_SHORT).show();

                }
            }
        });

        buttonqpS2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isConnected(Semester2.this)){
                    Toast.makeText(Semester2.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
                else {
                    // finish is called before startActivity; the CustomIntent call comes after
                    // startActivity so the fade applies to this switch.
                    finish();
                    startActivity(new Intent(Semester2.this, QPSem2.class));
                    CustomIntent.customType(Semester2.this, "fadein-to-fadeout");
                }
            }
        });

        // Same pattern as the question-paper button, with SNSem2 as the target screen.
        buttonsnS2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isConnected(Semester2.this)){
                    Toast.makeText(Semester2.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
                else {
                    finish();
                    startActivity(new Intent(Semester2.this, SNSem2.class));
                    CustomIntent.customType(Semester2.this, "fadein-to-fadeout");
                }
            }
        });

        // Same pattern, with SPSem2 as the target screen.
        buttonspS2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isConnected(Semester2.this)){
                    Toast.makeText(Semester2.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
                else {
                    finish();
                    startActivity(new Intent(Semester2.this, SPSem2.class));
                    CustomIntent.customType(Semester2.this, "fadein-to-fadeout");
                }
            }
        });

        // Same pattern, with BlueprintS2 as the target screen.
        buttonbpS2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isConnected(Semester2.this)){
                    Toast.makeText(Semester2.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
                else {
                    finish();
                    startActivity(new Intent(Semester2.this, BlueprintS2.class));
                    CustomIntent.customType(Semester2.this, "fadein-to-fadeout");
                }
            }
        });

        // Same pattern, with Sem2Analysis as the target screen.
        buttonanlyS2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isConnected(Semester2.this)){
                    Toast.makeText(Semester2.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
                else {
                    finish();
                    startActivity(new Intent(Semester2.this, Sem2Analysis.class));
                    CustomIntent.customType(Semester2.this, "fadein-to-fadeout");
                }
            }
        });

        // Same pattern, with LabManualS2 as the target screen.
        buttonlmS2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isConnected(Semester2.this)){
                    Toast.makeText(Semester2.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
                else {
                    finish();
                    startActivity(new Intent(Semester2.this, LabManualS2.class));
                    CustomIntent.customType(Semester2.this, "fadein-to-fadeout");
                }
            }
        });



        //MAKING THE NAV VIEW WORK (DRAWER LAYOUT)
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);

        // Index 0 selects the first header view of the navigation view; the name, email and photo
        // views are looked up inside it, not in the activity layout.
        View hView = navigationView.getHeaderView(0);
        textViewUserName = hView.findViewById(R.id.textViewUserName);
        textViewEmail = hView.findViewById(R.id.textViewEmail);
        imageViewPhoto = hView.findViewById(R.id.imageViewPhoto);


        mAuth=FirebaseAuth.getInstance();
        // A user must already be signed in when this screen opens, because the result is used
        // directly for the photo, name and email.
        FirebaseUser user=mAuth.getCurrentUser();
        // Glide fetches the photo in the background and places it into the circular image view
        // once it has loaded.
        Glide.with(this).load(user.getPhotoUrl()).into(imageViewPhoto);
        textViewUserName.setText(user.getDisplayName());
        textViewEmail.setText(user.getEmail());

        // The toggle adds the drawer button to the toolbar, and the two string ids are its
        // accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new
                ActionBarDrawerToggle
                (this, drawerLayout, toolbar, R.string.navigation_drawer_open, R
                        .string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState sets the toolbar indicator to match the drawer's current open or closed state;
        // without it the icon may not show correctly on first display.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(new
                                                                 NavigationView
                                                                         .OnNavigationItemSelectedListener() {
                                                                     @Override
                                                                     public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                                                                         // Each case that leaves for another app screen
                                                                         // follows the same order as the buttons: finish,
                                                                         // startActivity, then the fade transition. Rate and
                                                                         // share open external apps and keep this screen.
                                                                         switch (item.getItemId()){
                                                                             case R.id.home:
                                                                                 finish();
                                                                                 startActivity(new Intent(Semester2.this,MainPage.class));
                                                                                 CustomIntent.customType(Semester2.this,"fadein-to-fadeout");
                                                                                 break;
                                                                             case R.id.signout:
                                                                                 // signOut runs before the sign-in screen starts, so
                                                                                 // that screen finds no current user.
                                                                                 mAuth.signOut();
                                                                                 finish();
                                                                                 startActivity(new Intent(Semester2.this,GoogleSignIn.class));
                                                                                 CustomIntent.customType(Semester2.this,"fadein-to-fadeout");

                                                                                 break;
                                                                             case R.id.Rate:
                                                                                 // The market scheme asks a store app to open this
                                                                                 // app's listing. The flags keep the store out of
                                                                                 // this task's history and place it in a separate
                                                                                 // document task.
                                                                                 Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                                                                                 Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                                                                 i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                                                                 try {
                                                                                     startActivity(i);
                                                                                 } catch (ActivityNotFoundException e) {
                                                                                     startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                                                                                 }
                                                                                 break;
                                                                             case R.id.share:
                                                                                 Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                                                                 // This local url shadows the activity's url field,
                                                                                 // so building the share link never changes the
                                                                                 // syllabus link.
                                                                                 String url;
                                                                                 String urlstatic;
                                                                                 String playstoreurl = getApplicationContext().getPackageName();
                                                                                 try {
                                                                                     urlstatic = "https://play.google.com/store/apps/details?id=";
                                                                                     url = urlstatic + playstoreurl;
                                                                                 } catch (ActivityNotFoundException anfe) {
                                                                                     urlstatic = "https://play.google.com/store/apps/details?id=";
                                                                                     url = urlstatic + playstoreurl;
                                                                                 }
                                                                                 sharingIntent.setType("text/plain");
                                                                                 // The shared text is the fixed message, a newline,
                                                                                 // and then the store link built from this app's
                                                                                 // package name.
                                                                                 String shareBody = "Hey! I'm using AllClear-FE to get acccess to credible and quality First Year Engineering (Mumbai University) needs. Download the app from this link and access the best notes and solutions for university exam." + "\n" + url;
                                                                                 sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "APP NAME");
                                                                                 sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                                                                 // The chooser lets the user pick the target app each
                                                                                 // time, even if a default handler is set for plain
                                                                                 // text.
                                                                                 startActivity(Intent.createChooser(sharingIntent, "Share Using"));
                                                                                 break;
                                                                             case R.id.contact:
                                                                                 finish();
                                                                                 startActivity(new Intent(Semester2.this,ContactUs.class));
                                                                                 CustomIntent.customType(Semester2.this,"fadein-to-fadeout");
                                                                                 break;
                                                                             case R.id.notifications:
                                                                                 finish();
                                                                                 startActivity(new Intent(Semester2.this,Notification.class));
                                                                                 CustomIntent.customType(Semester2.this,"fadein-to-fadeout");
                                                                                 break;
                                                                             case R.id.help:
                                                                                 finish();
                                                                                 startActivity(new Intent(Semester2.this,HelpFaqs.class));
                                                                                 CustomIntent.customType(Semester2.this,"fadein-to-fadeout");
                                                                                 break;
                                                                             case R.id.license:
                                                                                 finish();
                                                                                 startActivity(new Intent(Semester2.this,Licenses.class));
                                                                                 CustomIntent.customType(Semester2.this,"fadein-to-fadeout");
                                                                                 break;
                                                                         }

                                                                         // Returning false tells the navigation view not to
                                                                         // mark the tapped item as selected, so no drawer
                                                                         // entry stays highlighted.
                                                                         return false;
                                                                     }
                                                                 });



    }

    @Override
    public void onBackPressed(){
        // Back closes an open drawer first. Only when the drawer is already closed does it leave,
        // going to MainPage with the same finish-then-fade order used elsewhere.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else {
            finish();
            startActivity(new Intent(Semester2.this,MainPage.class));
            CustomIntent.customType(Semester2.this,"fadein-to-fadeout");
        }
    }

    //////////////////////////TO CHECK EXISTING INTERNET CONNECTION//////////////////////////////////
    public boolean isConnected(Context context) {
        // Returns true only when there is an active network that is connected or connecting, and
        // the WIFI or MOBILE network type is also connected or connecting.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, for example in
        // airplane mode, which gives false here.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Example: if the active network is of another type, such as ethernet, while neither
            // WIFI nor MOBILE is connected, this test fails and the method returns false.
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else
                return false;
        } else
            return false;
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, and the listener is removed after it.
        super.onDestroy();
        // Detaches the database listener, so a finished screen is neither kept nor fed.
        syllabusSem2.removeEventListener(syllabusSem2Listener);
    }
}
