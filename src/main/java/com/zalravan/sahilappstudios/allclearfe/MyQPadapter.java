/*
 * A MySAadapter with no behaviour of its own; QPSem2 creates one for each of its rows and passes
 * every argument straight through.
 */
package com.zalravan.sahilappstudios.allclearfe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class MyQPadapter extends MySAadapter {

    public MyQPadapter(RecyclerView recyclerView, Context context, ArrayList<String> items, ArrayList<String> urls) {
        super(recyclerView, context, items, urls);
    }
}
