package app.download;

/**
 * The catalogues that the downloads screen fetches one at a time.
 */
public enum DownloadType {
    /**
     * Each value matches a text view of like name in DownloadsBinding.
     */
    HUERTOS_APTOS,
    JLSV_ASOCIADAS,
    PERMISOS_DOCUMENTAR,
    POLIGONOS,
    SETTINGS
}
