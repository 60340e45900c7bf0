/*
 * Drives MainActivity under Robolectric against the in-memory MediaProvider. Each test inserts
 * rows with addVideo, starts the activity with a launcher or view intent and drains the main
 * looper. It then checks the tabs, the rows Launch reads from each page, and the intent that a tap
 * or the start itself queues. BrowsAllActivityTest reuses addVideo and tap.
 */
package net.oblenex.trimmer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import net.oblenex.trimmer.view.ViewVideo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Runs before each test, because Robolectric gives each test a fresh application with no
	 * providers registered.
	 */
	@Before
	public void registerMediaStore() {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	/**
	 * Returns the content Uri of the new row, .../external/video/media/ID, as MediaProvider.insert
	 * builds it. The display name is the last path segment, so "/sdcard/DCIM/old.mp4" shows as
	 * "old.mp4".
	 */
	public static Uri addVideo(String path, long dateTaken, int duration) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Video.Media.DATA, path);
		values.put(MediaStore.Video.Media.DISPLAY_NAME, new File(path).getName());
		values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
		values.put(MediaStore.Video.Media.DURATION, duration);
		return RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
	}

	/** Taps the row at position as a finger does: the list's click listener gets it. */
	public static void tap(ListView list, int position) {
		// performItemClick hands a freshly built row view, the position and its id to the list's
		// OnItemClickListener.
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
	}

	private static MainActivity start(Intent intent) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Drains posted work so that loaders and fragment commits finish before a test reads the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static MainActivity launch() {
		return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	/**
	 * Tab and pager are checked in both directions: choosing tab 1 moves the pager, and moving the
	 * pager to 0 selects the "Trimmed Videos" tab again.
	 */
	@Test
	public void launchShowsTwoTabsKeptInStepWithTwoPages() {
		MainActivity activity = launch();
		assertEquals("Trimmed Videos", activity.mTabHost.getCurrentTabTag());
		assertEquals(2, activity.mViewPager.getAdapter().getCount());
		activity.mTabHost.setCurrentTab(1);
		assertEquals("All Videos", activity.mTabHost.getCurrentTabTag());
		assertEquals(1, activity.mViewPager.getCurrentItem());
		activity.mViewPager.setCurrentItem(0);
		assertEquals("Trimmed Videos", activity.mTabHost.getCurrentTabTag());
	}

	@Test
	public void allVideosTabListsNewestFirstAndATapPlaysTheVideo() {
		// The dates taken, 1000 and 2000, decide the order: new.mp4 (2000) must come first. The
		// duration 3723045 must show as 01:02:03.045.
		addVideo("/sdcard/DCIM/old.mp4", 1000, 5000);
		addVideo("/sdcard/VidCutter/new.mp4", 2000, 3723045);
		MainActivity activity = launch();
		// The preference is written after launch so that the assertion after the tap shows that
		// the tap emptied MY_PREFS.
		activity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).edit().putString("k", "v").commit();
		ListView list = Launch.page(activity, 1);
		assertEquals(Arrays.asList("new.mp4  01:02:03.045", "old.mp4  00:00:05.000"), Launch.rows(list));

		// Position 1 is old.mp4, the older row, so its path must be the one passed in the extra.
		tap(list, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewVideo.class.getName(), started.getComponent().getClassName());
		assertEquals("/sdcard/DCIM/old.mp4", started.getStringExtra("videofilename"));
		assertTrue(activity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getAll().isEmpty());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void trimmedVideosTabListsOnlyTheCutsAndATapViewsTheFile() {
		// Only the row under /sdcard/VidCutter is expected on page 0; the DCIM row with the same
		// fields otherwise must not appear.
		addVideo("/sdcard/DCIM/old.mp4", 1000, 5000);
		addVideo("/sdcard/VidCutter/cut.mp4", 2000, 1000);
		MainActivity activity = launch();
		ListView list = Launch.page(activity, 0);
		assertEquals(Arrays.asList("cut.mp4  00:00:01.000"), Launch.rows(list));

		tap(list, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.fromFile(new File("/sdcard/VidCutter/cut.mp4")), started.getData());
		assertEquals("video/*", started.getType());
	}

	@Test
	public void trimmedVideosTabWithoutCutsHasNoRows() {
		addVideo("/sdcard/DCIM/old.mp4", 1000, 5000);
		assertEquals(0, Launch.page(launch(), 0).getCount());
	}

	@Test
	public void openedToViewAFilePlaysItsCanonicalPath() throws Exception {
		File video = folder.newFile("real.mp4");
		folder.newFolder("sub");
		Files.createSymbolicLink(new File(folder.getRoot(), "link.mp4").toPath(), video.toPath());
		// The path passes through both ".." and a symbolic link. getCanonicalPath resolves both,
		// so the expected extra is the path of real.mp4.
		Uri uri = Uri.fromFile(new File(folder.getRoot(), "sub/../link.mp4"));
		Intent started = shadowOf(start(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")))
				.getNextStartedActivity();
		assertEquals(ViewVideo.class.getName(), started.getComponent().getClassName());
		assertEquals(video.getCanonicalPath(), started.getStringExtra("videofilename"));
	}

	@Test
	public void openedToViewAStoreItemPlaysItsPath() {
		// A content: Uri must be resolved through the row's DATA column to the stored path.
		Uri uri = addVideo("/sdcard/DCIM/clip.mp4", 1000, 5000);
		Intent started = shadowOf(start(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")))
				.getNextStartedActivity();
		assertEquals("/sdcard/DCIM/clip.mp4", started.getStringExtra("videofilename"));
	}

	@Test
	public void openedToViewNothingShowsTheTabsOnly() {
		// No row has id 99: the activity must start nothing and still show both pages.
		Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "99");
		MainActivity activity = start(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(2, activity.mViewPager.getAdapter().getCount());
	}
}
