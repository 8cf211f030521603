/*
 * Prints what the first screen shows by following the launch intent. That intent names the
 * activity class, which is loaded by reflection and built through its whole lifecycle. The main
 * looper is then drained, so that posted work such as the database stub's children lands before
 * the view tree is walked depth-first.
 */
package com.zalravan.sahilappstudios.allclearfe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device does, under Robolectric: the manifest's launcher activity, with the
 * sample database, then prints the text of each visible text view and button. Not a test: run it
 * with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the next line would then end the run with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same action and category a device would
        // give it.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs callbacks posted to the main looper, such as the database stub's onChildAdded
        // calls, so their rows are in the printed text.
        TestApp.idle();
        System.out.println("Screen: " + launcher.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is hidden or gone skips its whole subtree, since the children of an
        // invisible parent do not show either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons extend TextView, so their labels print as well.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
