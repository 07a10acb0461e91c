/*
 * Details screen for the pack passed as the sticker_pack extra, which must be present. It reads
 * the premium state from the stickers-app prefs and lists every sticker in a grid. The add button
 * takes one of three states: added, locked, or active.
 */
package com.jalrato.stickers;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.stickers.common.PremiumActivity;
import app.stickers.common.StickerPack;
import app.stickers.common.StickerPackListAdapter;

/** Shows a pack's name and stickers, with a button that adds it to WhatsApp once it is unlocked. */
public class StickerPackDetailsActivity extends PremiumActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        // Must come before isPremium below, which reads prefs.
        prefs = getSharedPreferences("stickers-app", MODE_PRIVATE);
        StickerPack pack = getIntent().getParcelableExtra("sticker_pack");
        // Some themes have no action bar, so the title and up button are set only when one exists.
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("show_up_button", false));
            getActionBar().setTitle(pack.name);
        }
        ((TextView) findViewById(R.id.pack_name)).setText(pack.name);
        GridLayout stickerGrid = findViewById(R.id.sticker_grid);
        for (String sticker : pack.stickers) {
            ImageView image = new ImageView(this);
            image.setImageDrawable(StickerPackListAdapter.loadSticker(this, pack, sticker));
            stickerGrid.addView(image);
        }
        Button addButton = findViewById(R.id.add_to_whatsapp_button);
        if (pack.installStatus) {
            addButton.setEnabled(false);
            addButton.setText(R.string.pack_added);
        } else if (!isPremium() && pack.lockedHours(this) > 0) {
            addButton.setEnabled(false);
            addButton.setText(R.string.pack_locked_button);
        } else {
            // The button stays enabled with its layout text, and a tap sends the add request.
            addButton.setOnClickListener(view -> addStickerPack(pack.identifier, pack.name));
        }
    }

    @Override
    public boolean onNavigateUp() {
        // Returns to the screen that opened this one.
        finish();
        return true;
    }
}
