/*
 * Cosechadora record: the constructor sets its id, RazonSocial and state id once, and the
 * capitalized Get methods only read them back. There are no setters, and all three values are
 * boxed, so any of them may be null.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class Cosechadora {

    public Cosechadora(Integer idCosechadora, String razonSocial, Integer idEstado) {

        IdCosechadora = idCosechadora;
        RazonSocial = razonSocial;
        IdEstado = idEstado;
    }

    private Integer IdCosechadora;
    private String RazonSocial;
    private Integer IdEstado;

    public Integer GetIdCosechadora() {
        return this.IdCosechadora;
    }

    public Integer GetIdEstado() {
        return this.IdEstado;
    }

    public String GetRazonSocial() {
        return this.RazonSocial;
    }

}
