/*
 * Drives the ImageList activity under Robolectric against a local WallpaperService serving three
 * solid-colour PNGs. The tests cover the grid, thumbnail caching, error dialogs, the crop
 * hand-off, back handling with ads, the feedback mail and directory deletion. Each test starts
 * with reset ImageWallpaper statics and a fresh service, which is stopped afterwards. Results
 * arrive asynchronously, so waitFor alternates main-looper idling with real sleeps. grid, pick,
 * crop and handBack chain along the path from picking a cell, through CropImage, back to
 * ImageList's result handling.
 */
package com.normenex.wallappers.latest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.adsdk.AdController;
import com.adsdk.AdListener;
import com.droid4you.util.cropimage2.CropImage;
import com.google.android.gms.ads.AdView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import wallpaperservice.WallpaperService;

/** ImageList, with the web service stand-in serving three images in subcategory 4. */
@RunWith(RobolectricTestRunner.class)
public class ImageListTest {
	/**
	 * These are the ARGB fill colours for img0 to img2, with full alpha so they compare directly
	 * with Bitmap.getPixel values.
	 */
	static final int[] COLORS = { 0xffff0000, 0xff00ff00, 0xff0000ff };

	/**
	 * Its root becomes the service's root, and JUnit deletes it after every test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	WallpaperService service;

	@Before
	public void startService() throws Exception {
		// These statics outlive each test, so reset them to the unmounted state; tests that need
		// the cache call mountStorage.
		ImageWallpaper.mExternalStorageAvailable = false;
		ImageWallpaper.cacheDir = "";
		File dir = tmp.newFolder("4");
		for (int n = 0; n < COLORS.length; n++) {
			// The service scales these 120x60 images to 96x48 thumbnails, and the solid fill keeps
			// every pixel the same colour at any scale.
			BufferedImage image = new BufferedImage(120, 60, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(new Color(COLORS[n]));
			g.fillRect(0, 0, 120, 60);
			// The names sort as img0, img1, img2, which is the service's listing order, so index n
			// is the grid position and service id n+1.
			ImageIO.write(image, "png", new File(dir, "img" + n + ".png"));
		}
		// missingOrFailedThumbnailShowsNoThumbnail writes this port into a URL, so change both
		// together.
		service = new WallpaperService(tmp.getRoot(), 8089);
		service.start();
	}

	@After
	public void stopService() {
		service.stop();
	}

	/**
	 * Polls up to 400 times. Each round advances the paused main looper by 50 ms and sleeps 25 ms
	 * of real time so background threads can progress, which gives about 10 s of real waiting. The
	 * last assert fails the test if the condition never held.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(25);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Waits until the cell's image view has a BitmapDrawable background, then samples pixel (1,1),
	 * which lies inside even a small scaled image.
	 */
	static int thumbnailPixel(View cell) throws InterruptedException {
		View img = cell.findViewById(R.id.grid_image);
		waitFor(() -> img.getBackground() instanceof BitmapDrawable);
		return ((BitmapDrawable) img.getBackground()).getBitmap().getPixel(1, 1);
	}

	/**
	 * Returns only after the grid holds one child per served image.
	 */
	static GridView grid(ImageList list) throws InterruptedException {
		GridView grid = list.findViewById(R.id.gridview);
		waitFor(() -> grid.getChildCount() == COLORS.length);
		return grid;
	}

	/**
	 * Reruns the application's onCreate because, as ImageWallpaperTest shows, that is where
	 * cacheDir and the storage flag are set.
	 */
	static void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		RuntimeEnvironment.getApplication().onCreate();
	}

	@Test
	public void gridShowsEachThumbnailBelowTheBanner() throws Exception {
		ImageList list = Robolectric.buildActivity(ImageList.class).setup().get();
		// Right after setup, the latest dialog is the loading dialog.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading..", shadowOf(loading).getMessage());
		GridView grid = grid(list);
		assertFalse(loading.isShowing());
		for (int n = 0; n < COLORS.length; n++) {
			View cell = grid.getChildAt(n);
			// Cells alternate between the first two entries of ImageAdapter.colors: positions 0
			// and 2 use entry 0, and position 1 uses entry 1.
			assertEquals(android.graphics.Color.parseColor(ImageAdapter.colors.get(n % 2)),
					((ColorDrawable) cell.getBackground()).getColor());
			assertEquals(COLORS[n], thumbnailPixel(cell));
		}
		LinearLayout ll = list.findViewById(R.id.ll);
		// The banner stub is GONE, so these checks say that the grid starts where ll ends and
		// still gets real height.
		assertTrue(ll.getChildAt(0) instanceof AdView);
		assertEquals(ll.getBottom(), grid.getTop());
		assertTrue(grid.getHeight() > 0);
	}

	@Test
	public void thumbnailIsCachedAndReadBackWithoutTheService() throws Exception {
		mountStorage();
		ImageList list = Robolectric.buildActivity(ImageList.class).setup().get();
		GridView grid = grid(list);
		assertEquals(COLORS[0], thumbnailPixel(grid.getChildAt(0)));
		// The thumbnail is cached under cacheDir/categoryName/subCategoryName with the file name
		// from its URL.
		assertTrue(new File(ImageWallpaper.cacheDir + ImageWallpaper.categoryName + "/"
				+ ImageWallpaper.subCategoryName + "/img0.png").isFile());

		// With the service down, a fresh adapter over the same list can only read the thumbnail
		// from that cache file.
		service.stop();
		ImageAdapter adapter = new ImageAdapter(list, R.layout.single_image, ImageWallpaper.imageList);
		assertEquals(COLORS[0], thumbnailPixel(adapter.getView(0, null, grid)));
	}

	@Test
	public void missingOrFailedThumbnailShowsNoThumbnail() throws Exception {
		mountStorage();
		Image none = new Image();
		// none keeps a null thumb_path; both images must end up showing the no_thumbnail drawable.
		Image failed = new Image();
		// The service answers 404, whose empty body must not be cached
		failed.thumb_path = "http://localhost:8089/thumbs/4/missing.png";
		ArrayList<Image> images = new ArrayList<Image>();
		images.add(none);
		images.add(failed);
		Context context = RuntimeEnvironment.getApplication();
		Bitmap noThumbnail = ((BitmapDrawable) context.getResources()
				.getDrawable(R.drawable.no_thumbnail)).getBitmap();
		// Built on the application context with a null parent, so no ImageList is involved.
		ImageAdapter adapter = new ImageAdapter(context, R.layout.single_image, images);
		for (int n = 0; n < images.size(); n++) {
			View img = adapter.getView(n, null, null).findViewById(R.id.grid_image);
			waitFor(() -> img.getBackground() instanceof BitmapDrawable);
			assertTrue(noThumbnail.sameAs(((BitmapDrawable) img.getBackground()).getBitmap()));
		}
		assertFalse(new File(ImageWallpaper.cacheDir + ImageWallpaper.categoryName + "/"
				+ ImageWallpaper.subCategoryName + "/missing.png").exists());
	}

	/**
	 * Waits for an alert, checks its texts, clicks OK and idles the looper so the click's effects
	 * run; the activity must then be finishing.
	 */
	static void assertDialogOkFinishes(ImageList list, String title, String message) throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(alert).getTitle());
		assertEquals(message, shadowOf(alert).getMessage());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.isFinishing());
	}

	@Test
	public void noNetworkSaysSoAndOkFinishes() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// A null active network stands for having no connection.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		ImageList list = Robolectric.buildActivity(ImageList.class).setup().get();
		assertDialogOkFinishes(list, "WallpapersHub", "No Internet Connection found");
	}

	@Test
	public void serviceDownShowsNetworkErrorAndOkFinishes() throws Exception {
		// The fetch fails here, and the expected dialog has a different title from the no-network
		// dialog and ends in a space.
		service.stop();
		ImageList list = Robolectric.buildActivity(ImageList.class).setup().get();
		assertDialogOkFinishes(list, "Droid HD Wallpaper",
				"Error in connecting to Network.\nPlease check network connection and try again. ");
	}

	/**
	 * Clicks position n with id n and returns the launch it triggered.
	 */
	static IntentForResult pick(ImageList list, int position) throws Exception {
		GridView grid = grid(list);
		grid.performItemClick(grid.getChildAt(position), position, position);
		return shadowOf(list).getNextStartedActivityForResult();
	}

	@Test
	public void pickStartsCropImageWithTheImageAndItsSavePath() throws Exception {
		ImageList list = Robolectric.buildActivity(ImageList.class).setup().get();
		IntentForResult started = pick(list, 1);
		Image picked = ImageWallpaper.imageList.get(1);
		// The service numbers files from 1, so picking position 1 stores subCategoryID 2.
		assertEquals(1, ImageWallpaper.currentImageIndex);
		assertEquals(picked.getId(), ImageWallpaper.subCategoryID);
		assertEquals("img1.png", ImageWallpaper.imageName);
		assertEquals(CropImage.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(picked.getImg_path(), started.intent.getStringExtra("image-path"));
		assertTrue(started.intent.getBooleanExtra("scale", false));
		// The click must also create the WallpapersHub folder on external storage.
		File folder = new File(Environment.getExternalStorageDirectory(), "WallpapersHub");
		assertEquals(new File(folder, "img1.png").getPath(), started.intent.getStringExtra("output"));
		assertTrue(folder.isDirectory());
	}

	/**
	 * Save becomes enabled only after the stub has downloaded and decoded the image.
	 */
	static CropImage crop(Intent intent) throws Exception {
		CropImage crop = Robolectric.buildActivity(CropImage.class, intent).setup().get();
		waitFor(() -> button(crop.getWindow().getDecorView(), "Save").isEnabled());
		return crop;
	}

	/**
	 * Depth-first search of the view tree for a Button with exactly this text; returns null if
	 * none matches.
	 */
	static Button button(View view, String text) {
		if (view instanceof Button && text.contentEquals(((Button) view).getText()))
			return (Button) view;
		for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
			Button found = button(((ViewGroup) view).getChildAt(n), text);
			if (found != null)
				return found;
		}
		return null;
	}

	static void handBack(ImageList list, Intent started, CropImage crop) {
		// Delivers the crop activity's result code and data to ImageList as the answer to the
		// started request.
		shadowOf(list).receiveResult(started, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
	}

	@Test
	public void setOrSaveIsDoneAndReported() throws Exception {
		ImageList list = Robolectric.buildActivity(ImageList.class).setup().get();
		Intent started = pick(list, 1).intent;

		CropImage crop = crop(started);
		button(crop.getWindow().getDecorView(), "Save").performClick();
		handBack(list, started, crop);
		File saved = new File(started.getStringExtra("output"));
		// Save writes the downloaded bytes unchanged, so the file holds the full-size img1 colour.
		assertEquals(COLORS[1], ImageIO.read(saved).getRGB(0, 0));
		assertEquals("Wallpaper saved at " + saved.getPath(), ShadowToast.getTextOfLatestToast());

		crop = crop(started);
		button(crop.getWindow().getDecorView(), "Set").performClick();
		handBack(list, started, crop);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(list)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(COLORS[1], wallpaper.getPixel(0, 0));
		assertEquals("Wallpaper Set Successfully", ShadowToast.getTextOfLatestToast());

		crop = crop(started);
		// Back leaves no result, so no third toast appears.
		crop.onBackPressed();
		handBack(list, started, crop);
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void backLoadsTheAdWhoseFailureFinishes() throws Exception {
		ImageList list = Robolectric.buildActivity(ImageList.class).setup().get();
		assertFalse(list.isFinishing());
		list.onBackPressed();
		assertTrue(list.isFinishing());
	}

	@Test
	public void backAfterTheCachedAdLoadedFinishes() throws Exception {
		ImageList list = Robolectric.buildActivity(ImageList.class).setup().get();
		// Reads ImageList's private ad field and the listener the stub kept, to fire onAdLoaded by
		// hand, which the stub never does itself.
		Field ad = ImageList.class.getDeclaredField("ad");
		Field listener = AdController.class.getDeclaredField("listener");
		ad.setAccessible(true);
		listener.setAccessible(true);
		((AdListener) listener.get(ad.get(list))).onAdLoaded();
		list.onBackPressed();
		assertTrue(list.isFinishing());
	}

	@Test
	public void messageOneOpensTheFeedbackMailChooser() {
		ImageList list = Robolectric.buildActivity(ImageList.class).setup().get();
		// The message is handled on the main looper, hence the idle before reading the started
		// activity.
		list.mHandler.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send Mail", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "feedback@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Droid Wallpaper Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void deleteDirectoryRemovesAFolderAndAllUnderIt() throws Exception {
		// The nested cache/3D/a.png forces deletion to recurse; the activity is only constructed,
		// with no lifecycle calls.
		File cache = tmp.newFolder("cache", "3D");
		new File(cache, "a.png").createNewFile();
		ImageList list = Robolectric.buildActivity(ImageList.class).get();
		assertTrue(list.deleteDirectory(cache.getParentFile()));
		assertFalse(cache.getParentFile().exists());
	}
}
