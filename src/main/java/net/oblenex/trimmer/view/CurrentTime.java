/*
 * Static helpers for time strings and file names. They convert between "H:M:S" text and seconds or
 * milliseconds, format milliseconds as "HH:MM:SS.mmm", cut text between two markers, and find a
 * free file name by appending a counter.
 */
package net.oblenex.trimmer.view;

import java.io.File;

public final class CurrentTime {

	/**
	 * Parses the first three colon-separated fields as hours, minutes and whole seconds, so
	 * "01:02:03" gives (3600+120+3)*1000 = 3723000. Null or empty input, fewer than three fields,
	 * or a non-integer field such as "00:00:05.5" gives 0. Any fields after the third are ignored.
	 */
	public static long timeToMillis(String time) {
		long millis = 0;
		try {
			time = time.trim();
			if (time.length() != 0) {
				String[] hoursMinutesSeconds = time.split(":");
				if (hoursMinutesSeconds.length >= 3) {
					long hoursAsSeconds = Long.parseLong(hoursMinutesSeconds[0])* 60 * 60;
					long minutesAsSeconds = Long.parseLong(hoursMinutesSeconds[1])* 60;
					long secondsAsSeconds = Long.parseLong(hoursMinutesSeconds[2]);

					millis = (hoursAsSeconds + minutesAsSeconds + secondsAsSeconds) * 1000;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return millis;
	}

	/**
	 * For example, 3723045 splits into hour 1, minute 2, second 3 and milli 45, and is padded to
	 * "01:02:03.045". Hours are padded only up to two digits, so 100 hours prints "100".
	 */
	public static String millisToTime(int millis) {
		long milli = millis % 1000;
		long second = (millis / 1000) % 60;
		long minute = (millis / (1000 * 60)) % 60;
		long hour = (millis / (1000 * 60 * 60));
		
		String hoursAsString = String.valueOf(hour);
		String minutesAsString = String.valueOf(minute);
		String secondsAsString = String.valueOf(second);
		String milliAsString = String.valueOf(milli);
		
		if (hoursAsString.length() == 1) {
			hoursAsString = "0" + hoursAsString;
		}
		if (minutesAsString.length() == 1) {
			minutesAsString = "0" + minutesAsString;
		}

		if (secondsAsString.length() == 1) {
			secondsAsString = "0" + secondsAsString;
		}
		
		if (milliAsString.length() == 1) {
			milliAsString = "00" + milliAsString; 
		}
		if (milliAsString.length() == 2) {
			milliAsString = "0" + milliAsString; 
		}
		
		return hoursAsString + ":" + minutesAsString + ":" + secondsAsString + "." +milliAsString ;

	}

	/**
	 * Returns the text after the first fromStr up to the next toStr, or "" if either marker is
	 * missing. For example, ("a[b]c","[","]") finds start 1 and stop 3, giving "b".
	 */
	public static String substringBetween(String forSearch,String fromStr, String toStr) {
		String result = "";
		int indexStart = forSearch.indexOf(fromStr, 0);
		if (indexStart >= 0) {
			int indexStop = forSearch.indexOf(toStr, indexStart
					+ fromStr.length());
			if (indexStop > 0) {
				result = forSearch.substring(indexStart + fromStr.length(),
						indexStop);
			}
		}
		return result;
	}

	/**
	 * Same parsing as timeToMillis without the final *1000, so "00:01:30" gives 90.
	 */
	public static long timeToSeconds(String time) {
		long seconds = 0;
		try {
			time = time.trim();
			if (time.length() != 0) {
				String[] hoursMinutesSeconds = time.split(":");
				if (hoursMinutesSeconds.length >= 3) {
					long hoursAsSeconds = Long.parseLong(hoursMinutesSeconds[0])* 60 * 60;
					long minutesAsSeconds = Long.parseLong(hoursMinutesSeconds[1])* 60;
					long secondsAsSeconds = Long.parseLong(hoursMinutesSeconds[2]);

					seconds = (hoursAsSeconds + minutesAsSeconds + secondsAsSeconds);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return seconds;
	}


	/**
	 * folder is joined directly, so it must end with a separator. If out.mp4 and out(1).mp4 exist,
	 * the first check switches to out(1).mp4, the second switches to out(2).mp4, and the third
	 * finds it free and returns it.
	 */
	public static String uniqueFileName(String folder,String name,String extension) {

		int counter = 1; //used for title extension
		String specialTitle;
		Boolean exists = true;
		specialTitle = folder + name + extension;
		do {
			File file = new File(specialTitle);
			exists = file.exists();
			if (exists) {
				specialTitle = folder + name +  "(" + counter + ")"
						+ extension;
			}
			counter++;       
		} while (exists);

		return specialTitle; 

	}
}
