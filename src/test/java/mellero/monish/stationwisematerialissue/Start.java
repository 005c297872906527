/*
 * Manual helper that starts the app's launch activity under Robolectric and prints the visible
 * text of its screen. start resolves the MAIN/LAUNCHER intent, builds and sets up that activity,
 * and hands its content view to print. print visits the views depth first, writing one line for
 * each text or input field.
 */
package mellero.monish.stationwisematerialissue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, from the activity its manifest marks MAIN/LAUNCHER, under
 * Robolectric, and prints what that screen shows. Not part of the test run:
 * mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity, which
        // lets the build below be typed.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("Screen " + launcher.getSimpleName() + ":");
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A GONE view is skipped with its whole subtree, so its children are not printed, while
        // INVISIBLE views still are.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        // EditText is tested first because it is also a TextView. Input fields print as [hint:
        // text], plain text views as their text.
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The loop condition checks instanceof before the cast, so a view that is not a group runs
        // no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
