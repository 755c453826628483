/*
 * Room row of table MediaInfo. Fields with a ColumnInfo name use that column; the others use the
 * field name.
 */
package app.core.database.local.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "MediaInfo")
public class MediaInfoEntity {

    /**
     * A plain int key that is not generated, so rows need distinct ids before insert; rows left at
     * 0 all share one key.
     */
    @PrimaryKey public int id;
    @ColumnInfo(name = "resource_id") public String resourceId;
    @ColumnInfo(name = "numero_informatico") public String numeroInformatico;
    public String titulo;
    public String path;
    @ColumnInfo(name = "in_cloud") public boolean inCloud;
    @ColumnInfo(name = "longitud_segundos_mp3") public long longitudSegundosMp3;
    public String language;
    public String subtitle;
    @ColumnInfo(name = "id_externo") public String idExterno;
    @ColumnInfo(name = "nubeplayer_id") public String nubeplayerId;
    @ColumnInfo(name = "ocs_id") public String ocsId;
    @ColumnInfo(name = "ocs_resource_id") public String ocsResourceId;
    public long size;
    public boolean physical;
    @ColumnInfo(name = "external_type") public String externalType;
    @ColumnInfo(name = "file_format") public String fileFormat;
}
