/*
 * Room entity holding one row of reading preferences per record id, with the defaults below filled
 * in whenever a new row is created.
 */
package app.reader.settings.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import velvitro.reader.reader.navigationBar.view.settings.ColumnMode;
import velvitro.reader.reader.navigationBar.view.settings.FontFamily;
import velvitro.reader.reader.navigationBar.view.settings.InterlineSize;
import velvitro.reader.reader.navigationBar.view.settings.MarginSize;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.reader.navigationBar.view.settings.TextSize;

@Entity(tableName = "ReaderSetting")
public class ReaderSettings {

    /**
     * The record id is the primary key, so each record has at most one settings row. Inserting
     * another row with the same id replaces it under the DAO's REPLACE strategy.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "record_id")
    public String recordId;

    /**
     * Enum columns are stored as integer positions by SettingsEnumConverter, so reordering an
     * enum's constants changes what existing rows mean.
     */
    @ColumnInfo(name = "font_family")
    public FontFamily fontFamily = FontFamily.DEFAULT;

    @ColumnInfo(name = "interline_size")
    public InterlineSize interlineSize = InterlineSize.M_NORMAL;

    @ColumnInfo(name = "margin_size")
    public MarginSize marginSize = MarginSize.M_MEDIUM;

    @ColumnInfo(name = "text_size")
    public TextSize textSize = TextSize.TS_MEDIUM;

    @ColumnInfo(name = "themes")
    public ReadingTheme theme = ReadingTheme.WHITE_THEME;

    @ColumnInfo(name = "column_number")
    public ColumnMode columnNumber = ColumnMode.SINGLE;

    @ColumnInfo(name = "brightness")
    public int brightness = 50;

    public ReaderSettings() {}
}
