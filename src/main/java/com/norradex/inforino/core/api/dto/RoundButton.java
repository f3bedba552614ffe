/*
 * Describes a server-configured button: its number, target, argument, icon, localized titles and
 * colors, received as JSON. Getters turn the stored hex strings into Android color ints and pick a
 * title for the current app language. The nested comparator sorts buttons by number, and the
 * object can travel between components as a Parcel.
 */
package com.norradex.inforino.core.api.dto;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norradex.inforino.core.Core;
import com.norradex.inforino.core.LocaleHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoundButton implements Parcelable {

    public static class Comparator implements java.util.Comparator<RoundButton> {
        @Override
        public int compare(RoundButton lhs, RoundButton rhs) {
            // Sorts in ascending order of button_num; for example, buttons numbered 3 and 1 sort
            // as 1, 3.
            return lhs.mButtonId - rhs.mButtonId;
        }
    }
    @SerializedName("button_num")
    private int mButtonId;
    @SerializedName("target")
    private String mTarget;
    @SerializedName("icon_id")
    private int mIconId;
    @SerializedName("icon")
    private String mIconUrl;
    @SerializedName("title")
    private String mTitle;
    @Expose
    @SerializedName("title_ru")
    public String TitleRU;
    @Expose
    @SerializedName("title_en")
    public String TitleEN;
    @Expose
    @SerializedName("title_uk")
    public String TitleUK;
    @SerializedName("bg_color")
    private String mBackgroundColor;
    @SerializedName("text_color")
    private String mTextColor;
    @SerializedName("argument")
    private String mArgument;

    public String getTarget() {
        return mTarget;
    }

    public int getIconId() {
        return mIconId;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    /**
     * Picks the title for the language LocaleHelper reports for Core: "ru", "en" or "uk" select
     * the matching field. Any other language, or an empty translation, falls back to the generic
     * title; for example, "en" with an empty title_en returns title.
     */
    public String getTitle() {
        String loc = LocaleHelper.getLanguage(Core.getInstance());
        String title = null;
        switch (loc) {
            case "ru":
                title = TitleRU;
                break;
            case "en":
                title = TitleEN;
                break;
            case "uk":
                title = TitleUK;
                break;
        }
        return !TextUtils.isEmpty(title) ? title : mTitle;
    }

    public int getBackgroundColor() {
        // Prefixes the alpha byte CC to the color digits, so "FF0000" becomes "#CCFF0000": the
        // same color at about 80 percent opacity.
        return Color.parseColor("#CC" + mBackgroundColor);
    }

    public int getTextColor() {
        // Parsed as stored with only '#' added, so the value sets its own alpha when it has eight
        // digits.
        return Color.parseColor("#" + mTextColor);
    }

    public String getArgument() {
        return mArgument;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mButtonId);
        dest.writeString(this.mTarget);
        dest.writeInt(this.mIconId);
        dest.writeString(this.mIconUrl);
        dest.writeString(this.mTitle);
        dest.writeString(this.mBackgroundColor);
        dest.writeString(this.mTextColor);
        dest.writeString(this.mArgument);
    }

    public RoundButton() {
    }

    private RoundButton(Parcel in) {
        this.mButtonId = in.readInt();
        this.mTarget = in.readString();
        this.mIconId = in.readInt();
        this.mIconUrl = in.readString();
        this.mTitle = in.readString();
        this.mBackgroundColor = in.readString();
        this.mTextColor = in.readString();
        this.mArgument = in.readString();
    }

    public static final Parcelable.Creator<RoundButton> CREATOR = new Parcelable.Creator<RoundButton>() {
        public RoundButton createFromParcel(Parcel source) {
            return new RoundButton(source);
        }

        public RoundButton[] newArray(int size) {
            return new RoundButton[size];
        }
    };
}
