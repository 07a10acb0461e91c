// Stand-in for the rate-prompt library's dialog options: which parts show, and their texts, given
// as strings or else as string resources.
package g.a.a;

import com.jalrato.stickers.R;

public class e_2 {
    /** Show the neutral ("later") button. */
    public boolean a = true;
    /** Show the negative ("never") button. */
    public boolean b = true;
    /** Show the title. */
    public boolean c = true;
    /** Cancelable. */
    public boolean d = false;
    public int f = R.string.rate_dialog_title;
    public int g_4 = R.string.rate_dialog_message;
    public int h = R.string.rate_dialog_ok;
    public int i_2 = R.string.rate_dialog_cancel;
    public int j = R.string.rate_dialog_no;
    public String k;
    public String l;
    public String m;
    public String n;
    public String o;
}
