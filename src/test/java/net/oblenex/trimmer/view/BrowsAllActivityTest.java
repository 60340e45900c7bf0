/*
 * Hosts BrowsAllActivity, which is a fragment despite its name, in a plain FragmentActivity. This
 * checks that its list and its tap behave the same without MainActivity.
 */
package net.oblenex.trimmer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.android.providers.media.MediaProvider;

import java.util.Arrays;

import net.oblenex.trimmer.util.Launch;
import net.oblenex.trimmer.util.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowsAllActivityTest {

	@Test
	public void listsTheVideosAndATapPlaysOne() {
		// Registered here because this class has no @Before doing it.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		MainActivityTest.addVideo("/sdcard/DCIM/old.mp4", 1000, 5000);
		MainActivityTest.addVideo("/sdcard/DCIM/new.mp4", 2000, 1000);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		BrowsAllActivity fragment = new BrowsAllActivity();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Runs the commit and the list loading before videolist is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Written after the fragment is shown, so the later empty check shows that the tap cleared
		// the preferences.
		host.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).edit().putString("k", "v").commit();
		assertEquals(Arrays.asList("new.mp4  00:00:01.000", "old.mp4  00:00:05.000"), Launch.rows(fragment.videolist));

		// Position 0 is new.mp4, whose date taken of 2000 is the newer one.
		MainActivityTest.tap(fragment.videolist, 0);
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(ViewVideo.class.getName(), started.getComponent().getClassName());
		assertEquals("/sdcard/DCIM/new.mp4", started.getStringExtra("videofilename"));
		assertTrue(host.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getAll().isEmpty());
		assertTrue(host.isFinishing());
	}
}
