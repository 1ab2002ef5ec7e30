/*
 * Checks the ImageWallpaper application: that the launcher entry resolves to ImageList, and that
 * onCreate sets the cache location only when external storage is mounted.
 */
package com.normenex.wallappers.latest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageWallpaperTest {

	@Test
	public void launcherOpensImageListAfterTheApplicationStarts() {
		ImageWallpaper app = (ImageWallpaper) RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ImageList.class.getName(), launch.getComponent().getClassName());
	}

	@Test
	public void cacheDirIsSetOnlyWhenExternalStorageIsMounted() {
		ImageWallpaper app = (ImageWallpaper) RuntimeEnvironment.getApplication();
		// Reset first, because the onCreate run at application start may already have set these.
		ImageWallpaper.mExternalStorageAvailable = false;
		ImageWallpaper.cacheDir = "";
		app.onCreate();
		assertFalse(ImageWallpaper.mExternalStorageAvailable);
		assertEquals("", ImageWallpaper.cacheDir);

		// After mounting, a second onCreate sets the flag and a hidden folder path that ends in a
		// slash, so callers can append names directly.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app.onCreate();
		assertTrue(ImageWallpaper.mExternalStorageAvailable);
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.WallpapersHub/",
				ImageWallpaper.cacheDir);
	}
}
