/*
 * Starts ViewVideo with a path extra and reads the VideoView's state through Robolectric's shadow.
 */
package net.oblenex.trimmer.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ViewVideoTest {

	@Test
	public void playsTheGivenFile() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewVideo.class)
				.putExtra("videofilename", "/sdcard/DCIM/clip.mp4");
		ViewVideo activity = Robolectric.buildActivity(ViewVideo.class, intent).setup().get();
		// videoView is package-private, which is why this test sits in the same package.
		ShadowVideoView video = shadowOf(activity.videoView);
		assertEquals("/sdcard/DCIM/clip.mp4", video.getVideoPath());
		// START shows that start was called on the view without any real decoding.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
