/*
 * Room row of the Loan table, keyed by id. LoanDao.find also matches record_id and resource_id, so
 * those columns serve as lookup keys too.
 */
package app.data.reader.local.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Loan")
public class LoanEntity {

    @NonNull @PrimaryKey public String id = "";
    @ColumnInfo(name = "record_id") public String recordId;
    @ColumnInfo(name = "resource_id") public String resourceId;
    public String format;
    public String drm;
    @ColumnInfo(name = "download_url") public String downloadUrl;
    /**
     * The start, end and issue dates are kept as text, not as numbers.
     */
    @ColumnInfo(name = "start_date") public String startDate;
    @ColumnInfo(name = "end_date") public String endDate;
    @ColumnInfo(name = "issue_date") public String issueDate;
    public boolean renewed;
    public String title;
    public String author;
    public String cover;
    /**
     * Stored as a boolean column named file_error.
     */
    @ColumnInfo(name = "file_error") public boolean fileError;
    @ColumnInfo(name = "special_format") public String specialFormat;
}
