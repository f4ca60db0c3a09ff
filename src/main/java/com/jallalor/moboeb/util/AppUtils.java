/*
 * Static helpers used across the app: number, date and address formatting, regular-expression
 * checks on user input, package, screen and network queries, toasts and the soft keyboard, copying
 * a raw resource to a file, and hashing. Some state is shared between calls: cachedDensity and
 * channel are filled on first use and reused, and the date formats are single static instances.
 * appendWebParams relies on buildWebParams, which gathers session, preference and package values
 * into an encoded query string.
 */
package com.jallalor.moboeb.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.R;
import com.jallalor.moboeb.bean.AddressBean;
import com.jallalor.moboeb.prefs.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUtils
{

    public static int[] screenWidths =
    { 110, 160, 210, 240, 320, 480, 640, 720, 1200 };

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal string, so 2.345 is held
     * exactly and rounds half up to 2.35, while 2.344 gives 2.34.
     */
    public static double halfPlaceValueDouble(double amount)
    {
        BigDecimal bd = BigDecimal.valueOf(amount);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * -1 means not read yet. dpToPx fills it from the first context it sees and reuses that value
     * afterwards.
     */
    private static float cachedDensity = -1;

    public static int getStatusBarHeight(Activity act)
    {
        int result = 0;
        Resources res = act.getResources();
        // Looks up the platform's own status_bar_height dimension. getIdentifier returns 0 when
        // the dimension is absent, and the method then returns 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0)
        {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int dpToPx(Context context, float dp)
    {
        if (cachedDensity == -1)
        {
            cachedDensity = context.getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 before truncating rounds to the nearest pixel: 10.3 dp at density 2 gives
        // 20.6 + 0.5 = 21.1, which truncates to 21.
        return (int) ((dp * cachedDensity) + 0.5f);
    }

    public static int parseZeroPaddedInt(String v)
    {
        int result = 0;
        // An empty string throws ArrayIndexOutOfBoundsException at the first index read.
        char[] c = v.toCharArray();
        if ("0".equals(c[0]))
        {
            result = Integer.parseInt(String.valueOf(c[1]));
        }
        else
        {
            // parseInt accepts leading zeros, so "07" gives 7; text containing non-digits throws
            // NumberFormatException.
            result = Integer.parseInt(String.valueOf(c));
        }

        return result;
    }

    public static String getVersionName(Context context)
    {
        PackageManager manager = context.getPackageManager();
        // 0000 is returned only when the package lookup throws; a null or empty versionName gives
        // an empty string.
        String version = "0000";
        try
        {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                    0);
            version = info.versionName;
            if (version == null || version.length() <= 0)
            {
                version = "";
            }
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return version;
    }

    public static String formatAddress(AddressBean address)
    {
        StringBuilder sb = new StringBuilder();
        // The parts are joined with no separator, in province, city, district and address order.
        sb.append(address.province).append(address.city)
                .append(address.district).append(address.address);
        return sb.toString();
    }

    /**
     * A shared instance using the default locale and time zone. formatDateTime passes the Long to
     * format(Object), which treats it as epoch milliseconds and rejects null with
     * IllegalArgumentException.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");

    public static String formatDateTime(Long time)
    {
        return dateTimeFormat.format(time);
    }

    public static void noOp()
    {
    }

    public static void showToast(Context ctx, int resourceId)
    {
        Resources res = ctx.getResources();
        String message = res.getString(resourceId);
        makeToast(ctx, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context ctx, int resourceId, int duration)
    {
        Resources res = ctx.getResources();
        String message = res.getString(resourceId);
        makeToast(ctx, message, duration);
    }

    public static void hideSoftInput(Context ctx, IBinder windowToken)
    {
        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED; the returned
        // flag is not used.
        boolean hide = imm.hideSoftInputFromWindow(windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showSoftInput2(Context context, View view)
    {
        // Focus is requested first because the input method shows only for the focused view.
        view.requestFocus();
        view.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void showToast(Context ctx, String message)
    {
        makeToast(ctx, message, Toast.LENGTH_SHORT);
    }

    private static void makeToast(Context ctx, String message, int duration)
    {
        Toast.makeText(ctx, message, duration).show();
    }

    /*
     * Get version code of this application
     */
    public static int getVersionCode(Context context)
    {
        // -1 is returned when the package lookup throws.
        int versionCode = -1;
        PackageManager manager = context.getPackageManager();
        try
        {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                    0);
            versionCode = info.versionCode;
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static Spanned getColoredHtml(Context context, int resourceId)
    {
        Resources res = context.getResources();
        // The resource text is parsed as HTML inside the font tag, so any markup in the text is
        // interpreted as well.
        return Html.fromHtml("<font color=\"#000000\">"
                + res.getString(resourceId) + "</font>");
    }

    public static String getDefaultLocale()
    {
        Locale locale = Locale.getDefault();
        // Locale.toString joins language and country with an underscore, as in en_US.
        return locale.toString();
    }

    public static String appendWebParams(Context context, String url)
    {
        StringBuilder sb = new StringBuilder();
        // A null or empty url gives an empty string, not the parameters alone.
        if (!TextUtils.isEmpty(url))
        {
            if (url.contains("?") == false)
            {
                sb.append(url).append("?");
                sb.append(buildWebParams(context));
            }
            else
            {
                sb.append(url);
                // "page?a=1" gets an & before the parameters, while "page?" gets them directly. If
                // buildWebParams returns an empty string, the trailing ? or & remains.
                if (!url.endsWith("?"))
                    sb.append("&");
                sb.append(buildWebParams(context));
            }
        }
        return sb.toString();
    }

    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy.MM.dd");

    public static String formatDate(Long time)
    {
        return dateFormat.format(time);
    }

    public static boolean isValidEmail(String text)
    {
        // Before the @ there must be a letter, digit or underscore followed by at least one more,
        // each optionally preceded by -, | or a dot. The domain is one or more labels, each ending
        // in a dot with at most one inner hyphen group, followed by two or more letters or
        // underscores.
        String regEx = "^[a-z0-9_A-Z]([-|\\.]?[a-z0-9_A-Z])+@([a-z0-9_A-Z]+(-[a-z0-9_A-Z]+)?\\.)+[a-zA-Z_]{2,}$";

        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(text);
        return m.matches();
    }

    public static String getChannel(Context context)
    {
        // channel caches the result, and an empty value means not read yet, so a failed read is
        // retried on the next call.
        if (!channel.equals(""))
        {
            return channel;
        }
        else
        {
            try
            {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                // A missing key becomes the text "null" through String.valueOf(Object), and that
                // text is cached. A null metaData bundle throws, is caught, and leaves the cache
                // empty.
                channel = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                channel = "";
            }
        }
        return channel;
    }

    public static String channel = "";

    public static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat(
            "MM-dd HH:mm");

    public static String formatRelativeTime(Long date)
    {
        Long now = Calendar.getInstance().getTimeInMillis();
        // A null date throws NullPointerException when it is unboxed here.
        long interval = now - date;
        // Whole hours, truncated: 3 h 59 min gives 3 and stays relative, while 4 h switches to the
        // month-day format.
        long hours = interval / (60 * 60 * 1000);
        StringBuilder sb = new StringBuilder();
        if (hours > 3)
        {
            sb.append(shortDateTimeFormat.format(date));
        }
        else
        {
            if (hours >= 1)
            {
                sb.append(hours).append("小时前");
            }
            else
            {
                // Minutes come from the remainder below one hour. A date in the future gives zero
                // or negative values here and ends in the just-now text.
                long minutes = interval % (60 * 60 * 1000) / (60 * 1000);
                if (minutes >= 1)
                {
                    sb.append(minutes).append("分钟").append("前");
                }
                else
                {
                    sb.append("刚刚");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 生成目标的SD卡的文件 并 将原始数据添加到 新的文件中，
     * 
     * @param c
     *            Context，应用程序的上下文
     * @param fileName
     *            String，目标路径以及文件名
     * @throws IOException
     *             当路径不对或文件不能写时抛出异常.
     */
    public static void copyRawToFile(Context c, String fileName)
            throws IOException
    {
        final int BUFFER_SIZE = 8192;
        File file = new File(fileName);
        // Nothing is written unless external storage is mounted, and an existing file is left
        // untouched.
        boolean canWrite = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (!canWrite)
            return;
        if (!file.exists())
        {
            try
            {
                File parent_file = file.getParentFile();
                if (!parent_file.exists())
                {
                    // mkdir creates only the last directory level. A deeper missing path makes
                    // createNewFile throw, and opening the output stream below then throws too.
                    parent_file.mkdir();
                }

                file.createNewFile();

            }
            catch (IOException e)
            {
                e.printStackTrace();
                if (file.exists())
                {
                    file.delete();
                }
            }
            try (InputStream is = c.getResources().openRawResource(
                    R.raw.provincecitycountry_data);
                    FileOutputStream fos = new FileOutputStream(file))
            {
                byte[] buffer = new byte[BUFFER_SIZE];
                int len = 0;
                // read returns -1 at end of stream, so the loop copies in chunks of up to 8192
                // bytes; the try block closes both streams.
                while ((len = is.read(buffer)) > 0)
                {
                    fos.write(buffer, 0, len);
                }
            }
        }
    }

    public static boolean isValidPassword(String pwd)
    {
        // Lookaheads require at least one digit, one ASCII letter and no whitespace, with a total
        // length of 6 to 20: abc123 passes, while abcdef and 12345 fail.
        String regEx = "^(?=.*[0-9])(?=.*[a-zA-Z])(?=\\S+$).{6,20}$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

    public static String getMarketChannel(Context context)
    {
        String channel = AppUtils.getChannel(context);
        // The check is case-sensitive, so only a lower-case google substring is replaced.
        if (channel.contains("google"))
        {
            channel = "GooglePlay";
        }
        return channel;
    }

    public static String md5(String s) throws NoSuchAlgorithmException
    {
        String MD5 = null;
        // A null input returns null rather than throwing.
        if (s == null)
            return MD5;
        // getBytes uses the platform default charset, so non-ASCII input hashes according to that
        // charset.
        byte[] bytes = s.getBytes();
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.reset();
        digest.update(bytes);
        byte[] md5Bytes = digest.digest();
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++)
        {
            // Each byte, negative ones included, becomes two upper-case hex digits, giving a
            // 32-character string.
            hexValue.append(String.format("%02X", md5Bytes[i]));
        }
        MD5 = hexValue.toString();
        return MD5;
    }

    public static Boolean isAppInForeground(Context context)
    {
        String myPackage = context.getPackageName();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top running task is fetched, and the app counts as foreground when that task's
        // top activity belongs to this package.
        List<RunningTaskInfo> list = mActivityManager.getRunningTasks(1);
        if (list.size() > 0)
        {
            if (myPackage.equals(list.get(0).topActivity.getPackageName()))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return false;
    }

    public static String extractFourDigits(String text)
    {
        String four = "";
        Pattern p = Pattern.compile("\\d{4}");
        Matcher m = p.matcher(text);
        // Each non-overlapping match overwrites the last, so the final four-digit run wins:
        // ab12345678 gives 5678, 123456 gives 1234, and text with no such run gives an empty
        // string.
        while (m.find())
        {
            four = m.group();
        }
        return four;
    }

    public static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null)
        {
            // A network that is still connecting also counts as connected.
            if (info.isConnectedOrConnecting())
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidPhone(String number)
    {
        // Accepts an optional +86 prefix followed by 11 digits. These start with 13; 140, 145 or
        // 147; 15 or 18 followed by any digit except 4; or 170.
        String regExp = "^((\\+86){0,1}("
                + "((13)(\\d{9}))|((14)(0|5|7)(\\d{8}))|((15)(0|1|2|3|5|6|7|8|9)(\\d{8}))|"
                + "((18)(0|1|2|3|5|6|7|8|9)(\\d{8}))|"
                + "((17)(0)(\\d{8}))))$";
        Pattern pa = Pattern.compile(regExp);
        Matcher matcher = pa.matcher(number);
        return matcher.matches();
    }

    public static String getVersionNameWithDefault(Context context)
    {
        PackageManager manager = context.getPackageManager();
        // 1.0 is used only when the lookup throws. Unlike getVersionName, a null versionName is
        // returned as null.
        String version = "1.0";
        try
        {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                    0);
            version = info.versionName;
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return version;
    }

    private static String encodeParam(String v)
    {
        try
        {
            // Form encoding turns spaces into + and percent-encodes non-ASCII text as its UTF-8
            // bytes.
            return URLEncoder.encode(v, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return v;
        }
    }

    private static String buildWebParams(Context context)
    {
        Hashtable<String, String> nvps = new Hashtable<String, String>();
        AppPreferences pref = AppPreferences.getInstance(context);
        AppSession session = AppSession.getInstance();
        int added = 0;
        // Every key is prefixed with the session channel. Hashtable rejects null values, so each
        // value must be non-null or put throws NullPointerException; the isEmpty check below then
        // drops only empty strings.
        nvps.put(session.getChannel() + "_web_app-key", session.getToken());
        nvps.put(session.getChannel() + "_web_channel",
                AppUtils.getChannel(context));
        nvps.put(session.getChannel() + "_web_locale",
                Locale.getDefault().toString());
        nvps.put(session.getChannel() + "_web_lat", pref.getLat());
        nvps.put(session.getChannel() + "_web_lon", pref.getLng());
        nvps.put(session.getChannel() + "_web_ver-code",
                String.valueOf(AppUtils.getVersionCode(context)));
        nvps.put(session.getChannel() + "_web_ver-name",
                AppUtils.getVersionName(context));
        nvps.put(session.getChannel() + "_web_auth-token",
                session.getAccountName());
        AppSession.getInstance();
        // The user id is added only for a logged-in session.
        if (AppSession.isLoggedIn())
        {
            nvps.put(session.getChannel() + "_web_uid",
                    String.valueOf(session.getUserId()));
        }
        StringBuffer sb = new StringBuffer();
        // Hashtable key order is unspecified, so the order of the parameters in the query is not
        // fixed.
        Set<String> keys = nvps.keySet();
        for (String key : keys)
        {
            String v = nvps.get(key);
            if (!TextUtils.isEmpty(v))
            {
                // added counts the pairs already written, so & appears only between pairs and
                // never before the first.
                if (added > 0)
                {
                    sb.append("&");
                }
                sb.append(key).append("=").append(encodeParam(v));
                added++;
            }
        }
        return sb.toString();
    }
}
