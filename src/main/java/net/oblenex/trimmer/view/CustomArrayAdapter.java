/*
 * ArrayAdapter of Item rows, each shown as the item's toString in the file_name text of
 * my_list_column on a fixed dark grey background. setData replaces all items with the given list.
 */
package net.oblenex.trimmer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalrolix.videocutterfree.R;

import java.util.Iterator;
import java.util.List;

public class CustomArrayAdapter extends ArrayAdapter<Item> {
	Context context;
	Item myItem;
	Iterator<Item> myIterator;
	private int counter;
	private final LayoutInflater mInflater;

	public CustomArrayAdapter(Context mContext) {
		super(mContext, R.layout.my_list_column);
		this.context = mContext;
		mInflater = (LayoutInflater) mContext.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		counter = 0;
	}

	/**
	 * Inflates a new row on every call without reusing convertView. myItem holds only the last
	 * item drawn.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//to control row color for a list view 
		View mView = mInflater.inflate(R.layout.my_list_column, parent, false);
		myItem = getItem(position);
		TextView File_name = (TextView) mView.findViewById(R.id.file_name); 
		File_name.setText(myItem.toString());
		mView.setBackgroundColor(Color.parseColor("#4B4B4B"));
		return mView;
	}	

	/**
	 * Clears first, then adds items in list order. A null list leaves the adapter empty, because
	 * the resulting exception is caught and printed.
	 */
	public void setData(List<Item> mList) {
		try {
			clear();
			myIterator = null;
			if (mList != null) {
				myIterator = mList.iterator();
			}
			while(myIterator.hasNext()) {
				add(myIterator.next());
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
