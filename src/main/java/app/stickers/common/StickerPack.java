package app.stickers.common;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import f.d.b.c.u.StickerPackHelper;

/** A sticker pack as listed in assets/contents.json, with the state the list shows. */
public class StickerPack implements Parcelable {

    public String identifier;
    public String name;
    /** The sticker image files, under assets/<identifier>/. */
    public ArrayList<String> stickers;
    /** The unlock countdown, in days. */
    public int days;
    /** Days after the first run when the pack is released. */
    public int releaseDelay;
    /**
     * Not in contents.json; the public constructor leaves it false.
     */
    public boolean installStatus;

    public StickerPack(String identifier, String name, ArrayList<String> stickers, int days, int releaseDelay) {
        this.identifier = identifier;
        this.name = name;
        this.stickers = stickers;
        this.days = days;
        this.releaseDelay = releaseDelay;
    }

    /**
     * Reads in exactly the order writeToParcel writes; the two must change together.
     */
    protected StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        stickers = in.createStringArrayList();
        days = in.readInt();
        releaseDelay = in.readInt();
        installStatus = in.readByte() != 0;
    }

    /** Hours until the pack unlocks without premium; zero or less when it is unlocked. */
    public long lockedHours(Context context) {
        // Example: days 2 and 30 hours since first seen gives 48 - 30 = 18. The 24L keeps the
        // product in long. The first call for an identifier stores now as first seen, so the
        // countdown starts then.
        return days * 24L - StickerPackHelper.getHoursSinceFirstSeen(context, identifier);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeStringList(stickers);
        dest.writeInt(days);
        dest.writeInt(releaseDelay);
        // Stored as one byte, 1 or 0, because Parcel is written here without a boolean.
        dest.writeByte((byte) (installStatus ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
}
