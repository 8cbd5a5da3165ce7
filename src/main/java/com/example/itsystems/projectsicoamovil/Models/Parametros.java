/*
 * Holds one set of configuration values: QR separators, ticket name, LetraBico and seven boolean
 * switches. The constructor fills them all at once, and the getters only return them, since there
 * are no setters. Every getter is named isX even when it returns a String, so the name does not
 * signal the return type.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class Parametros {

    /**
     * Ten positional arguments, seven of them booleans, so swapping two booleans compiles
     * silently. The order is cincho, the two QR separators, ticket name, LetraBico, WiFi,
     * technician rename, JS container, physical card, digital card.
     */
    public Parametros(boolean cinchoObligatorio, String QR_SeparadorEntreNombreCampoYValor, String QR_SeparadorEntreCadaConcepto, String NombreTicket, String LetraBico, boolean onlyWiFi, boolean permiteCambiarNombreTecnico, boolean contenedorJSConSeguridad, boolean tarjetaFisicaActiva, boolean tarjetaDigitalActiva ) {

        CinchoObligatorio = cinchoObligatorio;
        QRSeparadorEntreNombreCampoYValor = QR_SeparadorEntreNombreCampoYValor;
        QRSeparadorEntreCadaConcepto = QR_SeparadorEntreCadaConcepto;
        // The parameter NombreTicket has the same name as the field, so this. is needed here.
        // Without it, the parameter would be assigned to itself and the field would stay null.
        this.NombreTicket = NombreTicket;
        letraBico = LetraBico;
        OnlyWiFi = onlyWiFi;
        PermiteCambiarNombreTecnico = permiteCambiarNombreTecnico;
        ContenedorJSConSeguridad = contenedorJSConSeguridad;
        TarjetaFisicaActiva = tarjetaFisicaActiva;
        TarjetaDigitalActiva = tarjetaDigitalActiva;

    }

    public boolean isCinchoObligatorio() {
        return CinchoObligatorio;
    }

    public boolean isContenedorJSConSeguridad() {
        return ContenedorJSConSeguridad;
    }

    /**
     * Returns a String despite its is prefix.
     */
    public String isLetraBico() {
        return letraBico;
    }

    public String isNombreTicket() {
        return NombreTicket;
    }

    /**
     * The getter's casing (OnlyWIFI) differs from the field's (OnlyWiFi).
     */
    public boolean isOnlyWIFI() {
        return OnlyWiFi;
    }

    public boolean isPermiteCambiarNombreTecnico() {
        return PermiteCambiarNombreTecnico;
    }

    /**
     * Returns the separator placed between concepts. The separator between a field name and its
     * value comes from isQRSeparadorEntreNombreCampoYValor instead.
     */
    public String isQRSeparadorEntreCadaConcepto() {
        return QRSeparadorEntreCadaConcepto;
    }

    public String isQRSeparadorEntreNombreCampoYValor() {
        return QRSeparadorEntreNombreCampoYValor;
    }

    public boolean isTarjetaDigitalActiva() {
        return TarjetaDigitalActiva;
    }

    public boolean isTarjetaFisicaActiva() {
        return TarjetaFisicaActiva;
    }

    private boolean CinchoObligatorio;
    private String QRSeparadorEntreNombreCampoYValor;
    private String QRSeparadorEntreCadaConcepto;
    private String NombreTicket;
    private String letraBico;
    private boolean OnlyWiFi;
    private boolean PermiteCambiarNombreTecnico;
    private boolean ContenedorJSConSeguridad;
    private boolean TarjetaFisicaActiva;
    private boolean TarjetaDigitalActiva;

}
