// Stand-in for the rate-prompt library's styles.
package g.a.a;

public final class h_2 {
    public static final int CustomLollipopDialogStyle = android.R.style.Theme_Material_Light_Dialog_Alert;
}
