/*
 * Checks CurrentTime's string and file helpers with plain JUnit, with no Android runtime.
 */
package net.oblenex.trimmer.view;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CurrentTimeTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void timeToMillisNeedsThreeNumbers() {
		// 1 h + 2 min + 3 s = 3600000 + 120000 + 3000 = 3723000; surrounding spaces are accepted.
		// Two fields, or a field that is not a number, give 0.
		assertEquals(3723000, CurrentTime.timeToMillis(" 1:02:03 "));
		assertEquals(0, CurrentTime.timeToMillis("02:03"));
		assertEquals(0, CurrentTime.timeToMillis("1:x:03"));
	}

	@Test
	public void timeToSecondsNeedsThreeNumbers() {
		assertEquals(90, CurrentTime.timeToSeconds("0:01:30"));
		assertEquals(0, CurrentTime.timeToSeconds("01:30"));
		assertEquals(0, CurrentTime.timeToSeconds("0:01:x"));
	}

	@Test
	public void millisToTimePadsAndLetsHoursPass24() {
		assertEquals("01:02:03.045", CurrentTime.millisToTime(3723045));
		assertEquals("00:00:00.005", CurrentTime.millisToTime(5));
		// 360000000 ms is 100 hours, so the hour field is not limited to two digits or wrapped at
		// 24.
		assertEquals("100:00:00.000", CurrentTime.millisToTime(360000000));
	}

	@Test
	public void substringBetweenFindsDelimitersAnywhere() {
		assertEquals("x", CurrentTime.substringBetween("[x]", "[", "]"));
		// If either delimiter is missing, the result is "", not null.
		assertEquals("", CurrentTime.substringBetween("a[x", "[", "]"));
		assertEquals("", CurrentTime.substringBetween("ax]", "[", "]"));
	}

	@Test
	public void uniqueFileNameSkipsTakenNames() throws Exception {
		folder.newFile("clip.mp4");
		folder.newFile("clip(1).mp4");
		String dir = folder.getRoot().getPath() + File.separator;
		// With clip.mp4 and clip(1).mp4 taken, the next free name is clip(2).mp4. dir must end
		// with a separator, because it is prefixed as given.
		assertEquals(dir + "clip(2).mp4", CurrentTime.uniqueFileName(dir, "clip", ".mp4"));
	}
}
