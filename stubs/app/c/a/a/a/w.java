/*
 * Stand-in for the obfuscated library class c.a.a.a.w, reached only from AppUtils.toHalfWidth and
 * AppUtils.toFullWidth (which nothing calls). Which class of the library it was can't be told from
 * its use, so this is its plainest form: full-width / half-width conversion of ASCII characters.
 */
package c.a.a.a;

public final class w {

    private w() {
    }

    /** Full-width to half-width. */
    public static String f(String source) {
        char[] chars = source.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') chars[i] = ' ';
            else if (chars[i] > '\uFF00' && chars[i] < '\uFF5F') chars[i] -= 0xFEE0;
        }
        return new String(chars);
    }

    /** Half-width to full-width. */
    public static String e(String source) {
        char[] chars = source.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') chars[i] = '\u3000';
            else if (chars[i] > ' ' && chars[i] < '\u007F') chars[i] += 0xFEE0;
        }
        return new String(chars);
    }
}
