/*
 * Turns a user-entered phone number into one string: a dialing prefix followed by only the
 * number's digits. The static normalizer takes the prefix from the number's own leading '+', else
 * from a supplied country code, else from a default of +1, and then strips every non-digit from
 * the body. The class also holds a table from two-letter region keys to dialing prefixes and a
 * libphonenumber utility instance, both exposed as plain fields for Java callers.
 */
package com.lorletix.userserver.managerservice.utils

import com.facebook.ultralight.Inject
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.regex.Pattern

/**
 * The constructor takes no arguments, so the injector can build it without other bindings; the
 * normalizer lives in the companion and needs no instance.
 */
class PhoneNumberValidator @Inject constructor() {

    /**
     * Holds the shared instance that libphonenumber's getInstance returns, exposed as a public
     * Java field rather than through a getter.
     */
    @JvmField
    val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * JvmField and JvmStatic make these members reachable from Java as static fields and a static
     * method on the class itself, with no Companion hop.
     */
    companion object {
        const val TAG = "PhoneNumberValidator"
        // Used only when the number has no leading '+' and the caller's country code is null or
        // empty; it matches the "US" entry in the table below.
        @JvmField
        val DEFAULT_COUNTRY_CODE = "+1"

        // Keys are two-letter region codes and values are '+'-prefixed dialing codes. Many keys
        // share one value, e.g. "US", "CA" and "JM" all map to "+1", so the table cannot be
        // inverted into a unique prefix-to-region lookup.
        @JvmField
        val COUNTRY_CODE_MAP = mapOf<String, String>(
            "US" to "+1",
            "AG" to "+1",
            "AI" to "+1",
            "AS" to "+1",
            "BB" to "+1",
            "BM" to "+1",
            "BS" to "+1",
            "CA" to "+1",
            "DM" to "+1",
            "DO" to "+1",
            "GD" to "+1",
            "GU" to "+1",
            "JM" to "+1",
            "KN" to "+1",
            "KY" to "+1",
            "LC" to "+1",
            "MP" to "+1",
            "MS" to "+1",
            "PR" to "+1",
            "SX" to "+1",
            "TC" to "+1",
            "TT" to "+1",
            "VC" to "+1",
            "VG" to "+1",
            "VI" to "+1",
            "RU" to "+7",
            "KZ" to "+7",
            "EG" to "+20",
            "ZA" to "+27",
            "GR" to "+30",
            "NL" to "+31",
            "BE" to "+32",
            "FR" to "+33",
            "ES" to "+34",
            "HU" to "+36",
            "IT" to "+39",
            "VA" to "+39",
            "RO" to "+40",
            "CH" to "+41",
            "AT" to "+43",
            "GB" to "+44",
            "GG" to "+44",
            "IM" to "+44",
            "JE" to "+44",
            "DK" to "+45",
            "SE" to "+46",
            "NO" to "+47",
            "SJ" to "+47",
            "PL" to "+48",
            "DE" to "+49",
            "PE" to "+51",
            "MX" to "+52",
            "CU" to "+53",
            "AR" to "+54",
            "BR" to "+55",
            "CL" to "+56",
            "CO" to "+57",
            "VE" to "+58",
            "MY" to "+60",
            "AU" to "+61",
            "CC" to "+61",
            "CX" to "+61",
            "ID" to "+62",
            "PH" to "+63",
            "NZ" to "+64",
            "SG" to "+65",
            "TH" to "+66",
            "JP" to "+81",
            "KR" to "+82",
            "VN" to "+84",
            "CN" to "+86",
            "TR" to "+90",
            "IN" to "+91",
            "PK" to "+92",
            "AF" to "+93",
            "LK" to "+94",
            "MM" to "+95",
            "IR" to "+98",
            "SS" to "+211",
            "MA" to "+212",
            "EH" to "+212",
            "DZ" to "+213",
            "TN" to "+216",
            "LY" to "+218",
            "GM" to "+220",
            "SN" to "+221",
            "MR" to "+222",
            "ML" to "+223",
            "GN" to "+224",
            "CI" to "+225",
            "BF" to "+226",
            "NE" to "+227",
            "TG" to "+228",
            "BJ" to "+229",
            "MU" to "+230",
            "LR" to "+231",
            "SL" to "+232",
            "GH" to "+233",
            "NG" to "+234",
            "TD" to "+235",
            "CF" to "+236",
            "CM" to "+237",
            "CV" to "+238",
            "ST" to "+239",
            "GQ" to "+240",
            "GA" to "+241",
            "CG" to "+242",
            "CD" to "+243",
            "AO" to "+244",
            "GW" to "+245",
            "IO" to "+246",
            "AC" to "+247",
            "SC" to "+248",
            "SD" to "+249",
            "RW" to "+250",
            "ET" to "+251",
            "SO" to "+252",
            "DJ" to "+253",
            "KE" to "+254",
            "TZ" to "+255",
            "UG" to "+256",
            "BI" to "+257",
            "MZ" to "+258",
            "ZM" to "+260",
            "MG" to "+261",
            "RE" to "+262",
            "YT" to "+262",
            "ZW" to "+263",
            "NA" to "+264",
            "MW" to "+265",
            "LS" to "+266",
            "BW" to "+267",
            "SZ" to "+268",
            "KM" to "+269",
            "SH" to "+290",
            "TA" to "+290",
            "ER" to "+291",
            "AW" to "+297",
            "FO" to "+298",
            "GL" to "+299",
            "GI" to "+350",
            "PT" to "+351",
            "LU" to "+352",
            "IE" to "+353",
            "IS" to "+354",
            "AL" to "+355",
            "MT" to "+356",
            "CY" to "+357",
            "FI" to "+358",
            "AX" to "+358",
            "BG" to "+359",
            "LT" to "+370",
            "LV" to "+371",
            "EE" to "+372",
            "MD" to "+373",
            "AM" to "+374",
            "BY" to "+375",
            "AD" to "+376",
            "MC" to "+377",
            "SM" to "+378",
            "UA" to "+380",
            "RS" to "+381",
            "ME" to "+382",
            "XK" to "+383",
            "HR" to "+385",
            "SI" to "+386",
            "BA" to "+387",
            "MK" to "+389",
            "CZ" to "+420",
            "SK" to "+421",
            "LI" to "+423",
            "FK" to "+500",
            "BZ" to "+501",
            "GT" to "+502",
            "SV" to "+503",
            "HN" to "+504",
            "NI" to "+505",
            "CR" to "+506",
            "PA" to "+507",
            "PM" to "+508",
            "HT" to "+509",
            "GP" to "+590",
            "BL" to "+590",
            "MF" to "+590",
            "BO" to "+591",
            "GY" to "+592",
            "EC" to "+593",
            "GF" to "+594",
            "PY" to "+595",
            "MQ" to "+596",
            "SR" to "+597",
            "UY" to "+598",
            "CW" to "+599",
            "BQ" to "+599",
            "TL" to "+670",
            "NF" to "+672",
            "BN" to "+673",
            "NR" to "+674",
            "PG" to "+675",
            "TO" to "+676",
            "SB" to "+677",
            "VU" to "+678",
            "FJ" to "+679",
            "PW" to "+680",
            "WF" to "+681",
            "CK" to "+682",
            "NU" to "+683",
            "WS" to "+685",
            "KI" to "+686",
            "NC" to "+687",
            "TV" to "+688",
            "PF" to "+689",
            "TK" to "+690",
            "FM" to "+691",
            "MH" to "+692",
            "KP" to "+850",
            "HK" to "+852",
            "MO" to "+853",
            "KH" to "+855",
            "LA" to "+856",
            "BD" to "+880",
            "TW" to "+886",
            "MV" to "+960",
            "LB" to "+961",
            "JO" to "+962",
            "SY" to "+963",
            "IQ" to "+964",
            "KW" to "+965",
            "SA" to "+966",
            "YE" to "+967",
            "OM" to "+968",
            "PS" to "+970",
            "AE" to "+971",
            "IL" to "+972",
            "BH" to "+973",
            "QA" to "+974",
            "BT" to "+975",
            "MN" to "+976",
            "NP" to "+977",
            "TJ" to "+992",
            "TM" to "+993",
            "AZ" to "+994",
            "GE" to "+995",
            "KG" to "+996",
            "UZ" to "+998")

        // Example: ("+44 20 7946 0000", "+1") returns "+442079460000", because a leading '+' wins
        // over the argument. ("(555) 123-4567", null) returns "+15551234567". ("06 12 34 56 78",
        // "+33") returns "+330612345678", keeping the leading zero. An empty phone number yields
        // only the prefix.
        @JvmStatic
        fun normalizePhoneNumber(phoneNumber: String, countryCode: String?): String {
            var resultedCountryCode: StringBuilder
            // Only a '+' at index 0 counts. "1+2" has indexOf 1, so it falls through to the
            // country code branches, and that inner '+' is later stripped as a non-digit.
            if (phoneNumber.indexOf("+") == 0) {
                // if phone number starts with a '+' avoid checking country code
                resultedCountryCode = StringBuilder().append('+')
            } else if (countryCode == null || countryCode.isEmpty()) {
                // prepend with default countryCode if it does not exist
                resultedCountryCode = StringBuilder().append(DEFAULT_COUNTRY_CODE)
            } else {
                // The country code is copied verbatim, with no '+' added and no check against the
                // table. "44" gives "44…" rather than "+44…", and any non-digits inside it are
                // kept.
                resultedCountryCode = StringBuilder(countryCode)
            }
            // This drops every character that is not a digit, including the leading '+'. That is
            // why the first branch re-adds '+' itself instead of keeping it from the input. The
            // pattern is compiled anew on each call.
            val formattedPhoneNumber = Pattern.compile("[^\\d]")
                .matcher(phoneNumber)
                .replaceAll("")

            // The prefix and digits are concatenated with no separator, length check or validity
            // check, so malformed numbers still produce a string.
            return resultedCountryCode.append(formattedPhoneNumber).toString()
        }
    }

}
