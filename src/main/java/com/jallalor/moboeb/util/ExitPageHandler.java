/*
 * Background thread that looks up a cached JSON string by key in MoboProvider's cache table,
 * parses it with Gson into the requested class, and posts the result to the main looper through
 * ExitBindAppThread. If the query or parsing throws, it posts TagClickListener instead, which
 * delivers null, so the callback also runs on failure.
 */
package com.jallalor.moboeb.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import com.google.gson.Gson;
import com.jallalor.moboeb.bean.BaseBean;
import com.jallalor.moboeb.datasets.MoboProvider;

final class ExitPageHandler extends Thread
{
	ExitPageHandler(Context paramContext, String paramString, Class paramClass, DataCallback paramDataCallback)
	{
		context = paramContext;
		key = paramString;
		type = paramClass;
		callback = paramDataCallback;
	}

	@Override
	public final void run()
	{
		super.run();
		try
		{
			Context localContext1 = context;
			String str1 = key;
			// LIKE takes the key as its pattern, so '%' or '_' in a key act as wildcards; only the
			// first matching row is read, from column 2.
			Cursor localCursor = localContext1.getContentResolver().query(MoboProvider.cacheUri, null, "key LIKE ? ", new String[] { str1 }, null);
			// Stays empty when the cursor is null or no row matches, and that empty string is what
			// Gson then parses.
			String str2 = "";
			if (localCursor != null)
			{
				if (localCursor.getCount() > 0)
				{
					localCursor.moveToFirst();
					str2 = localCursor.getString(2);
				}
				localCursor.close();
			}
			BaseBean localBaseBean = (BaseBean)new Gson().fromJson(str2, type);
			Context localContext2 = context;
			new Handler(localContext2.getMainLooper()).post(new ExitBindAppThread(this, localBaseBean));
		} catch (Exception localException) {
			 Context localContext1 = context;
			 new Handler(localContext1.getMainLooper()).post(new TagClickListener(this));
			 localException.printStackTrace();
		}
	}

	final DataCallback callback;
	final Context context;
	final String key;
	final Class type;
}
