/*
 * Holds an API reply that Gson fills by matching each field to its JSON key; the "data" element
 * stays unparsed until a caller maps it to a type through Core's shared Gson or reads it as text.
 */
package com.norradex.inforino.core.api;

import com.norradex.inforino.core.Core;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    private static final String TAG = ApiResponse.class.getSimpleName();
    @SerializedName("success")
    private boolean mSuccess;
    /**
     * Boxed so that a missing key stays null, unlike the boolean fields, which default to false.
     */
    @SerializedName("code")
    private Integer mCode;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("data")
    private JsonElement mData;
    @SerializedName("count")
    private Integer mCount;
    @SerializedName("token_status")
    private boolean mTokenValidity;

    /**
     * The result must be cast by the caller; a null mData gives null.
     */
    public Object getPayload(Class<T> classOfT) throws JsonSyntaxException {
        return Core.getInstance().getGson().fromJson(mData, classOfT);
    }

    /**
     * Throws NullPointerException when the reply had no data key.
     */
    public String getRawData(){
        return mData.toString();
    }

    public boolean isSucceeded() {
        return mSuccess;
    }

    public Integer getCount() {
        return mCount;
    }

    public String getStatus() {
        return mStatus;
    }

    public Integer getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
