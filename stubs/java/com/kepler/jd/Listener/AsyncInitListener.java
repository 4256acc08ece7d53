// Stand-in for the JD Kepler SDK (com.kepler.jd): plain stand-in, init succeeds and opening a JD page answers "JD app not installed".
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
