/*
 * Looks up a pack row's views once, when the holder is made, so binding doesn't search the layout
 * again. If the layout lacks one of these ids, the matching field is null.
 */
package app.stickers.common;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrato.stickers.R;

/** The views of a pack row. */
public class StickerPackListItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final LinearLayout imageRowView;
    public final TextView statusView;
    public final Button addButton;

    public StickerPackListItemViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        imageRowView = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
        statusView = itemView.findViewById(R.id.sticker_pack_status);
        addButton = itemView.findViewById(R.id.add_button_on_list);
    }
}
