/*
 * Lists the files under the SEMESTER2/LABMANUALS2 node in one vertical list, and Back opens
 * Semester2.
 */
package com.zalravan.sahilappstudios.allclearfe;

public class LabManualS2 extends FileLists {

    public LabManualS2() {
        super(Semester2.class, "SEMESTER2/LABMANUALS2");
    }
}
