/*
 * Huerta record combining identity, municipio, status, accumulated amount and card, locality and
 * productor text. All values are set once in the constructor and only read afterwards.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class Huertas {

    /**
     * Nine values are copied as given. The id and name land in the lowercase fields idHuerta and
     * huerta, while the rest use capitalized fields.
     */
    public Huertas (Integer idHuerta, String huerta, Integer idMunicipio, String saGARPA, Integer idStatus, Double acumulado, String numeroTarjeta, String localidad, String productor){

        this.idHuerta = idHuerta;
        this.huerta = huerta;
        IdMunicipio = idMunicipio;
        SAGARPA = saGARPA;
        IdStatus = idStatus;
        Acumulado = acumulado;
        NumeroTarjeta = numeroTarjeta;
        Localidad = localidad;
        Productor = productor;
    }

    private Integer idHuerta;
    private String huerta;
    private Integer IdMunicipio;
    private String SAGARPA;
    private Integer IdStatus;
    /**
     * Acumulado is a boxed Double, so it may be null, and an arithmetic caller that unboxes it
     * without checking will throw a NullPointerException.
     */
    private Double Acumulado;
    private String NumeroTarjeta;
    private String Localidad;
    private String Productor;

    public Double GetAcumulado() {
        return Acumulado;
    }

    public Integer GetIdHuerta() {
        return idHuerta;
    }

    public Integer GetIdStatus() {
        return IdStatus;
    }

    public String GetLocalidad() {
        return Localidad;
    }

    public String GetNumeroTarjeta() {
        return NumeroTarjeta;
    }

    public String GetProductor() {
        return Productor;
    }

    public String GetSAGARPA() {
        return SAGARPA;
    }

    /**
     * The getter names keep the field's casing (Gethuerta, GetidMunicipio), so callers must spell
     * them exactly.
     */
    public String Gethuerta() {
        return huerta;
    }

    public Integer GetidMunicipio() {
        return IdMunicipio;
    }
}
