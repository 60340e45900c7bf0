/*
 * Runs as a JUnit test under Robolectric so the app can be driven with no device. It fills the
 * store first, builds the activity, drains the main looper, and then prints each tab's list and
 * the queue of started intents. page and rows are shared with the other tests to read what a list
 * shows.
 */
package net.oblenex.trimmer.util;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.dalrolix.videocutterfree.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start on the host: mvn -q test -Dtest=Launch -Dvideos=DIR [-Dopen=FILE]. It registers the
 * media-store stand-in, adds a row for each file in DIR as a media scanner would, starts
 * MainActivity as the launcher does (or, with -Dopen, as a file manager opening FILE does) and
 * prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		// Registered before any insert and before the activity starts, since both go through the
		// "media" authority.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		// DIR must be an existing directory: listFiles gives null otherwise and the loop throws.
		// Without -Dvideos the working directory is scanned, and subfolders are skipped.
		for (File file : new File(System.getProperty("videos", ".")).listFiles()) {
			if (file.isFile()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
				values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
				values.put(MediaStore.Video.Media.SIZE, file.length());
				// DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, so a file modified at
				// 5000 ms gets 5 and 5000. No DURATION is put.
				values.put(MediaStore.Video.Media.DATE_ADDED, file.lastModified() / 1000);
				values.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
				RuntimeEnvironment.getApplication().getContentResolver()
						.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
			}
		}
		String open = System.getProperty("open");
		Intent intent = open == null ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				: new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(open)), "video/*");
		// setup takes the activity through create, start, resume and visible, in the order the
		// system uses.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Runs the work posted to the main thread, such as fragment commits and list loading, so
		// the pages have their rows before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		// The loop assumes exactly two tabs. Each tab is selected so that its tag is printed next
		// to the rows of the matching page.
		for (int position = 0; position < 2; position++) {
			activity.mTabHost.setCurrentTab(position);
			System.out.println("[" + activity.mTabHost.getCurrentTabTag() + "]");
			for (String row : rows(page(activity, position))) {
				System.out.println("  " + row);
			}
		}
		Intent started;
		// Drains the queue of activities the app asked to start, oldest first, until it returns
		// null.
		while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
			System.out.println("started " + started.getComponent() + " videofilename="
					+ started.getStringExtra("videofilename") + " data=" + started.getData());
		}
	}

	/** The video list of the pager's page at position. */
	public static ListView page(FragmentActivity activity, int position) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". A page
		// that was never created gives null here, and the next line then throws.
		Fragment fragment = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
		View list = fragment.getView().findViewById(R.id.PhoneVideoList);
		// Falls back to android.R.id.list for a page whose layout has no PhoneVideoList.
		return (ListView) (list != null ? list : fragment.getView().findViewById(android.R.id.list));
	}

	/** Each row of list as its texts, joined by two spaces. */
	public static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// A list with no adapter gives an empty result rather than failing.
		for (int position = 0; adapter != null && position < adapter.getCount(); position++) {
			// A null convertView makes the adapter build a fresh row. trim drops the two spaces
			// that texts puts before the first text, so a row holding "new.mp4" and "01:02:03.045"
			// becomes "new.mp4  01:02:03.045".
			rows.add(texts(adapter.getView(position, null, list)).trim());
		}
		return rows;
	}

	/**
	 * Walks the tree depth-first and puts two spaces before each TextView's text. A view that is
	 * neither a TextView nor a ViewGroup adds "".
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return "  " + ((TextView) view).getText();
		}
		String texts = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}
}
