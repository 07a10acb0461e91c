/*
 * Launch trampoline. It reads the packs from assets, hands them to the list activity under
 * sticker_pack_list, schedules the delayed worker and finishes, so no screen of its own stays on
 * the back stack.
 */
package com.jalrato.stickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.jalrato.stickers.workers.InitialDelayCheckWorker;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.stickers.common.StickerPack;
import f.d.b.c.u.StickerPackHelper;

/**
 * The launcher: loads the packs and opens the list with them, and schedules the check for newly
 * released packs.
 */
public class EntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ArrayList<StickerPack> stickerPacks = StickerPackHelper.loadStickerPacks(this);
            Intent intent = new Intent(this, StickerPackListActivity.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPacks);
            startActivity(intent);
        } catch (Exception e) {
            h.a.a.d.c(e, "could not load the sticker packs");
            Toast.makeText(this, R.string.packs_load_fail, Toast.LENGTH_LONG).show();
        }
        // Runs InitialDelayCheckWorker once, one day after this launch.
        WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(InitialDelayCheckWorker.class)
                .setInitialDelay(1, TimeUnit.DAYS).build());
        finish();
    }
}
