/*
 * Classifies physical catalogue formats from a format string and maps each format to a label
 * string resource and an icon. parse picks the format whose text is the longest substring of the
 * input, so a specific code wins over a shorter code it contains, and it falls back to PHYSICAL
 * when nothing matches. matches only tests whether any format text occurs in the input. The label
 * and icon switches group the many codes into fewer display categories.
 */
package app.catalog.types;

import es.velvitro.edutecarm.R;

public enum PhysicalFormat {
    VACIADO_ARTICULOS("VACIADO_ARTICULOS"),
    PUBLICACIONES_SERIADAS("PUBLICACIONES_SERIADAS"),
    FICHEROS_INFORMATICOS("FICHEROS_INFORMATICOS"),
    MAPAS("MAPAS"),
    MATERIALES_VISUALES("MATERIALES_VISUALES"),
    MUSICA1("MUSICA1"),
    MU("MU"),
    MUSICA2("MUSICA2"),
    RECURSOS_CONTINUOS("RECURSOS_CONTINUOS"),
    ARTICULOS("ARTICULOS"),
    CLASIFICACION("CLASIFICACION"),
    COMUNIDAD("COMUNIDAD"),
    BK_MATERIAL_IMPRESO_TEXTUAL("BK_MATERIAL_IMPRESO_TEXTUAL"),
    CR_EJEMPLARES("CR_EJEMPLARES"),
    BK_MATERIAL_MANUSCRITO_TEXTUAL("BK_MATERIAL_MANUSCRITO_TEXTUAL"),
    MP_MATERIAL_CARTOGRAFICO("MP_MATERIAL_CARTOGRAFICO"),
    MP_MATERIAL_CARTOGRAFICO_MANUSCRITO("MP_MATERIAL_CARTOGRAFICO_MANUSCRITO"),
    MU_MUSICA_IMPRESA_CON_NOTACION("MU_MUSICA_IMPRESA_CON_NOTACION"),
    MU_MUSICA_MANUSCRITA("MU_MUSICA_MANUSCRITA"),
    MU_GRABACION_SONORA_NO_MUSICAL("MU_GRABACION_SONORA_NO_MUSICAL"),
    VM_MEDIO_PROYECTABLE("VM_MEDIO_PROYECTABLE"),
    PHYSICAL("PHYSICAL");

    /**
     * Holds the exact text that parse and matches search for in input strings and that toString
     * returns. Each value equals its constant's name.
     */
    private final String status;

    PhysicalFormat(String status) {
        this.status = status;
    }

    /**
     * Scans every constant except PHYSICAL and keeps the one with the longest text contained in
     * value. For example, "X_MU_MUSICA_MANUSCRITA" contains both MU (2 chars) and
     * MU_MUSICA_MANUSCRITA (20 chars), and the latter wins. On equal lengths the earlier declared
     * constant stays, because the comparison is strict. value must not be null, since contains is
     * called on it.
     */
    public static PhysicalFormat parse(String value) {
        PhysicalFormat best = PHYSICAL;
        int bestLength = 0;
        for (PhysicalFormat physicalFormat : values())
            if (physicalFormat != PHYSICAL && value.contains(physicalFormat.toString()) && physicalFormat.toString().length() > bestLength) {
                best = physicalFormat;
                bestLength = physicalFormat.toString().length();
            }
        return best;
    }

    /**
     * Unlike parse, this also tests PHYSICAL, so an input whose only match is PHYSICAL returns
     * true while parse gives the same PHYSICAL it would give for no match. Because MU is a
     * constant, any input containing "MU" also returns true. value must not be null.
     */
    public static boolean matches(String value) {
        for (PhysicalFormat physicalFormat : values())
            if (value.contains(physicalFormat.toString())) return true;
        return false;
    }

    @Override public String toString() {
        return status;
    }

    /**
     * Every constant except MU has its own label. MU reaches the default branch and gets the
     * generic physical-book string.
     */
    public int getLabelResId() {
        switch (this) {
            case BK_MATERIAL_IMPRESO_TEXTUAL:
                return R.string.PHYSICAL_FORMAT_BK_MATERIAL_IMPRESO_TEXTUAL;
            case BK_MATERIAL_MANUSCRITO_TEXTUAL:
                return R.string.PHYSICAL_FORMAT_BK_MATERIAL_MANUSCRITO_TEXTUAL;
            case PUBLICACIONES_SERIADAS:
                return R.string.PHYSICAL_FORMAT_PUBLICACIONES_SERIADAS;
            case VACIADO_ARTICULOS:
                return R.string.PHYSICAL_FORMAT_VACIADO_ARTICULOS;
            case ARTICULOS:
                return R.string.PHYSICAL_FORMAT_ARTICULOS;
            case CLASIFICACION:
                return R.string.PHYSICAL_FORMAT_CLASIFICACION;
            case COMUNIDAD:
                return R.string.PHYSICAL_FORMAT_COMUNIDAD;
            case RECURSOS_CONTINUOS:
                return R.string.PHYSICAL_FORMAT_RECURSOS_CONTINUOS;
            case CR_EJEMPLARES:
                return R.string.PHYSICAL_FORMAT_CR_EJEMPLARES;
            case MAPAS:
                return R.string.PHYSICAL_FORMAT_MAPAS;
            case MP_MATERIAL_CARTOGRAFICO:
                return R.string.PHYSICAL_FORMAT_MP_MATERIAL_CARTOGRAFICO;
            case MP_MATERIAL_CARTOGRAFICO_MANUSCRITO:
                return R.string.PHYSICAL_FORMAT_MP_MATERIAL_CARTOGRAFICO_MANUSCRITO;
            case MUSICA1:
                return R.string.PHYSICAL_FORMAT_MUSICA1;
            case MUSICA2:
                return R.string.PHYSICAL_FORMAT_MUSICA2;
            case MU_MUSICA_IMPRESA_CON_NOTACION:
                return R.string.PHYSICAL_FORMAT_MU_MUSICA_IMPRESA_CON_NOTACION;
            case MU_MUSICA_MANUSCRITA:
                return R.string.PHYSICAL_FORMAT_MU_MUSICA_MANUSCRITA;
            case MU_GRABACION_SONORA_NO_MUSICAL:
                return R.string.PHYSICAL_FORMAT_MU_GRABACION_SONORA_NO_MUSICAL;
            case VM_MEDIO_PROYECTABLE:
                return R.string.PHYSICAL_FORMAT_VM_MEDIO_PROYECTABLE;
            case FICHEROS_INFORMATICOS:
                return R.string.PHYSICAL_FORMAT_FICHEROS_INFORMATICOS;
            case MATERIALES_VISUALES:
                return R.string.PHYSICAL_FORMAT_MATERIALES_VISUALES;
            case PHYSICAL:
                return R.string.PHYSICAL_FORMAT_PHYSICAL;
            default:
                return R.string.REUSABLE_KEY_PHYSICAL_BOOK;
        }
    }

    /**
     * Formats fall into six named icon groups plus a book default. Serial and article formats get
     * the magazine icon, cartographic ones the map icon, and all MU codes, MU included, the music
     * icon. Projectable media, software files and visual materials each have their own icon. The
     * BK_ codes, CLASIFICACION, COMUNIDAD and PHYSICAL fall through to the book icon.
     */
    public int getIconResId() {
        switch (this) {
            case PUBLICACIONES_SERIADAS:
            case VACIADO_ARTICULOS:
            case ARTICULOS:
            case RECURSOS_CONTINUOS:
            case CR_EJEMPLARES:
                return R.drawable.i_format_02_magazine_24;
            case MAPAS:
            case MP_MATERIAL_CARTOGRAFICO:
            case MP_MATERIAL_CARTOGRAFICO_MANUSCRITO:
                return R.drawable.i_format_02_map_24;
            case MU:
            case MUSICA1:
            case MUSICA2:
            case MU_MUSICA_IMPRESA_CON_NOTACION:
            case MU_MUSICA_MANUSCRITA:
            case MU_GRABACION_SONORA_NO_MUSICAL:
                return R.drawable.i_format_02_music_24;
            case VM_MEDIO_PROYECTABLE:
                return R.drawable.i_format_02_video_24;
            case FICHEROS_INFORMATICOS:
                return R.drawable.i_format_02_software_24;
            case MATERIALES_VISUALES:
                return R.drawable.i_format_02_image_24;
            default:
                return R.drawable.i_format_02_book_24;
        }
    }
}
