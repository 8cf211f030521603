/*
 * Lists the files under the SEMESTER1/LABMANUALS1 node in one vertical list, and Back opens
 * Semester1.
 */
package com.zalravan.sahilappstudios.allclearfe;

public class LabManualS1 extends FileLists {

    public LabManualS1() {
        super(Semester1.class, "SEMESTER1/LABMANUALS1");
    }
}
