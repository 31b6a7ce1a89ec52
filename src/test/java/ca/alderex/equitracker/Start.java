/*
 * Runs the nested Run test from a plain main method, prints each failure's trace, and exits with 0
 * on success or 1 otherwise. Run looks up the launcher activity through the package manager,
 * builds it through to a visible window, walks its decor view for texts, and then draws that same
 * view into a bitmap.
 */
package ca.alderex.equitracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: opens the launcher activity named in the
 * manifest, prints the texts on screen and saves a picture of it as target/start.png.
 * Run with: mvn -q test-compile exec:java
 */
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes drawing produce real pixels, so the saved picture shows the
     * rendered screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            // The launch intent's component class name is loaded and checked to be an Activity
            // subclass before the activity is built.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcherClass =
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, and visible() shows its
            // window so the decor view has been laid out when it is read.
            Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().visible().get();

            View screen = activity.getWindow().getDecorView();
            printTexts(screen);
            // The bitmap takes the decor view's laid-out width and height; a zero size would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target folder has to exist
            // there.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved as target/start.png");
        }

        /**
         * A depth-first walk that stops at any view that is not VISIBLE, skipping its whole
         * subtree, and prints every TextView with non-empty text, which includes buttons and edit
         * fields because they are TextView subclasses.
         */
        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
