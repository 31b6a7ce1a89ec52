/*
 * Shared constants for the ad-free purchase: an int code and a string SKU.
 */
package ca.alderex.equitracker.framework.billing;

public interface ETIabConstants {
    public static final int RC_AD_FREE = 9001;
    public static final String SKU_AD_FREE = "ad_free";
}
