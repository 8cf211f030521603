/*
 * Lists the files under the SEMESTER1/SNSEM1 node in one vertical list, and Back opens Semester1.
 */
package com.zalravan.sahilappstudios.allclearfe;

public class SNSem1 extends FileLists {

    public SNSem1() {
        super(Semester1.class, "SEMESTER1/SNSEM1");
    }
}
