/*
 * Municipio record with an id, a name and a Numero kept as a String, set once in the constructor
 * and only read afterwards.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class Municipios {

    public Municipios(Integer idMunicipio, String municipio, String numero) {
        IdMunicipio = idMunicipio;
        Municipio = municipio;
        Numero = numero;
    }
    private Integer IdMunicipio;
    private String Municipio;
    private String Numero;

    public Integer GetIdMunicipio() {
        return IdMunicipio;
    }

    public String GetMunicipio() {
        return Municipio;
    }

    public String GetNumero() {
        return Numero;
    }
}
