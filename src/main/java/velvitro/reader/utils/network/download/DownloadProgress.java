/*
 * Holds a snapshot of a download's progress (whole percent, bytes read and total bytes) and can be
 * passed between Android components as a Parcel. ThrottledProgressListener builds one on each
 * progress report and hands it on.
 */
package velvitro.reader.utils.network.download;

import android.os.Parcel;
import android.os.Parcelable;

import okhttp3.MediaType;

public class DownloadProgress implements Parcelable {
    /**
     * Whole-number share of totalBytes already read; ThrottledProgressListener computes it as
     * bytesDone * 100 / totalBytes.
     */
    private int percent;
    private long bytesDone;
    private long totalBytes;

    public DownloadProgress() {
    }

    public long getBytesDone() {
        return bytesDone;
    }

    public int getPercent() {
        return percent;
    }

    public void setBytesDone(long bytesDone) {
        this.bytesDone = bytesDone;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setContentType(MediaType contentType) {
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as percent, bytes done, total bytes; the Parcel constructor must
        // read them in that same order or the values land in the wrong fields.
        dest.writeInt(this.percent);
        dest.writeLong(this.bytesDone);
        dest.writeLong(this.totalBytes);
    }

    /**
     * Used only by CREATOR to rebuild an instance from a Parcel written by writeToParcel.
     */
    protected DownloadProgress(Parcel in) {
        this.percent = in.readInt();
        this.bytesDone = in.readLong();
        this.totalBytes = in.readLong();
    }

    public static final Parcelable.Creator<DownloadProgress> CREATOR = new Parcelable.Creator<DownloadProgress>() {
        @Override
        public DownloadProgress createFromParcel(Parcel source) {
            return new DownloadProgress(source);
        }

        @Override
        public DownloadProgress[] newArray(int size) {
            return new DownloadProgress[size];
        }
    };
}
