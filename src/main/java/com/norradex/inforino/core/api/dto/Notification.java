/*
 * Represents a push message, built from a Bundle of string extras or restored from a Parcel when
 * it is passed between Android components. tryParse checks the id and the message and fills the
 * optional action, argument and button title. The Parcel constructor reads the fields in the exact
 * order writeToParcel writes them.
 */
package com.norradex.inforino.core.api.dto;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norradex.inforino.core.R;

public class Notification implements Parcelable {

    private String mMessage;
    private String mAction;
    private String mArgument;
    private String mButtonTitle;
    private Long mNotificationId;

    /**
     * Reads the keys "id", "act", "arg" and "msg". A missing or non-numeric "id" makes
     * Long.parseLong throw NumberFormatException, a subclass of IllegalArgumentException, and an
     * id of 0 is rejected explicitly. Catching IllegalArgumentException therefore covers all of
     * these checks.
     */
    public static Notification tryParse(Context context, Bundle data) throws IllegalArgumentException {
        Notification notification = new Notification();

        notification.mNotificationId = Long.parseLong(data.getString("id", null));

        if(notification.mNotificationId == 0) {
            throw new IllegalArgumentException("Does not contains 'notification_id'");
        }

        notification.mAction = data.getString("act", "");

        // The argument and button title are set only when an action exists; without one, both stay
        // null.
        if(!TextUtils.isEmpty(notification.mAction)) {
            notification.mArgument = data.getString("arg", "");
            notification.mButtonTitle = context.getString(R.string.notification_landing_default);
        }

        notification.mMessage = data.getString("msg", null);

        // Only an absent message is rejected; an empty string passes.
        if(notification.mMessage == null) {
            throw new IllegalArgumentException("Does not contains 'message'");
        }

        return notification;
    }

    public Long getNotificationId() {
        return mNotificationId;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean hasLandingAction() {
        return !TextUtils.isEmpty(mAction);
    }

    public String getAction() {
        return mAction;
    }

    public String getArgument() {
        return mArgument;
    }

    public String getButtonTitle() {
        return mButtonTitle;
    }

    @Override
    public String toString() {
        return String.format("Notification { Message: %s, Action: %s, Argument: %s }",
                mMessage, mAction, mArgument);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mMessage);
        dest.writeString(this.mAction);
        dest.writeString(this.mArgument);
        dest.writeString(this.mButtonTitle);
        // writeValue records the type along with the value and accepts a null id, which matches
        // readValue in the Parcel constructor.
        dest.writeValue(this.mNotificationId);
    }

    public Notification() {
    }

    /**
     * Must read in the same order writeToParcel writes. Reordering either side shifts every later
     * field.
     */
    protected Notification(Parcel in) {
        this.mMessage = in.readString();
        this.mAction = in.readString();
        this.mArgument = in.readString();
        this.mButtonTitle = in.readString();
        this.mNotificationId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public void save() {

    }
}
