/*
 * Shows the licenses string resource as a page of text, and Back opens MainPage.
 */
package com.zalravan.sahilappstudios.allclearfe;

public class Licenses extends TextScreen {

    public Licenses() {
        super(R.string.licenses);
    }
}
