/*
 * Converts each reader setting enum to and from an int. The ToIndex methods look the constant up
 * in values(), and the indexTo methods index back into values(). Each pair round-trips only while
 * an enum keeps its constant order, because rows already stored keep the old positions.
 */
package app.reader.settings.model;

import androidx.room.TypeConverter;

import java.util.Arrays;

import velvitro.reader.reader.navigationBar.view.settings.ColumnMode;
import velvitro.reader.reader.navigationBar.view.settings.FontFamily;
import velvitro.reader.reader.navigationBar.view.settings.InterlineSize;
import velvitro.reader.reader.navigationBar.view.settings.MarginSize;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.reader.navigationBar.view.settings.TextSize;

// Stores each setting enum as its position in values()
public class SettingsEnumConverter {

    /**
     * For example, a constant declared third is stored as 2 and read back as values()[2]. A null
     * argument is not in values(), so indexOf returns -1 and that value is stored.
     */
    @TypeConverter
    public static int columnToIndex(ColumnMode column) {
        return Arrays.asList(ColumnMode.values()).indexOf(column);
    }

    @TypeConverter
    public static int fontFamilyToIndex(FontFamily fontFamily) {
        return Arrays.asList(FontFamily.values()).indexOf(fontFamily);
    }

    @TypeConverter
    public static int interlineToIndex(InterlineSize interline) {
        return Arrays.asList(InterlineSize.values()).indexOf(interline);
    }

    @TypeConverter
    public static int marginToIndex(MarginSize margin) {
        return Arrays.asList(MarginSize.values()).indexOf(margin);
    }

    @TypeConverter
    public static int textSizeToIndex(TextSize textSize) {
        return Arrays.asList(TextSize.values()).indexOf(textSize);
    }

    @TypeConverter
    public static int themeToIndex(ReadingTheme theme) {
        return Arrays.asList(ReadingTheme.values()).indexOf(theme);
    }

    /**
     * The index goes straight into values(), so a negative or too-large number, such as a stored
     * -1, throws ArrayIndexOutOfBoundsException.
     */
    @TypeConverter
    public static ColumnMode indexToColumn(int i) {
        return ColumnMode.values()[i];
    }

    @TypeConverter
    public static FontFamily indexToFontFamily(int i) {
        return FontFamily.values()[i];
    }

    @TypeConverter
    public static InterlineSize indexToInterline(int i) {
        return InterlineSize.values()[i];
    }

    @TypeConverter
    public static MarginSize indexToMargin(int i) {
        return MarginSize.values()[i];
    }

    @TypeConverter
    public static TextSize indexToTextSize(int i) {
        return TextSize.values()[i];
    }

    @TypeConverter
    public static ReadingTheme indexToTheme(int i) {
        return ReadingTheme.values()[i];
    }
}
