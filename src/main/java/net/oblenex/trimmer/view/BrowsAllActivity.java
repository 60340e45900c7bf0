/*
 * Shows the device's videos from MediaStore, newest first, in the PhoneVideoList of the main
 * layout, and loads an ad into the same layout. A tap clears the "MY_PREFS" preferences, opens
 * ViewVideo with the tapped file's path and finishes the host activity. setup_Adapter needs
 * rootView and context, so it runs only after onCreateView has set both, and the cursor it opens
 * is closed in onDestroyView.
 */
package net.oblenex.trimmer.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalrolix.videocutterfree.R;

public class BrowsAllActivity extends Fragment 
{
	private Context context;

	ListView videolist;
	Cursor videocursor;
	ListAdapter resourceCursorAdapter;
	View rootView; 

	public BrowsAllActivity newInstance(int sectionNumber) {
		BrowsAllActivity fragment = new BrowsAllActivity();

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.main, container, false);
		context = getActivity();

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);  

		setup_Adapter();

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (videocursor != null) {
			videocursor.close();
		}
	}



	/**
	 * Valid only after setup_Adapter has assigned resourceCursorAdapter; the cast needs a
	 * VideoCursorAdapter.
	 */
	public void refreshListView() {
		((VideoCursorAdapter)resourceCursorAdapter).notifyDataSetChanged();
	}

	private void setup_Adapter() {

		String[] parameters = new String[] { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.VideoColumns.SIZE,
				MediaStore.Video.VideoColumns.DURATION,
				MediaStore.Video.VideoColumns.DATE_ADDED
		};  	
		// This cursor backs the adapter and is closed in onDestroyView.
		videocursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
				parameters, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");	

		videolist = (ListView) rootView.findViewById(R.id.PhoneVideoList); 
		resourceCursorAdapter =new VideoCursorAdapter(getActivity(), context, R.layout.video_preview, videocursor); 
		videolist.setAdapter(resourceCursorAdapter); 
		videolist.setOnItemClickListener(videogridlistener); 
	}	


	private AdapterView.OnItemClickListener videogridlistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> a, View v, int position, long id) {
			//clear shared preferences
			SharedPreferences sp = getActivity().getSharedPreferences("MY_PREFS" , Context.MODE_PRIVATE);
			SharedPreferences.Editor spe = sp.edit();
			spe.clear();
			spe.commit();

			// getItemAtPosition returns the adapter's item, read here as the cursor at that row.
			Cursor ifcursor= (Cursor) a.getItemAtPosition(position);
			int name_col_idx = ifcursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
			String filelocationname = ifcursor.getString(name_col_idx); 	                	

			Intent btn = new Intent(getActivity(),ViewVideo.class);
			btn.putExtra("videofilename",filelocationname);
			startActivity(btn);

			getActivity().finish();
		}
	};

}
