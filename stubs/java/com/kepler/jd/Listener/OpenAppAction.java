// Stand-in for the JD Kepler SDK (com.kepler.jd): plain stand-in, init succeeds and opening a JD page answers "JD app not installed".
package com.kepler.jd.Listener;

/**
 * Progress of opening a JD page: OpenAppAction_start first, then one result status.
 */
public interface OpenAppAction {
    int OpenAppAction_start = 1;
    int OpenAppAction_result_ErrorScheme = 2;
    int OpenAppAction_result_NoJDAPP = 3;
    int OpenAppAction_result_BlackUrl = 4;

    void onStatus(int status, String url);
}
