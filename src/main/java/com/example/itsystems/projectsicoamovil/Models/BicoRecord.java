/*
 * Catalogue entry of an earlier ticket, filled once by the constructor and never changed, since it
 * has no setters. It is read through two sets of getters: the field-named ones, and generic ones
 * that forward to them as id to Numero, name to Nombre, bico to Codigo, letter to Serie, extension
 * to Tipo and pin to Observacion.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

/**
 * A ticket issued earlier, as the server's catalogue and the local store list it.
 */
@Keep
public class BicoRecord extends CatalogItem {
    private Integer Numero;
    private String Nombre;
    private String Codigo;
    private String Serie;
    private String Tipo;
    private String Observacion;

    /**
     * Values are stored as given with no checks, and any of them may be null because even the
     * number is boxed.
     */
    public BicoRecord(Integer numero, String nombre, String codigo, String serie, String tipo, String observacion) {
        Numero = numero;
        Nombre = nombre;
        Codigo = codigo;
        Serie = serie;
        Tipo = tipo;
        Observacion = observacion;
    }

    public Integer getNumero() { return Numero; }

    public String getNombre() { return Nombre; }

    public String getCodigo() { return Codigo; }

    public String getSerie() { return Serie; }

    public String getTipo() { return Tipo; }

    public String getObservacion() { return Observacion; }

    public Integer getId() { return getNumero(); }

    public String getName() { return getNombre(); }

    public String getBico() { return getCodigo(); }

    public String getLetter() { return getSerie(); }

    public String getExtension() { return getTipo(); }

    public String getPin() { return getObservacion(); }
}
