package net.oblenex.trimmer.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalrolix.videocutterfree.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BrowsCuttedActivity extends Fragment {

	private Bitmap bitmap;
	Context context;
	private File file;

	File[]arrayOfFile;
	private ArrayList<String> color;
	CustomArrayAdapter listAdapter;
	private List<String> myList;
	ListView mListView;

	ListView videolist;
	Cursor videocursor;
	int lenght;
	ListAdapter resourceCursorAdapter;
	private SimpleCursorAdapter mAdapter;

	public BrowsCuttedActivity newInstance(int sectionNumber) {
		BrowsCuttedActivity fragment = new BrowsCuttedActivity();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.main, container, false);
		context = getActivity();

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);  

		myList = new ArrayList<String>();	     

		//files in the output folder
		file = new File(Environment.getExternalStorageDirectory()+ "/VidCutter"); 
		// listFiles gives null when the folder does not exist or cannot be read.
		arrayOfFile = file.listFiles();

		videolist = (ListView) rootView.findViewById(R.id.PhoneVideoList);
		fidding_list();


		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (videocursor != null) {
			videocursor.close();
		}
	}

	public void fidding_list() {
		// The LIKE pattern matches VidCutter anywhere in the full path, e.g. both
		// /sdcard/VidCutter/a.mp4 and /sdcard/Movies/myVidCutterClip.mp4.
		String search = "_data like?";
		String[] selectionArgs = {"%VidCutter%"};

		String[] proj = {MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.VideoColumns.DURATION,
				MediaStore.Video.VideoColumns.DATE_ADDED,
				MediaStore.Video.VideoColumns.TITLE,
				MediaStore.Video.VideoColumns.MIME_TYPE,
				MediaStore.Video.VideoColumns.ARTIST,
				MediaStore.Video.VideoColumns.ALBUM,
				MediaStore.Video.VideoColumns.SIZE}; 

		videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
				proj, search, selectionArgs, MediaStore.Video.Media.DATE_TAKEN + " DESC");	



		// Each pass over a row builds a new adapter on the same cursor and sets it, so the list
		// ends up bound to the last one. With zero matching rows the list gets no adapter and no
		// click listener.
		if (videocursor != null){
			while (videocursor.moveToNext()){
				resourceCursorAdapter =new VideoCursorAdapter(getActivity(), context, R.layout.video_preview, videocursor);
				videolist.destroyDrawingCache();
				videolist.setVisibility(View.INVISIBLE);
				videolist.setVisibility(View.VISIBLE);
				// This call comes after resourceCursorAdapter is assigned above it, because the
				// cast in refreshListView would throw on null.
				refreshListView();
				videolist.setAdapter(resourceCursorAdapter);
				videolist.setOnItemClickListener(videogridlistener);
			}

		}


	}	

	private AdapterView.OnItemClickListener videogridlistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> a, View v, int position, long id)     {
			Cursor row = (Cursor) a.getItemAtPosition(position);
			String uri = Uri.fromFile(new File(row.getString(row.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)))).toString();

			//playback video using default player
			Intent  btn = new Intent(Intent.ACTION_VIEW   ); 
			btn.setDataAndType(Uri.parse(uri), "video/*"); 		
			startActivity(btn); 
		}
	}; 

	/**
	 * Requires resourceCursorAdapter to have been set by fidding_list.
	 */
	public void refreshListView()
	{
		((VideoCursorAdapter)resourceCursorAdapter).notifyDataSetChanged();
	} 	 
}
