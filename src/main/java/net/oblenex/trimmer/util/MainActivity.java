/*
 * Hosts a two-tab screen where a TabHost's tab row is kept in step with a ViewPager through
 * TabsAdapter, with the trimmed-video list first and the device-wide video list second. When the
 * activity is started with a view intent, it resolves the intent's URI to a file path,
 * canonicalises that path and opens ViewVideo with it under the "videofilename" extra. The static
 * fm field must be set before TabsAdapter is built, because the adapter's constructor hands it to
 * its superclass.
 */
package net.oblenex.trimmer.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.dalrolix.videocutterfree.R;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

import net.oblenex.trimmer.view.BrowsCuttedActivity;
import net.oblenex.trimmer.view.ViewVideo;

public class MainActivity extends FragmentActivity  {

	static final int FILE_CHOOSER = 1;
	Uri dataURI;
	String file_path;

	TabHost mTabHost;
	ViewPager  mViewPager;
	TabsAdapter mTabsAdapter;
	public static FragmentManager fm;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_tabs_pager);

		mTabHost = (TabHost)findViewById(android.R.id.tabhost);
		mTabHost.setup();

		mViewPager = (ViewPager)findViewById(R.id.pager);
		// This has to run before the TabsAdapter constructor on the next line, which reads this
		// static field in its super call. Done the other way round, the adapter would get null or
		// the manager from an earlier activity.
		fm = getSupportFragmentManager();
		mTabsAdapter = new TabsAdapter(this, mTabHost, mViewPager);

		// trimmed videos
		mTabsAdapter.addTab(mTabHost.newTabSpec("Trimmed Videos").setIndicator("Trimmed Videos"),
				BrowsCuttedActivity.class, null);
		
		// all videos on the device
        mTabsAdapter.addTab(mTabHost.newTabSpec("All Videos").setIndicator("All Videos"),
        		NewFilesFragment.class, null);
	

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest); 


		final Intent intent = getIntent();
		String intentAction = null;
		String intentType = null;
		//get intent data if the app was opened to view a video
		if(intent != null) {
			setResult(FILE_CHOOSER);
			intentAction = intent.getAction();
			intentType = intent.getType();
			// Any action other than ACTION_VIEW ends onCreate here, so only view intents reach the
			// path lookup below.
			if (!Intent.ACTION_VIEW.equals(intentAction)) {
				return;
			}            
			dataURI = intent.getData();
		}

		//get real video path
		if(dataURI != null){
			try {
				// If the lookup throws, file_path stays null and no player is started.
				file_path = FileUtils.getPath(this, dataURI);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}   

		if(file_path != null) {
			File f;
			String new_path = null;
			try {
				f = new File(file_path);
				new_path = f.getCanonicalPath(); //resolve symbolic links in the file path
				if (!new_path.equals(file_path)) {
					file_path = new_path;
				}
			} catch (IOException e) {
				// On IOException the path that FileUtils returned is kept as it is.
				e.printStackTrace();
			}
		}


		// Single Video sharing
		if (file_path == null && Intent.ACTION_SEND.equals(intentAction) && intentType != null) {
			if (intentType.startsWith("video/")) { // video sharing
				dataURI = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
			}    
		}

		// MainActivity is not finished here, so pressing back in the player returns to the tabs.
		if (file_path != null) {
			//go to video player activity
			Intent btn = new Intent(this, ViewVideo.class);
			btn.putExtra("videofilename",file_path);
			startActivity(btn);
		}
	}


	/**
	 * A tab click moves the pager through onTabChanged, and a page swipe selects the tab through
	 * onPageSelected. Tabs and pages share one index because addTab appends to mTabs and to the
	 * TabHost in the same order.
	 */
	public static class TabsAdapter extends FragmentPagerAdapter implements
	TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
		private final Context mContext;
		private final TabHost mTabHost;
		private final ViewPager mViewPager;
		private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();

		static final class TabInfo {
			private final String tag;
			private final Class<?> clss;
			private final Bundle args;

			TabInfo(String _tag, Class<?> _class, Bundle _args) {
				tag = _tag;
				clss = _class;
				args = _args;
			}
		}

		/**
		 * Each tab gets an empty view with zero minimum size, since the visible content is the
		 * pager's fragment.
		 */
		static class DummyTabFactory implements TabHost.TabContentFactory {
			private final Context mContext;

			public DummyTabFactory(Context context) {
				mContext = context;
			}

			@Override
			public View createTabContent(String tag) {
				View v = new View(mContext);
				v.setMinimumWidth(0);
				v.setMinimumHeight(0);
				return v;
			}
		}

		public TabsAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
			super(fm);
			mContext = activity;
			mTabHost = tabHost;
			mViewPager = pager;
			mTabHost.setOnTabChangedListener(this);
			mViewPager.setAdapter(this);
			mViewPager.setOnPageChangeListener(this);
		}

		/**
		 * Tabs must be added in display order, since position i in mTabs is both page i and tab i.
		 * notifyDataSetChanged lets the pager pick up the new count.
		 */
		public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
			tabSpec.setContent(new DummyTabFactory(mContext));
			TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
			mTabs.add(info);
			mTabHost.addTab(tabSpec);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mTabs.size();
		}

		@Override
		public Fragment getItem(int position) {
			TabInfo info = mTabs.get(position);
			// A new fragment is built from the stored class name and args; FragmentPagerAdapter
			// asks for one only when it holds none for that position.
			return Fragment.instantiate(mContext, info.clss.getName(), info.args);
		}

		@Override
		public void onTabChanged(String tabId) {
			int position = mTabHost.getCurrentTab();
			mViewPager.setCurrentItem(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, 	int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Block descendant focus while switching tabs so the TabHost
			// does not pull focus out of the ViewPager.
			TabWidget widget = mTabHost.getTabWidget();
			int oldFocusability = widget.getDescendantFocusability();
			widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			mTabHost.setCurrentTab(position);
			widget.setDescendantFocusability(oldFocusability);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}


	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

}
