/*
 * Shows the help_faqs string resource as a page of text, and Back opens MainPage.
 */
package com.zalravan.sahilappstudios.allclearfe;

public class HelpFaqs extends TextScreen {

    public HelpFaqs() {
        super(R.string.help_faqs);
    }
}
