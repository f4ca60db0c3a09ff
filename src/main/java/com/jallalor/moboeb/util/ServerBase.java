package com.jallalor.moboeb.util;

/**
 * Points the app's own network paths at another server: when the Java system property
 * "server.base" is set (e.g. "http://127.0.0.1:8080"), a URL's scheme and host(:port) are replaced
 * by it and its path and query kept; unset, URLs are returned unchanged.
 */
public final class ServerBase
{
    public static String resolve(String url)
    {
        String base = System.getProperty("server.base");
        if (base == null || base.length() == 0 || url == null)
            return url;
        int hostStart = url.indexOf("://");
        if (hostStart < 0)
            return url;
        int pathStart = url.indexOf('/', hostStart + 3);
        int queryStart = url.indexOf('?', hostStart + 3);
        if (pathStart < 0 || (queryStart >= 0 && queryStart < pathStart))
            pathStart = queryStart;
        if (base.endsWith("/"))
            base = base.substring(0, base.length() - 1);
        return pathStart < 0 ? base : base + url.substring(pathStart);
    }
}
