/*
 * Holds per-user app configuration that arrives as JSON and is passed between Android components
 * as a Parcel. Public accessors read the raw fields, and several of them substitute defaults when
 * a value is missing: the device time zone, a four-entry day list, a fallback message date pattern
 * or the current time. Feature availability is worked out by searching featureViewCodes for fixed
 * role strings. The Parcel constructor and writeToParcel must handle fields in the same sequence,
 * because a Parcel carries values without field names.
 */
package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garlenor.searchlight.utils.StringUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

public class ConfigurationBundle implements Parcelable
{
	/**
	 * Fallback pattern that getMobileMessageAndReminderDateFormat returns when no reminder format
	 * was supplied.
	 */
	private static String MESSAGE_DATE_FORMAT = "MMM dd";
	/**
	 * Role codes that the is...Service checks below match exactly, case included, against entries
	 * of featureViewCodes.
	 */
	private String ROLE_AUTOMATED_JOB_MATCHING = "ROLE_AUTOMATED_JOB_MATCHING";
	private String ROLE_HANDPICKED_MATCHING = "ROLE_HANDPICKED_MATCHING";
	private String ROLE_EVENTS = "ROLE_EVENTS";
	private String ROLE_TARGET_ORGANIZER = "ROLE_TARGET_ORGANIZER";
	private String ROLE_BASIC_NETWORKING = "ROLE_BASIC_NETWORKING";
	private String ROLE_COACHING_CENTER = "ROLE_COACHING_CENTER";
	private String ROLE_CUSTOMER_SUPPORT = "ROLE_CUSTOMER_SUPPORT";
	private String ROLE_PVP_BUILDER = "ROLE_PVP_BUILDER";
	private String ROLE_COMPANY_RESEARCH = "ROLE_COMPANY_RESEARCH";
	private String ROLE_GLASSDOOR_COMPANY_RESEARCH = "ROLE_GLASSDOOR_COMPANY_RESEARCH";
	private String ROLE_VIDEO_COACHING = "ROLE_VIDEO_COACHING";
	private String ROLE_SUGGESTED_CONTACTS = "ROLE_SUGGESTED_CONTACTS";
	private String ROLE_TRANSITION_COACH = "ROLE_TRANSITION_COACH";
	private String ROLE_COACH_GROUP_SCHEDULING = "ROLE_COACH_GROUP_SCHEDULING";

	/**
	 * Vendor strings that getCompanyInfoSource maps to 1 and 2; any other value maps to 0.
	 */
	private static final String companyInfoSrcZoomInfo      = "zoominfo";
	private static final String companyInfoSrcDAndBHoovers  = "hoovers";


	public static String RANGE_1_2 = "1-2";
	public static String RANGE_3_5 = "3-5";
	public static String RANGE_6_8 = "6-8";
	public static String RANGE_9   = "9+ ";

	/**
	 * JSON keys bound through SerializedName can differ from the field names; unannotated fields
	 * use their own names as keys.
	 */
	@SerializedName("maxGroupCallsReached")
	private boolean maxGroupCallsReached;
	@SerializedName("learningEnabled")
	private boolean mIsLearningEnabled;


	@SerializedName("goalExists")
	private boolean mIsGoalExist;
	@SerializedName("isParticipantActive")
	private boolean IsParticipantActive;

	@SerializedName("displayeventblock")
	private boolean displayeventblock;

	private boolean mobileAuthentication;

	@SerializedName("feedbackRequired")
	private boolean mShowFeedback;
	@SerializedName("userDocumentStatus")
	private int mUserDocumentStatus;

	/**
	 * Starts as true for objects built with the no-arg constructor, so the check stays on unless
	 * something explicitly sets it false.
	 */
	@SerializedName("rootCheckEnabled")
	private boolean mRootCheckEnabled = true;

	@SerializedName("contentCssUrl")
	private String mContentCssUrl;

	private boolean gaEnabled;
	/**
	 * Role codes granted to the user; when this is null, every role-based check returns false.
	 */
	private String[] featureViewCodes;
	private String[] yearsOfExpSince;
	private int militaryDateFormat = 0;
	private String userLocale;

	private double latitude = 0.0;
	private double longitiude = 0.0;

	private String mobileDateFormat;

	private DateFormatConfig countryDateFormatMap;

	private String googleMobileMapsApiKey;

	private String timezone;

	private String googlePlacesApiKey;

	private String userCountry;

	private String customerServiceMail;

	private String[] noOfdaysList;

	private Integer[] yearsOfExp;

	private int automatedJobPreference;

	/**
	 * Captured when the object is constructed; getServerDate falls back to the clock only when
	 * this holds 0.
	 */
	private long spolightWebDate = new Date().getTime();

	private String mobileDateFormatReminderMessages;

	private boolean jobProfileCompleted;

	private boolean cookiePolicyEnabled;

	private String companyContactVendor;

	private boolean isSelfSchedulingAllowed;
	private boolean maxCallsReached;

	/**
	 * Exact, case-sensitive membership test; a null array yields false instead of throwing, and
	 * every role check below follows the same pattern.
	 */
	public boolean isTransitionCoachService(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_TRANSITION_COACH);
	}

	public boolean isCoachGroupScheduling(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_COACH_GROUP_SCHEDULING);
	}
	public boolean isDisplayeventblock()
	{
		return displayeventblock;
	}

	private Integer[] getYearsOfExp()
	{
		return this.yearsOfExp;
	}

	private boolean getSelfSchedulingAllowed()
	{
		return isSelfSchedulingAllowed;
	}

	private String getCompanyInfoSrc()
	{
		return companyContactVendor;
	}



	private boolean getJobProfileCompleted()
	{
		return jobProfileCompleted;
	}

	private String[] getYearsOfExpSince()
	{
		return yearsOfExpSince;
	}

	private String[] getNoOfdaysList()
	{
		return noOfdaysList;
	}

	/**
	 * Returns the raw preference code; isKeyWordSearch turns it into a boolean.
	 */
	private int isKeywordSearch()
	{
		return automatedJobPreference;
	}

	/**
	 * Reads the same flag that setUserProgramComplete writes and that is bound to the
	 * isParticipantActive JSON key.
	 */
	private boolean isUserProgramComplete()
	{
		return IsParticipantActive;
	}

	public boolean isUserProgramOrPackageComplete()
	{
		return isUserProgramComplete();
	}

	/**
	 * Maps the vendor string by exact match: the first constant gives 1 and the second gives 2.
	 * Null or any other value, including a case variant of either constant, gives 0.
	 */
	public int getCompanyInfoSource(){
		if(getCompanyInfoSrc() == null) return 0; //invalid source
		if (getCompanyInfoSrc().equals(companyInfoSrcZoomInfo))   return 1;
		if (getCompanyInfoSrc().equals(companyInfoSrcDAndBHoovers))return 2;
		return 0; //invalid source
	}

	private boolean isLearningEnabled()
	{
		return mIsLearningEnabled;
	}

	/**
	 * Backed by the flag bound to the learningEnabled key.
	 */
	public boolean isTrackServiceService()
	{
		return isLearningEnabled();
	}

	public void setCountry(String country)
	{
		this.userCountry = country;
	}

	private DateFormatConfig getCountryDateFormatMap()
	{
		return countryDateFormatMap;
	}

	public void setCountryDateFormatMap(DateFormatConfig countryDateFormatMap)
	{
		this.countryDateFormatMap = countryDateFormatMap;
	}

	public String getUserLocale()
	{
		return userLocale;
	}

	public String getGoogleMobileMapsApiKey()
	{
		return googleMobileMapsApiKey;
	}

	public String getMobileDateFormat()
	{
		return mobileDateFormat;
	}

	public String getGooglePlacesApiKey()
	{
		return googlePlacesApiKey;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitiude;
	}

	public String[] getFeatureViewCodes()
	{
		return featureViewCodes;
	}

	public void setFeatureViewCodes(String[] featureViewCodes)
	{
		this.featureViewCodes = featureViewCodes;
	}

	public boolean getGoalExistStatus()
	{
		return mIsGoalExist;
	}

	public void setGoalExistStatus(boolean isGoalExits)
	{
		this.mIsGoalExist = isGoalExits;

	}

	public void setJobProfileCompleted(boolean jobProfileCompleted)
	{
		this.jobProfileCompleted = jobProfileCompleted;
	}

	/**
	 * A null zone falls back to the device default zone ID; an empty string is returned as it is.
	 */
	public String getUserTimeZoneId()
	{
		if (getTimezone() == null)
		{
			final String defaultTimeZone = TimeZone.getDefault().getID();
			return defaultTimeZone;
		} 
		return getTimezone();
	}

	public void setTimezone(String timezone)
	{
		this.timezone = timezone;
	}

	public String getTimezone()
	{
		return timezone;
	}

	/**
	 * Returns an empty string for a null key, so callers need no null check.
	 */
	public String getConfigurationGooglePlacesApiKey()
	{
		if (googlePlacesApiKey == null)
		{
			return "";
		}
		return googlePlacesApiKey;
	}


	/**
	 * Any nonzero code counts as enabled; for example, 2 returns true and 0 returns false.
	 */
	public boolean isKeyWordSearch()
	{
		if (isKeywordSearch() == 0)
			return false;
		return true;
	}

	public String getMobileMessageAndReminderDateFormat()
	{
		if (mobileDateFormatReminderMessages == null)
			return MESSAGE_DATE_FORMAT;
		return mobileDateFormatReminderMessages;
	}

	/**
	 * When no list was set, builds a fresh four-entry default array on each call, so a caller that
	 * changes it does not alter later results.
	 */
	public String[] getConfigurationNoOfDays()
	{
		if (getNoOfdaysList() == null)
		{
			String[] defaultNoOfDays = new String[4];
			defaultNoOfDays[0] = "15";
			defaultNoOfDays[1] = "30";
			defaultNoOfDays[2] = "45";
			defaultNoOfDays[3] = "60";
			return defaultNoOfDays;
		}
		return this.getNoOfdaysList();
	}

	public boolean isSelfScheduledAllowed()
	{
		return getSelfSchedulingAllowed();
	}

	public boolean isVideoCallingService(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_VIDEO_COACHING);
	}

	public boolean isSuggestedContactService(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_SUGGESTED_CONTACTS);
	}

	public boolean isGlassDoorCompanyResearchService(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_GLASSDOOR_COMPANY_RESEARCH);
	}

	public boolean isCompanyResearchService(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_COMPANY_RESEARCH);
	}

	public boolean isPVPBuilderServiceService(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_PVP_BUILDER);
	}

	public boolean isCustomerSupportService(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_CUSTOMER_SUPPORT);
	}

	public boolean isCoachingCenterService(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_COACHING_CENTER);
	}

	public boolean isBasicNetworkingService(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_BASIC_NETWORKING);
	}

	public boolean isTargetService(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_TARGET_ORGANIZER);
	}

	public boolean isEventService(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_EVENTS);
	}

	public boolean isHandpickedService(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_HANDPICKED_MATCHING);
	}

	public boolean isAutomatedService(){
		return  featureViewCodes != null && Arrays.asList(featureViewCodes).contains(ROLE_AUTOMATED_JOB_MATCHING);
	}

	public boolean isJobProfileCompletedOnWebApp(){
		return getJobProfileCompleted();
	}

	/**
	 * Boxes the primitive field, so the result is never null.
	 */
	public Boolean getMaxCallsReached(){
		return maxCallsReached;
	}
	
	/**
	 * Rebuilds instances through the private Parcel constructor; newArray supplies typed arrays
	 * for Parcel array reads.
	 */
	public static final Parcelable.Creator<ConfigurationBundle> CREATOR = new Parcelable.Creator<ConfigurationBundle>()
	{
		@Override
		public ConfigurationBundle createFromParcel(Parcel source)
		{
			return new ConfigurationBundle(source);
		}
		@Override
		public ConfigurationBundle[] newArray(int size)
		{
			return new ConfigurationBundle[size];
		}
	};
	/**
	 * Leaves fields at their declared initial values, such as the root check set to true and the
	 * web date set to the construction time.
	 */
	public ConfigurationBundle()
	{

	}
	/**
	 * Reads values in exactly the sequence writeToParcel writes them; adding, removing or
	 * reordering a field on one side only shifts every later read. Booleans travel as one byte,
	 * where nonzero means true, and string arrays written as null come back as null.
	 */
	private ConfigurationBundle(Parcel parcel)
	{
		timezone = parcel.readString();
		userLocale = parcel.readString();
		customerServiceMail = parcel.readString();
		featureViewCodes = parcel.createStringArray();
		yearsOfExpSince = parcel.createStringArray();
		googlePlacesApiKey = parcel.readString();
		noOfdaysList = parcel.createStringArray();
		// The DateFormatConfig class loader is needed so the nested Parcelable can be
		// instantiated.
		countryDateFormatMap = parcel.readParcelable(DateFormatConfig.class.getClassLoader());
		automatedJobPreference = parcel.readInt();
		militaryDateFormat = parcel.readInt();
		mobileDateFormat = parcel.readString();
		mobileDateFormatReminderMessages = parcel.readString();
		latitude = parcel.readDouble();
		longitiude = parcel.readDouble();
		cookiePolicyEnabled = parcel.readByte() != 0;
		companyContactVendor = parcel.readString();
		jobProfileCompleted = parcel.readByte() != 0;
		userCountry = parcel.readString();
		isSelfSchedulingAllowed = parcel.readByte() != 0;
		maxCallsReached = parcel.readByte() !=0;
		spolightWebDate = parcel.readLong();
		gaEnabled = parcel.readByte() !=0;
		googleMobileMapsApiKey = parcel.readString();
		maxGroupCallsReached = parcel.readByte() != 0;
		mIsLearningEnabled = parcel.readByte() != 0;
		mIsGoalExist = parcel.readByte() != 0;
		IsParticipantActive = parcel.readByte() != 0;
		displayeventblock = parcel.readByte() != 0;
		mobileAuthentication = parcel.readByte() != 0;
		mShowFeedback = parcel.readByte() != 0;
		mUserDocumentStatus = parcel.readInt();
		mRootCheckEnabled = parcel.readByte() !=0;

	}

	@Override
	public int describeContents()
	{
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * Writes fields in the order the Parcel constructor reads them, encoding each boolean as a 1
	 * or 0 byte. Fields left out of this sequence, such as yearsOfExp and the content CSS URL, are
	 * not carried across a Parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(timezone);
		dest.writeString(userLocale);
		dest.writeString(customerServiceMail);
		dest.writeStringArray(featureViewCodes);
		dest.writeStringArray(yearsOfExpSince);
		dest.writeString(googlePlacesApiKey);
		dest.writeStringArray(noOfdaysList);
		dest.writeParcelable(countryDateFormatMap, flags);
		dest.writeInt(automatedJobPreference);
		dest.writeInt(militaryDateFormat);
		dest.writeString(mobileDateFormat);
		dest.writeString(mobileDateFormatReminderMessages);
		dest.writeDouble(latitude);
		dest.writeDouble(longitiude);
		dest.writeByte((byte) (cookiePolicyEnabled ? 1 : 0));
		dest.writeString(companyContactVendor);
		dest.writeByte((byte) (jobProfileCompleted ? 1 : 0));
		dest.writeString(userCountry);
		dest.writeByte((byte) (isSelfSchedulingAllowed ? 1 : 0));
		dest.writeByte((byte) (maxCallsReached ? 1 : 0));
		dest.writeLong(spolightWebDate);
		dest.writeByte((byte) (gaEnabled ? 1 : 0));
		dest.writeString(googleMobileMapsApiKey);
		dest.writeByte((byte) (maxGroupCallsReached ? 1 : 0));
		dest.writeByte((byte) (mIsLearningEnabled ? 1 : 0));
		dest.writeByte((byte) (mIsGoalExist ? 1 : 0));
		dest.writeByte((byte) (IsParticipantActive ? 1 : 0));
		dest.writeByte((byte) (displayeventblock ? 1 : 0));
		dest.writeByte((byte) (mobileAuthentication ? 1 : 0));
		dest.writeByte((byte) (mShowFeedback ? 1 : 0));
		dest.writeInt(mUserDocumentStatus);
		dest.writeByte((byte) (mRootCheckEnabled ? 1 : 0));
	}

	/**
	 * Normalises the stored value: only 1 yields 1, while 0, 2 or a negative value all yield 0.
	 */
	public int getDateFormatAsPerMilitary()
	{
		if (militaryDateFormat == 1)
		{
			return 1;
		}
		return 0;
	}

	/**
	 * Returns a new default config when none is set, so callers never receive null; that instance
	 * is not stored, so each call made without a map creates another.
	 */
	public DateFormatConfig getDateFormatConfig()
	{
		if (getCountryDateFormatMap() == null)
		{
			return new DateFormatConfig();
		}
		return getCountryDateFormatMap();

	}

	public int getUserDocumentStatus()
	{
		return mUserDocumentStatus;
	}

	/**
	 * A stored 0 is replaced by the current clock time; any other value is returned as stored.
	 */
	public Long getServerDate()
	{
		if (spolightWebDate == 0)
		{
			return new Date().getTime();
		}
		return spolightWebDate;
	}

	public boolean isGaEnabled()
	{
		return gaEnabled;
	}

	/**
	 * Returns an empty string whenever StringUtils.isNullOrEmpty reports true, and the stored
	 * country otherwise.
	 */
	public String getUserCountry()
	{
		if (StringUtils.isNullOrEmpty(userCountry))
			return "";
		return userCountry;
	}

	public boolean isMaxGroupCallsReached()
	{
		return maxGroupCallsReached;
	}


	public boolean isMobileAuthenticationEnabled()
	{
		return mobileAuthentication;
	}

	public void setDisplayeventblock(boolean displayeventblock)
	{
		this.displayeventblock = displayeventblock;
	}

	public boolean isAppFeedbackRequired()
	{
		return mShowFeedback;
	}

	public boolean isRootCheckEnabled()
	{
		return mRootCheckEnabled;
	}


	public void setMilitaryDateFormat(int militaryDateFormat)
	{
		this.militaryDateFormat = militaryDateFormat;
	}

	/**
	 * Stores the value behind isKeyWordSearch; only zero disables it.
	 */
	public void setKeywordSearch(int keywordSearch)
	{
		this.automatedJobPreference = keywordSearch;
	}

	public void setNoOfdaysList(String[] noOfdaysList)
	{
		this.noOfdaysList = noOfdaysList;
	}

	/**
	 * Writes the participant-active flag that isUserProgramOrPackageComplete reads.
	 */
	public void setUserProgramComplete(boolean userProgramComplete)
	{
		this.IsParticipantActive = userProgramComplete;
	}

	public void setMobileAuthenticationEnabled(boolean mobileAuthentication)
	{
		this.mobileAuthentication = mobileAuthentication;
	}

	public void setUserDocumentStatus(int userDocumentStatus)
	{
		this.mUserDocumentStatus = userDocumentStatus;
	}

	public void setRootCheckEnabled(boolean mRootCheckEnabled)
	{
		this.mRootCheckEnabled = mRootCheckEnabled;
	}



}
