/*
 * Lists the files under the NOTIFICATIONS node in one vertical list, and Back opens MainPage.
 */
package com.zalravan.sahilappstudios.allclearfe;

public class Notification extends FileLists {

    public Notification() {
        super(MainPage.class, "NOTIFICATIONS");
    }
}
