package com.jallalor.moboeb.ui.common.jumper;

import android.content.Intent;
import android.text.TextUtils;

public final class IntentExtras {

    /**
     *
     * @return int value of extra, or defaults if it is missing or not a number
     */
    public static int getIntExtra(Intent extraIntent, String extra, int defaults) {
    	int iex = defaults;
		if (extraIntent != null && extraIntent.hasExtra(extra)) {
			String string = "";
			try {
				string = extraIntent.getStringExtra(extra);
			} catch (Exception e) {}
			if (!TextUtils.isEmpty(string)) {
				try {
					iex = Integer.parseInt(string);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
        return iex;
    }

    /**
     *
     * @return long value of extra, or 0 if it is missing or not a number
     */
    public static long getLongExtra(Intent extraIntent, String extra) {
    	long l = 0;
		if (extraIntent != null && extraIntent.hasExtra(extra)) {
			String string = "";
			try {
				string = extraIntent.getStringExtra(extra);
			} catch (Exception e) {}
			if (!TextUtils.isEmpty(string)) {
				try {
					l = Long.parseLong(string);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
        return l;
    }

    /**
     *
     * @return String value of extra, or defaultValue if extraIntent is null or the extra is missing or empty
     */
    public static String getStringExtra(Intent extraIntent, String extra, String defaultValue) {
    	String extraValue = defaultValue;
    	if (extraIntent != null && extraIntent.hasExtra(extra)) {
    		String intentStr = "";
    		try {
    			intentStr = extraIntent.getStringExtra(extra);
    		} catch (Exception e) {
    		}
    		if (!TextUtils.isEmpty(intentStr)) {
    			extraValue = intentStr;
    		}
    	}
    	return extraValue;
    }

    /**
     * Returns a boolean from the requested extra, read as a string first and
     * as a boolean extra if the string is empty.
     */
    public static boolean getBooleanExtra(Intent extraIntent, String extra, boolean defaultValue) {
        boolean result = defaultValue;
        if (extraIntent != null && extraIntent.hasExtra(extra)) {
            String extraString = "";
            try {
                extraString = extraIntent.getStringExtra(extra);
                result = Boolean.parseBoolean(extraString);
            } catch (Exception e) {}
            if (TextUtils.isEmpty(extraString)) {
                result = extraIntent.getBooleanExtra(extra, defaultValue);
            }
        }
        return result;
    }

    public static double getDoubleExtra(Intent extraIntent, String extra) {
        double d = 0;
        if (extraIntent != null && extraIntent.hasExtra(extra)) {
            String string = "";
            try {
                string = extraIntent.getStringExtra(extra);
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(string)) {
                try {
                    d = Double.parseDouble(string);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return d;
    }

}
