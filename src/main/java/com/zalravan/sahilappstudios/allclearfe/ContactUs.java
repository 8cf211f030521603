/*
 * Shows the contact_us string resource as a page of text, and Back opens MainPage.
 */
package com.zalravan.sahilappstudios.allclearfe;

public class ContactUs extends TextScreen {

    public ContactUs() {
        super(R.string.contact_us);
    }
}
