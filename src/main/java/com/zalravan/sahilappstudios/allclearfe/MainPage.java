/*
 * Home screen that swaps itself for one of the two semester menus. It also hosts a
 * Semester1Formula fragment, which calls back through onFragmentInteraction.
 */
package com.zalravan.sahilappstudios.allclearfe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import maes.tech.intentanim.CustomIntent;

/**
 * Home: opens the Semester I and Semester II menus, and hosts the SGPA calculator.
 */
public class MainPage extends AppCompatActivity implements Semester1Formula.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);

        findViewById(R.id.buttonSemester1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish comes first so home leaves the back stack. The fade is set after
                // startActivity so it applies to this switch. The Semester2 button below follows
                // the same order.
                finish();
                startActivity(new Intent(MainPage.this, Semester1.class));
                CustomIntent.customType(MainPage.this, "fadein-to-fadeout");
            }
        });

        findViewById(R.id.buttonSemester2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(MainPage.this, Semester2.class));
                CustomIntent.customType(MainPage.this, "fadein-to-fadeout");
            }
        });
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
