/*
 * Shows one string resource, chosen by the subclass constructor, in the text view of
 * activity_text. ContactUs, HelpFaqs and Licenses differ only in that resource.
 */
package com.zalravan.sahilappstudios.allclearfe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import maes.tech.intentanim.CustomIntent;

/**
 * A page of text from a string resource, opened from the drawer. Back returns to MainPage.
 */
public class TextScreen extends AppCompatActivity {
    /**
     * A string resource ID, not the text itself; setText with an int looks the string up when the
     * page is shown.
     */
    private final int text;

    TextScreen(int text) {
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        TextView textView = findViewById(R.id.text);
        textView.setText(text);
    }

    @Override
    public void onBackPressed() {
        // Finishing first replaces this page with MainPage instead of stacking MainPage on top of
        // it.
        finish();
        startActivity(new Intent(this, MainPage.class));
        CustomIntent.customType(this, "fadein-to-fadeout");
    }
}
