/*
 * Shows six horizontal rows of files, one per subject node under SEMESTER1/SPSEM1, each through a
 * MySPadapter. Back opens Semester1.
 */
package com.zalravan.sahilappstudios.allclearfe;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class SPSem1 extends FileLists {

    public SPSem1() {
        super(Semester1.class,
                "SEMESTER1/SPSEM1/SPAM1",
                "SEMESTER1/SPSEM1/SPAP1",
                "SEMESTER1/SPSEM1/SPAC1",
                "SEMESTER1/SPSEM1/SPEM",
                "SEMESTER1/SPSEM1/SPBEE",
                "SEMESTER1/SPSEM1/SPES");
    }

    /**
     * Called once per row by FileLists.onCreate, so each of the six lists gets its own
     * MySPadapter.
     */
    @Override
    MySAadapter adapter(RecyclerView list) {
        return new MySPadapter(list, this, new ArrayList<String>(), new ArrayList<String>());
    }
}
