/*
 * Holds one poll answer and carries it through a Parcel: CREATOR hands the Parcel reader the
 * private constructor, which reads the fields in the order writeToParcel writes them. equals and
 * hashCode use all three fields, so two options with the same id but different vote counts are not
 * equal.
 */
package com.pelbenix.messenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One answer of a poll: its id (sent back when the user votes for it), its text and how many
 * votes it has. Parsed with Gson as part of a PollModel.
 */
public final class OptionModel implements Parcelable {
    private String id;
    private String text;
    private int votes;

    /**
     * Leaves the fields at null and 0 for Gson to fill.
     */
    public OptionModel() {
    }

    /**
     * The fields must be read in the order they are written. Changing one side without the other
     * shifts every later value.
     */
    private OptionModel(Parcel in) {
        id = in.readString();
        text = in.readString();
        votes = in.readInt();
    }

    public final String getId() {
        return id;
    }

    public final String getText() {
        return text;
    }

    public final int getVotes() {
        return votes;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(text);
        out.writeInt(votes);
    }

    public static final Parcelable.Creator<OptionModel> CREATOR = new Parcelable.Creator<OptionModel>() {
        @Override
        public OptionModel createFromParcel(Parcel in) {
            return new OptionModel(in);
        }

        @Override
        public OptionModel[] newArray(int size) {
            return new OptionModel[size];
        }
    };

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OptionModel)) return false;
        OptionModel other = (OptionModel) obj;
        // Objects.equals treats two null ids or texts as equal.
        return votes == other.votes && Objects.equals(id, other.id) && Objects.equals(text, other.text);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id, text, votes);
    }

    @Override
    public final String toString() {
        return "OptionModel(id=" + id + ", text=" + text + ", votes=" + votes + ")";
    }
}
