/*
 * Wraps libphonenumber to parse, validate, compare and format phone numbers given loosely as a raw
 * string, an optional region code (letters or a numeric calling code) and optional country code
 * text. Every public entry point goes through parseNumber, which tries a parse with the country
 * code prefixed, then a plain parse, then looser possibility checks, and finally a digits-only
 * fallback; flags decide how far down that ladder a caller goes. The two formatters store their
 * results in a shared static cache keyed by all their inputs. setMyCountryCode sets the own
 * country, which decides national versus international E.123 output, and clears that cache when it
 * changes.
 */
package com.belrozo.cmmlib;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.NumberParseException.ErrorType;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.MatchType;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.PhoneNumberUtil.ValidationResult;
import com.google.i18n.phonenumbers.Phonemetadata.NumberFormat;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.ShortNumberInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.proguard.nx1;
import us.zoom.proguard.ou_2;

public class LibPNWrapper {
  private static final String TAG = "LibPNWrapper";

  private static final boolean sPrintLog = false;

  /**
   * Shared by formatE123 and formatE164 under keys from getCacheKey, where the format flag keeps
   * their entries apart; it is emptied only by setMyCountryCode, because E.123 results depend on
   * sMyCountryCode.
   */
  private static final ConcurrentHashMap<String, String> sFormattedNumberCache =
      new ConcurrentHashMap<>();

  /**
   * Zero until setMyCountryCode is called; since numbers accepted by formatE123 carry a real
   * calling code, it then uses international format unless allNational is set.
   */
  private static int sMyCountryCode = 0;
  private static int sMyAreaCode = 0;

  private static final String UNKNOWN_REGION = "ZZ";
  /**
   * Custom grouping that format applies for country code 1: a 10-digit national number such as
   * 4155550100 becomes (415) 555-0100, and a 7-digit one such as 5550100 becomes 555-0100; other
   * lengths match neither pattern.
   */
  private static final List<NumberFormat> sUSNumberFormat = new ArrayList<>();

  static {
    sUSNumberFormat.add(NumberFormat.newBuilder().setPattern("(\\d{3})(\\d{3})(\\d{4})")
                                    .setFormat("($1) $2-$3"));
    sUSNumberFormat.add(NumberFormat.newBuilder().setPattern("(\\d{3})(\\d{4})")
                                    .setFormat("$1-$2"));
  }

  /**
   * the check result of number matched
   * EXACT_MATCH 0
   * NO_MATCH 1
   * NOT_SURE_MATCH 2
   */
  public static int isNumberMatched(String number1, String number2, String regionCode1, String countryCode1, String regionCode2, String countryCode2) {
    if (TextUtils.isEmpty(number1) || TextUtils.isEmpty(number2)) return 1;;
    // Identical text with identical region and country context is an exact match without any
    // parsing.
    if (TextUtils.equals(number1, number2)
        && TextUtils.equals(regionCode1, regionCode2)
        && TextUtils.equals(countryCode1, countryCode2)) {
      return 0;
    }
    // Both sides are parsed leniently with the digits-only fallback enabled, so numbers that fail
    // library validation can still be compared; only an unparseable side yields 1.
    PhoneNumber phoneNumber1 = parseNumber(number1, regionCode1, countryCode1, false, true);
    if (phoneNumber1 == null) {
      return 1;
    }
    PhoneNumber phoneNumber2 = parseNumber(number2, regionCode2, countryCode2, false, true);
    if (phoneNumber2 == null) {
      return 1;
    }
    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    MatchType type = phoneUtil.isNumberMatch(phoneNumber1, phoneNumber2);
    // NSN_MATCH and SHORT_NSN_MATCH fall to the default case and report the uncertain result 2.
    switch (type) {
      case EXACT_MATCH:
        return 0;
      case NOT_A_NUMBER:
        return 1;
      case NO_MATCH:
        return 1;
      default: return 2;
    }
  }

  /**
   * format the number to a more readable format
   */
  public static String formatE123(String number, String regionCode, String countryCode) {
    return formatE123(number, regionCode, countryCode, false);
  }

  public static String formatE123(String number, String regionCode, String countryCode, boolean allNational) {
    if (TextUtils.isEmpty(number))return "";
    // A cached empty string counts as a miss, so the number is parsed again.
    String cache = getFormattedNumberFromCache(number, regionCode, countryCode, true, allNational);
    if (!TextUtils.isEmpty(cache)) {
      return cache;
    }


    // Strict parsing without the fallback accepts only numbers the library deems valid, as full or
    // short numbers; anything else formats to an empty string, which is returned before the cache
    // is written and so is not cached.
    PhoneNumber phoneNumber = parseNumber(number, regionCode, countryCode, true, false);

    if (phoneNumber == null) return "";

    // Both branches pass true, so the US patterns apply to country code 1 either way; for example,
    // with sMyCountryCode 44, a +1 number comes out in international form with the bracketed
    // grouping.
    String formattedNumber = allNational || phoneNumber.getCountryCode() == sMyCountryCode
        ? format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL, true) :
        format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL, true);

    putFormattedNumberToCache(number, regionCode, countryCode, true, allNational, formattedNumber);

    return formattedNumber;
  }

  /**
   *
   * @param numberModle1 first phone number format
   * @param numberModle2 second phone number format
   * @param areaCodeIgnore treat a national number match as an exact match
   * @return 0 for matched, 1 for empty or not a number, 2 for not matched
   */
  public static int isNumberMatched(final String numberModle1, final String numberModle2, boolean areaCodeIgnore) {
    if (TextUtils.isEmpty(numberModle1) || TextUtils.isEmpty(numberModle2)) return 1;
    // Equal strings short-circuit to 0 before any parsing.
    if(numberModle1.equals(numberModle2)) return 0;
    final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    final PhoneNumberUtil.MatchType type = phoneUtil.isNumberMatch(numberModle1, numberModle2);
    switch (type) {
      case EXACT_MATCH:
        return 0;
      case NOT_A_NUMBER:
        return 1;
      case NSN_MATCH:
      case SHORT_NSN_MATCH:
        // With areaCodeIgnore, agreement on the national significant number alone, or one number
        // being a shorter tail of the other, counts as exact; otherwise these cases report 2.
        return areaCodeIgnore ? 0 : 2;
      default: return 2;
    }
  }

  private static String format(PhoneNumber phoneNumber, PhoneNumberFormat format, boolean isNational) {
    // The isNational flag only gates the custom US patterns; the requested format still applies,
    // so INTERNATIONAL output for country code 1 gets the +1 prefix followed by the bracketed
    // grouping.
    if (isNational && phoneNumber.getCountryCode() == 1 && sUSNumberFormat != null) {
      PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
      return phoneUtil.formatByPattern(phoneNumber, format, sUSNumberFormat);
    } else {
      return PhoneNumberUtil.getInstance().format(phoneNumber, format);
    }
  }

  /**
   * format the number to e164 format
   */
  public static String formatE164(String number, String regionCode, String countryCode) {
    if(TextUtils.isEmpty(number)){
      return "";
    }
    String res = getFormattedNumberFromCache(number, regionCode, countryCode, false, false);
    if(!TextUtils.isEmpty(res)) {
      return res;
    }

    // Non-strict parsing also accepts merely possible numbers but skips the digits-only fallback;
    // a result lacking a country code cannot be written in E.164 and yields an empty string.
    PhoneNumber phoneNumber = parseNumber(number, regionCode, countryCode, false, false);

    if (phoneNumber == null || !phoneNumber.hasCountryCode())
      return "";

    // With isNational false the US patterns are skipped, so the output is plain E.164 such as
    // +14155550100.
    res = format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164, false);
    putFormattedNumberToCache(number, regionCode, countryCode, false, false, res);

    return res;
  }

  private static String getCacheKey(String number, String regionCode, String countryCode, boolean formatE123, boolean allNational){
    // For example, number 4155550100, region US, country 1, E.123 without allNational gives the
    // key 4155550100,US,1,1,0; null inputs appear as the text null.
    return String.format("%s,%s,%s,%s,%s", number, regionCode, countryCode, formatE123 ? "1" : "0", allNational ? "1" : "0");
  }

  private static String getFormattedNumberFromCache(String number, String regionCode, String countryCode, boolean formatE123, boolean allNational) {
    if (TextUtils.isEmpty(number))return null;
    String key = getCacheKey(number, regionCode, countryCode, formatE123, allNational);
    return sFormattedNumberCache.get(key);
  }

  private static void putFormattedNumberToCache(String number, String regionCode, String countryCode, boolean formatE123, boolean allNational,  String out) {
    if(TextUtils.isEmpty(number))return;
    String key = getCacheKey(number, regionCode, countryCode, formatE123, allNational);
    sFormattedNumberCache.put(key, out);
  }
  
  /**
   * is valid phone number
   */
  public static boolean isValidPhoneNumber(String number, String regionCode, String countryCode) {
    // Parsing is non-strict and without the fallback, so merely possible numbers, and those
    // flagged with an invalid country code, also count as valid here.
    return parseNumber(number, regionCode, countryCode, false, false) != null;
  }

  /**
   * parse number
   * @param allowheuristicParse whether allow parse when PhoneNumberUtil#parse failed
   * return null for parse failed
   */
  public static PhoneNumber parseNumber(String number, String inRegionCode, String inCountryCode, boolean strict, boolean allowheuristicParse) {
    if(TextUtils.isEmpty(number))return null;
    final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    final ShortNumberInfo shortNumberInfo = ShortNumberInfo.getInstance();
    boolean isNumberValid = false;
    PhoneNumber phoneNumber = null;
    // Inputs the library classes as alphanumeric are rejected before any parsing.
    if(phoneUtil.isAlphaNumber(number)){//invalid number such as en_xxx
      return phoneNumber;
    }
    inCountryCode = inCountryCode == null ? "" : inCountryCode;
    // A digits-only region is read as a calling code and mapped to its main region, for example 44
    // becomes GB; codes that cannot be mapped, and a missing region, become ZZ, and any other
    // region is upper-cased as given.
    if(!TextUtils.isEmpty(inRegionCode)){
      if(TextUtils.isDigitsOnly(inRegionCode)){
        try {
          int countryCode = Integer.parseInt(inRegionCode);
          inRegionCode = phoneUtil.getRegionCodeForCountryCode(countryCode);
        } catch (Exception e) {
          inRegionCode = UNKNOWN_REGION;
        }
      }
    } else {
      inRegionCode = UNKNOWN_REGION;
    }
    inRegionCode = inRegionCode.toUpperCase(Locale.US);
    PhoneNumber phoneNumberWithCountryCode = null;
    PhoneNumber phoneNumberWithoutCountryCode = null;

    // a number starting with the region's ndd prefix is national, so no country code is prepended
    String nddPrefix = phoneUtil.getNddPrefixForRegion(inRegionCode, true);
    // For ZZ the library yields no prefix, so no input counts as national there.
    boolean startsWithNdd = !TextUtils.isEmpty(nddPrefix) && number.startsWith(nddPrefix);

    // prepend the country code, it is a national number if parsed number is valid
    if (!startsWithNdd && !TextUtils.isEmpty(inCountryCode)) {
      try {
        // The country code text is placed directly before the digits, for example +44 and
        // 2071234567 give +442071234567; the result is adopted only if fully valid, but it is kept
        // for the possible-number fallback below.
        phoneNumberWithCountryCode = phoneUtil.parseAndKeepRawInput(inCountryCode + number, inRegionCode);
        isNumberValid = phoneUtil.isValidNumber(phoneNumberWithCountryCode);
        if (isNumberValid) {
          phoneNumber = phoneNumberWithCountryCode;
        }
      } catch (NumberParseException e) {
      }
    }

    // still not valid, so parse the number as given
    boolean isTooLongNumber = false;
    if (!isNumberValid) {
      try {
        // Accepts either a full valid number or a valid short number for the region.
        phoneNumberWithoutCountryCode = phoneUtil.parseAndKeepRawInput(number, inRegionCode);
        // check the phone number is valid for the region
        isNumberValid = phoneUtil.isValidNumber(phoneNumberWithoutCountryCode)
            || shortNumberInfo.isValidShortNumber(phoneNumberWithoutCountryCode);
        if (isNumberValid) {
          phoneNumber = phoneNumberWithoutCountryCode;
        }
      }catch (NumberParseException e) {
        // A TOO_LONG failure also blocks the digits-only fallback below, so overlong input yields
        // null.
        isTooLongNumber = e.getErrorType() == ErrorType.TOO_LONG;
      }
    }

    // In non-strict mode a merely possible number is accepted, and the plain parse is tried before
    // the prefixed one; INVALID_COUNTRY_CODE is accepted too, so only strict mode demands real
    // validity.
    if (!isNumberValid && !strict && phoneNumberWithoutCountryCode != null) {
      PhoneNumberUtil.ValidationResult validationResult = phoneUtil.isPossibleNumberWithReason(phoneNumberWithoutCountryCode);

      if (validationResult == ValidationResult.IS_POSSIBLE
        || validationResult == ValidationResult.IS_POSSIBLE_LOCAL_ONLY
        || validationResult == ValidationResult.INVALID_COUNTRY_CODE
        || shortNumberInfo.isPossibleShortNumber(phoneNumberWithoutCountryCode)) {
        isNumberValid = true;
        phoneNumber = phoneNumberWithoutCountryCode;
      }
    }

    // fall back to the number parsed with the country code if it is possible
    if (!isNumberValid && !strict && phoneNumberWithCountryCode!= null) {
      PhoneNumberUtil.ValidationResult validationResult = phoneUtil.isPossibleNumberWithReason(phoneNumberWithCountryCode);

      if (validationResult == ValidationResult.IS_POSSIBLE
          || validationResult == ValidationResult.IS_POSSIBLE_LOCAL_ONLY
          || validationResult == ValidationResult.INVALID_COUNTRY_CODE
          || shortNumberInfo.isPossibleShortNumber(phoneNumberWithCountryCode)) {
        isNumberValid = true;
        phoneNumber = phoneNumberWithCountryCode;
      }
    }

    // Last resort for lenient callers: build a number from the raw digits alone, adding the
    // region's calling code when the region is known.
    if (!isNumberValid && !strict && allowheuristicParse && !isTooLongNumber) {
      phoneNumber = new Phonenumber.PhoneNumber();
      String normialNumber = PhoneNumberUtil.normalizeDigitsOnly(number);
      if(!TextUtils.isEmpty(normialNumber)){
        if(!UNKNOWN_REGION.equals(inRegionCode)){
          int code = phoneUtil.getCountryCodeForRegion(inRegionCode);
          phoneNumber.setCountryCode(code);
        }
        // The digit count of the whole normalized number, used as the bound for counting leading
        // zeros.
        int digitCount = normialNumber.length();
        char[] tmpNormalisedOutput = normialNumber.toCharArray();
        int numberOfLeadingZeros;
        // For 00123 the count reaches 2 and stops at the 1, giving national number 123 with two
        // leading zeros recorded so the zeros are not lost.
        for (numberOfLeadingZeros = 0;
             numberOfLeadingZeros < digitCount && tmpNormalisedOutput[numberOfLeadingZeros] == '0';
             ++numberOfLeadingZeros) {
        }
        // a number made of zeros only gets no leading zeros
        if (numberOfLeadingZeros == digitCount) {
          // For example, 000 keeps national number 0 with no zero count.
          numberOfLeadingZeros = 0;
        }
        try {
          // Digit strings too long for a long fail here and leave the result invalid, so null is
          // returned; an empty digit string never reaches this point and also yields null.
          phoneNumber.setNationalNumber(Long.parseLong(normialNumber));
          isNumberValid = true;
        } catch (Exception e) {

        }
        if (numberOfLeadingZeros > 0) {
          phoneNumber.setNumberOfLeadingZeros(numberOfLeadingZeros);
          phoneNumber.setItalianLeadingZero(true);
        } else {
          phoneNumber.clearNumberOfLeadingZeros();
          phoneNumber.clearItalianLeadingZero();
        }
      }
    }
    return isNumberValid ? phoneNumber : null;

  }
  
  public static byte[] getPhoneNumberProto(String number, String regionCode, String countryCode){
    // Parsing is lenient and without the fallback; null comes back when parsing fails or when no
    // converter is obtained.
    PhoneNumber phoneNumber = parseNumber(number, regionCode, countryCode, false, false);
    if (phoneNumber == null) return null;
    ou_2 converator = nx1.b();
    if (converator == null) return null;
    return converator.a(phoneNumber);
  }

  public static boolean isEmergencyNumber(String number, String strRegion) {
	    if(TextUtils.isEmpty(number))return false;
	    String regionCode = strRegion;
	    if(!TextUtils.isEmpty(regionCode)){
	      if(TextUtils.isDigitsOnly(regionCode)){
	        try {
	          int countryCode = Integer.parseInt(strRegion);
	          regionCode = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(countryCode);
	        } catch (NumberFormatException e) {
	          regionCode = UNKNOWN_REGION;
	        }
	      }
	    } else {
	      regionCode = UNKNOWN_REGION;
	    }
	    regionCode = regionCode.toUpperCase(Locale.US);
	    String phoneNumber = number;
	    PhoneNumber pn = null;
	    try {
	      // A successful parse replaces the region with that of the parsed calling code and
	      // rebuilds the number as its leading zeros plus national digits, for example +1 911
	      // becomes 911 checked against US; on a parse failure the raw text and the given region
	      // are used.
	      pn = PhoneNumberUtil.getInstance().parseAndKeepRawInput(phoneNumber, regionCode);
	      if (pn.hasCountryCode()) {
	        regionCode = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(pn.getCountryCode());
	        StringBuilder stringBuilder = new StringBuilder();
	        if(pn.isItalianLeadingZero()){
	          for(int i=0; i < pn.getNumberOfLeadingZeros(); i++){
	            stringBuilder.append('0');
	          }
	        }
	        stringBuilder.append(pn.getNationalNumber());
	        phoneNumber = stringBuilder.toString();
	      }
	    } catch (NumberParseException e) {
	    }

	    boolean isEmergencyNumber = ShortNumberInfo.getInstance().isEmergencyNumber(phoneNumber, regionCode);
	    // These extra digit-string checks run only when the library check fails, and each one is
	    // tied to a single region.
	    if (!isEmergencyNumber) {
	        if("911".equals(phoneNumber))
	          isEmergencyNumber ="PE".equals(regionCode);
	        else if("933".equals(phoneNumber))
	        isEmergencyNumber ="US".equals(regionCode);
	    }

	    return isEmergencyNumber;
	  }

  public static void setMyCountryCode(int countryCode, int areaCode) {
    // A change to either value discards every cached format, since E.123 output depends on the own
    // country; repeated calls with the same values keep the cache.
    if (sMyCountryCode != countryCode || sMyAreaCode != areaCode) {
      sMyCountryCode = countryCode;
      sMyAreaCode = areaCode;
      sFormattedNumberCache.clear();
    }
  }
}
