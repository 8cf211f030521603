package com.zalravan.sahilappstudios.allclearfe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class QPSem1 extends AppCompatActivity {
    /**
     * Each list is matched to a database node and a listener by a shared name part, for example
     * lvam1qp with am1qp and am1qpListener; the other five groups follow the same pattern.
     */
    RecyclerView lvam1qp,lvap1qp,lvac1qp,lvemqp,lvbeeqp,lvesqp;
    DatabaseReference mRootRef,childRef,subChildRef,am1qp,ap1qp,ac1qp,emqp,beeqp,esqp;
    /**
     * The listeners are kept in fields because onDestroy needs the exact instances that
     * addChildEventListener returned in order to remove them.
     */
    ChildEventListener am1qpListener,ap1qpListener,ac1qpListener,emqpListener,beeqpListener,esqpListener;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    Toolbar toolbar;
    FirebaseAuth mAuth;
    TextView textViewEmail,textViewUserName;
    CircularImageView imageViewPhoto;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qpsem1);

        // The Mobile Ads SDK is initialized before any AdView loads a request.
        MobileAds.initialize(QPSem1.this,"ca-app-pub-0000000000000000~0000000000");
        AdView adView5= findViewById(R.id.adView5);
        AdView nAdView4 = findViewById(R.id.nAdView4);
        AdView nAdView41 = findViewById(R.id.nAdView41);

        // Each of the three banners gets its own AdRequest and loads it on its own, so one banner
        // failing does not stop the others.
        AdRequest adRequest5 = new AdRequest.Builder().build();
        AdRequest adRequest6 = new AdRequest.Builder().build();
        AdRequest adRequest7 = new AdRequest.Builder().build();

        adView5.loadAd(adRequest5);
        nAdView4.loadAd(adRequest6);
        nAdView41.loadAd(adRequest7);


        // The title and subtitle are set before setSupportActionBar so the toolbar already has
        // them when it becomes the action bar.
        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("Semester I");
        toolbar.setSubtitle("Question Papers");
        setSupportActionBar(toolbar);

        drawerLayout=findViewById(R.id.drawerLayout);
        navigationView=findViewById(R.id.navigationView);
        // Index 0 is the first header inflated into the NavigationView, so the user fields are
        // found inside that header and not in the activity layout.
        View headerview = navigationView.getHeaderView(0);
        textViewUserName=headerview.findViewById(R.id.textViewUserName);
        textViewEmail = headerview.findViewById(R.id.textViewEmail);
        imageViewPhoto = headerview.findViewById(R.id.imageViewPhoto);
        mAuth = FirebaseAuth.getInstance();

        // The drawer header shows the account held by FirebaseAuth at creation time: Glide loads
        // the photo URL into the circular image, and the name and email go into the text views.
        FirebaseUser user = mAuth.getCurrentUser();
        Glide.with(QPSem1.this).load(user.getPhotoUrl()).into(imageViewPhoto);
        textViewUserName.setText(user.getDisplayName());
        textViewEmail.setText(user.getEmail());


        // The toggle links the drawer to the toolbar's navigation icon. syncState sets the icon to
        // match whether the drawer is open right now.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(QPSem1.this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        // Handles drawer item taps by item id. Screen-changing items finish this activity before
        // starting the target, so this screen is not left behind in the back stack.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    // CustomIntent.customType is called after startActivity so that the fade
                    // applies to the transition just started.
                    case R.id.home:
                        finish();
                        startActivity(new Intent(QPSem1.this, MainPage.class));
                        CustomIntent.customType(QPSem1.this,"fadein-to-fadeout");
                        break;

                    case R.id.contact:
                        finish();
                        startActivity(new Intent(QPSem1.this, ContactUs.class));
                        CustomIntent.customType(QPSem1.this,"fadein-to-fadeout");
                        break;

                    case R.id.help:
                        finish();
                        startActivity(new Intent(QPSem1.this, HelpFaqs.class));
                        CustomIntent.customType(QPSem1.this,"fadein-to-fadeout");
                        break;

                    case R.id.license:
                        finish();
                        startActivity(new Intent(QPSem1.this, Licenses.class));
                        CustomIntent.customType(QPSem1.this,"fadein-to-fadeout");
                        break;

                    case R.id.notifications:
                        finish();
                        startActivity(new Intent(QPSem1.this, Notification.class));
                        CustomIntent.customType(QPSem1.this,"fadein-to-fadeout");
                        break;

                    // Signing out comes before opening GoogleSignIn, so the sign-in screen starts
                    // with no current user.
                    case R.id.signout:
                        mAuth.signOut();
                        finish();
                        startActivity(new Intent(QPSem1.this, GoogleSignIn.class));
                        CustomIntent.customType(QPSem1.this,"fadein-to-fadeout");
                        break;

                    // Opens this app's store page through the market: scheme built from the
                    // runtime package name. NO_HISTORY keeps the store page out of the history,
                    // and NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
                    case R.id.Rate:
                        Uri uri = Uri.parse("market://details?id=" + QPSem1.this.getApplicationContext().getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + QPSem1.this.getApplicationContext().getPackageName())));
                        }
                        break;

                        // Builds a plain-text ACTION_SEND intent whose body is the promotional
                        // message followed by a store link for this package. createChooser asks
                        // the user which app should receive it. This screen stays open.
                        case R.id.share:
                            Intent i = new Intent(android.content.Intent.ACTION_SEND);
                            String app=QPSem1.this.getApplicationContext().getPackageName();
                            String link;
                            try {
                                link = "https://play.google.com/store/apps/details?id="+app;
                            } catch (android.content.ActivityNotFoundException anfe) {
                                link = "https://play.google.com/store/apps/details?id="+app;
                            }
                            i.setType("text/plain");
                            String shareBody = "Hey! I'm using AllClear-FE to get acccess to credible and quality First Year Engineering (Mumbai University) needs. Download the app from this link and access the best notes and solutions for university exam.\n" + link;
                            i.putExtra(android.content.Intent.EXTRA_SUBJECT, "APP NAME");
                            i.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                            QPSem1.this.startActivity(Intent.createChooser(i, "Share Using"));
                        break;
                }
                // Returning false tells NavigationView not to mark the tapped item as selected in
                // the drawer.
                return false;
            }
        });

        // Six lists, one per subject. Each gets a horizontal LinearLayoutManager, so its papers
        // scroll sideways.
        lvam1qp =findViewById(R.id.lvam1qp);
        lvap1qp=findViewById(R.id.lvap1qp);
        lvac1qp=findViewById(R.id.lvac1qp);
        lvemqp=findViewById(R.id.lvemqp);
        lvbeeqp=findViewById(R.id.lvbeeqp);
        lvesqp=findViewById(R.id.lvesqp);

        lvam1qp.setLayoutManager(new LinearLayoutManager(QPSem1.this, LinearLayoutManager.HORIZONTAL, false));
        lvap1qp.setLayoutManager(new LinearLayoutManager(QPSem1.this, LinearLayoutManager.HORIZONTAL, false));
        lvac1qp.setLayoutManager(new LinearLayoutManager(QPSem1.this, LinearLayoutManager.HORIZONTAL, false));
        lvemqp.setLayoutManager(new LinearLayoutManager(QPSem1.this, LinearLayoutManager.HORIZONTAL, false));
        lvbeeqp.setLayoutManager(new LinearLayoutManager(QPSem1.this, LinearLayoutManager.HORIZONTAL, false));
        lvesqp.setLayoutManager(new LinearLayoutManager(QPSem1.this, LinearLayoutManager.HORIZONTAL, false));

        // Each adapter starts with two empty string lists and is tied to its own RecyclerView. The
        // lists fill only as the listeners below call update.
        MyQPadapter adapter1 = new MyQPadapter(lvam1qp,QPSem1.this,new ArrayList<String>(),new ArrayList<String>());
        MyQPadapter adapter2 = new MyQPadapter(lvap1qp,QPSem1.this,new ArrayList<String>(),new ArrayList<String>());
        MyQPadapter adapter3 = new MyQPadapter(lvac1qp,QPSem1.this,new ArrayList<String>(),new ArrayList<String>());
        MyQPadapter adapter4 = new MyQPadapter(lvemqp,QPSem1.this,new ArrayList<String>(),new ArrayList<String>());
        MyQPadapter adapter5 = new MyQPadapter(lvbeeqp,QPSem1.this,new ArrayList<String>(),new ArrayList<String>());
        MyQPadapter adapter6 = new MyQPadapter(lvesqp,QPSem1.this,new ArrayList<String>(),new ArrayList<String>());

        lvam1qp.setAdapter(adapter1);
        lvap1qp.setAdapter(adapter2);
        lvac1qp.setAdapter(adapter3);
        lvemqp.setAdapter(adapter4);
        lvbeeqp.setAdapter(adapter5);
        lvesqp.setAdapter(adapter6);

        // Database paths are built as SEMESTER1/QPSEM1/<subject node>, and each subject node
        // becomes one of the six references that the listeners watch.
        mRootRef= FirebaseDatabase.getInstance().getReference();
        childRef=mRootRef.child("SEMESTER1");
        subChildRef=childRef.child("QPSEM1");
        am1qp=subChildRef.child("QPAM1");
        ap1qp=subChildRef.child("QPAP1");
        ac1qp=subChildRef.child("QPAC1");
        emqp=subChildRef.child("QPEM");
        beeqp=subChildRef.child("QPBEE");
        esqp=subChildRef.child("QPES");

        // When it is attached, onChildAdded runs once for each child already under QPAM1, and
        // again for each child added later. The child's key becomes sub and the string form of its
        // value becomes drive. For example, a child "Paper A" holding a link string calls
        // update("Paper A", that link).
        am1qpListener=am1qp.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                String sub,drive;
                sub=snapshot.getKey().toString();
                drive=snapshot.getValue().toString();
                // The adapter is read back from the RecyclerView rather than from a local
                // variable, so the cast depends on setAdapter having installed a MyQPadapter on
                // this list earlier in onCreate.
                MyQPadapter adapter=(MyQPadapter)lvam1qp.getAdapter();
                adapter.update(sub,drive);
            }

            // Changes, removals and moves are not handled, so edits to existing children show up
            // only when the activity is created again, for example through the refresh menu item.
            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }



            // A cancelled or denied read does nothing here, so the list keeps whatever it had
            // already received.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }


        });

        // This listener works the same way as the QPAM1 listener, but feeds children of QPAP1 into
        // lvap1qp's adapter.
        ap1qpListener=ap1qp.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                String sub,drive;
                sub=snapshot.getKey().toString();
                drive=snapshot.getValue().toString();
                MyQPadapter adapter=(MyQPadapter)lvap1qp.getAdapter();
                adapter.update(sub,drive);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }



            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }


        });

        // This listener works the same way, but feeds children of QPAC1 into lvac1qp's adapter.
        ac1qpListener=ac1qp.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                String sub,drive;
                sub=snapshot.getKey().toString();
                drive=snapshot.getValue().toString();
                MyQPadapter adapter=(MyQPadapter)lvac1qp.getAdapter();
                adapter.update(sub,drive);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }



            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }


        });

        // This listener works the same way, but feeds children of QPEM into lvemqp's adapter.
        emqpListener=emqp.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                String sub,drive;
                sub=snapshot.getKey().toString();
                drive=snapshot.getValue().toString();
                MyQPadapter adapter=(MyQPadapter)lvemqp.getAdapter();
                adapter.update(sub,drive);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }



            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }


        });

        // This listener works the same way, but feeds children of QPBEE into lvbeeqp's adapter.
        beeqpListener=beeqp.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                String sub,drive;
                sub=snapshot.getKey().toString();
                drive=snapshot.getValue().toString();
                MyQPadapter adapter=(MyQPadapter)lvbeeqp.getAdapter();
                adapter.update(sub,drive);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }



            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }


        });

        // This listener works the same way, but feeds children of QPES into lvesqp's adapter.
        esqpListener=esqp.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                String sub,drive;
                sub=snapshot.getKey().toString();
                drive=snapshot.getValue().toString();
                MyQPadapter adapter=(MyQPadapter)lvesqp.getAdapter();
                adapter.update(sub,drive);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }



            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }


        });

    }

    /**
     * Back first closes the drawer if it is open. Only when the drawer is closed does back leave
     * the screen, and it then starts Semester1 directly.
     */
    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(GravityCompat.START)){

            drawerLayout.closeDrawer(GravityCompat.START);
        }

        else {
            // This activity finishes and Semester1 is started directly, with the same fade used
            // for drawer navigation.
            finish();
            startActivity(new Intent(QPSem1.this, Semester1.class));
            CustomIntent.customType(QPSem1.this,"fadein-to-fadeout");
        }
    }

    /**
     * The menu adds the refresh action to the toolbar. Returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.refresh_menu, menu);
        return true;
    }

    /**
     * Refresh finishes this activity and starts it again with its own intent. The new instance
     * rebuilds empty adapters and attaches new listeners, so every list is loaded again from the
     * database. The old instance's onDestroy detaches its listeners. The method returns true for
     * every item, so any item counts as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            finish();
            startActivity(getIntent());
            CustomIntent.customType(QPSem1.this,"fadein-to-fadeout");
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the database listeners, so a finished screen is neither kept nor fed.
        am1qp.removeEventListener(am1qpListener);
        ap1qp.removeEventListener(ap1qpListener);
        ac1qp.removeEventListener(ac1qpListener);
        emqp.removeEventListener(emqpListener);
        beeqp.removeEventListener(beeqpListener);
        esqp.removeEventListener(esqpListener);
    }
}
