/*
 * Lists the files under the SEMESTER2/SNSEM2 node in one vertical list, and Back opens Semester2.
 */
package com.zalravan.sahilappstudios.allclearfe;

public class SNSem2 extends FileLists {

    public SNSem2() {
        super(Semester2.class, "SEMESTER2/SNSEM2");
    }
}
