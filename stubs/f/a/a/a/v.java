// Stand-in for the billing library's fixed results.
package f.a.a.a;

public final class v {
    public static final g_2 h = result(-2, "Client does not support extra params.");
    public static final g_2 l = result(0, "");
    public static final g_2 m = result(-1, "Service connection is disconnected.");
    public static final g_2 n = result(-3, "Timeout communicating with service.");
    public static final g_2 o = result(-2, "Client does not support subscriptions.");
    public static final g_2 p = result(-2, "Client does not support subscriptions update.");

    static g_2 result(int code, String message) {
        g_2.a builder = g_2.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
