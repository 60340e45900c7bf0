// Stand-in for aFileChooser's FileUtils, which no registry here serves; written from its one caller.
package com.ipaulpro.afilechooser.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.net.URISyntaxException;

public class FileUtils {

	/**
	 * The file path behind uri: a file: Uri gives its path, a content: Uri the "_data" column of
	 * the row it names. null when there is none.
	 */
	public static String getPath(Context context, Uri uri) throws URISyntaxException {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		// Document-provider Uris get no special handling here, unlike aFileChooser, which resolves
		// them.
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri, new String[] { "_data" }, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						return cursor.getString(0);
					}
				} finally {
					cursor.close();
				}
			}
		}
		return null;
	}
}
