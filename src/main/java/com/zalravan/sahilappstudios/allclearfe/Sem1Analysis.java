/*
 * Shows a single vertical list of first-semester analysis links, filled live from the
 * SEMESTER1/SEMANALYSISS1 node of the Firebase Realtime Database. onCreate sets up one banner ad,
 * the toolbar, and the navigation drawer with its header filled from the signed-in Firebase user.
 * It then attaches an adapter and a child listener that passes each child's key and value to that
 * adapter. The listener is kept in a field so onDestroy can remove it. Navigation, back and
 * refresh all finish this screen before starting the next one with a fade transition.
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

public class Sem1Analysis extends AppCompatActivity {

    /**
     * The only list on this screen; the listener reads its adapter back through getAdapter().
     */
    RecyclerView lvsem1analysis;

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    Toolbar toolbar;
    TextView textViewUserName;
    TextView textViewEmail;
    CircularImageView imageViewPhoto;
    FirebaseAuth mAuth;

    /**
     * The path runs root, then SEMESTER1, then SEMANALYSISS1; saSem1 is a field because onDestroy
     * detaches the listener from it.
     */
    DatabaseReference mRootRef,childRef, saSem1;
    /**
     * Holds the exact object addChildEventListener returned, which removeEventListener needs in
     * order to detach it.
     */
    ChildEventListener saSem1Listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which searches the view tree this layout creates.
        setContentView(R.layout.activity_sem1_analysis);
        // Starts the Mobile Ads SDK before the banner requests an ad.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        AdView mAdView1=findViewById(R.id.adView9);

        AdRequest adRequest1=new AdRequest.Builder().build();

        mAdView1.loadAd(adRequest1);

        toolbar=findViewById(R.id.toolbar);
        // Title and subtitle are set before the Toolbar becomes the action bar.
        toolbar.setTitle("Semester I");
        toolbar.setSubtitle("Analysis");
        setSupportActionBar(toolbar);

        drawerLayout=findViewById(R.id.drawerLayout);
        navigationView=findViewById(R.id.navigationView);
        // The header views live in the drawer's first header view, not in the activity layout.
        View header=navigationView.getHeaderView(0);
        textViewUserName=header.findViewById(R.id.textViewUserName);
        textViewEmail=header.findViewById(R.id.textViewEmail);
        imageViewPhoto=header.findViewById(R.id.imageViewPhoto);

        mAuth=FirebaseAuth.getInstance();
        // A signed-in user is expected here, since the header is filled straight from this object;
        // Glide loads the photo asynchronously.
        FirebaseUser firebaseUser=mAuth.getCurrentUser();

        Glide.with(this).load(firebaseUser.getPhotoUrl()).into(imageViewPhoto);
        textViewUserName.setText(firebaseUser.getDisplayName());
        textViewEmail.setText(firebaseUser.getEmail());

        // Links the toolbar icon to the drawer; syncState matches the icon to whether the drawer
        // is open.
        ActionBarDrawerToggle actionBarDrawerToggle=new ActionBarDrawerToggle(Sem1Analysis.this,drawerLayout,toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                // Screen-changing items finish this activity before starting the next, so it
                // leaves the back stack; sign-out clears the Firebase session first.
                switch (menuItem.getItemId())
                {
                    case R.id.home:
                        finish();
                        startActivity(new Intent(Sem1Analysis.this, MainPage.class));
                        CustomIntent.customType(Sem1Analysis.this,"fadein-to-fadeout");
                        break;
                    case R.id.signout:
                        mAuth.signOut();
                        finish();
                        startActivity(new Intent(Sem1Analysis.this, GoogleSignIn.class));
                        CustomIntent.customType(Sem1Analysis.this,"fadein-to-fadeout");
                        break;
                    case R.id.notifications:
                        finish();
                        startActivity(new Intent(Sem1Analysis.this,Notification.class));
                        CustomIntent.customType(Sem1Analysis.this,"fadein-to-fadeout");
                        break;
                    case R.id.Rate:
                        // Tries the store app's market URI first and falls back to the HTTP
                        // details page when no app handles that scheme.
                        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                        }
                        break;
                    case R.id.share:
                        // Shares a plain-text message ending with the store web link through a
                        // chooser, and this activity stays open underneath.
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
                        startActivity(new Intent(Sem1Analysis.this, ContactUs.class));
                        CustomIntent.customType(Sem1Analysis.this,"fadein-to-fadeout");
                        break;
                    case R.id.help:
                        finish();
                        startActivity(new Intent(Sem1Analysis.this, HelpFaqs.class));
                        CustomIntent.customType(Sem1Analysis.this,"fadein-to-fadeout");
                        break;
                    case R.id.license:
                        finish();
                        startActivity(new Intent(Sem1Analysis.this, Licenses.class));
                        CustomIntent.customType(Sem1Analysis.this,"fadein-to-fadeout");
                        break;
                }
                // Returning false leaves the tapped item unhighlighted.
                return false;
            }
        });

        lvsem1analysis=findViewById(R.id.lvsem1analysis);

        //setting adapter
        lvsem1analysis.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        // The adapter starts with two empty string lists; entries arrive only through the
        // listener's update calls.
        final MySAadapter SA1Adapter=new MySAadapter(lvsem1analysis, Sem1Analysis.this,new ArrayList<String>(),new ArrayList<String>());
        lvsem1analysis.setAdapter(SA1Adapter);
        mRootRef= FirebaseDatabase.getInstance().getReference();
        childRef=mRootRef.child("SEMESTER1");
        saSem1=childRef.child("SEMANALYSISS1");

        // onChildAdded runs once for each existing child when attached, and again for each child
        // added later.
        saSem1Listener=saSem1.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // A child with key Paper1 and a string value becomes the pair (Paper1, that
                // value).
                String fileName = dataSnapshot.getKey().toString();
                String fileLink = dataSnapshot.getValue().toString();
                // This cast must match the MySAadapter set on the list above.
                MySAadapter myAdapter = (MySAadapter) lvsem1analysis.getAdapter();
                myAdapter.update(fileName, fileLink);
            }

            // Edits, removals and moves are not applied to the list; refresh or reopening rebuilds
            // it.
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
        // An open drawer is closed first; otherwise back goes to the Semester1 screen, since
        // earlier screens were finished.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            startActivity(new Intent(Sem1Analysis.this,Semester1.class));
            CustomIntent.customType(Sem1Analysis.this,"fadein-to-fadeout");
        }
    }

    //Add refresh icon on the top
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh restarts this activity with its original intent, so onCreate reruns and the list
        // refills, while this instance's onDestroy detaches the old listener.
        if (item.getItemId() == R.id.refresh) {
            finish();
            startActivity(getIntent());
            CustomIntent.customType(Sem1Analysis.this,"fadein-to-fadeout");
        }
        // Every menu item is reported as handled.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the database listener, so a finished screen is neither kept nor fed.
        saSem1.removeEventListener(saSem1Listener);
    }
}
