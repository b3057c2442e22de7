/*
 * Converts between Java strings and zero-terminated byte arrays for native calls. bytesToString
 * decodes GBK up to the first zero byte, and the other two methods encode a string and append a
 * zero byte.
 */
package scan.idcard.reg;

import android.util.Log;

import java.io.UnsupportedEncodingException;

public final class NativeStrings {

    public static String bytesToString(byte chars[]) {

        String str = null;

        try {

            // Only a zero-terminated buffer is converted; carriage returns are dropped.
            int n = 0;
            if ((chars != null) && (chars.length != 0)) {
                for (n = 0; n < chars.length; n++) {
                    if (chars[n] == 0) {
                        break;
                    }
                }
                // With no zero byte, and for null or empty input, n becomes -1 and the result is
                // the empty string. A zero at index 0 gives n 0, which also yields the empty
                // string.
                if (n == chars.length) {
                    n = -1;
                }
            } else {
                n = -1;
            }

            byte buf[] = null;
            if (n > 0) {

                int i = 0;
                int count = 0;

                // buf keeps length n even when carriage returns are skipped, so its tail stays
                // zero, and trim removes those zero characters. Example: {'A','\r','B',0} gives n
                // 3, buf {'A','B',0} and the result "AB".
                buf = new byte[n];
                for (i = 0; i < n; i++) {
                    if (chars[i] != '\r') {
                        buf[count++] = chars[i];
                    }
                }
            }

            if (buf != null)
                str = new String(buf, "GBK");
            else
                str = "";

        } catch (UnsupportedEncodingException e) {
            Log.e("convert", e.toString());
        }

        return str.trim();
    }

    public static byte[] stringToAsciiBytes(String s) {

        byte sb[] = null;

        try {

            int len = s.length();

            // Characters outside ASCII are replaced with '?'; "ab" yields {97, 98, 0}.
            sb = s.getBytes("US-ASCII");

            byte b[] = new byte[len + 1];
            for (int i = 0; i < len; i++) {
                b[i] = sb[i];
            }
            b[len] = 0;

            sb = b;

        } catch (UnsupportedEncodingException e) {
            Log.e("convert", e.toString());
        }

        return sb;
    }

    public static byte[] stringToUtf8Bytes(String s) {

        byte sb[] = null;

        try {

            sb = s.getBytes("utf-8");
            // The length comes from the encoded bytes, since UTF-8 may use several bytes per char:
            // "é" yields two bytes plus the terminator.
            int len = sb.length;
            byte b[] = new byte[len + 1];
            for (int i = 0; i < len; i++) {
                b[i] = sb[i];
            }
            b[len] = 0;

            sb = b;

        } catch (UnsupportedEncodingException e) {
            Log.e("convert", e.toString());
        }

        return sb;
    }

    @Override
    public final void finalize() {
    }
}
