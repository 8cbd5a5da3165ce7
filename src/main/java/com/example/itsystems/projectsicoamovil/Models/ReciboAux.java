/*
 * Extends DatabaseHelper.HuertaRecord with the extra data a recibo carries: a list of Evidencia,
 * insert, modify, sync and substitution dates, user ids, the folio cincho, the app version, a
 * serial number, bico details and a token. The constructor sends most arguments to the parent and
 * keeps the rest in its own fields. Evidencias, FechaSustitucion, SerialNumber and VersionApp are
 * set only through setters or by Gson, and only Evidencias has a getter among those four.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

import com.example.itsystems.projectsicoamovil.DatabaseHelper;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

@Keep
public class ReciboAux extends DatabaseHelper.HuertaRecord {

    /**
     * Forty-four parameters. Several of them feed both the parent and a local field: h_bico_old
     * ends up in super and in hora_bico, and f_reco in super and in fecha_bico. fechaBanda and the
     * IdRecibo argument are not stored in this class's own fields.
     */
    public ReciboAux(int IdRecibo, String modelo, String folio, int idHuerta, int idMunicipio, int idStatus, String saGARPA,
                     String numeroTarjeta, String localidad, String h_bico_old, String productor, int idEmpaque,
                     int idEstado, int idInspector, int idTipoInspector, Double inAcumulado, int idCosechadora, Double cajas,
                     Double cajonesAd, int idFotosVinculadas, int IdCtrlEvidencia, int IdDentroPolig, int IdTipoEvidencia,
                     String nota_recibo, String f_reco, String nombre_tecnico, int idVersion, int IdCtrlEvidenciaGrafica,
                     Date FechaInsert, Date FechaMod, Date FechaSync, int IdUsuIs, int IdUsuModifico, String FolioCincho,
                     String nombreTicket, String QRSeparador, String letraBico, String descripcion, String tipoBico,
                     String bicoAnterior, String token, String titulo, Date fechaBanda, int bodegaInt) {
        // Must stay the first statement, as Java requires. The argument order has to match the
        // HuertaRecord constructor exactly, because many neighbouring parameters share a type and
        // a mismatch would still compile.
        super(IdRecibo, modelo, folio, idHuerta, idMunicipio, idStatus, saGARPA, numeroTarjeta, localidad, h_bico_old, productor, idEmpaque, idEstado,
                idInspector, idTipoInspector, inAcumulado, idCosechadora, cajas, cajonesAd, idFotosVinculadas, IdCtrlEvidencia, IdDentroPolig, IdTipoEvidencia,
                nota_recibo, f_reco, nombre_tecnico, idVersion, nombreTicket, QRSeparador, letraBico, descripcion, titulo, bodegaInt);

        FechaModifico = FechaMod;
        FechaInserto = FechaInsert;
        FechaSincronizacion = FechaSync;
        IdUsuarioInserto = IdUsuIs;
        IdUsuarioModifico = IdUsuModifico;
        this.IdCtrlEvidenciaGrafica = IdCtrlEvidenciaGrafica;
        this.FolioCincho = FolioCincho;
        Tipo_bico = tipoBico;
        // The value is the same h_bico_old that was passed to super, so getRHoraBico returns it
        // without going through the parent.
        hora_bico = h_bico_old;
        // The reco date String is reused as the bico date, so getRFechaBico returns f_reco.
        fecha_bico = f_reco;
        Bico_anterior = bicoAnterior;
        Token = token;
    }

    /**
     * Gson reads and writes this list under the JSON key Evidencias, whatever the field is renamed
     * to later.
     */
    @SerializedName("Evidencias")
    private List<Evidencia> Evidencias;

    private int IdUsuarioInserto;
    private int IdUsuarioModifico;
    /**
     * Shadows nothing in the parent visible here, and the constructor never assigns it, so it
     * stays 0 in objects built by this constructor.
     */
    private int IdRecibo;
    private Date FechaInserto;
    private Date FechaModifico;
    private Date FechaSincronizacion;
    private Date FechaSustitucion;
    private Integer IdCtrlEvidenciaGrafica;
    private Integer VersionApp;
    private String FolioCincho;
    private String SerialNumber;
    private String Tipo_bico;
    private String hora_bico;
    private String fecha_bico;
    private String Bico_anterior;
    private String Token;

    public String getBico_anterior() { return Bico_anterior; }

    public List<Evidencia> getEvidencias() { return Evidencias; }

    public String getFolioCincho() { return FolioCincho; }

    public String getRFechaBico() {
        return fecha_bico;
    }

    public String getRHoraBico() {
        return hora_bico;
    }

    public String getTipo_bico() { return Tipo_bico; }

    public String getToken() { return Token; }

    /**
     * Stores the caller's list reference, not a copy, so getEvidencias returns that same list.
     */
    public void setEvidencias(List<Evidencia> inEvidencias) {
        try {
            Evidencias = inEvidencias;
        } catch (ServerException sEx) {

        }
    }

    /**
     * Sets the substitution date, which only this setter (or Gson) can change. No getter exposes
     * it here.
     */
    public void setFechaSust(Date inFechaSustitucion) {
        try {
            FechaSustitucion = inFechaSustitucion;
        } catch (ServerException sEx) {

        }

    }

    /**
     * The serial number is set only after construction, so it stays null until this method is
     * called.
     */
    public void setSerialNumber(String inSerialNumber) {
        try {
            SerialNumber = inSerialNumber;
        } catch (ServerException sEx) {

        }

    }

    /**
     * Accepts null, and VersionApp stays null until this method is called.
     */
    public void setVersionApp(Integer inVersionApp) {
        try {
            VersionApp = inVersionApp;
        } catch (ServerException sEx) {

        }
    }

}
