/*
 * Shows six horizontal rows of files, one per subject node under SEMESTER2/QPSEM2, each through a
 * MyQPadapter. Back opens Semester2.
 */
package com.zalravan.sahilappstudios.allclearfe;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class QPSem2 extends FileLists {

    public QPSem2() {
        super(Semester2.class,
                "SEMESTER2/QPSEM2/QPAM2",
                "SEMESTER2/QPSEM2/QPAP2",
                "SEMESTER2/QPSEM2/QPAC2",
                "SEMESTER2/QPSEM2/QPED",
                "SEMESTER2/QPSEM2/QPSPA",
                "SEMESTER2/QPSEM2/QPCS");
    }

    /**
     * Called once per row by FileLists.onCreate, so each of the six lists gets its own
     * MyQPadapter.
     */
    @Override
    MySAadapter adapter(RecyclerView list) {
        return new MyQPadapter(list, this, new ArrayList<String>(), new ArrayList<String>());
    }
}
