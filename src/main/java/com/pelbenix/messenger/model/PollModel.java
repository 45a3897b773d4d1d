package com.pelbenix.messenger.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A poll message's poll. Parsed with Gson from the message's poll JSON and from the server's reply
 * to a vote (whose id, total and options replace the stored ones), and parcelled with the message.
 */
public final class PollModel implements Parcelable {
    private String id;
    private int totalVotes;
    private ArrayList<OptionModel> options = new ArrayList<>();
    // Id of the option this user voted for; null or empty while the user has not voted.
    private String selectedOption;
    private boolean isClosed;

    public PollModel() {
    }

    private PollModel(Parcel in) {
        id = in.readString();
        totalVotes = in.readInt();
        in.readTypedList(options, OptionModel.CREATOR);
        selectedOption = in.readString();
        isClosed = in.readInt() != 0;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final int getTotalVotes() {
        return totalVotes;
    }

    public final void setTotalVotes(int totalVotes) {
        this.totalVotes = totalVotes;
    }

    /** Never null: a poll sent without options (or with "options": null) has an empty list. */
    public final List<OptionModel> getOptions() {
        if (options == null) options = new ArrayList<>();
        return options;
    }

    public final void setOptions(List<OptionModel> options) {
        this.options = options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    public final void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
    }

    /** The user has voted once an option of theirs is stored. */
    public final boolean isVoted() {
        return !TextUtils.isEmpty(selectedOption);
    }

    /** A closed poll takes no more votes and shows its results. */
    public final boolean isClosed() {
        return isClosed;
    }

    public final void setClosed(boolean closed) {
        isClosed = closed;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeInt(totalVotes);
        out.writeTypedList(getOptions());
        out.writeString(selectedOption);
        out.writeInt(isClosed ? 1 : 0);
    }

    public static final Parcelable.Creator<PollModel> CREATOR = new Parcelable.Creator<PollModel>() {
        @Override
        public PollModel createFromParcel(Parcel in) {
            return new PollModel(in);
        }

        @Override
        public PollModel[] newArray(int size) {
            return new PollModel[size];
        }
    };

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PollModel)) return false;
        PollModel other = (PollModel) obj;
        return totalVotes == other.totalVotes && isClosed == other.isClosed && Objects.equals(id, other.id)
                && Objects.equals(getOptions(), other.getOptions()) && Objects.equals(selectedOption, other.selectedOption);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id, totalVotes, getOptions(), selectedOption, isClosed);
    }

    @Override
    public final String toString() {
        return "PollModel(id=" + id + ", totalVotes=" + totalVotes + ", options=" + options
                + ", selectedOption=" + selectedOption + ", isClosed=" + isClosed + ")";
    }
}
