/*
 * Lists the files under the SEMESTER2/BLUEPRINTS2 node in one vertical list, and Back opens
 * Semester2.
 */
package com.zalravan.sahilappstudios.allclearfe;

public class BlueprintS2 extends FileLists {

    public BlueprintS2() {
        super(Semester2.class, "SEMESTER2/BLUEPRINTS2");
    }
}
