package com.pelnevex.league.ui.web;

/**
 * KFC ordering page: the sticky event (null, signed url, title) from the recommend grid gives the
 * page and the title. WeChat and Alipay payment links open their apps.
 */
public class AppKFCWebActivity extends AppSystemWebActivity {

    @Override
    protected String defaultTitle() {
        // Used only when the event's flag is empty.
        return "肯德基";
    }
}
