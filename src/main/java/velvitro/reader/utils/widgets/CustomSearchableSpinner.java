/*
 * A searchable spinner whose touch handling passes an ACTION_UP to the library's handler only when
 * a lock is clear, then sets the lock so that the next ACTION_UP is swallowed and clears it
 * instead. All other events are consumed and schedule a reset of the lock 500 ms later.
 */
package velvitro.reader.utils.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

@SuppressLint("ParcelCreator")
public class CustomSearchableSpinner extends SearchableSpinner implements Parcelable {

    /**
     * Static, so one lock is shared by every instance of this spinner.
     */
    public static boolean touchLocked = false;

    public CustomSearchableSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchLocked) {
                touchLocked = false;
            } else {
                touchLocked = true;
                return super.onTouch(v, event);
            }
        }
        // Handler() is tied to the calling thread's looper; each event not passed to super
        // schedules its own reset.
        new Handler().postDelayed(() -> touchLocked = false, 500);
        return true;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so parcelling keeps no spinner state.
     */
    public void writeToParcel(final Parcel dest, final int flags) {

    }
}
