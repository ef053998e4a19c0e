/*
 * Tests whether an entire candidate matches a description's national number pattern, and reuses
 * compiled patterns keyed by their regex string.
 */
package app.core;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc;
import com.google.i18n.phonenumbers.internal.RegexCache;

import java.util.regex.Matcher;

/** libphonenumber's RegexBasedMatcher without prefix matches, over its served types. */
public final class PhoneNumberMatcher {
    /**
     * The cache holds up to 100 compiled patterns.
     */
    public final RegexCache patternCache = new RegexCache(100);

    public final boolean isNationalNumberMatch(PhoneNumberDesc desc, CharSequence candidate) {
        String pattern = desc.getNationalNumberPattern();
        // An empty pattern returns false instead of matching only an empty candidate.
        if (pattern.length() == 0) {
            return false;
        }
        Matcher matcher = this.patternCache.getPatternForRegex(pattern).matcher(candidate);
        // matches requires the full input to match, so a pattern of \d{3} accepts 123 but rejects
        // 1234.
        if (!matcher.lookingAt() || !matcher.matches()) {
            return false;
        }
        return true;
    }
}
