/*
 * Static helpers shared across the reader app: device and package checks, date, duration and
 * file-size formatting, color and HTML page building, string cleanup, recursive file deletion and
 * support-chat launching. Most methods stand alone and reach Android through App.getAppContext or
 * App.getCurrentActivity, so the ones that use the current activity need an activity to be in the
 * foreground. Three static fields are filled lazily on first use (the web user agent, the ISO code
 * map and the login error map) and are never cleared. Several label helpers read PreferenceStore's
 * configuration and fall back to string resources.
 */
package velvitro.reader.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import androidx.browser.customtabs.CustomTabsIntent;

import es.velvitro.edutecarm.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.utils.analytics.CrashReporter;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import retrofit2.HttpException;

import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.messaging.MessagingActivity;
import zendesk.messaging.MessagingConfiguration;

public class AppUtils {

    /**
     * Cached default WebView user agent; refilled whenever it is null or empty.
     */
    private static String userAgent;
    /**
     * Maps bibliographic ISO 639-2 codes to their terminology forms; built once on the first
     * mapIsoCode call.
     */
    private static HashMap<String, String> isoLanguageCodes;
    /**
     * Login error code to message map; its strings are resolved when it is first built, so a later
     * change of app language is not reflected.
     */
    private static HashMap<String, String> krsErrorMessages;

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        try {
            return Settings.Secure.getString(App.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        return "not searched";
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive; a model that already starts with the manufacturer is used
        // alone so the brand is not shown twice.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    public static String getUserAgent() {
        // The lookup creates WebView settings, so the result is kept and reused on later calls.
        if(userAgent ==null || userAgent.isEmpty()){
            userAgent = WebSettings.getDefaultUserAgent(App.getAppContext());
        }
        return userAgent;
    }

    public static boolean isPackageEnabled(String packageName) {
        // A missing package throws NameNotFoundException and yields false; an installed package
        // reports its enabled flag.
        try {
            App.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            ApplicationInfo appInfo = App.getAppContext().getPackageManager().getApplicationInfo(packageName, 0);
            return appInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads the whole stream as UTF-8; any IOException gives an empty string, so callers cannot
     * tell a failure from empty content.
     */
    public static String streamToString(InputStream inputStream) {
        try {
            return IOUtils.toString(inputStream, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean hasImage(String contentString) {
        // A bare network URL is not treated as HTML content.
        if (isNetworkUrl(contentString)) return false;

        boolean hasImage = false;
        try {
            Element image = Jsoup.parse(contentString).body();

            // True only when the body's first child element carries a src attribute; text before
            // that element is not a child element and does not count.
            if (image.childrenSize() > 0 && image.child(0).hasAttr("src")) {
                hasImage = true;
            }
        } catch (IndexOutOfBoundsException ignored) {
        }

        return hasImage;
    }

    /**
     * Drops a single trailing "[" or "(", so "Title (" becomes "Title "; null and empty input are
     * returned as given.
     */
    public static String stripTrailingBracket(String strFromDecode) {
        if (strFromDecode != null && !strFromDecode.isEmpty()) {
            int lastIndex = strFromDecode.length() - 1;
            if (strFromDecode.substring(lastIndex).equals("[") || strFromDecode.substring(lastIndex).equals("(")) {
                strFromDecode = strFromDecode.substring(0, lastIndex);
            }
        }
        return strFromDecode;
    }

    public static String getFirstImageSrc(String contentString) {
        if (hasImage(contentString)) {
            // Parses the HTML a second time; the hasImage guard ensures child(0) exists here.
            return Jsoup.parse(contentString).body().child(0).attr("src");
        } else {
            return "";
        }
    }

    /**
     * Converts a yyyyMMdd string into the app's display format; text that fails to parse is
     * returned unchanged.
     */
    public static String formatCompactDate(String string) {
        SimpleDateFormat inboundDateFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat outboundDateFormat = App.createDateFormat();
        try {
            string = outboundDateFormat.format(inboundDateFormat.parse(string));
        } catch (ParseException ignore) {
        }
        return string;
    }

    public static String[] getWeekDayNames() {
        DateFormat formatter = new SimpleDateFormat("EEEE");
        Calendar calendar = Calendar.getInstance();

        // Setting Monday as first day before selecting Monday picks the Monday of a Monday-start
        // week, so the seven steps always run Monday through Sunday in any locale.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        String[] days = new String[7];
        for (int i = 0; i < 7; i++) {
            Date date = calendar.getTime();
            String dayString = formatter.format(date);
            // Day names come from the default locale and get their first letter uppercased.
            days[i] = capitalizeFirst(dayString);
            // increase 1
            calendar.add(Calendar.DATE, 1);
        }
        return days;
    }

    public static boolean isVelvitroAppPackage() {
        return App.getAppContext().getPackageName().contains("velvitro.bibliotheek") ||
                App.getAppContext().getPackageName().contains("velvitro.vakantiebieb") ||
                App.getAppContext().getPackageName().contains("velvitro.kbpre");
    }

    /**
     * ISO-8859-1 gives one byte per character, so the string length equals the byte count passed
     * to update; the digest becomes 32 lowercase hex characters.
     */
    public static String md5Hash(String stringToHash) throws NoSuchAlgorithmException {
        MessageDigest algorithm = MessageDigest.getInstance("MD5");
        algorithm.update(stringToHash.getBytes(StandardCharsets.ISO_8859_1), 0, stringToHash.length());
        byte[] digest = algorithm.digest();
        return toHexString(digest);
    }

    /**
     * Builds two lowercase hex digits per byte; for example, byte 0xAB gives "a" from the high
     * nibble, then "b".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte value : bytes) {
            // high nibble first, then low nibble, as lowercase hex digits
            int halfByte = (value >>> 4) & 0xF;
            int nibbleCount = 0;
            do {
                if (halfByte >= 0 && halfByte <= 9) {
                    hexString.append((char) ('0' + halfByte));
                } else {
                    hexString.append((char) ('a' + (halfByte - 10)));
                }
                halfByte = value & 0xF;
            } while (nibbleCount++ < 1);
        }
        return hexString.toString();
    }

    /**
     * Wraps content in a minimal page whose body text, background and link colors come from the
     * app color resources; colorToHex needs a current activity.
     */
    public static String buildHtmlPage(String pageContent) {
        String colorText = colorToHex(R.color.text_color_default);
        String colorBackground = colorToHex(R.color.color_03);
        String colorLink = colorToHex(R.color.app_color);

        return "<html>" +
                "<head>" +
                "<style>" +
                "body {" +
                "    background-color: " + colorBackground + ";\n" +
                "    color: " + colorText + "\n" +
                "}" +
                "a {" +
                "    color: " + colorLink + "\n" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>" +
                pageContent +
                "</body>" +
                "</html>";
    }

    /**
     * Same page as buildHtmlPage, but text and background colors come from the reading theme; link
     * color stays the app color.
     */
    public static String buildThemedHtmlPage(String pageContent, ReadingTheme theme) {
        String colorText = theme.getCaption1HexColor();
        String colorBackground = theme.getBackgroundPopUpColor();
        String colorLink = colorToHex(R.color.app_color);

        return "<html>" +
                "<head>" +
                "<style>" +
                "body {" +
                "    background-color: " + colorBackground + ";\n" +
                "    color: " + colorText + "\n" +
                "}" +
                "a {" +
                "    color: " + colorLink + "\n" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>" +
                pageContent +
                "</body>" +
                "</html>";
    }

    /**
     * Builds a new Throwable with only the original message and a single synthetic stack frame
     * pointing at the caller's class, method and line, so crash reports group by call site rather
     * than by library internals.
     */
    public static Throwable wrapError(Throwable throwable, Class callerClass, String callerMethodName, String methodDetails, int lineNumber) {
        Throwable wrappedError= new Throwable(throwable.getMessage());

        // The stack is cleared before the synthetic location frame replaces it.
        wrappedError.setStackTrace(new StackTraceElement[]{});
        if (wrappedError.getCause() != null) {
            wrappedError.getCause().setStackTrace(new StackTraceElement[]{});
        }

        StackTraceElement errorLocation = new StackTraceElement(callerClass.getName(), callerMethodName, "", lineNumber);

        wrappedError.setStackTrace(new StackTraceElement[]{errorLocation});
        if (wrappedError.getCause() != null) {
            wrappedError.getCause().setStackTrace(new StackTraceElement[]{errorLocation});
        }


        // Supplied details win; only when they are empty is the message body taken from the HTTP
        // error response or the throwable's localized message.
        String errorContent = methodDetails;

        if (methodDetails.isEmpty()) {
            try {
                if (throwable instanceof HttpException) {
                    HttpException retrofitError = (HttpException) throwable;
                    // For a Retrofit HttpException, the raw error body text is reported; an
                    // IOException while reading it leaves errorContent as the empty details.
                    errorContent = retrofitError.response().errorBody().string();
                } else {
                    errorContent = throwable.getLocalizedMessage();
                }
            } catch (IOException e) {
            }
        }

        // Passes the chosen body to the crash reporter as a side effect before returning the
        // wrapped error.
        CrashReporter.setErrorMessageBody(errorContent);

        return wrappedError;
    }

    /**
     * Uppercases the first letter after each whitespace run; non-letters neither capitalize nor
     * reset the flag, so "4k tv" becomes "4K Tv".
     */
    private static String capitalizeWords(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        char[] arr = input.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    public static String capitalizeFirst(String input) {
        if (input == null || input.length() == 0) {
            return input;
        } else {
            // Only the first character changes; the rest keeps its case.
            return input.substring(0, 1).toUpperCase() + input.substring(1);
        }
    }

    public static String base64Encode(String source) {
        // Encodes the source with the platform default charset; Base64.DEFAULT wraps long output
        // with line breaks and ends with a newline.
        return new String(Base64.encode(source.getBytes(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static void hideKeyboard() {
        // Returns quietly with no foreground activity or no focused view, since there is no window
        // token to hide the keyboard from.
        if (App.getCurrentActivity() == null) {
            return;
        }
        View view = App.getCurrentActivity().getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) App.getCurrentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Unknown codes return null; the map holds five codes.
     */
    public static String getKrsErrorMessage(String krsErrorCode) {
        if (krsErrorMessages == null) {
            krsErrorMessages = new HashMap<>();
            krsErrorMessages.put("KRS-1", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS1));
            krsErrorMessages.put("KRS-2", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS2));
            krsErrorMessages.put("KRS-3", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS3));
            krsErrorMessages.put("KRS-4", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS4));
            krsErrorMessages.put("KRS-5", App.getStringRes(R.string.KB_LOGIN_ERROR_KRS5));
        }
        return krsErrorMessages.get(krsErrorCode);
    }

    public static boolean isAvailable() {
        return RootDetector.check();
    }

    public static boolean isChromeOsDevice(Context context) {
        return context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management");
    }

    public static boolean isAccessibilityTouchEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }

    public static boolean isOfreadDevice() {
        return Build.PRODUCT.contains("FOCUS") || Build.DISPLAY.contains("OFRead") || Build.MANUFACTURER.contains("Boyue");
    }

    public static boolean isTablet() {
        return App.getAppContext().getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Delegates to URLUtil, which accepts only http and https URLs.
     */
    public static boolean isNetworkUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * Expects a resource color string such as "#80FFFFFF"; when it is longer than six characters
     * the two characters after the first, "80" here, are passed to ColorParser.parseAlpha.
     */
    public static float getAlphaFromResource(int stringResource) {
        String resource = App.getStringRes(stringResource);

        if (resource.length() > 6) {
            return ColorParser.parseAlpha(resource.substring(1, 3).toUpperCase());
        }

        // Shorter values carry no alpha and are treated as fully opaque.
        return ColorParser.parseAlpha("FF");
    }

    public static String getAlreadyOnLoanText() {
        // A stored configuration overrides the bundled string resource.
        if (PreferenceStore.getInstance().getConfiguration() != null) {
            return PreferenceStore.getInstance().getConfiguration().getLoanLabels().getAlreadyOnLoanLabel();
        }
        return App.getStringRes(R.string.BUTTON_ALREADY_ON_LOAN);
    }

    public static String getBorrowButtonLabel() {
        if (PreferenceStore.getInstance().getConfiguration() != null) {
            return PreferenceStore.getInstance().getConfiguration().getLoanLabels().getBorrowLabel();
        }
        return App.getStringRes(R.string.BUTTON_BORROW);
    }

    public static String colorToHex(int colorId) {
        // Masking with 0xFFFFFF drops the alpha byte, so 0xFF336699 becomes "#336699".
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(App.getCurrentActivity(), colorId));
    }

    public static String colorToHexArgb(int colorId) {
        // Keeps all eight digits in lowercase, alpha first, so 0xFF336699 becomes "#ff336699".
        return String.format("#%08x", 0xFFFFFFFF & ContextCompat.getColor(App.getCurrentActivity(), colorId));
    }

    public static String getResourceHexColor(int stringResource) {
        String resource = App.getStringRes(stringResource);

        // Keeps only the last six characters, so "#80112233" becomes "#112233"; a six-character
        // value gets the "#" prepended as it is.
        String color = "#" + (resource.length() > 6 ? resource.substring(resource.length() - 6) : resource);
        return color;
    }

    public static void tintDrawables(AppCompatTextView textView, int colorResId) {
        Drawable[] array = textView.getCompoundDrawables();

        // Compound drawable slots that are empty are null and are skipped; each present drawable
        // is recolored with SRC_IN, keeping its shape.
        for (Drawable element : array) {
            if (element != null) {
                int color = ContextCompat.getColor(textView.getContext(), colorResId);
                PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
                element.setColorFilter(porterDuffColorFilter);
            }
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean hasFreeSpace(long requiredSize) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long availableBlocks = statFs.getAvailableBlocksLong();
        long blockSize = statFs.getBlockSizeLong();
        // The check is strict: a size equal to the free byte count returns false.
        return requiredSize < availableBlocks * blockSize;
    }

    /**
     * Recurses through deleteFile so that nested contents are removed before their parent
     * directory.
     */
    public static void clearDirectory(File directory) {
        if (directory != null && directory.isDirectory() && directory.listFiles() != null) {
            for (File child : directory.listFiles()) {
                deleteFile(child);
            }
        }
    }

    public static void deleteFile(File file) {
        // Clearing first empties a directory so delete can succeed; for a plain file
        // clearDirectory does nothing.
        clearDirectory(file);
        file.delete();
    }

    public static float dpToPixels(float dp) {
        DisplayMetrics displayMetrics = App.getAppContext().getResources().getDisplayMetrics();

        // Uses the app's display metrics and keeps the fraction.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public static int dpToPixelsRounded(int dp) {
        // Uses the system density and truncates toward zero, so 10 dp at density 2.625 gives 26.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    public static int getLargeSpacing() {
        return isTablet() ? 48 : 18;
    }

    public static int getSmallSpacing() {
        return isTablet() ? 16 : 8;
    }

    public static void shareApp(Context context) {
        String appName = context.getString(R.string.app_name_branding);
        String descriptionMessage = String.format(context.getString(R.string.STRING_SHARED_MSG_DESCRIPTION), appName);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The store link is appended right after the localized description text.
        String shareBody = descriptionMessage + "https://play.google.com/store/apps/details?id=es.velvitro.edutecarm\n\n";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_via)));
    }

    /**
     * Formats in GMT regardless of device zone, while formatDateTime and formatTime use the device
     * zone.
     */
    public static String formatDateGmt(long date) {
        SimpleDateFormat outboundDateFormat = new SimpleDateFormat("dd MMM yyyy");
        outboundDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        return outboundDateFormat.format(date);
    }

    public static String formatDateTime(long date) {
        SimpleDateFormat outboundDateFormat = new SimpleDateFormat("dd MMM yyyy - HH:mm");
        outboundDateFormat.setTimeZone(TimeZone.getDefault());

        return outboundDateFormat.format(date);
    }

    public static String formatTime(long date) {
        SimpleDateFormat outboundDateFormat = new SimpleDateFormat("HH:mm");
        return outboundDateFormat.format(date);
    }

    public static SpannableStringBuilder colorText(String text, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // The foreground color spans the whole text.
        builder.setSpan(
                foregroundColorSpan,
                0,
                text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return builder;
    }

    public static String getRankingTitle(String rankingType, int resourceId, Context context, boolean menuTitleRequested) {
        String title;
        // The menu title is used directly; otherwise the moreInformation label must be a JSON
        // object keyed by ranking type.
        if (menuTitleRequested) {
            title = PreferenceStore.getInstance().getConfiguration().getLabel("ranking", "menuTitle");
        } else {
            String moreInformation = PreferenceStore.getInstance().getConfiguration().getLabel("ranking", "moreInformation");
            try {
                JSONObject rankingTitles = new JSONObject(moreInformation);
                title = rankingTitles.get(rankingType).toString();
            } catch (JSONException exception) {
                // A label that is not valid JSON, or lacks the requested key, makes JSONObject.get
                // throw, and the resource string is returned.
                return context.getString(resourceId);
            }
        }

        // An empty configured title also falls back to the resource string.
        if (title.isEmpty()) {
            title = context.getString(resourceId);
        }

        return title;
    }

    public static String translateKey(String key) {
        // Returns the configured translation when there is one; otherwise the key itself is the
        // visible text.
        return PreferenceStore.getInstance().getConfiguration().getTranslations() != null &&
                PreferenceStore.getInstance().getConfiguration().getTranslations().containsKey(key) ?
                Objects.requireNonNull(PreferenceStore.getInstance().getConfiguration().getTranslations().get(key)) : key;
    }

    public static String extractUrl(String input) {
        // Matches an optional http or https scheme, one or more letter groups each ending in a
        // dot, then characters up to a space or comma.
        Pattern regex = Pattern.compile("\\b(?:https?://)?(?:(?i:[a-z]+\\.)+)[^\\s,]+\\b");
        Matcher matcher = regex.matcher(input);
        if (matcher.find()) {
            return matcher.group(0);
        }
        // Without a match the whole input is returned.
        return input;
    }

    public static String formatFileSize(long sizeInBytes) {
        // Zero and negative sizes both give "0" with no unit.
        if (sizeInBytes <= 0) {
            return "0";
        }

        String[] units = {"B", "kB", "MB", "GB", "TB"};
        // The unit index is the base-1024 logarithm rounded down; 1536 bytes gives index 1, the
        // value 1.5 and the text "1.5 kB".
        int digitGroups = (int) (Math.log10(sizeInBytes) / Math.log10(1024));

        DecimalFormat formatter = new DecimalFormat("#,##0.#");
        double result = sizeInBytes / Math.pow(1024, digitGroups);

        return formatter.format(result) + " " + units[digitGroups];
    }


    public static String getUtcOffsetHours() {
        int offsetSeconds = getUtcOffsetSeconds();
        if (offsetSeconds >= 0) {
            // Integer division truncates toward zero, so +5:30 gives "+5" and -3:30 gives "-3";
            // negative values already carry their minus sign.
            return "+" + offsetSeconds / 3600;
        }
        return String.valueOf(offsetSeconds / 3600);
    }


    public static int getUtcOffsetSeconds() {
        TimeZone timeZone = TimeZone.getDefault();
        Date now = new Date();
        // Offset at the current instant, so daylight saving time is included.
        return timeZone.getOffset(now.getTime()) / 1000;
    }

    public static String formatHourDuration(long durationInMillis) {
        // 3,725,000 ms splits into hour 1, minute 2 and second 5, each zero-padded into the
        // localized FORMAT_HOUR template; hours do not wrap at 24.
        long second = (durationInMillis / 1000) % 60;
        long minute = (durationInMillis / (1000 * 60)) % 60;
        long hour = (durationInMillis / (1000 * 60 * 60));

        return App.getStringRes(R.string.FORMAT_HOUR)
                .replace("HH", String.format(Locale.getDefault(), "%02d", hour))
                .replace("mm", String.format(Locale.getDefault(), "%02d", minute))
                .replace("ss", String.format(Locale.getDefault(), "%02d", second));
    }

    public static String formatDuration(long durationInMillis) {
        long second = (durationInMillis / 1000) % 60;
        long minute = (durationInMillis / (1000 * 60)) % 60;
        long hour = (durationInMillis / (1000 * 60 * 60));

        String result = "";
        // The hour field appears only from one hour up, so 65,000 ms gives "01:05".
        if (hour > 0) {
            result = String.format(Locale.ROOT, "%02d:%02d:%02d", hour, minute, second);
        } else {
            result = String.format(Locale.ROOT, "%02d:%02d", minute, second);
        }
        return result;
    }

    public static String formatHourStatistics(long durationInMillis) {
        // Seconds are dropped and the values are not padded, so 3,725,000 ms fills the template
        // with 1 and 2.
        long minute = (durationInMillis / (1000 * 60)) % 60;
        long hour = (durationInMillis / (1000 * 60 * 60));

        return App.getStringRes(R.string.FORMAT_HOUR_STATISTICS)
                .replace("HH", String.valueOf(hour))
                .replace("mm", String.valueOf(minute));
    }

    public static int parseDigitsToInt(String articlesCount) {
        String digits = "";
        if (articlesCount != null) {
            // All non-digits are removed, so "1.234 articles" becomes 1234; null or digit-free
            // text gives 0.
            digits = articlesCount.replaceAll("\\D", "");
        }
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static Map<String, String> getQueryParams(Uri uri) {
        Map<String, String> params = new LinkedHashMap<>();

        for (String key : uri.getQueryParameterNames()) {
            // Parameter names keep query order in the LinkedHashMap; for a repeated name,
            // getQueryParameter returns its first value.
            params.put(key, uri.getQueryParameter(key));
        }

        return params;
    }

    public static boolean hasAllFields(JSONObject object, Class<?> fieldNames) {
        // An object with no keys has null names, so it also returns false.
        if (object == null || fieldNames == null || object.names() == null) {
            return false;
        }

        for (int i = 0; i < object.names().length(); i++) {
            String key = null;
            try {
                key = object.names().get(i).toString();
                // Every JSON key other than "id" in any case must match a field declared directly
                // on the class; inherited fields are not found by getDeclaredField.
                if (!key.equalsIgnoreCase("id")) {
                    fieldNames.getDeclaredField(key);
                }
            } catch (NoSuchFieldException | JSONException e) {
                return false;
            }
        }

        return true;
    }

    public static boolean hasSingleWord(String text) {
        // Splits on single spaces only, so extra spaces leave empty parts that are skipped; "
        // word  " is one word, "a b" is two, and an empty string has none.
        String[] words = text.split(" ");
        String word1 = "";
        String word2 = "";

        for (String w : words) {
            if (!w.isEmpty()) {
                if (word1.isEmpty()) {
                    word1 = w;
                } else if (word2.isEmpty()) {
                    word2 = w;
                }
            }
        }

        return !word1.isEmpty() && word2.isEmpty();
    }

    public static File findFileByName(String name) {
        try {
            // Searches the book directory recursively and returns the first file whose name ends
            // the given name, so a path ending in that file name matches too; any exception gives
            // null.
            for (File file : FileUtils.listFiles(AppDirectories.getFullBookDir(), null, true)) {
                if (name.endsWith(file.getName())) {
                    return file;
                }
            }
        } catch (Exception ignore) {
        }

        return null;
    }

    public static String removeAccents(String input) {
        String nfdNormalizedString = "";
        if (input != null)
            nfdNormalizedString = Normalizer.normalize(input, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("[\\p{InCombiningDiacriticalMarks}]");
        return pattern.matcher(nfdNormalizedString).replaceAll("");
    }

    public static int parseIntSafe(String value) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well, so null also yields
            // 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException ignore) {
        }

        return 0;
    }

    /**
     * Rewrites yyyy-MM-dd as dd/MM/yyyy; text that fails to parse is returned unchanged.
     */
    public static String formatIsoDate(String date) {
        SimpleDateFormat inboundDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outboundDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = outboundDateFormat.format(inboundDateFormat.parse(date));
        } catch (ParseException ignore) {
        }
        return date;
    }

    private static String mapIsoCode(String code) {
        if (isoLanguageCodes == null) {
            isoLanguageCodes = new HashMap<>();
            isoLanguageCodes.put("alb", "sqi");
            isoLanguageCodes.put("arm", "hye");
            isoLanguageCodes.put("baq", "eus");
            isoLanguageCodes.put("tib", "bod");
            isoLanguageCodes.put("bur", "mya");
            isoLanguageCodes.put("cze", "ces");
            isoLanguageCodes.put("chi", "zho");
            isoLanguageCodes.put("wel", "cym");
            isoLanguageCodes.put("ger", "deu");
            isoLanguageCodes.put("dut", "nld");
            isoLanguageCodes.put("gre", "ell");
            isoLanguageCodes.put("per", "fas");
            isoLanguageCodes.put("fre", "fra");
            isoLanguageCodes.put("ice", "isl");
            isoLanguageCodes.put("geo", "kat");
            isoLanguageCodes.put("mac", "mkd");
            isoLanguageCodes.put("mao", "mri");
            isoLanguageCodes.put("may", "msa");
            isoLanguageCodes.put("rum", "ron");
            isoLanguageCodes.put("slo", "slk");
            // The two special codes map to localized strings instead of other codes.
            isoLanguageCodes.put("mis", App.getStringRes(R.string.ISO_CODE_MIS));
            isoLanguageCodes.put("und", App.getStringRes(R.string.ISO_CODE_UND));
        }
        // Codes without an entry pass through unchanged.
        return isoLanguageCodes.get(code) != null ? isoLanguageCodes.get(code) : code;
    }

    public static String getLanguageName(String isoCode) {
        String expectedCode = mapIsoCode(isoCode);
        Locale locale = new Locale(expectedCode);
        String languageName = capitalizeFirst(locale.getDisplayLanguage());

        // A display name as long as the input code is taken as unresolved and the code is
        // returned; "ger" maps to "deu", resolves to a full language name, and that name is
        // returned.
        return languageName.length() != isoCode.length() ? languageName : isoCode;
    }

    public static String fillTemplate(String template, Map<String, String> parameters) {
        // Replaces {key} placeholders with map values, so "{x} items" with x mapped to "3" gives
        // "3 items".
        return org.apache.commons.text.StringSubstitutor.replace(template, parameters, "{", "}");
    }

    public static String formatRelativeDate(String dateString) {
        SimpleDateFormat inboundDateFormat = new SimpleDateFormat("yyyyMMdd");
        // The compact date is read as midnight GMT before comparing it with the current time.
        inboundDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        long date = 0;
        long now = 0;

        try {
            date = inboundDateFormat.parse(dateString).getTime();
            now = System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The displayed part always uses the app format; the relative suffix is added only above
        // API 22.
        dateString = formatCompactDate(dateString);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The L suffix keeps the arithmetic in long, since eight weeks is 4,838,400,000 ms and
            // would overflow int.
            if ((now - date) < (7 * 24 * 60 * 60 * 1000L)) {
                dateString = dateString + " - " + TimeFormatter.formatDaysAgo(date);
            } else if ((now - date) < (8 * 7 * 24 * 60 * 60 * 1000L)) {
                dateString = dateString + " - " + TimeFormatter.formatWeeksAgo(date);
            }
        }

        return dateString;
    }

    static String slugify(String input) {
        // Whitespace becomes hyphens, then NFD lets accents drop out with every other character
        // outside ASCII word characters and hyphen, so "Café Noir" becomes "cafe-noir".
        String nowhitespace = Pattern.compile("[\\s]").matcher(input).replaceAll("-");
        String normalized = Normalizer.normalize(nowhitespace, Normalizer.Form.NFD);
        String slug = Pattern.compile("[^\\w-]").matcher(normalized).replaceAll("");
        return slug.toLowerCase();
    }

    public static void openZendeskChat() {
        // Enables the pre-chat form, the offline form and agent availability, then shows the
        // messaging screen with the chat engine from the current activity.
        ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                .withPreChatFormEnabled(true)
                .withOfflineFormEnabled(true)
                .withAgentAvailabilityEnabled(true)
                .build();

        MessagingConfiguration.Builder chatActivityBuilder = MessagingActivity.builder();
        chatActivityBuilder.withEngines(ChatEngine.engine());

        chatActivityBuilder.show(
                App.getCurrentActivity(),
                chatConfiguration
        );
    }

    public static String buildAuthUrl() {
        String authUrl;
        String bookClubUrl = PreferenceStore.getInstance().getConfiguration().getBookClubUrl();
        String bookClubToken = PreferenceStore.getInstance().getBookClubToken();

        // The configured book club URL must end with a slash, since the path is appended directly
        // after it.
        authUrl = bookClubUrl + "auth/tokenin/" + bookClubToken + "?app=android";
        return authUrl;
    }

    public static String getCurrentMonthYear() {
        try {
            // The month name follows the stored app language instead of the device locale; any
            // exception gives null.
            String currentMonthYear = new SimpleDateFormat("MMMM yyyy",
                    new Locale(PreferenceStore.getInstance().getLanguageCode())).format(new java.util.Date());
            return capitalizeFirst(currentMonthYear);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a custom tab configuration with a themed toolbar, a custom close icon when its bitmap
     * loads, and slide animations.
     */
    public static CustomTabsIntent.Builder buildCropOptions() {
        androidx.browser.customtabs.CustomTabColorSchemeParams.Builder colorOptionsBuilder = new androidx.browser.customtabs.CustomTabColorSchemeParams.Builder();
        colorOptionsBuilder.setToolbarColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.color_14));
        androidx.browser.customtabs.CustomTabColorSchemeParams baseColors = colorOptionsBuilder.build();

        CustomTabsIntent.Builder cropOptions = new CustomTabsIntent.Builder();

        Bitmap icon = DrawableUtils.getBitmap(App.getAppContext(), R.drawable.i_close_app);
        if (icon != null) {
            cropOptions.setCloseButtonIcon(icon);
        }

        cropOptions.setStartAnimations(App.getAppContext(), R.anim.slide_in_right, R.anim.slide_out_left);
        cropOptions.setExitAnimations(App.getAppContext(), R.anim.slide_in_left, R.anim.slide_out_right);
        // Scheme values 1 and 2 are the light and dark color schemes, so both use the same toolbar
        // color.
        cropOptions.setColorSchemeParams(1, baseColors);
        cropOptions.setColorSchemeParams(2, baseColors);

        return cropOptions;
    }

    public static String[] getShortWeekDayNames() {
        DateFormat formatter = new SimpleDateFormat("EEE");
        Calendar calendar = Calendar.getInstance();

        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        String[] days = new String[7];
        for (int i = 0; i < 7; i++) {
            Date date = calendar.getTime();
            String dayString = formatter.format(date);
            // Keeps at most two characters of the capitalized short name, so an abbreviation such
            // as "lun." becomes "Lu".
            days[i] = capitalizeFirst(dayString).substring(0, Math.min(2, dayString.length()));
            // increase 1
            calendar.add(Calendar.DATE, 1);
        }
        return days;
    }

}
