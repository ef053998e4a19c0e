package app.core;

import java.util.regex.Matcher;

public final class PhoneNumberMatcher {
    public final PatternCache patternCache = new PatternCache();

    public final boolean isNationalNumberMatch(PhoneNumberDesc desc, CharSequence candidate) {
        String nationalNumberPattern_ = desc.nationalNumberPattern_;
        // An empty pattern matches no number, so it is rejected without a cache lookup.
        if (nationalNumberPattern_.length() == 0) {
            return false;
        }
        Matcher matcher = this.patternCache.get(nationalNumberPattern_).matcher(candidate);
        // Only a match of the whole candidate counts; a matching prefix alone gives false.
        if (!matcher.lookingAt() || !matcher.matches()) {
            return false;
        }
        return true;
    }
}
