/*
 * Lists the files under the SEMESTER1/BLUEPRINTS1 node in one vertical list, and Back opens
 * Semester1.
 */
package com.zalravan.sahilappstudios.allclearfe;

public class BlueprintS1 extends FileLists {

    public BlueprintS1() {
        super(Semester1.class, "SEMESTER1/BLUEPRINTS1");
    }
}
