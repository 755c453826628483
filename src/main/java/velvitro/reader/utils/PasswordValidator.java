package velvitro.reader.utils;

import android.util.Patterns;

import java.util.List;
import java.util.regex.Pattern;

/** Checks of the passwords and e-mail addresses that the user types. */
public class PasswordValidator {

    private static final int MIN_LENGTH = 8;

    /** At least 8 characters, with a letter and a digit. */
    public static boolean isValid(String password) {
        // Length is counted in UTF-16 characters. A null password is invalid.
        if (password == null || password.length() < MIN_LENGTH) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        // Character.isLetter and isDigit accept any script, so "ñ" counts as a letter.
        for (char c : password.toCharArray()) {
            letter |= Character.isLetter(c);
            digit |= Character.isDigit(c);
        }
        return letter && digit;
    }

    public static boolean isValidPassword(String password) {
        return isValid(password);
    }

    public static boolean isValidEmail(String email) {
        // The address is trimmed before matching, so surrounding spaces are accepted.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** True when no domains are required or the address ends with one of them. */
    public static boolean isValidEmailDomain(String email, List<String> allowedDomains) {
        if (allowedDomains == null || allowedDomains.isEmpty()) {
            return true;
        }
        String address = email == null ? "" : email.trim().toLowerCase();
        for (String domain : allowedDomains) {
            String d = domain.trim().toLowerCase();
            if (!d.isEmpty() && address.endsWith(d.startsWith("@") ? d : "@" + d)) {
                return true;
            }
        }
        return false;
    }

    /** True when the value matches the given regular expression (any value when there is none). */
    public static boolean matchesFormat(String value, String format) {
        // The whole value must match, not just a part. Empty and null formats accept anything.
        return format == null || format.isEmpty() || Pattern.compile(format).matcher(value).matches();
    }
}
