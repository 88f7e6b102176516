/*
 * Plain holder of nine optional string settings, each with a getter and a setter. Every field
 * starts as null, so a getter returns null until its setter runs. Setters accept any value, null
 * or empty included.
 */
package com.garsario.adunion.mix;

/**
 * The settings of one ad network, as read from default.properties.
 */
public class JoyAdCfgElement {
    private String mAppId = null;
    private String mAppKey = null;
    private String mAppSignature = null;
    private String mAdspace = null;
    private String mAppToken = null;
    private String mAppSecret = null;
    private String mPlacement = null;
    private String mZoneId = null;
    private String mSectionId = null;

    /**
     * Getters return the stored reference unchanged; nothing is trimmed or checked.
     */
    public String getAppId() { return mAppId; }
    public void setAppId(String appId) { mAppId = appId; }
    public String getAppKey() { return mAppKey; }
    public void setAppKey(String appKey) { mAppKey = appKey; }
    public String getAppSignature() { return mAppSignature; }
    public void setAppSignature(String appSignature) { mAppSignature = appSignature; }
    public String getAdspace() { return mAdspace; }
    public void setAdspace(String adspace) { mAdspace = adspace; }
    public String getAppToken() { return mAppToken; }
    public void setAppToken(String appToken) { mAppToken = appToken; }
    public String getAppSecret() { return mAppSecret; }
    public void setAppSecret(String appSecret) { mAppSecret = appSecret; }
    public String getPlacement() { return mPlacement; }
    public void setPlacement(String placement) { mPlacement = placement; }
    public String getZoneId() { return mZoneId; }
    public void setZoneId(String zoneId) { mZoneId = zoneId; }
    public String getSectionId() { return mSectionId; }
    public void setSectionId(String sectionId) { mSectionId = sectionId; }
}
