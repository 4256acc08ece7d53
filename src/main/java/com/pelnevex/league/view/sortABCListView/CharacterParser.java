package com.pelnevex.league.view.sortABCListView;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into pinyin initials for alphabetic sorting: each Chinese character becomes
 * the first letter of its reading ("北京" gives "bj", "深圳市" gives "szs"), ASCII letters and
 * digits are kept (letters in lower case), anything else is dropped.
 * The level-1 characters of GB2312 (the 3755 common ones) are stored in pinyin order, so a
 * character's initial follows from its GB2312 code and the code where each initial starts. The
 * less common characters of city names outside that range, and 重 (read chóng in 重庆), come from
 * a small table. Other characters give nothing.
 */
public class CharacterParser {

    /** GB2312 code of the first character of each initial, plus the end of level 1. */
    private static final int[] BOUNDARIES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6,
            0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /** Initial starting at each boundary; pinyin has no syllables starting with i, u or v. */
    private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();

    /** Pairs of character and initial for city-name characters the GB2312 order cannot give. */
    private static final String EXTRA =
            "亳b偃y儋d兖y圳z婺w岑c崂l崃l嵊s嵩s暨j栾l歙s泗s泸l涿z淇q溧l滕t漯l濉s濮p犍q珲h璧b"
                    + "盱x眙y睢s綦q缙j荥x莒j莞g衢q谯q邕y邛q邳p郏j郫p鄞y鄢y颍y黟y重c";

    /**
     * The parser holds only static constant tables and no state of its own, so one instance serves
     * every caller.
     */
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    private CharacterParser() {
    }

    /**
     * The pinyin initials of the text, as described above; "" for null or when nothing is
     * recognised.
     */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Within ASCII, spaces and punctuation are dropped. Everything from 0x80 up goes
            // through the Chinese lookup.
            if (c < 0x80) {
                if (Character.isLetterOrDigit(c)) {
                    sb.append(Character.toLowerCase(c));
                }
                continue;
            }
            char initial = getInitial(c);
            if (initial != 0) {
                sb.append(initial);
            }
        }
        return sb.toString();
    }

    /** The lower-case pinyin initial of one Chinese character, or 0 when unknown. */
    private char getInitial(char c) {
        // The table is checked first, so its entries override the GB2312 order (重 gives c). Even
        // indexes hold characters and odd ones their initials.
        int extra = EXTRA.indexOf(c);
        if (extra >= 0 && extra % 2 == 0) {
            return EXTRA.charAt(extra + 1);
        }
        int code = gbCode(c);
        // Codes below the first boundary, -1 from gbCode, and codes from the end of level 1 onward
        // give 0.
        if (code < BOUNDARIES[0] || code >= BOUNDARIES[BOUNDARIES.length - 1]) {
            return 0;
        }
        // Scans from the highest boundary down, so the last boundary not above the code decides.
        // Example: a code equal to BOUNDARIES[1] gives INITIALS[1], 'b'. The 24th boundary is only
        // the end marker.
        for (int i = INITIALS.length - 1; i >= 0; i--) {
            if (code >= BOUNDARIES[i]) {
                return INITIALS[i];
            }
        }
        return 0;
    }

    private static int gbCode(char c) {
        try {
            // A character GB2312 cannot encode comes out as a single replacement byte and so gives
            // -1.
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length < 2) {
                return -1;
            }
            // The two bytes read big-endian. & 0xFF stops bytes of 0x80 and up from sign-extending
            // into negative values.
            return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        } catch (UnsupportedEncodingException e) {
            // Without a GB2312 charset every Chinese character gives nothing, and only ASCII
            // letters and digits remain.
            return -1;
        }
    }
}
