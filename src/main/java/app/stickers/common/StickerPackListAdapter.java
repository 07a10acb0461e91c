/*
 * Adapts one mixed list into two row types: a StickerPack object becomes a pack row and any other
 * object becomes an ad row. The owner sets previewPadding, maxPreviewsInRow and premium from
 * outside, and the next bind picks them up. Pack rows report taps through the two listener
 * interfaces. The row's own tap opens the pack, and the add button appears only when the pack is
 * neither added nor locked.
 */
package app.stickers.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrato.stickers.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Pack rows, with the name, up to maxPreviewsInRow sticker previews and the pack's state (added,
 * locked with the days left, or an add button), and a plain row for each native ad among them.
 */
public class StickerPackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnStickerPackClickListener {
        void onStickerPackClicked(StickerPack pack);
    }

    public interface OnAddButtonClickListener {
        void onAddButtonClicked(StickerPack pack);
    }

    private static final int PACK = 0;
    private static final int AD = 1;

    /**
     * Held by reference, so the owner's later changes to this list show up in getItemCount and
     * binding.
     */
    private final List<Object> items;
    private final OnStickerPackClickListener packClickListener;
    private final OnAddButtonClickListener addButtonClickListener;
    public int previewPadding;
    public int maxPreviewsInRow = 5;
    /** Premium unlocks every pack. */
    public boolean premium;

    public StickerPackListAdapter(List<Object> items, OnStickerPackClickListener packClickListener,
                                  OnAddButtonClickListener addButtonClickListener, boolean premium) {
        this.items = items;
        this.packClickListener = packClickListener;
        this.addButtonClickListener = addButtonClickListener;
        this.premium = premium;
    }

    @Override
    public int getItemViewType(int position) {
        // Any object that is not a StickerPack counts as an ad, so a null item would also become
        // an ad row.
        return items.get(position) instanceof StickerPack ? PACK : AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AD) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated ad layout.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.native_ad_list_item, parent, false)) {
            };
        }
        return new StickerPackListItemViewHolder(inflater.inflate(R.layout.sticker_pack_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows keep the layout they were inflated with, and only pack rows are filled here.
        if (!(holder instanceof StickerPackListItemViewHolder)) {
            return;
        }
        StickerPackListItemViewHolder row = (StickerPackListItemViewHolder) holder;
        StickerPack pack = (StickerPack) items.get(position);
        Context context = row.itemView.getContext();
        row.titleView.setText(pack.name);
        // Listeners are set again on every bind, because a recycled holder would otherwise still
        // point at the pack it showed before.
        row.itemView.setOnClickListener(view -> packClickListener.onStickerPackClicked(pack));

        // Recycled rows still hold the previews of their last pack, so they are cleared before new
        // ones are added.
        row.imageRowView.removeAllViews();
        int previewSize = context.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // A pack with fewer stickers than maxPreviewsInRow shows all of them, and an empty pack
        // shows none.
        for (int i = 0; i < Math.min(maxPreviewsInRow, pack.stickers.size()); i++) {
            ImageView preview = new ImageView(context);
            preview.setImageDrawable(loadSticker(context, pack, pack.stickers.get(i)));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(previewSize, previewSize);
            // Padding goes only between previews, so n previews take n*previewSize +
            // (n-1)*previewPadding pixels.
            params.leftMargin = i == 0 ? 0 : previewPadding;
            row.imageRowView.addView(preview, params);
        }

        // With premium the pack counts as unlocked (0 hours), so only the installed state can hide
        // the add button.
        long lockedHours = premium ? 0 : pack.lockedHours(context);
        // Resets both views first, because a recycled row may have been left in either state.
        row.addButton.setVisibility(View.GONE);
        row.statusView.setVisibility(View.VISIBLE);
        if (pack.installStatus) {
            row.statusView.setText(R.string.pack_added);
        } else if (lockedHours > 0) {
            // Rounds up to whole days. For example, 25 hours gives (25+23)/24 = 2, 48 gives 2, and
            // 1 gives 1.
            int daysLeft = (int) ((lockedHours + 23) / 24);
            row.statusView.setText(context.getResources().getQuantityString(R.plurals.pack_locked, daysLeft, daysLeft));
        } else {
            row.statusView.setVisibility(View.GONE);
            row.addButton.setVisibility(View.VISIBLE);
            row.addButton.setOnClickListener(view -> addButtonClickListener.onAddButtonClicked(pack));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A sticker image from assets/<identifier>/, or null when it can't be read. */
    public static Drawable loadSticker(Context context, StickerPack pack, String file) {
        // try-with-resources closes the asset stream whether decoding succeeds or not.
        try (InputStream in = context.getAssets().open(pack.identifier + "/" + file)) {
            return Drawable.createFromStream(in, file);
        } catch (IOException e) {
            // A missing or unreadable file leaves the preview empty instead of failing the bind.
            return null;
        }
    }
}
