/*
 * Keeps the app's SQLite data. onCreate builds every table from SCHEMA. Each downloaded catalogue
 * is emptied by a clear method and refilled by its insert method, while receipts, photos,
 * locations and captures are written row by row. Every read passes through query, which binds
 * arguments as text and yields an empty cursor for a null one. Small helpers fall back to "", 0,
 * null or an empty DataRow when nothing matches. A receipt is stored OPEN, set CLOSED by
 * closeRecord, listed by getUnsentReceipts and flagged by markReceiptSent; photos go through
 * getUnsentPhotos and markPhotosSent the same way.
 */
package com.example.itsystems.projectsicoamovil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.itsystems.projectsicoamovil.Models.BicoRecord;
import com.example.itsystems.projectsicoamovil.Models.CatalogItem;
import com.example.itsystems.projectsicoamovil.Models.Cosechadora;
import com.example.itsystems.projectsicoamovil.Models.DentroPolig;
import com.example.itsystems.projectsicoamovil.Models.DentroPoligHuertos;
import com.example.itsystems.projectsicoamovil.Models.DentroPoligMunicipios;
import com.example.itsystems.projectsicoamovil.Models.DocumentaDentroPoligResult;
import com.example.itsystems.projectsicoamovil.Models.Empaques;
import com.example.itsystems.projectsicoamovil.Models.Evidencia;
import com.example.itsystems.projectsicoamovil.Models.EvidenciaItem;
import com.example.itsystems.projectsicoamovil.Models.Huertas;
import com.example.itsystems.projectsicoamovil.Models.InspectorJLSVFisica;
import com.example.itsystems.projectsicoamovil.Models.Inspectores;
import com.example.itsystems.projectsicoamovil.Models.Municipios;
import com.example.itsystems.projectsicoamovil.Models.NombreArchivoXMunicipio;
import com.example.itsystems.projectsicoamovil.Models.Parametros;
import com.example.itsystems.projectsicoamovil.Models.ReciboAux;
import com.example.itsystems.projectsicoamovil.Models.StockEntry;
import com.example.itsystems.projectsicoamovil.Models.TipoFruta;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import records.RecordStatus;

/**
 * The app's local store: the downloaded catalogues, the settings, the receipts with their
 * locations and photos.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Every DatabaseHelper instance opens this same file in the app's database directory.
     */
    private static final String DATABASE_NAME = "sicoa.db";
    /**
     * SCHEMA runs only in onCreate, when the file does not exist yet, and onUpgrade does nothing;
     * raising this number alone therefore leaves the tables of existing installs unchanged.
     */
    private static final int DATABASE_VERSION = 1;

    /** Dates as the server sends them (permit validity). */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /** Config keys of the stored user. */
    static final String KEY_USER_ID = "IdUsuario";
    static final String KEY_EXPIRATION = "FechaExpiracion";

    /**
     * One CREATE TABLE per entry, run in this order by onCreate. recibos.IdRecibo is the key that
     * fotos, ubicaciones and capturas refer to through their own IdRecibo column; no foreign key
     * is declared. config holds key-value pairs keyed by Clave, and parametros only ever gets the
     * row with Id 1. Flags are INTEGER 0 or 1, and most dates, times and coordinates are TEXT. The
     * many DEFAULT 0 columns of recibos give a partial insert, such as insertMovement, zeros
     * instead of NULL.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE config (Clave TEXT PRIMARY KEY, Valor TEXT)",
            "CREATE TABLE parametros (Id INTEGER PRIMARY KEY, CinchoObligatorio INTEGER, QRSeparadorEntreNombreCampoYValor TEXT,"
                    + " QRSeparadorEntreCadaConcepto TEXT, NombreTicket TEXT, LetraBico TEXT, OnlyWiFi INTEGER,"
                    + " PermiteCambiarNombreTecnico INTEGER, ContenedorJSConSeguridad INTEGER, TarjetaFisicaActiva INTEGER,"
                    + " TarjetaDigitalActiva INTEGER)",
            "CREATE TABLE jlsv (IdInspector INTEGER, IdJLSVFisica INTEGER, NombreJLSVFisica TEXT)",
            "CREATE TABLE huertas (IdHuerta INTEGER PRIMARY KEY, Huerta TEXT, IdMunicipio INTEGER, SAGARPA TEXT, IdStatus INTEGER,"
                    + " Acumulado REAL, NumeroTarjeta TEXT, Localidad TEXT, Productor TEXT)",
            "CREATE TABLE archivos (IdCtrlCookiesMap INTEGER, IdMunicipio INTEGER, NombreArchivoJS TEXT)",
            "CREATE TABLE permisos (IdCtrlNoDocumentaDentroPolig INTEGER PRIMARY KEY, FechaInicio TEXT, FechaFin TEXT,"
                    + " DescripcionCorta TEXT, DescripcionLarga TEXT, IsBorrador INTEGER, IsAprobado INTEGER)",
            "CREATE TABLE permisos_municipios (IdCtrlNoDocumentaDentroPoligMunicipios INTEGER, IdCtrlNoDocumentaDentroPolig INTEGER,"
                    + " IdMunicipio INTEGER)",
            "CREATE TABLE permisos_huertas (IdCtrlNoDocumentaDentroPoligHuertos INTEGER, IdCtrlNoDocumentaDentroPoligMunicipios INTEGER,"
                    + " IdHuerta INTEGER, IdCtrlNoDocumentaDentroPolig INTEGER)",
            "CREATE TABLE tipos_evidencia (Id INTEGER PRIMARY KEY, Titulo TEXT, Descripcion TEXT, IsObligatorio INTEGER,"
                    + " IsObligatorioCopias INTEGER, IsObligatorioOtraVez INTEGER)",
            "CREATE TABLE fotos (IdFoto INTEGER PRIMARY KEY AUTOINCREMENT, IdTipoEvidencia INTEGER, NombreArchivo TEXT, Latitud TEXT,"
                    + " Longitud TEXT, Posicion INTEGER, IdRecibo INTEGER, IdUsuario INTEGER, Enviada INTEGER DEFAULT 0)",
            "CREATE TABLE empaques (IdEmpaque INTEGER PRIMARY KEY, Empaque TEXT, Descripcion TEXT)",
            "CREATE TABLE cosechadoras (IdCosechadora INTEGER PRIMARY KEY, RazonSocial TEXT, Descripcion TEXT)",
            "CREATE TABLE tipos_fruta (IdTipoFruta INTEGER PRIMARY KEY, Descripcion TEXT)",
            "CREATE TABLE tipos_pdc (IdTipoPdc INTEGER PRIMARY KEY, Descripcion TEXT)",
            "CREATE TABLE inspectores (IdInspector INTEGER PRIMARY KEY, Nombre TEXT)",
            "CREATE TABLE municipios (IdMunicipio INTEGER PRIMARY KEY, Municipio TEXT)",
            "CREATE TABLE clientes (IdCliente INTEGER PRIMARY KEY, Clave TEXT)",
            "CREATE TABLE bicos (IdBico INTEGER PRIMARY KEY, NumeroTarjeta TEXT, Numero TEXT, Codigo TEXT, Serie TEXT, Distancia REAL)",
            "CREATE TABLE recos_previos (Numero INTEGER, Nombre TEXT, Codigo TEXT, Serie TEXT, Tipo TEXT, Observacion TEXT)",
            "CREATE TABLE recibos (IdRecibo INTEGER PRIMARY KEY AUTOINCREMENT, Modelo TEXT, Folio TEXT, IdHuerta INTEGER DEFAULT 0,"
                    + " IdMunicipio INTEGER DEFAULT 0, IdStatus INTEGER DEFAULT 0, SAGARPA TEXT, NumeroTarjeta TEXT, Localidad TEXT,"
                    + " H_bico_old TEXT, Productor TEXT, Id_empaque INTEGER DEFAULT 0, IdEstado INTEGER DEFAULT 0,"
                    + " IdInspector INTEGER DEFAULT 0, IdTipoInspector INTEGER DEFAULT 0, Acumulado REAL, Id_cosechadora INTEGER DEFAULT 0,"
                    + " Cajas REAL, CajonesAd REAL, IdFotosVinculadas INTEGER DEFAULT 0, IdCtrlEvidencia INTEGER DEFAULT 0,"
                    + " IdDentroPolig INTEGER DEFAULT 0, IdTipoEvidencia INTEGER DEFAULT 0, Nota_recibo TEXT, F_reco TEXT,"
                    + " Nombre_tecnico TEXT, IdVersion INTEGER DEFAULT 0, NombreTicket TEXT, QRSeparador TEXT, LetraBico TEXT,"
                    + " Descripcion TEXT, Titulo TEXT, BodegaInt INTEGER DEFAULT 0, Id_tipofruta INTEGER DEFAULT 0,"
                    + " Cajas1 INTEGER DEFAULT 0, Peso1 REAL DEFAULT 0, Cajas2 INTEGER DEFAULT 0, Peso2 REAL DEFAULT 0,"
                    + " PesoAproximado REAL DEFAULT 0, Bico TEXT DEFAULT '', Tipo_bico TEXT DEFAULT '', ConBico INTEGER DEFAULT 0,"
                    + " Placas TEXT DEFAULT '', ChoferTransporte TEXT DEFAULT '', ClaveCliente TEXT, CargaBateria TEXT, GpsBico TEXT,"
                    + " FechaBico TEXT, HoraBico TEXT, Distancia TEXT, Kilos TEXT, Ubicacion TEXT, Estatus TEXT, FechaCierre TEXT, Token TEXT, Bico_anterior TEXT,"
                    + " FolioCincho TEXT, Latitud TEXT, Longitud TEXT, IdUsuario INTEGER DEFAULT 0, Enviado INTEGER DEFAULT 0, Accion TEXT)",
            "CREATE TABLE ubicaciones (IdUbicacion INTEGER PRIMARY KEY AUTOINCREMENT, TipoTarjeta INTEGER, Coordenadas TEXT,"
                    + " Descripcion TEXT, Texto TEXT, Estatus INTEGER, IdRecibo INTEGER, Accion TEXT, Clave TEXT)",
            "CREATE TABLE registros (IdRegistro INTEGER PRIMARY KEY AUTOINCREMENT, Nombre TEXT, IndiceNombres INTEGER,"
                    + " IndiceFilas INTEGER, IndiceCodigos INTEGER, Orden INTEGER, Hora TEXT, Fecha TEXT)",
            "CREATE TABLE capturas (IdCaptura INTEGER PRIMARY KEY AUTOINCREMENT, Tipo INTEGER, Ubicacion TEXT, Hora TEXT, Fecha TEXT,"
                    + " Estado INTEGER, IdRecibo INTEGER, Nota TEXT, Clave TEXT)"
    };

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- query helpers ----

    /** A query on text arguments; a null argument matches no row. */
    private Cursor query(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            // A null argument ends the query before it runs. The empty MatrixCursor has no columns
            // and no rows, so moveToFirst and moveToNext are false and every helper falls back to
            // its empty answer; e.g. getIdEmpaque(null) gives 0.
            if (args[i] == null) {
                return new MatrixCursor(new String[0]);
            }
            // Every argument is bound as text. Against an INTEGER or REAL column SQLite converts
            // the text back to a number, so 42 bound as "42" still matches IdHuerta 42. Against a
            // TEXT column the comparison stays textual.
            values[i] = String.valueOf(args[i]);
        }
        // getReadableDatabase opens the file, creating it through onCreate on first use. The
        // caller must close the returned cursor, which the helpers below do with
        // try-with-resources.
        return getReadableDatabase().rawQuery(sql, values);
    }

    /** First column of the first row as text, "" when there is none. */
    private String queryString(String sql, Object... args) {
        try (Cursor c = query(sql, args)) {
            // A row whose first column is SQL NULL also answers "", so a missing row and a NULL
            // value look the same here.
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
        }
    }

    /** First column of the first row as a number, 0 when there is none. */
    private int queryInt(String sql, Object... args) {
        try (Cursor c = query(sql, args)) {
            // COUNT queries always return one row, so for them 0 means no match. For lookups, 0
            // also stands for a missing row, so an id of 0 cannot be told from no row.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * Every row's first column as text, in the SQL's order. The answer is an empty list, never
     * null, when nothing matches, and a NULL value enters the list as null.
     */
    private List<String> queryList(String sql, Object... args) {
        List<String> list = new ArrayList<>();
        try (Cursor c = query(sql, args)) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    /** The first row as a DataRow, or null when there is none. */
    private DataRow queryRow(String sql, Object... args) {
        try (Cursor c = query(sql, args)) {
            // DataRow copies the values out of the cursor, so the row stays usable after the
            // cursor closes; rows after the first are ignored.
            return c.moveToFirst() ? new DataRow(c) : null;
        }
    }

    private long insert(String table, ContentValues values) {
        // Answers the new row id, or -1 when SQLite rejects the row, because this insert reports
        // failure by its return value rather than by an exception.
        return getWritableDatabase().insert(table, null, values);
    }

    private void update(String table, ContentValues values, int id, String idColumn) {
        // Changes every row whose idColumn equals id. A missing row changes nothing and is not
        // reported. The id is bound as text, as in query.
        getWritableDatabase().update(table, values, idColumn + " = ?", new String[]{String.valueOf(id)});
    }

    private void clear(String table) {
        // A null where clause deletes every row of the table.
        getWritableDatabase().delete(table, null, null);
    }

    /** Stores the rows of a downloaded catalogue in one transaction. */
    private void insertAll(String table, List<ContentValues> rows) {
        // All rows share one transaction, so either the whole list is stored or none of it.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues v : rows) {
                // replace is INSERT OR REPLACE: a row whose primary key is already present is
                // overwritten, so a list with a repeated id keeps its last occurrence.
                db.replace(table, null, v);
            }
            // Without this call, endTransaction in the finally block rolls everything back, which
            // is what happens when a replace throws.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues row(String idColumn, Integer id, String nameColumn, String name) {
        // A two-column row; insertRecosPrevios adds further columns to it.
        ContentValues v = new ContentValues();
        v.put(idColumn, id);
        v.put(nameColumn, name);
        return v;
    }

    private static Date parseDate(String text) {
        // Answers null for null text and, through the catch, for text that does not parse as
        // yyyy-MM-dd.
        if (text == null) {
            return null;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat keeps parsing state
            // and is not thread-safe. Locale.US keeps parsing independent of the device language.
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- stored user and settings ----

    public Integer getStoredUserId() {
        // Valor is stored as text and queryInt reads it as a number. An absent key answers 0, not
        // null, even though the return type is Integer.
        return queryInt("SELECT Valor FROM config WHERE Clave = ?", KEY_USER_ID);
    }

    public void setStoredUserId(Integer idUsuario) {
        ContentValues v = new ContentValues();
        v.put("Clave", KEY_USER_ID);
        v.put("Valor", idUsuario);
        // Clave is the primary key, so replace keeps a single user-id row and overwrites the
        // previous one.
        getWritableDatabase().replace("config", null, v);
    }

    public String getExpiration() {
        // The text as stored; an absent key gives "".
        return queryString("SELECT Valor FROM config WHERE Clave = ?", KEY_EXPIRATION);
    }

    /** The document and state ids stored under two config keys (0 for a key that holds none). */
    public DbState getState(String documentKey, String stateKey) {
        // Two separate config lookups, each falling back to 0 on its own.
        return new DbState(queryInt("SELECT Valor FROM config WHERE Clave = ?", documentKey),
                queryInt("SELECT Valor FROM config WHERE Clave = ?", stateKey));
    }

    public void saveParameters(boolean cinchoObligatorio, String separadorCampoValor, String separadorConcepto, String nombreTicket,
                               String letraBico, boolean onlyWiFi, boolean permiteCambiarNombreTecnico,
                               boolean contenedorJSConSeguridad, boolean tarjetaFisicaActiva, boolean tarjetaDigitalActiva) {
        ContentValues v = new ContentValues();
        // Id is always 1 and replace overwrites that row, so parametros never holds more than the
        // single row that getParametros reads. Booleans are bound as 1 or 0.
        v.put("Id", 1);
        v.put("CinchoObligatorio", cinchoObligatorio);
        v.put("QRSeparadorEntreNombreCampoYValor", separadorCampoValor);
        v.put("QRSeparadorEntreCadaConcepto", separadorConcepto);
        v.put("NombreTicket", nombreTicket);
        v.put("LetraBico", letraBico);
        v.put("OnlyWiFi", onlyWiFi);
        v.put("PermiteCambiarNombreTecnico", permiteCambiarNombreTecnico);
        v.put("ContenedorJSConSeguridad", contenedorJSConSeguridad);
        v.put("TarjetaFisicaActiva", tarjetaFisicaActiva);
        v.put("TarjetaDigitalActiva", tarjetaDigitalActiva);
        getWritableDatabase().replace("parametros", null, v);
    }

    /** The stored settings, or null before they are downloaded. */
    public Parametros getParametros() {
        try (Cursor c = query("SELECT CinchoObligatorio, QRSeparadorEntreNombreCampoYValor, QRSeparadorEntreCadaConcepto, NombreTicket,"
                + " LetraBico, OnlyWiFi, PermiteCambiarNombreTecnico, ContenedorJSConSeguridad, TarjetaFisicaActiva,"
                + " TarjetaDigitalActiva FROM parametros WHERE Id = 1")) {
            // No row with Id 1 means saveParameters has not run yet.
            if (!c.moveToFirst()) {
                return null;
            }
            // Each flag column reads as true when non-zero; columns are read by their position in
            // the SELECT list, not in the table.
            return new Parametros(c.getInt(0) != 0, c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getInt(5) != 0, c.getInt(6) != 0, c.getInt(7) != 0, c.getInt(8) != 0, c.getInt(9) != 0);
        }
    }

    // ---- JLSV ----

    /** The JLSV table, or null while it is empty. */
    public List<InspectorJLSVFisica> getInspectoresJlsv() {
        List<InspectorJLSVFisica> list = new ArrayList<>();
        try (Cursor c = query("SELECT IdInspector, IdJLSVFisica, NombreJLSVFisica FROM jlsv")) {
            while (c.moveToNext()) {
                list.add(new InspectorJLSVFisica(c.getInt(0), c.getInt(1), c.getString(2)));
            }
        }
        // Answers null instead of an empty list, so callers must check for null before iterating.
        return list.isEmpty() ? null : list;
    }

    public void clearInspectors() {
        clear("jlsv");
    }

    public void insertInspector(Integer idInspector, Integer idJLSVFisica, String nombreJLSVFisica) {
        ContentValues v = new ContentValues();
        v.put("IdInspector", idInspector);
        v.put("IdJLSVFisica", idJLSVFisica);
        v.put("NombreJLSVFisica", nombreJLSVFisica);
        // jlsv has no key, so the same triple inserted twice gives two rows; a reload needs
        // clearInspectors first.
        insert("jlsv", v);
    }

    // ---- orchards ----

    public void clearOrchards() {
        clear("huertas");
    }

    public void insertOrchards(List<Huertas> huertas) {
        List<ContentValues> rows = new ArrayList<>();
        for (Huertas h : huertas) {
            ContentValues v = new ContentValues();
            v.put("IdHuerta", h.GetIdHuerta());
            v.put("Huerta", h.Gethuerta());
            v.put("IdMunicipio", h.GetidMunicipio());
            v.put("SAGARPA", h.GetSAGARPA());
            v.put("IdStatus", h.GetIdStatus());
            v.put("Acumulado", h.GetAcumulado());
            v.put("NumeroTarjeta", h.GetNumeroTarjeta());
            v.put("Localidad", h.GetLocalidad());
            v.put("Productor", h.GetProductor());
            rows.add(v);
        }
        // IdHuerta is the primary key, so an orchard repeated in the list is stored once, with its
        // last values.
        insertAll("huertas", rows);
    }

    public int getOrchardCount() {
        return queryInt("SELECT COUNT(*) FROM huertas");
    }

    /** An orchard's description (its locality). */
    public String getDescripcion(Integer idHuerta) {
        return queryString("SELECT Localidad FROM huertas WHERE IdHuerta = ?", idHuerta);
    }

    public String getCodigoHuerto(Integer idHuerta) {
        return queryString("SELECT SAGARPA FROM huertas WHERE IdHuerta = ?", idHuerta);
    }

    /** The orchard whose parcel code is given; a row of zeros when none has it. */
    public DataRow buscarPorCodigo(String codigo) {
        // IdHuerta is selected twice, as parcelId and huertoId, so getParcelId and getHuertoId
        // answer the same orchard id. Acumulado comes back under the alias value and reads through
        // getValue as a Double or null. The SAGARPA match is exact and case-sensitive.
        DataRow row = queryRow("SELECT IdHuerta AS parcelId, IdHuerta AS huertoId, Huerta AS nombre, Acumulado AS value"
                + " FROM huertas WHERE SAGARPA = ?", codigo);
        return row != null ? row : new DataRow();
    }

    /** The card's orchard: typeId is its status, 0 when the card is unknown. */
    public DataRow findDataRow(String numeroTarjeta) {
        // When several orchards share a card there is no ORDER BY, so which one comes first is not
        // fixed. typeId is the orchard's IdStatus.
        DataRow row = queryRow("SELECT IdStatus AS typeId, IdHuerta AS huertoId FROM huertas WHERE NumeroTarjeta = ?", numeroTarjeta);
        return row != null ? row : new DataRow();
    }

    /** The bico registered for a card; an empty row (null code) when the card has no such bico. */
    public DataRow findDataRowBy(String numeroTarjeta, String numero) {
        // Both the card and the bico number must match. Distance comes from a REAL column and
        // reads through getDistance as a Double.
        DataRow row = queryRow("SELECT Codigo AS code, Numero AS number, Serie AS serie, Distancia AS distance, IdBico AS bicoId"
                + " FROM bicos WHERE NumeroTarjeta = ? AND Numero = ?", numeroTarjeta, numero);
        return row != null ? row : new DataRow();
    }

    /** The card of an orchard: its type (status), number, balance and orchard id. */
    public DataRow getCard(Integer idHuerta) {
        // bicoId here holds the orchard id, and type holds the status, which getType returns as
        // text (status 2 reads as "2"). Unlike the lookups above, an unknown orchard answers null,
        // not an empty row.
        return queryRow("SELECT IdStatus AS type, NumeroTarjeta AS number, Acumulado AS balance, IdHuerta AS bicoId"
                + " FROM huertas WHERE IdHuerta = ?", idHuerta);
    }

    // ---- polygon files ----

    public void clearFileNames() {
        clear("archivos");
    }

    public void insertFileNames(List<NombreArchivoXMunicipio> nombres) {
        // One insert per name, outside any transaction, into a table with no key. Loading the list
        // twice without clearFileNames stores every name twice.
        for (NombreArchivoXMunicipio n : nombres) {
            ContentValues v = new ContentValues();
            v.put("IdCtrlCookiesMap", n.GetIdCtrlCookiesMap());
            v.put("IdMunicipio", n.GetIdMunicipio());
            v.put("NombreArchivoJS", n.GetNombreArchivoJS());
            insert("archivos", v);
        }
    }

    /** The polygon files that the local cache must hold, or null while none is listed. */
    public List<String> getFileNames() {
        List<String> names = queryList("SELECT NombreArchivoJS FROM archivos");
        return names.isEmpty() ? null : names;
    }

    // ---- permits ----

    public void clearDocuments() {
        // The permits, their municipio links and their orchard links are cleared together,
        // matching insertDocument, which loads all three from one result.
        clear("permisos");
        clear("permisos_municipios");
        clear("permisos_huertas");
    }

    public void insertDocument(DocumentaDentroPoligResult result) {
        // Each of the three lists may be null and is then skipped. Permits go through replace on
        // their primary key, while the link tables below have no key and get plain inserts.
        // Storing the same result twice without clearDocuments therefore doubles the links but not
        // the permits.
        if (result.getDentroPoligList() != null) {
            for (DentroPolig d : result.getDentroPoligList()) {
                ContentValues v = new ContentValues();
                v.put("IdCtrlNoDocumentaDentroPolig", d.GetIdCtrlNoDocumentaDentroPolig());
                v.put("FechaInicio", d.GetFechaInicio());
                v.put("FechaFin", d.GetFechaFin());
                v.put("DescripcionCorta", d.GetDescripcionCorta());
                v.put("DescripcionLarga", d.GetDescripcionLarga());
                v.put("IsBorrador", d.GetIsBorrador());
                v.put("IsAprobado", d.GetIsAprobado());
                getWritableDatabase().replace("permisos", null, v);
            }
        }
        if (result.getDentroPoligMunicipiosList() != null) {
            for (DentroPoligMunicipios m : result.getDentroPoligMunicipiosList()) {
                ContentValues v = new ContentValues();
                v.put("IdCtrlNoDocumentaDentroPoligMunicipios", m.GetIdCtrlNoDocumentaDentroPoligMunicipios());
                v.put("IdCtrlNoDocumentaDentroPolig", m.GetIdCtrlNoDocumentaDentroPolig());
                v.put("IdMunicipio", m.GetIdMunicipio());
                insert("permisos_municipios", v);
            }
        }
        if (result.getDentroPoligHuertosList() != null) {
            for (DentroPoligHuertos h : result.getDentroPoligHuertosList()) {
                ContentValues v = new ContentValues();
                v.put("IdCtrlNoDocumentaDentroPoligHuertos", h.GetIdCtrlNoDocumentaDentroPoligHuertos());
                v.put("IdCtrlNoDocumentaDentroPoligMunicipios", h.GetIdCtrlNoDocumentaDentroPoligMunicipios());
                v.put("IdHuerta", h.GetIdHuerta());
                v.put("IdCtrlNoDocumentaDentroPolig", h.GetIdCtrlNoDocumentaDentroPolig());
                insert("permisos_huertas", v);
            }
        }
    }

    /**
     * The LEFT JOIN keeps permits that have no orchard link, and IFNULL gives them orchard 0. A
     * permit linked to three orchards yields three rows.
     */
    private static final String PERMIT_COLUMNS = "SELECT p.IdCtrlNoDocumentaDentroPolig, p.IsAprobado, IFNULL(h.IdHuerta, 0), p.FechaInicio,"
            + " p.FechaFin FROM permisos p LEFT JOIN permisos_huertas h"
            + " ON h.IdCtrlNoDocumentaDentroPolig = p.IdCtrlNoDocumentaDentroPolig";

    /** A permit as a stock entry: its id, approval, the orchard it names (0: the whole municipio) and its dates. */
    private static StockEntry permit(Cursor c) {
        // Columns are read by their position in PERMIT_COLUMNS. Start and end become Date through
        // parseDate and are null when missing or not yyyy-MM-dd.
        return new StockEntry(c.getInt(0), c.getInt(1) != 0, c.getInt(2), parseDate(c.getString(3)), parseDate(c.getString(4)));
    }

    public List<StockEntry> getPermisos() {
        List<StockEntry> list = new ArrayList<>();
        // One entry per permit and linked orchard, sorted by permit id, so a permit that names
        // several orchards appears several times.
        try (Cursor c = query(PERMIT_COLUMNS + " ORDER BY p.IdCtrlNoDocumentaDentroPolig")) {
            while (c.moveToNext()) {
                list.add(permit(c));
            }
        }
        return list;
    }

    /** The permit that covers an orchard's parcel, or null when it has none. */
    public StockEntry getStockEntry(int idHuerta, int parcela) {
        // Matches a permit linked to either id. The filter reads h.IdHuerta before IFNULL applies,
        // so a permit without an orchard link never matches. Rows are sorted on the end date's
        // text in descending order, which is also date order for yyyy-MM-dd, so the permit ending
        // last wins. With idHuerta and parcela both 7, only orchard 7 is matched.
        try (Cursor c = query(PERMIT_COLUMNS + " WHERE h.IdHuerta IN (?, ?) ORDER BY p.FechaFin DESC", idHuerta, parcela)) {
            return c.moveToFirst() ? permit(c) : null;
        }
    }

    /** The name of the orchard a permit names. */
    public String getQuantityLabel(Integer idHuerta) {
        return queryString("SELECT Huerta FROM huertas WHERE IdHuerta = ?", idHuerta);
    }

    /** The short description of a permit. */
    public String getEntryName(Integer idPermiso) {
        return queryString("SELECT DescripcionCorta FROM permisos WHERE IdCtrlNoDocumentaDentroPolig = ?", idPermiso);
    }

    // ---- evidence types and photos ----

    public void clearEvidence() {
        clear("tipos_evidencia");
    }

    public void insertEvidence(Integer id, String titulo, String descripcion, Boolean obligatorio, Boolean obligatorioCopias,
                               Boolean obligatorioOtraVez) {
        ContentValues v = new ContentValues();
        v.put("Id", id);
        v.put("Titulo", titulo);
        v.put("Descripcion", descripcion);
        v.put("IsObligatorio", obligatorio);
        v.put("IsObligatorioCopias", obligatorioCopias);
        v.put("IsObligatorioOtraVez", obligatorioOtraVez);
        // replace on Id, so a reloaded type overwrites the old one. A null Boolean stores NULL,
        // which flag later reads back as null.
        getWritableDatabase().replace("tipos_evidencia", null, v);
    }

    public int getTipoEvidenciaCount() {
        return queryInt("SELECT COUNT(*) FROM tipos_evidencia");
    }

    private static Boolean flag(Cursor c, int i) {
        // Three-valued: null for SQL NULL, otherwise true for any non-zero value.
        return c.isNull(i) ? null : c.getInt(i) != 0;
    }

    /** The evidence types, each with the receipt's photo for it; null when no type is stored. */
    public List<EvidenciaItem> getEvidencias(Context context, Integer idRecibo) {
        List<EvidenciaItem> list = new ArrayList<>();
        // When the receipt has no photo for a type, the LEFT JOIN gives that type one row with a
        // null file name and photo id. Otherwise it gives one row per photo, so a type with two
        // photos of this receipt appears twice. A null idRecibo runs no query, and the method
        // answers null.
        try (Cursor c = query("SELECT t.Id, t.Titulo, t.Descripcion, f.NombreArchivo, f.IdFoto, t.IsObligatorio, t.IsObligatorioCopias,"
                + " t.IsObligatorioOtraVez FROM tipos_evidencia t LEFT JOIN fotos f ON f.IdTipoEvidencia = t.Id AND f.IdRecibo = ?"
                + " ORDER BY t.Id", idRecibo)) {
            while (c.moveToNext()) {
                list.add(new EvidenciaItem(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                        c.isNull(4) ? null : c.getInt(4), flag(c, 5), flag(c, 6), flag(c, 7)));
            }
        }
        return list.isEmpty() ? null : list;
    }

    /** Stores a photo of a receipt and returns its row id. */
    public long saveRecord(int idTipoEvidencia, String nombreArchivo, String latitud, String longitud, int posicion, int idRecibo,
                           int idUsuario) {
        ContentValues v = new ContentValues();
        v.put("IdTipoEvidencia", idTipoEvidencia);
        v.put("NombreArchivo", nombreArchivo);
        v.put("Latitud", latitud);
        v.put("Longitud", longitud);
        v.put("Posicion", posicion);
        v.put("IdRecibo", idRecibo);
        v.put("IdUsuario", idUsuario);
        // Answers the new IdFoto, or -1 when the insert fails. Enviada keeps its default 0, so the
        // photo counts as unsent until markPhotosSent.
        return insert("fotos", v);
    }

    public boolean deleteImageRecord(Integer idFoto) {
        // true only when a row with that id existed and was deleted.
        return getWritableDatabase().delete("fotos", "IdFoto = ?", new String[]{String.valueOf(idFoto)}) > 0;
    }

    public boolean updateImageName(Integer idFoto, String nombreArchivo) {
        ContentValues v = new ContentValues();
        v.put("NombreArchivo", nombreArchivo);
        // true only when a row with that id existed and was changed.
        return getWritableDatabase().update("fotos", v, "IdFoto = ?", new String[]{String.valueOf(idFoto)}) > 0;
    }

    /** Whether the receipt has a photo whose file name contains the given text. */
    public boolean hasEvidencias(String nombre, int idRecibo) {
        // nombre is placed inside a LIKE pattern, so a % or _ in it acts as a wildcard, and
        // SQLite's LIKE ignores ASCII case; e.g. nombre "foto" matches the file "Foto_2.jpg".
        return queryInt("SELECT COUNT(*) FROM fotos WHERE IdRecibo = ? AND NombreArchivo LIKE ?", idRecibo, "%" + nombre + "%") > 0;
    }

    // ---- catalogues for the capture screens ----

    public void clearEmpaques() {
        clear("empaques");
    }

    public void insertEmpaques(List<Empaques> empaques) {
        List<ContentValues> rows = new ArrayList<>();
        for (Empaques e : empaques) {
            rows.add(row("IdEmpaque", e.GetIdEmpaque(), "Empaque", e.GetEmpaque()));
        }
        insertAll("empaques", rows);
    }

    public void clearCosechadoras() {
        clear("cosechadoras");
    }

    public void insertCosechadoras(List<Cosechadora> cosechadoras) {
        List<ContentValues> rows = new ArrayList<>();
        for (Cosechadora c : cosechadoras) {
            rows.add(row("IdCosechadora", c.GetIdCosechadora(), "RazonSocial", c.GetRazonSocial()));
        }
        insertAll("cosechadoras", rows);
    }

    public void clearTiposFruta() {
        clear("tipos_fruta");
    }

    public void insertTiposFruta(List<TipoFruta> tipos) {
        List<ContentValues> rows = new ArrayList<>();
        for (TipoFruta t : tipos) {
            rows.add(row("IdTipoFruta", t.GetIdTipoFruta(), "Descripcion", t.GetDescripcion()));
        }
        insertAll("tipos_fruta", rows);
    }

    public void clearInspectores() {
        clear("inspectores");
    }

    public void insertInspectores(List<Inspectores> inspectores) {
        List<ContentValues> rows = new ArrayList<>();
        for (Inspectores i : inspectores) {
            rows.add(row("IdInspector", i.GetIdInspector(), "Nombre", i.GetNombre()));
        }
        insertAll("inspectores", rows);
    }

    public void clearMunicipios() {
        clear("municipios");
    }

    public void insertMunicipios(List<Municipios> municipios) {
        List<ContentValues> rows = new ArrayList<>();
        for (Municipios m : municipios) {
            rows.add(row("IdMunicipio", m.GetIdMunicipio(), "Municipio", m.GetMunicipio()));
        }
        insertAll("municipios", rows);
    }

    /** Packing names. The server's packings carry no type, so the argument narrows nothing. */
    public List<String> getEmpaques(String tipo) {
        return queryList("SELECT Empaque FROM empaques ORDER BY IdEmpaque");
    }

    public List<String> getDescripcionesEmpaque(String tipo) {
        return queryList("SELECT Descripcion FROM empaques ORDER BY IdEmpaque");
    }

    /** Harvester (corte) names. The server's harvesters carry no type, so the argument narrows nothing. */
    public List<String> getCortes(String tipo) {
        return queryList("SELECT RazonSocial FROM cosechadoras ORDER BY IdCosechadora");
    }

    public List<String> getTiposFruta() {
        return queryList("SELECT Descripcion FROM tipos_fruta ORDER BY IdTipoFruta");
    }

    public List<String> getTiposPdc() {
        return queryList("SELECT Descripcion FROM tipos_pdc ORDER BY IdTipoPdc");
    }

    /** The orchards the inspector can pick, by name. */
    public List<String> getAllItems() {
        // Sorting uses SQLite's default binary collation, so uppercase names come before lowercase
        // ones and accented letters after both.
        return queryList("SELECT Huerta FROM huertas ORDER BY Huerta");
    }

    public String getNombreEmpaque(int idEmpaque) {
        return queryString("SELECT Empaque FROM empaques WHERE IdEmpaque = ?", idEmpaque);
    }

    public int getIdEmpaque(String empaque) {
        // Exact, case-sensitive match on the name. An unknown or null name answers 0, the same
        // value as an unset Id_empaque.
        return queryInt("SELECT IdEmpaque FROM empaques WHERE Empaque = ?", empaque);
    }

    public String getNombreCosechadora(int idCosechadora) {
        return queryString("SELECT RazonSocial FROM cosechadoras WHERE IdCosechadora = ?", idCosechadora);
    }

    public int getIdCosechadora(String razonSocial) {
        return queryInt("SELECT IdCosechadora FROM cosechadoras WHERE RazonSocial = ?", razonSocial);
    }

    public String getDescripcionCorte(int idCosechadora) {
        return queryString("SELECT Descripcion FROM cosechadoras WHERE IdCosechadora = ?", idCosechadora);
    }

    public DataRow getCorte(Integer idCosechadora) {
        // Answers null, not an empty row, for an unknown harvester; getInspector and getMunicipio
        // below behave the same way.
        return queryRow("SELECT Descripcion AS descripcion FROM cosechadoras WHERE IdCosechadora = ?", idCosechadora);
    }

    public int getIdTipoFruta(String descripcion) {
        return queryInt("SELECT IdTipoFruta FROM tipos_fruta WHERE Descripcion = ?", descripcion);
    }

    public DataRow getInspector(Integer idInspector) {
        return queryRow("SELECT Nombre AS name FROM inspectores WHERE IdInspector = ?", idInspector);
    }

    public DataRow getMunicipio(Integer idMunicipio) {
        return queryRow("SELECT Municipio AS name FROM municipios WHERE IdMunicipio = ?", idMunicipio);
    }

    /** A client's key; an empty row (null key) for a client not stored, as no caller passes one. */
    public DataRow getCliente(Integer idCliente) {
        DataRow row = queryRow("SELECT Clave AS clave FROM clientes WHERE IdCliente = ?", idCliente);
        return row != null ? row : new DataRow();
    }

    // ---- earlier tickets ----

    public void clearRecosPrevios() {
        clear("recos_previos");
    }

    /** Stores the earlier tickets, which the server lists as catalogue items. */
    public void insertRecosPrevios(List<CatalogItem> items) {
        List<ContentValues> rows = new ArrayList<>();
        for (CatalogItem item : items) {
            // Each item is cast to BicoRecord while the rows are built, before insertAll runs, so
            // an item of another type throws ClassCastException and nothing is stored.
            BicoRecord b = (BicoRecord) item;
            ContentValues v = row("Numero", b.getNumero(), "Nombre", b.getNombre());
            v.put("Codigo", b.getCodigo());
            v.put("Serie", b.getSerie());
            v.put("Tipo", b.getTipo());
            v.put("Observacion", b.getObservacion());
            rows.add(v);
        }
        insertAll("recos_previos", rows);
    }

    /** Tickets issued earlier under a number, or null when there is none. */
    public List<BicoRecord> getBicos(int numero) {
        List<BicoRecord> list = new ArrayList<>();
        // recos_previos has no key, so the same ticket stored twice comes back twice; the row
        // order is not fixed.
        try (Cursor c = query("SELECT Numero, Nombre, Codigo, Serie, Tipo, Observacion FROM recos_previos WHERE Numero = ?", numero)) {
            while (c.moveToNext()) {
                list.add(new BicoRecord(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
            }
        }
        return list.isEmpty() ? null : list;
    }

    // ---- receipts ----

    /** A receipt, or null when there is none with that id. */
    public ReciboAux getReciboAux(int idRecibo) {
        try (Cursor c = query("SELECT * FROM recibos WHERE IdRecibo = ?", idRecibo)) {
            if (!c.moveToFirst()) {
                return null;
            }
            // Columns are found by name, so reordering the recibos columns in SCHEMA does not
            // break this read. A column missing from the table makes col.get return null, and
            // unboxing it throws NullPointerException.
            Map<String, Integer> col = new HashMap<>();
            for (int i = 0; i < c.getColumnCount(); i++) {
                col.put(c.getColumnName(i), i);
            }
            // Arguments are positional. The literal 0 and the nulls are passed as they stand, and
            // IdUsuario fills two neighbouring parameters.
            ReciboAux r = new ReciboAux(c.getInt(col.get("IdRecibo")), c.getString(col.get("Modelo")), c.getString(col.get("Folio")),
                    c.getInt(col.get("IdHuerta")), c.getInt(col.get("IdMunicipio")), c.getInt(col.get("IdStatus")),
                    c.getString(col.get("SAGARPA")), c.getString(col.get("NumeroTarjeta")), c.getString(col.get("Localidad")),
                    c.getString(col.get("H_bico_old")), c.getString(col.get("Productor")), c.getInt(col.get("Id_empaque")),
                    c.getInt(col.get("IdEstado")), c.getInt(col.get("IdInspector")), c.getInt(col.get("IdTipoInspector")),
                    c.getDouble(col.get("Acumulado")), c.getInt(col.get("Id_cosechadora")), c.getDouble(col.get("Cajas")),
                    c.getDouble(col.get("CajonesAd")), c.getInt(col.get("IdFotosVinculadas")), c.getInt(col.get("IdCtrlEvidencia")),
                    c.getInt(col.get("IdDentroPolig")), c.getInt(col.get("IdTipoEvidencia")), c.getString(col.get("Nota_recibo")),
                    c.getString(col.get("F_reco")), c.getString(col.get("Nombre_tecnico")), c.getInt(col.get("IdVersion")),
                    0, null, null, null, c.getInt(col.get("IdUsuario")), c.getInt(col.get("IdUsuario")),
                    c.getString(col.get("FolioCincho")), c.getString(col.get("NombreTicket")), c.getString(col.get("QRSeparador")),
                    c.getString(col.get("LetraBico")), c.getString(col.get("Descripcion")), c.getString(col.get("Tipo_bico")),
                    c.getString(col.get("Bico_anterior")), c.getString(col.get("Token")), c.getString(col.get("Titulo")), null,
                    c.getInt(col.get("BodegaInt")));
            // The remaining columns go through the HuertaRecord type of the same object, whose
            // private fields the enclosing DatabaseHelper may assign directly.
            HuertaRecord h = r;
            h.Id_tipofruta = c.getInt(col.get("Id_tipofruta"));
            h.Cajas1 = c.getInt(col.get("Cajas1"));
            h.Peso1 = c.getDouble(col.get("Peso1"));
            h.PesoAproximado = c.getDouble(col.get("PesoAproximado"));
            h.Bico = c.getString(col.get("Bico"));
            h.Placas = c.getString(col.get("Placas"));
            h.ChoferTransporte = c.getString(col.get("ChoferTransporte"));
            h.CargaBateria = c.getString(col.get("CargaBateria"));
            h.GpsBico = c.getString(col.get("GpsBico"));
            h.FechaBico = c.getString(col.get("FechaBico"));
            h.HoraBico = c.getString(col.get("HoraBico"));
            return r;
        }
    }

    /** Closed receipts not sent yet, each with its photos listed. */
    public List<ReciboAux> getUnsentReceipts() {
        List<ReciboAux> list = new ArrayList<>();
        // The ids come back as text through queryList and are parsed again. Each receipt then
        // costs two more queries, one for its row and one for its photos. Estatus is compared as
        // text with the value of RecordStatus.CLOSED.
        for (String id : queryList("SELECT IdRecibo FROM recibos WHERE Estatus = ? AND Enviado = 0 ORDER BY IdRecibo",
                RecordStatus.CLOSED.getValue())) {
            ReciboAux recibo = getReciboAux(Integer.parseInt(id));
            List<Evidencia> evidencias = new ArrayList<>();
            // id is still in text form here, which the INTEGER IdRecibo column matches after
            // SQLite's numeric conversion.
            try (Cursor c = query("SELECT IdFoto, IdTipoEvidencia, NombreArchivo, Latitud, Longitud, IdUsuario FROM fotos WHERE IdRecibo = ?", id)) {
                while (c.moveToNext()) {
                    // The photo's IdUsuario fills two neighbouring parameters, and the last two
                    // are null, as they stand.
                    evidencias.add(new Evidencia(c.getInt(0), recibo.getIdRecibo(), c.getInt(1), c.getString(2), c.getString(3),
                            c.getString(4), c.getInt(5), c.getInt(5), null, null));
                }
            }
            recibo.setEvidencias(evidencias);
            list.add(recibo);
        }
        return list;
    }

    public void markReceiptSent(int idRecibo) {
        ContentValues v = new ContentValues();
        // From now on getUnsentReceipts skips this receipt. Its photos keep their own Enviada
        // flag, which markPhotosSent sets separately.
        v.put("Enviado", 1);
        update("recibos", v, idRecibo, "IdRecibo");
    }

    /** Names of the photos not sent yet whose receipt is closed. */
    public List<String> getUnsentPhotos() {
        // Only photos joined to a CLOSED receipt are listed, so photos of an open receipt, or with
        // no matching receipt, are left out. A receipt already marked sent still lists any photo
        // whose own flag is 0.
        return queryList("SELECT f.NombreArchivo FROM fotos f JOIN recibos r ON r.IdRecibo = f.IdRecibo"
                + " WHERE f.Enviada = 0 AND r.Estatus = ? ORDER BY f.IdFoto", RecordStatus.CLOSED.getValue());
    }

    public void markPhotosSent(List<String> nombres) {
        ContentValues v = new ContentValues();
        v.put("Enviada", 1);
        for (String nombre : nombres) {
            // Photos are matched by file name, so every row with that name is marked; each name is
            // its own update, outside any transaction.
            getWritableDatabase().update("fotos", v, "NombreArchivo = ?", new String[]{nombre});
        }
    }

    public boolean isRecordSaved(int idRecibo) {
        return queryInt("SELECT COUNT(*) FROM recibos WHERE IdRecibo = ?", idRecibo) > 0;
    }

    /** A receipt's name: the orchard's SAGARPA code, as stamped on its photos. */
    public String getRecordName(int idRecibo) {
        return queryString("SELECT SAGARPA FROM recibos WHERE IdRecibo = ?", idRecibo);
    }

    public String getStatus(Integer idRecibo) {
        // The status text as stored from RecordStatus.getValue; "" for a missing receipt.
        return queryString("SELECT Estatus FROM recibos WHERE IdRecibo = ?", idRecibo);
    }

    public void closeRecord(String fechaCierre, Integer idRecibo) {
        ContentValues v = new ContentValues();
        // Sets the status that getUnsentReceipts and getUnsentPhotos look for. Enviado is not
        // touched, so the receipt stays unsent until markReceiptSent.
        v.put("Estatus", RecordStatus.CLOSED.getValue());
        v.put("FechaCierre", fechaCierre);
        update("recibos", v, idRecibo, "IdRecibo");
    }

    public void updateToken(Integer idRecibo, String token) {
        ContentValues v = new ContentValues();
        v.put("Token", token);
        update("recibos", v, idRecibo, "IdRecibo");
    }

    /** The token of the receipt kept for an orchard, "" when it has none. */
    public String getTokenById(int idHuerta) {
        // With several receipts for the orchard, the one with the highest IdRecibo decides, even
        // when its Token is NULL, which reads as "".
        return queryString("SELECT Token FROM recibos WHERE IdHuerta = ? ORDER BY IdRecibo DESC", idHuerta);
    }

    /** Marks whether the receipt carries a bico (1) or not (0). */
    public void actualizarBico(int conBico, Integer idRecibo) {
        ContentValues v = new ContentValues();
        v.put("ConBico", conBico);
        update("recibos", v, idRecibo, "IdRecibo");
    }

    public int getPosicionBico(Integer idRecibo) {
        // Reads the ConBico flag written by actualizarBico; a missing receipt also gives 0.
        return queryInt("SELECT ConBico FROM recibos WHERE IdRecibo = ?", idRecibo);
    }

    public void actualizarCaptura(String placas, int idEmpaque, int idCosechadora, int idTipoFruta, Integer idRecibo,
                                  String chofer, String claveCliente) {
        ContentValues v = new ContentValues();
        v.put("Placas", placas);
        v.put("Id_empaque", idEmpaque);
        v.put("Id_cosechadora", idCosechadora);
        v.put("Id_tipofruta", idTipoFruta);
        v.put("ChoferTransporte", chofer);
        v.put("ClaveCliente", claveCliente);
        update("recibos", v, idRecibo, "IdRecibo");
    }

    /**
     * A null argument stores NULL in its column instead of keeping the old value.
     */
    public void updateCajas(Integer cajas1, Double peso1, Integer cajas2, Double peso2, Double total, Integer idRecibo) {
        ContentValues v = new ContentValues();
        v.put("Cajas1", cajas1);
        v.put("Peso1", peso1);
        v.put("Cajas2", cajas2);
        v.put("Peso2", peso2);
        v.put("PesoAproximado", total);
        update("recibos", v, idRecibo, "IdRecibo");
    }

    public void updateLocation(int idRecibo, String latitud, String longitud) {
        ContentValues v = new ContentValues();
        v.put("Latitud", latitud);
        v.put("Longitud", longitud);
        update("recibos", v, idRecibo, "IdRecibo");
    }

    /** Stores a BICO device's reading on a receipt. */
    public void updateReciboBico(int cajas, String kilos, String hora, String fecha, int bateria, int idRecibo, String folio) {
        ContentValues v = new ContentValues();
        v.put("Cajas1", cajas);
        v.put("Kilos", kilos);
        v.put("HoraBico", hora);
        v.put("FechaBico", fecha);
        // CargaBateria is a TEXT column, so the int battery level is stored as text, e.g. 87 as
        // "87". The box count goes to Cajas1, and folio overwrites Folio.
        v.put("CargaBateria", bateria);
        v.put("Folio", folio);
        update("recibos", v, idRecibo, "IdRecibo");
    }

    public void updateBicoUbicacion(int idRecibo, String gps, String distancia, String ubicacion) {
        ContentValues v = new ContentValues();
        v.put("GpsBico", gps);
        v.put("Distancia", distancia);
        v.put("Ubicacion", ubicacion);
        update("recibos", v, idRecibo, "IdRecibo");
    }

    /** The distance registered for a bico code; an empty row when none is. */
    public DataRow findDistancia(String codigo) {
        // Answered under the alias valor, so getValor gives the distance as text (12.5 as "12.5"),
        // while getDistance on this row answers null.
        DataRow row = queryRow("SELECT Distancia AS valor FROM bicos WHERE Codigo = ?", codigo);
        return row != null ? row : new DataRow();
    }

    /** Stores a new bico code on a receipt, keeping the one it replaces. */
    public boolean updateBico(Integer idRecibo, String bico, String bicoAnterior) {
        ContentValues v = new ContentValues();
        v.put("Bico", bico);
        v.put("Bico_anterior", bicoAnterior);
        // true only when the receipt exists.
        return getWritableDatabase().update("recibos", v, "IdRecibo = ?", new String[]{String.valueOf(idRecibo)}) > 0;
    }

    /** The receipt's name for a bico code, "" when no receipt has that code. */
    public String getNombreBico(String bico) {
        // Several receipts can carry the same code, and with no ORDER BY which one answers is not
        // fixed; the same holds for getSubLetraBico and getIdCorte.
        return queryString("SELECT NombreTicket FROM recibos WHERE Bico = ?", bico);
    }

    /** The status letter of the receipt that has a bico code, "" when none has it. */
    public String getSubLetraBico(String bico) {
        return queryString("SELECT Estatus FROM recibos WHERE Bico = ?", bico);
    }

    /** The receipt id of a bico code, 0 when none has it. */
    public int getIdCorte(String bico) {
        return queryInt("SELECT IdRecibo FROM recibos WHERE Bico = ?", bico);
    }

    public int getIdTipoBico(int idRecibo) {
        // The receipt's IdTipoEvidencia column; 0 when the receipt is missing or the column kept
        // its default.
        return queryInt("SELECT IdTipoEvidencia FROM recibos WHERE IdRecibo = ?", idRecibo);
    }

    /** The orchard of a receipt. */
    public Integer getCardId(Integer idRecibo) {
        // Answers 0, not null, when the receipt is missing.
        return queryInt("SELECT IdHuerta FROM recibos WHERE IdRecibo = ?", idRecibo);
    }

    /** The date and municipio of a receipt. */
    public DataRow getRow(int idRecibo) {
        // Answers null for a missing receipt; fecha is the F_reco text.
        return queryRow("SELECT F_reco AS fecha, IdMunicipio AS idMunicipio FROM recibos WHERE IdRecibo = ?", idRecibo);
    }

    /** Stores a replacement ticket read from the old ticket's code. */
    public void saveRegistro(String bico, String fecha, int idCosechadora, int idHuerta, int idEmpaque, String modelo, String folio,
                             String localidad, Integer idEstado, String sagarpa, String numeroTarjeta, String productor,
                             String nota, int idMunicipio, int idStatus, int idTipoInspector, Integer idInspector, Integer cajasFaltantes,
                             Double pesoFaltante, int cajas1, double peso1, double pesoAproximado, int idTipoFruta, String nombreTecnico,
                             int idVersion, String bicoAnterior, String token, String hora, String folioCincho, String descripcion,
                             String nombreTicket, String titulo, String tipoBico, String qrSeparador, int bodega) {
        // Each parameter goes to one recibos column: cajasFaltantes and pesoFaltante land in
        // Cajas2 and Peso2, and hora in H_bico_old. The receipt starts OPEN with Enviado at its
        // default 0. The new id is not returned; getIdRegistro reads it back as the largest
        // IdRecibo.
        ContentValues v = new ContentValues();
        v.put("Bico", bico);
        v.put("F_reco", fecha);
        v.put("Id_cosechadora", idCosechadora);
        v.put("IdHuerta", idHuerta);
        v.put("Id_empaque", idEmpaque);
        v.put("Modelo", modelo);
        v.put("Folio", folio);
        v.put("Localidad", localidad);
        v.put("IdEstado", idEstado);
        v.put("SAGARPA", sagarpa);
        v.put("NumeroTarjeta", numeroTarjeta);
        v.put("Productor", productor);
        v.put("Nota_recibo", nota);
        v.put("IdMunicipio", idMunicipio);
        v.put("IdStatus", idStatus);
        v.put("IdTipoInspector", idTipoInspector);
        v.put("IdInspector", idInspector);
        v.put("Cajas2", cajasFaltantes);
        v.put("Peso2", pesoFaltante);
        v.put("Cajas1", cajas1);
        v.put("Peso1", peso1);
        v.put("PesoAproximado", pesoAproximado);
        v.put("Id_tipofruta", idTipoFruta);
        v.put("Nombre_tecnico", nombreTecnico);
        v.put("IdVersion", idVersion);
        v.put("Bico_anterior", bicoAnterior);
        v.put("Token", token);
        v.put("H_bico_old", hora);
        v.put("FolioCincho", folioCincho);
        v.put("Descripcion", descripcion);
        v.put("NombreTicket", nombreTicket);
        v.put("Titulo", titulo);
        v.put("Tipo_bico", tipoBico);
        v.put("QRSeparador", qrSeparador);
        v.put("BodegaInt", bodega);
        v.put("Estatus", RecordStatus.OPEN.getValue());
        insert("recibos", v);
    }

    /** The id of the last receipt stored. */
    public int getIdRegistro() {
        // AUTOINCREMENT ids only grow, so the largest is the receipt stored last, provided no
        // other insert runs between that insert and this call.
        return queryInt("SELECT MAX(IdRecibo) FROM recibos");
    }

    // ---- bico captures, locations, records and captures ----

    /** Stores a bico capture as an open receipt; getLastInsertId answers its id. */
    public void insertMovement(String bico, String tarjeta, int idTarjeta, int tipo, int contador, String codigoBico,
                               String descripcion, int tipoTarjeta, int idBico, String accion, String texto, int codigo,
                               String texto2, String nota, String observacion, String referencia, String extra, String etiqueta,
                               String marca, int digital) {
        // idTarjeta goes to IdHuerta, tipo is stored as text in Tipo_bico, and observacion goes to
        // Nota_recibo; columns not set take their defaults.
        ContentValues v = new ContentValues();
        v.put("Bico", bico);
        v.put("NumeroTarjeta", tarjeta);
        v.put("IdHuerta", idTarjeta);
        v.put("Tipo_bico", String.valueOf(tipo));
        v.put("Descripcion", descripcion);
        v.put("Accion", accion);
        v.put("Nota_recibo", observacion);
        v.put("Estatus", RecordStatus.OPEN.getValue());
        insert("recibos", v);
    }

    /** The id of the last receipt stored. */
    public int getLastInsertId() {
        // The largest receipt id of any kind, not only one stored by insertMovement.
        return getIdRegistro();
    }

    public void insertLocation(int tipoTarjeta, String coordenadas, String descripcion, String texto, int estatus, int idRecibo,
                               String accion, String clave) {
        ContentValues v = new ContentValues();
        v.put("TipoTarjeta", tipoTarjeta);
        v.put("Coordenadas", coordenadas);
        v.put("Descripcion", descripcion);
        v.put("Texto", texto);
        v.put("Estatus", estatus);
        v.put("IdRecibo", idRecibo);
        v.put("Accion", accion);
        v.put("Clave", clave);
        // Plain insert. IdRecibo ties the location to a receipt, and Clave is the key that
        // countCodes counts by.
        insert("ubicaciones", v);
    }

    /** Receipts captured for an option. */
    public int countByOption(String accion) {
        // As with every count here, a null argument runs no query and answers 0.
        return queryInt("SELECT COUNT(*) FROM recibos WHERE Accion = ?", accion);
    }

    /** Receipts captured with a bico number. */
    public int countByNumber(String bico) {
        return queryInt("SELECT COUNT(*) FROM recibos WHERE Bico = ?", bico);
    }

    /** Receipts captured with a card. */
    public int countByUser(String tarjeta) {
        return queryInt("SELECT COUNT(*) FROM recibos WHERE NumeroTarjeta = ?", tarjeta);
    }

    /** Receipts captured with a description. */
    public int countBySerie(String descripcion) {
        return queryInt("SELECT COUNT(*) FROM recibos WHERE Descripcion = ?", descripcion);
    }

    public int countRecords() {
        return queryInt("SELECT COUNT(*) FROM registros");
    }

    /** Records stored under a name. */
    public int countNames(String nombre) {
        return queryInt("SELECT COUNT(*) FROM registros WHERE Nombre = ?", nombre);
    }

    /** Captures stored under a key. */
    public int countRows(String clave) {
        return queryInt("SELECT COUNT(*) FROM capturas WHERE Clave = ?", clave);
    }

    /** Locations stored under a key. */
    public int countCodes(String clave) {
        return queryInt("SELECT COUNT(*) FROM ubicaciones WHERE Clave = ?", clave);
    }

    public void insertRecord(String nombre, int indiceNombres, int indiceFilas, int indiceCodigos, int orden, String hora, String fecha) {
        ContentValues v = new ContentValues();
        v.put("Nombre", nombre);
        v.put("IndiceNombres", indiceNombres);
        v.put("IndiceFilas", indiceFilas);
        v.put("IndiceCodigos", indiceCodigos);
        v.put("Orden", orden);
        v.put("Hora", hora);
        v.put("Fecha", fecha);
        insert("registros", v);
    }

    public void insertCapture(int tipo, String ubicacion, String hora, String fecha, int estado, Integer idRecibo, String nota,
                              String clave) {
        ContentValues v = new ContentValues();
        v.put("Tipo", tipo);
        v.put("Ubicacion", ubicacion);
        v.put("Hora", hora);
        v.put("Fecha", fecha);
        v.put("Estado", estado);
        // A null idRecibo stores NULL, which leaves the capture tied to no receipt.
        v.put("IdRecibo", idRecibo);
        v.put("Nota", nota);
        v.put("Clave", clave);
        insert("capturas", v);
    }

    /**
     * A receipt as the screens and the server see it. The fields beyond the constructor's are
     * filled from the store.
     */
    public static class HuertaRecord {
        /**
         * transient, so Java serialization leaves the receipt id out.
         */
        private transient int IdRecibo;
        private String Modelo;
        private String Folio;
        private int IdHuerta;
        private int IdMunicipio;
        private int IdStatus;
        private String SAGARPA;
        private String NumeroTarjeta;
        private String Localidad;
        private String H_bico_old;
        private String Productor;
        private int Id_empaque;
        private int IdEstado;
        private int IdInspector;
        private int IdTipoInspector;
        /**
         * Acumulado, Cajas and CajonesAd are boxed Doubles that may hold null, unlike the int ids
         * beside them.
         */
        private Double Acumulado;
        private int Id_cosechadora;
        private Double Cajas;
        private Double CajonesAd;
        private int IdFotosVinculadas;
        private int IdCtrlEvidencia;
        private int IdDentroPolig;
        private int IdTipoEvidencia;
        private String Nota_recibo;
        private String F_reco;
        private String Nombre_tecnico;
        private int IdVersion;
        private String NombreTicket;
        private String QRSeparador;
        private String LetraBico;
        private String Descripcion;
        private String Titulo;
        private int BodegaInt;
        /**
         * Id_tipofruta starts at 0 and the boxed fields after it start at null until they are
         * assigned directly, as getReciboAux does.
         */
        private int Id_tipofruta;
        private Integer Cajas1;
        private Double Peso1;
        private Double PesoAproximado;
        private String Bico;
        private String Placas;
        private String ChoferTransporte;
        private String CargaBateria;
        private String GpsBico;
        private String FechaBico;
        private String HoraBico;

        public HuertaRecord(int IdRecibo, String modelo, String folio, int idHuerta, int idMunicipio, int idStatus, String saGARPA,
                            String numeroTarjeta, String localidad, String h_bico_old, String productor, int idEmpaque,
                            int idEstado, int idInspector, int idTipoInspector, Double inAcumulado, int idCosechadora, Double cajas,
                            Double cajonesAd, int idFotosVinculadas, int IdCtrlEvidencia, int IdDentroPolig, int IdTipoEvidencia,
                            String nota_recibo, String f_reco, String nombre_tecnico, int idVersion, String nombreTicket,
                            String QRSeparador, String letraBico, String descripcion, String titulo, int bodegaInt) {
            // Each parameter is copied into the field of the same name without any check, so nulls
            // pass through to the boxed fields.
            this.IdRecibo = IdRecibo;
            Modelo = modelo;
            Folio = folio;
            IdHuerta = idHuerta;
            IdMunicipio = idMunicipio;
            IdStatus = idStatus;
            SAGARPA = saGARPA;
            NumeroTarjeta = numeroTarjeta;
            Localidad = localidad;
            H_bico_old = h_bico_old;
            Productor = productor;
            Id_empaque = idEmpaque;
            IdEstado = idEstado;
            IdInspector = idInspector;
            IdTipoInspector = idTipoInspector;
            Acumulado = inAcumulado;
            Id_cosechadora = idCosechadora;
            Cajas = cajas;
            CajonesAd = cajonesAd;
            IdFotosVinculadas = idFotosVinculadas;
            this.IdCtrlEvidencia = IdCtrlEvidencia;
            this.IdDentroPolig = IdDentroPolig;
            this.IdTipoEvidencia = IdTipoEvidencia;
            Nota_recibo = nota_recibo;
            F_reco = f_reco;
            Nombre_tecnico = nombre_tecnico;
            IdVersion = idVersion;
            NombreTicket = nombreTicket;
            this.QRSeparador = QRSeparador;
            LetraBico = letraBico;
            Descripcion = descripcion;
            Titulo = titulo;
            BodegaInt = bodegaInt;
        }

        public int getIdRecibo() { return IdRecibo; }

        public int getIdhuerta() { return IdHuerta; }

        public int getId_empaque() { return Id_empaque; }

        public int getId_cosechadora() { return Id_cosechadora; }

        public int getId_tipofruta() { return Id_tipofruta; }

        public Integer getCajas1() { return Cajas1; }

        public Double getPeso1() { return Peso1; }

        public Double getPesoaproximado() { return PesoAproximado; }

        public String getBico() { return Bico; }

        public String getPlacas() { return Placas; }

        public String getChoferTransporte() { return ChoferTransporte; }

        public String getCargabateria() { return CargaBateria; }

        public String getGpsbico() { return GpsBico; }

        public String getFechabico() { return FechaBico; }

        public String getHorabico() { return HoraBico; }
    }

    /** One row of a lookup: each getter reads the column of its name, null when the query has none. */
    public static class DataRow {
        /**
         * Values are keyed by column name or alias, so each getter works only with queries that
         * use its alias, such as typeId or valor.
         */
        private final Map<String, Object> values = new HashMap<>();

        /**
         * An empty row: integer getters answer 0, and text and double getters answer null.
         */
        DataRow() {
        }

        DataRow(Cursor c) {
            for (int i = 0; i < c.getColumnCount(); i++) {
                // INTEGER values are kept as Integer, REAL as Double and other values as String. A
                // NULL column is not stored, so it reads like an absent one.
                switch (c.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        values.put(c.getColumnName(i), c.getInt(i));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        values.put(c.getColumnName(i), c.getDouble(i));
                        break;
                    case Cursor.FIELD_TYPE_NULL:
                        break;
                    default:
                        values.put(c.getColumnName(i), c.getString(i));
                }
            }
        }

        private Integer integer(String name) {
            Object v = values.get(name);
            // Any Number is narrowed with intValue, so a Double 2.9 reads as 2; a missing or text
            // value gives 0, never null.
            return v instanceof Number ? ((Number) v).intValue() : 0;
        }

        private String text(String name) {
            Object v = values.get(name);
            // The stored value's toString, so an Integer 7 reads as "7" and a Double 12.0 as
            // "12.0".
            return v == null ? null : v.toString();
        }

        public Integer getTypeId() { return integer("typeId"); }

        public Integer getBicoId() { return integer("bicoId"); }

        public Integer getParcelId() { return integer("parcelId"); }

        public Integer getHuertoId() { return integer("huertoId"); }

        public Integer getIdMunicipio() { return integer("idMunicipio"); }

        public String getCode() { return text("code"); }

        public String getNumber() { return text("number"); }

        public String getSerie() { return text("serie"); }

        public String getNombre() { return text("nombre"); }

        public String getName() { return text("name"); }

        public String getType() { return text("type"); }

        public String getFecha() { return text("fecha"); }

        public String getDescripcion() { return text("descripcion"); }

        public String getClave() { return text("clave"); }

        public String getValor() { return text("valor"); }

        public Double getDistance() {
            // Unlike the integer getters, a missing or non-numeric value answers null rather than
            // 0; getBalance does the same.
            Object v = values.get("distance");
            return v instanceof Number ? ((Number) v).doubleValue() : null;
        }

        public Double getBalance() {
            Object v = values.get("balance");
            return v instanceof Number ? ((Number) v).doubleValue() : null;
        }

        /**
         * The raw stored object: an Integer, a Double, a String or null.
         */
        public Object getValue() { return values.get("value"); }
    }

    /** The document and state ids that the catalogue downloads are asked for. */
    public static class DbState {
        /**
         * Both ids are 0 when their config key is absent, because getState reads them with
         * queryInt.
         */
        private final int documentId;
        private final int stateId;

        DbState(int documentId, int stateId) {
            this.documentId = documentId;
            this.stateId = stateId;
        }

        public int getDocumentId() { return documentId; }

        public int getStateId() { return stateId; }
    }
}
