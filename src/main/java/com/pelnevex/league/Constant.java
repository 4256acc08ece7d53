package com.pelnevex.league;

/**
 * Keys of the app's own stored settings.
 */
public class Constant {

    /**
     * Stored by the splash screen from the version check's is_show flag; when true the app is in
     * its full online mode (every article shown, VIP entry open).
     */
    public static final String ON_LINE = "ON_LINE";
}
