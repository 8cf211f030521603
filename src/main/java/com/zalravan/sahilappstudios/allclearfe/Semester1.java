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

public class Semester1 extends AppCompatActivity {

    /**
     * One button per section of the semester: syllabus, the five sections that open other screens,
     * and the lab manual.
     */
    Button buttonsyllS1,buttonqpS1,buttonsnS1,buttonspS1,buttonbpS1,buttonanlyS1,buttonlmS1;
    /**
     * The latest value read from SYLLABUS/SEM1; null until the listener delivers a child, and read
     * by the syllabus button.
     */
    String url;
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    TextView textViewUserName,textViewEmail;
    CircularImageView imageViewPhoto;
    FirebaseAuth mAuth;
    /**
     * Reference chain root → SYLLABUS → SEM1; syllabusSem1 is also the reference the listener is
     * removed from in onDestroy.
     */
    DatabaseReference mRootRef, childRef, syllabusSem1;
    ChildEventListener syllabusSem1Listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semester1);

        // Initialises the ads SDK, then loads two banners, each with its own request.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView1);
        AdView mAdView2 = findViewById(R.id.nAdView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView2.loadAd(adRequest2);

        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("First Year Engineering");
        toolbar.setSubtitle("Semester I");
        setSupportActionBar(toolbar);


        buttonsyllS1=findViewById(R.id.buttonsyllS1);
        buttonqpS1=findViewById(R.id.buttonqpS1);
        buttonsnS1=findViewById(R.id.buttonsnS1);
        buttonspS1=findViewById(R.id.buttonspS1);
        buttonbpS1=findViewById(R.id.buttonbpS1);
        buttonanlyS1=findViewById(R.id.buttonanlyS1);
        buttonlmS1=findViewById(R.id.buttonlmS1);


        mRootRef = FirebaseDatabase.getInstance().getReference();
        childRef = mRootRef.child("SYLLABUS");
        syllabusSem1 = childRef.child("SEM1");

        // Registered during onCreate, so the syllabus URL is usually fetched before the user taps
        // the button; the listener stays active until onDestroy.
        syllabusSem1Listener=syllabusSem1.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousKey) {

                // Each added child overwrites url, so the last child delivered wins: with two
                // children under SEM1, the button opens the second one's value.
                url = dataSnapshot.getValue().toString();
            }

            // Changed values are ignored, so an edited syllabus link is only picked up when the
            // activity is created again.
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


        buttonsyllS1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps only show a toast and do not touch url or start anything.
                if (!isConnected(Semester1.this)) {
                    Toast.makeText(Semester1.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                } else {
                    // A null url means the listener has not delivered a child yet, either because
                    // the read is still in flight or because SEM1 is empty, so the user is asked
                    // to wait.
                    if( url != null ){
                        Intent intent = new Intent(Semester1.this, PDFViewerD.class);
                        // Passes the link under the "LOAD_URL" extra key for PDFViewerD to read.
                        intent.putExtra("LOAD_URL", url);
                        // This is the one button that does not call finish(), so back from the
                        // viewer returns to this hub.
                        startActivity(intent);


                    }
                    else
                    {
                        Toast.makeText(Semester1.this,"Wait a moment till file loads from the server",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // This button and the five after it share one pattern: check the connection, finish this
        // hub, start the target screen and play the fade transition.
        buttonqpS1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConnected(Semester1.this)) {
                    Toast.makeText(Semester1.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                } else {
                    // Finishing here removes the hub from the back stack, so target screens open
                    // their parent explicitly on back, as Sem2Analysis does with Semester2.
                    finish();
                    Intent intent=new Intent(Semester1.this,QPSem1.class);
                    startActivity(intent);
                    CustomIntent.customType(Semester1.this,"fadein-to-fadeout");
                }
            }
        });

        buttonsnS1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConnected(Semester1.this)) {
                    Toast.makeText(Semester1.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                    Intent intent=new Intent(Semester1.this,SNSem1.class);
                    startActivity(intent);
                    CustomIntent.customType(Semester1.this,"fadein-to-fadeout");
                }
            }
        });

        buttonspS1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConnected(Semester1.this)) {
                    Toast.makeText(Semester1.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                    Intent intent=new Intent(Semester1.this,SPSem1.class);
                    startActivity(intent);
                    CustomIntent.customType(Semester1.this,"fadein-to-fadeout");
                }
            }
        });

        buttonbpS1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConnected(Semester1.this)) {
                    Toast.makeText(Semester1.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                    Intent intent=new Intent(Semester1.this,BlueprintS1.class);
                    startActivity(intent);
                    CustomIntent.customType(Semester1.this,"fadein-to-fadeout");
                }
            }
        });

        buttonanlyS1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConnected(Semester1.this)) {
                    Toast.makeText(Semester1.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                    Intent intent=new Intent(Semester1.this,Sem1Analysis.class);
                    startActivity(intent);
                    CustomIntent.customType(Semester1.this,"fadein-to-fadeout");
                }
            }
        });

        buttonlmS1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConnected(Semester1.this)) {
                    Toast.makeText(Semester1.this, "No Internet Connection. Turn On the internet connection and try again.", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                    Intent intent=new Intent(Semester1.this,LabManualS1.class);
                    startActivity(intent);
                    CustomIntent.customType(Semester1.this,"fadein-to-fadeout");
                }
            }
        });




        // Drawer setup does not depend on the button or database setup above, so the order of
        // these blocks does not matter.
        drawerLayout=findViewById(R.id.drawerLayout);
        navigationView=findViewById(R.id.navigationView);
        View view= navigationView.getHeaderView(0);
        textViewUserName=view.findViewById(R.id.textViewUserName);
        textViewEmail=view.findViewById(R.id.textViewEmail);
        imageViewPhoto=view.findViewById(R.id.imageViewPhoto);
        mAuth=FirebaseAuth.getInstance();
        // Assumes a user is signed in, since the header's photo, name and email are read from this
        // user.
        FirebaseUser firebaseUser= mAuth.getCurrentUser();


        // Glide loads the profile photo asynchronously into the circular header view.
        Glide.with(this).load(firebaseUser.getPhotoUrl()).into(imageViewPhoto);
        textViewUserName.setText(firebaseUser.getDisplayName());
        textViewEmail.setText(firebaseUser.getEmail());

        // Links the drawer to the toolbar's menu icon; syncState makes the icon match the drawer's
        // current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Uses the same drawer actions as the other screens: most finish this one and open the
        // target with a fade transition.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home:


                        finish();
                        Intent intent=new Intent(Semester1.this,MainPage.class);
                        startActivity(intent);
                        CustomIntent.customType(Semester1.this,"fadein-to-fadeout");
                        break;
                    // Builds a plain-text message ending with this app's store link and offers it
                    // through a chooser.
                    case R.id.share: Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        String stringlink;
                        final String appPackageName = getApplicationContext().getPackageName();
                        try {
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
                        Intent intent2=new Intent(Semester1.this,Licenses.class);
                        startActivity(intent2);
                        CustomIntent.customType(Semester1.this,"fadein-to-fadeout");
                        break;
                    case R.id.signout:
                        // Signs out before the sign-in screen starts, so that screen finds no
                        // current user.
                        mAuth.signOut();
                        finish();
                        Intent intent3=new Intent(Semester1.this,GoogleSignIn.class);
                        startActivity(intent3);
                        CustomIntent.customType(Semester1.this,"fadein-to-fadeout");
                        break;
                    case R.id.contact:
                        finish();
                        Intent intent4=new Intent(Semester1.this,ContactUs.class);
                        startActivity(intent4);
                        CustomIntent.customType(Semester1.this,"fadein-to-fadeout");
                        break;
                    case R.id.Rate:
                        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // Keeps the store page out of this task's history and opens it in its own
                        // task.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // Falls back to the web store page when no app handles the market:
                            // scheme.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                        }
                        break;

                    case R.id.help:
                        finish();
                        Intent intent5=new Intent(Semester1.this,HelpFaqs.class);
                        startActivity(intent5);
                        CustomIntent.customType(Semester1.this,"fadein-to-fadeout");
                        break;

                    case R.id.notifications:
                        finish();
                        Intent intent6=new Intent(Semester1.this,Notification.class);
                        startActivity(intent6);
                        CustomIntent.customType(Semester1.this,"fadein-to-fadeout");
                        break;
                }
                // Returning false leaves the tapped drawer item unselected.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Back closes an open drawer first; otherwise it finishes this screen and opens MainPage.
        if(drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else
        {
            finish();
            Intent intent=new Intent(Semester1.this,MainPage.class);
            startActivity(intent);
            CustomIntent.customType(Semester1.this,"fadein-to-fadeout");
        }

    }

    // CHECK INTERNET CONNECTIVITY
    public boolean isConnected(Context context) {
        // Gets the system connectivity service from the given context.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, which the first check treats as offline.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // The active network must be connected or still connecting before the per-type checks run.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            // Wi-Fi and mobile are queried separately, and either can be null on a device without
            // that radio, so each is null-checked before use.
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // True only when Wi-Fi or mobile is up: for example, an active network that is
            // neither, with both Wi-Fi and mobile down, gives false.
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting())){
                return true;
            }else{
                return false;
            }

        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the database listener, so a finished screen is neither kept nor fed.
        syllabusSem1.removeEventListener(syllabusSem1Listener);
    }
}
