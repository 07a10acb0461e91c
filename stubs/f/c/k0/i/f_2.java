// Stand-in for the ads service's precondition checks.
package f.c.k0.i;

public final class f_2 {
    /** Returns value, or throws NullPointerException with message when it is null. */
    public static <T> T j(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
