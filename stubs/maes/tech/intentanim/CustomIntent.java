// Replacement for the CustomIntent library (not served from a registry): the transitions the app
// asks for, as the activity's pending transition.
package maes.tech.intentanim;

import android.app.Activity;
import android.content.Context;

public class CustomIntent {

    private CustomIntent() {
    }

    public static void customType(Context context, String animationType) {
        // Other types do nothing; the library animates many more.
        if ("fadein-to-fadeout".equals(animationType)) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
