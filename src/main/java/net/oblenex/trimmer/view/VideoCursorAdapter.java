/*
 * Binds each cursor row to a layout holding two text views, the video's display name and its
 * formatted duration. The cursor itself must supply both columns, so any query feeding this
 * adapter has to project them.
 */
package net.oblenex.trimmer.view;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.dalrolix.videocutterfree.R;

/**
 * Rows of a video list: each shows the video's display name and its duration. getItem is the
 * cursor moved to that row.
 */
public class VideoCursorAdapter extends ResourceCursorAdapter {

	public VideoCursorAdapter(Activity activity, Context context, int layout, Cursor cursor) {
		// Flags 0 registers no content observer and asks for no auto-requery, so the rows change
		// only when a new cursor is swapped in.
		super(context, layout, cursor, 0);
	}

	/**
	 * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent. DURATION is
	 * read as an int of milliseconds, so 3723045 shows as "01:02:03.045".
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view.findViewById(R.id.video_name)).setText(
				cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
		((TextView) view.findViewById(R.id.video_duration)).setText(CurrentTime.millisToTime(
				cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION))));
	}
}
