/*
 * Holds the app-wide look and feature settings that the server sends as one JSON object, which
 * Gson fills through the serialized key names. Most getters return the stored value unchanged. A
 * few derive their result: colors are parsed from hex strings, with a default written back into
 * the field when the string is empty; background images are loaded through the Core singleton on
 * first use and then cached; the application type is chosen between two keys; and the user
 * discount depends on whether an order has been placed. orderProcessed and setHasReferrer change
 * state after parsing, and later reads see that change.
 */
package com.norradex.inforino.core.api.dto;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.norradex.inforino.core.AppType;
import com.norradex.inforino.core.Core;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import trikita.log.Log;

public class ApplicationStyle {

    /**
     * Used as the tag for the debug logs in getBodyBackgroundDrawable.
     */
    private static final String TAG = "Application";
    @SerializedName("apptype")
    private int mAppType;
    /**
     * When non-zero, this overrides apptype; see getApplicationType.
     */
    @SerializedName("apptype_new")
    private int mAppTypeNew;
    @SerializedName("user_id")
    private long mUserId;
    /**
     * Hex digits without the leading '#', because getBodyBackgroundColor prepends it.
     */
    @SerializedName("body_bg_color")
    private String mBgColor;
    @SerializedName("bg_fade")
    private int mBackgrounFade;
    @SerializedName("header_bg_fix")
    private int mHeaderBackgroundFix;
    /**
     * Hex digits without '#'; getHeaderBackgroundColor prepends it and substitutes a default when
     * the value is empty.
     */
    @SerializedName("header_bgcolor")
    private String mHeaderBackgroundColor;
    @SerializedName("header_bg")
    private String mHeaderBackground;
    /**
     * Transient, so Gson ignores it; getHeaderBackgroundDrawable fills it on the first successful
     * load.
     */
    private transient Drawable mHeaderBackgroundDrawable;
    @SerializedName("body_bg")
    private String mBodyBackground;
    /**
     * Transient like the header drawable; getBodyBackgroundDrawable fills it lazily.
     */
    private transient Drawable mBodyBackgroundDrawable;
    @SerializedName("body_bg_fix")
    private int mBodyBackgroundFix;
    @SerializedName("logo")
    private String mLogo;
    @SerializedName("logo_minitop")
    private String mLogoSmall;
    /**
     * getColorScheme compares this against "dark"; any other value means the light theme.
     */
    @SerializedName("colorscheme")
    private String mColorScheme;
    /**
     * Hex digits without '#'; getColor1 writes a fallback here when the value is empty.
     */
    @SerializedName("color1")
    private String mColor1;
    @SerializedName("color2")
    private String mColor2;
    @SerializedName("show_cents")
    private boolean mShowCents;
    @SerializedName("delivery_text")
    private String mDeliveryText;
    @SerializedName("delivery_avail")
    private boolean mDeliveryIsAvailable;
    @SerializedName("team_likes")
    private int mTeamLikes;
    @SerializedName("order_button_name")
    private String mOrderButtonName;
    @SerializedName("order_fullform")
    private boolean mOrderFullForm;
    @SerializedName("order_cardpay")
    private boolean mOrderCardPay;
    @SerializedName("separate_addr_mode")
    private boolean mSeparateAddressMode;
    @SerializedName("user_discount")
    private float mUserDiscount;
    @SerializedName("first_launch")
    private boolean mFirstLaunch;
    /**
     * Starts from the server value and orderProcessed sets it to true; it selects which discount
     * getUserDiscount returns.
     */
    @SerializedName("has_orders")
    private boolean mHasOrders;
    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("allow_event_reservation")
    private boolean mEventEnrollment;
    /**
     * The discount getUserDiscount returns while mHasOrders is false.
     */
    @SerializedName("discount1")
    private float mDiscount1;
    /**
     * The discount getUserDiscount returns once mHasOrders is true.
     */
    @SerializedName("discount2")
    private float mDiscount2;
    @SerializedName("separate_by_city")
    private boolean mSeparateCityMode;
    /**
     * Stays null when the key is absent, because Gson leaves missing fields at their Java default.
     */
    @SerializedName("cities")
    private List<City> mCities;
    @SerializedName("pickup_avail")
    private boolean mPickupAvailable;
    @SerializedName("order_persons")
    private boolean mShowPresonsNumber;
    @SerializedName("privacy_terms")
    private String mPrivacyTerms;
    @SerializedName("need_unload")
    private boolean mUnloadAvailable;
    @SerializedName("unload_terms")
    private String mUnloadTerms;
    @SerializedName("search_available")
    private boolean mSearchAvailable;
    @SerializedName("loading_text")
    private String mLoadingText;
    @SerializedName("new_events_enabled")
    private boolean mNewEventsEnabled;
    @SerializedName("mainpage_photo_src")
    private String mCarouselSource;
    @SerializedName("tc_delivery")
    private boolean mTCDeliveryAvailable;
    @SerializedName("tc_delivery_terms")
    private String mTCDeliveryTerms;
    @SerializedName("separate_providers")
    private boolean mSeparateProviders;
    @SerializedName("always_show_address_select")
    private boolean mAlwaysShowAddressSelect;
    @SerializedName("post_delivery")
    private boolean mDeliveryPostAvail;
    /**
     * Boxed, so a missing key leaves it null instead of false.
     */
    @Expose
    @SerializedName("show_route")
    public Boolean ShowRoute;
    @SerializedName("referral_code")
    private String mReferralCode;
    @SerializedName("referrer")
    private boolean mHasReferrer;
    @SerializedName("discount_cards_enabled")
    private boolean mDiscountCardsEnabled;
    @SerializedName("discount_cards_register")
    private boolean mDiscountCardsRegister;
    @SerializedName("loyalty_cards_enabled")
    private boolean mLoyaltyCardsEnabled;
    @SerializedName("loyalty_cards_register")
    private boolean mLoyaltyCardsRegister;
    @SerializedName("price_list_type")
    private int mPriceListType;
    @SerializedName("photos_for_menu_cats")
    private boolean mUsePhotosForMenuCats;
    @SerializedName("menu_price_columns")
    private boolean mMenuPriceColumns;
    @SerializedName("android_version_code")
    private int mVersionCode;
    @SerializedName("android_store_link")
    private String mStoreLink;
    @Expose
    @SerializedName("extended_cart")
    public boolean ExtendedCartEnabled;
    @Expose
    @SerializedName("alternative_afisha_periods")
    public boolean AlternativeAfishaPeriods;
    @SerializedName("start_with_to_cart_button")
    private boolean mUseToCartButton;

    public boolean isBonusCardsEnabled() {
        return mBonusCardsEnabled;
    }
    public String getCountryCode() {
        return mCountryCode;
    }
    public String getCountryLocale() {
        return mCountryLocale;
    }
    @SerializedName("bonus_cards_enabled")
    private boolean mBonusCardsEnabled;
    @SerializedName("country_code")
    private String mCountryCode;
    @SerializedName("country_locale")
    private String mCountryLocale;
    @SerializedName("locale_override")
    private String mLocale;
    /**
     * Returns "auto" for a null or empty override, so the result is never null.
     */
    public String getLocale() {
        return TextUtils.isEmpty(mLocale)? "auto": mLocale;
    }
    public boolean isNewEventsEnabled() {
        return mNewEventsEnabled;
    }

    public enum Theme {Dark, Light}

    public boolean hasPaymentOptions() {
        return mHasPaymentOptions;
    }

    @SerializedName("has_payment_options")
    private boolean mHasPaymentOptions;

    public boolean priceColumnsEnabled() {
        return mMenuPriceColumns;
    }

    /**
     * Card types 1 and 2 read their own flags; every other id, including 0 and negatives, reads
     * the third flag.
     */
    public boolean isProductCardsEnabled(int cardTypeId) {
        switch (cardTypeId){
            case 1: return mProductCardsEnabled;
            case 2: return mProductCardsEnabled2;
            default: return mProductCardsEnabled3;
        }
    }

    @Expose
    @SerializedName("afisha_button_name")
    public String AfishaButtonName;
    @Expose
    @SerializedName("afisha_button_action")
    public String AfishaButtonAction;

    @SerializedName("product_cards_enabled")
    private boolean mProductCardsEnabled;

    @SerializedName("product_cards_enabled_2")
    private boolean mProductCardsEnabled2;

    @SerializedName("product_cards_enabled_3")
    private boolean mProductCardsEnabled3;

    /**
     * Private, so other classes cannot create instances directly; they come from reflection such
     * as Gson's.
     */
    private ApplicationStyle() {
    }

    public boolean isPostWeightEnabled() {
        return mPostWeightEnabled;
    }

    public float getPostWeightMaximum() {
        return mPostWeightMaximum;
    }

    @SerializedName("post_weight_enabled")
    private boolean mPostWeightEnabled;

    @SerializedName("post_weight_maximum")
    private float mPostWeightMaximum;

    public String getLoadingText() {
        return mLoadingText;
    }

    @SerializedName("special_discount_enabled")
    private boolean mSpecialDiscountEnabled;

    /**
     * For two fixed app ids reported by Core, this returns 2 whatever the server sent. Otherwise
     * it returns the server value; for example, any other id with price_list_type 1 gives 1.
     */
    public int getPriceListType() {
        if (Core.getInstance().getInforinoAppsId() == 74621 || Core.getInstance().getInforinoAppsId() == 74437) {
            return 2;
        }
        return mPriceListType;
    }

    public String getCarouselSource() {
        return mCarouselSource;
    }

    /**
     * On the first call with a non-empty path, this fetches the bitmap through Core, wraps it in a
     * drawable and caches it, and later calls return the cache. With an empty path it returns null
     * and caches nothing, so each later call checks the path again.
     */
    public Drawable getHeaderBackgroundDrawable() {
        if(mHeaderBackgroundDrawable == null) {
            if(!TextUtils.isEmpty(mHeaderBackground)) {
                Core core = Core.getInstance();
                Bitmap bitmap = core.loadImage(mHeaderBackground);
                BitmapDrawable drawable = new BitmapDrawable(core.getResources(), bitmap);
                // Repeat tiling in both directions fills areas larger than the bitmap instead of
                // stretching it.
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                // The assignment inside return stores the drawable and returns that same object.
                return mHeaderBackgroundDrawable = drawable;
            }
        } else {
            return mHeaderBackgroundDrawable;
        }

        return null;
    }

    /**
     * Uses the same lazy load-and-cache as getHeaderBackgroundDrawable, and also logs the path on
     * every call and each real load.
     */
    public Drawable getBodyBackgroundDrawable() {
        Log.d(TAG, String.format("getBodyBackgroundDrawable(%s)", mBodyBackground));
        if(mBodyBackgroundDrawable == null) {
            if(!TextUtils.isEmpty(mBodyBackground)) {
                Log.d(TAG, "loading body background");
                Core core = Core.getInstance();
                Bitmap bitmap = core.loadImage(mBodyBackground);
                BitmapDrawable drawable = new BitmapDrawable(core.getResources(), bitmap);
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                return mBodyBackgroundDrawable = drawable;
            }
        } else {
            return mBodyBackgroundDrawable;
        }

        return null;
    }

    public String getLogo() {
        return mLogo;
    }

    public String getLogoSmall() {
        return mLogoSmall;
    }

    /**
     * The match is exact and case-sensitive: "dark" gives Dark, while "Dark" or any other string
     * gives Light.
     */
    public Theme getColorScheme() {
        return mColorScheme.equals("dark") ? Theme.Dark : Theme.Light;
    }

    public int getBackgrounFade() {
        return mBackgrounFade;
    }

    public String getHeaderBackground() {
        return mHeaderBackground;
    }

    /**
     * An empty or missing value is replaced by "000000" and stored, so later calls skip the check.
     * The result is Color.parseColor("#000000"), opaque black.
     */
    public int getHeaderBackgroundColor() {
        if(TextUtils.isEmpty(mHeaderBackgroundColor)) {
            mHeaderBackgroundColor = "000000";
        }
        return Color.parseColor("#" + mHeaderBackgroundColor);
    }

    public int getHeaderBackgroundFix() {
        return mHeaderBackgroundFix;
    }

    /**
     * Uses the same default-and-store step as getHeaderBackgroundColor, with the body color field.
     */
    public int getBodyBackgroundColor() {
        if(TextUtils.isEmpty(mBgColor)) {
            mBgColor = "000000";
        }
        return Color.parseColor("#" + mBgColor);
    }

    public String getBodyBackground() {
        return mBodyBackground;
    }

    public int getBodyBackgroundFix() {
        return mBodyBackgroundFix;
    }

    /**
     * White on the dark scheme and black on the light one; getInversedTextColor returns the
     * opposite pair.
     */
    public int getTextColor() {
        return getColorScheme() == Theme.Dark ? Color.WHITE : Color.BLACK;
    }

    public int getInversedTextColor() {
        return getColorScheme() != Theme.Dark ? Color.WHITE : Color.BLACK;
    }

    /**
     * An empty value falls back to "282828", which is written into the field before parsing;
     * getColor2 does the same for its own field.
     */
    public int getColor1() {
        if(TextUtils.isEmpty(mColor1)) {
            mColor1 = "282828";
        }

        return Color.parseColor("#" + mColor1);
    }

    public int getColor2() {
        if(TextUtils.isEmpty(mColor2)) {
            mColor2 = "282828";
        }

        return Color.parseColor("#" + mColor2);
    }

    public boolean isCentsShown() {
        return mShowCents;
    }

    public String getDeliveryText() {
        return mDeliveryText;
    }

    public boolean getDeliveryIsAvailable() {
        return mDeliveryIsAvailable;
    }

    /**
     * apptype_new wins unless it is 0, which is also its value when the key is missing, since int
     * fields default to 0. For example, apptype 3 with apptype_new 0 gives fromInt(3), and
     * apptype_new 5 gives fromInt(5).
     */
    public AppType getApplicationType() {
        return mAppTypeNew == 0 ? AppType.fromInt(mAppType) : AppType.fromInt(mAppTypeNew);
    }

    public int getTeamLikes() {
        return mTeamLikes;
    }

    public String getOrderButtonName() {
        return mOrderButtonName;
    }

    public boolean getOrderFullForm() {
        return mOrderFullForm;
    }

    public boolean getOrderCardPay() {
        return mOrderCardPay;
    }

    public boolean isSeparateAddressMode() {
        return mSeparateAddressMode;
    }

    public long getUserId() {
        return mUserId;
    }

    /**
     * For example, discount1 10 and discount2 5 give 10 until orderProcessed is called, then 5.
     */
    public float getUserDiscount() {
        return mHasOrders ? mDiscount2 : mDiscount1;
    }

    public float getFirstDiscount() {
        return  mDiscount1;
    }

    public float getBaseDiscount() {
        return  mDiscount2;
    }

    public boolean isFirstLaunch() {
        return mFirstLaunch;
    }

    /**
     * Changes only this in-memory object; later calls to getUserDiscount and hasOrders see the new
     * state.
     */
    public void orderProcessed() {
        mHasOrders = true;
    }

    public boolean hasOrders() {
        return mHasOrders;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public boolean isEventEnrollmentEnabled() {
        return mEventEnrollment;
    }

    public boolean isSeparateCityMode() {
        return mSeparateCityMode;
    }

    public List<City> getCities() {
        return mCities;
    }

    public boolean isPickupAvailable() {
        return mPickupAvailable;
    }

    public boolean shouldShowPersonsNumber() {
        return mShowPresonsNumber;
    }

    public String getPrivacyTerms() {
        return mPrivacyTerms;
    }

    public boolean isUnloadAvailable() {
        return mUnloadAvailable;
    }

    public String getUnloadTerms() {
        return mUnloadTerms;
    }

    public boolean isSearchAvailable() {
        return mSearchAvailable;
    }

    public boolean isTCDeliveryAvailable() {
        return mTCDeliveryAvailable;
    }

    public String getTCDeliveryTerms() {
        return mTCDeliveryTerms;
    }

    public boolean hasSeparateProviders() {
        return mSeparateProviders;
    }

    public boolean shouldAlwaysShowAddressSelect() {
        return mAlwaysShowAddressSelect;
    }

    public boolean usePhotosFromMenuCats() {
        return mUsePhotosForMenuCats;
    }

    public boolean isPostDeliveryAvailable(){
        return mDeliveryPostAvail;
    }

    /**
     * The "referrer" key sets the first value, and this call replaces it in memory.
     */
    public void setHasReferrer(boolean hasReferrer) {
        this.mHasReferrer = hasReferrer;
    }

    public boolean isDiscountCardsEnabled() {
        return mDiscountCardsEnabled;
    }

    public boolean canRegisterDiscountCard() {
        return mDiscountCardsRegister;
    }

    public boolean isLoyaltyCardsEnabled() {
        return mLoyaltyCardsEnabled;
    }

    public boolean mustRegisterLoyaltyCard() {
        return mLoyaltyCardsRegister;
    }

    public String getReferralCode() {
        return mReferralCode;
    }

    public boolean hasRefferer() {
        return mHasReferrer;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public String getStoreLink() {
        return mStoreLink;
    }

    public boolean isSpecialDiscountEnabled() {
        return mSpecialDiscountEnabled;
    }

    public boolean shouldUseToCartButton(){
        return mUseToCartButton;
    }
}
