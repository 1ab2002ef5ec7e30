/*
 * Launches whatever activity the manifest declares as launcher against the local service and
 * reports the outcome on standard output. It waits out the loading dialog, lets the screen settle,
 * prints the view tree and any alert, then renders the window to a PNG. Native graphics mode makes
 * drawing into a Bitmap produce real pixels. run advances time; print walks the views recursively.
 */
package com.normenex.wallappers.latest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test: does the host's part. It resolves the launcher intent of the app's
 * package, starts that activity, runs it until the grid or a dialog shows, prints what the screen
 * shows and saves it to target/screen.png. Run it as the README says, with the web service running.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest names the class, so the example follows the declared launcher rather than a
		// fixed activity.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		Dialog loading = ShadowDialog.getLatestDialog();
		// Steps up to 200 times by 50 ms while the loading dialog is showing; the loop is skipped
		// if no dialog appeared.
		for (int i = 0; i < 200 && loading != null && loading.isShowing(); i++)
			run(50);
		// A further 2000 ms lets thumbnails arrive after the grid appears.
		run(2000);

		View screen = activity.getWindow().getDecorView();
		print(screen, "");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		if (alert != null && alert.isShowing())
			System.out.println("Dialog \"" + shadowOf(alert).getTitle() + "\": " + shadowOf(alert).getMessage());
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The target folder must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/screen.png");
	}

	static void run(long millis) throws InterruptedException {
		// Each 50 ms of looper time costs 25 ms of real sleep, so run(2000) waits about 1 s in
		// real time.
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(25);
		}
	}

	static void print(View view, String indent) {
		// Invisible and gone views are skipped along with their subtrees, so the banner stub never
		// prints.
		if (view.getVisibility() != View.VISIBLE)
			return;
		String shows = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (view instanceof ImageView && view.getBackground() instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) view.getBackground()).getBitmap();
			shows = String.format(" image %dx%d, colour #%06x", b.getWidth(), b.getHeight(),
					b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xffffff);
		}
		System.out.println(indent + view.getClass().getSimpleName() + " at " + view.getLeft() + ","
				+ view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + shows);
		for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++)
			print(((ViewGroup) view).getChildAt(n), indent + "  ");
	}
}
