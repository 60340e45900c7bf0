/*
 * Lists every video in external MediaStore storage, newest first. On a tap it opens ViewVideo with
 * the row's file path, clears the "MY_PREFS" preferences and finishes the host activity. The query
 * cursor is opened in onActivityCreated and closed in onDestroyView.
 */
package net.oblenex.trimmer.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrolix.videocutterfree.R;

import net.oblenex.trimmer.view.VideoCursorAdapter;
import net.oblenex.trimmer.view.ViewVideo;

public class NewFilesFragment extends ListFragment {
	private Context context;
	Cursor videocursor;
	ListView videolist;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		String[] parameters = new String[] { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.VideoColumns.SIZE,
				MediaStore.Video.VideoColumns.DURATION,
				MediaStore.Video.VideoColumns.DATE_ADDED
		};  	
		// Rows are sorted by DATE_TAKEN, newest first, and the cursor stays open for the adapter
		// until onDestroyView.
		videocursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
				parameters, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");	
	
		setListAdapter(new VideoCursorAdapter(getActivity(), context, R.layout.video_preview, videocursor));	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		return inflater.inflate(R.layout.maindemo, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (videocursor != null) {
			videocursor.close();
		}
	}




	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		// The cast expects the adapter to return its cursor positioned at the tapped row, so DATA
		// gives that video's path.
		Cursor cursor = (Cursor) l.getAdapter().getItem(position);
		int VideoColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
		
		String videofilename = cursor.getString(VideoColumnIndex);
		Intent btn = new Intent(getActivity(), ViewVideo.class);
		btn.putExtra("videofilename",videofilename);

		startActivity(btn);
		//clear shared preferences
		SharedPreferences sp = getActivity().getSharedPreferences("MY_PREFS" , Context.MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();
		spe.clear();
		spe.commit();

		// Finishing the host means back from the player does not return to this list.
		getActivity().finish();
	}


}
